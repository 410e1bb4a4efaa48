/*
 * Inflates the account page and binds its own tab strip to a nested pager of avatar pages. Both
 * are looked up in the inflated view, not the activity.
 */
package com.obtanex.glo_talk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.adapter.AvatarPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Account page with the avatar pager: skins, hair, accessories, premium.
 */
public class YourAccountFragment extends Fragment {

    public YourAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager, which attaches it to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_your_account, container, false);

        ViewPager viewPager = view.findViewById(R.id.avatar_pager);
        // The child fragment manager owns these nested pages. HomeTest looks for the resumed
        // avatar page in that manager, not in the activity's.
        viewPager.setAdapter(new AvatarPagerAdapter(getContext(), getChildFragmentManager()));
        TabLayout tabs = view.findViewById(R.id.avatar_tabs);
        tabs.setupWithViewPager(viewPager);

        return view;
    }
}
