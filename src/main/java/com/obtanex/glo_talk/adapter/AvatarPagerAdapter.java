/*
 * Supplies the four pages of the avatar editor's tabbed pager: skin, hair, accessories and
 * premium, each a new fragment built by position. Tab labels come from the string resources in
 * TAB_TITLES, looked up at the same index through the stored context.
 */
package com.obtanex.glo_talk.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.fragment.AccessoriesFragment;
import com.obtanex.glo_talk.fragment.HairFragment;
import com.obtanex.glo_talk.fragment.PremiumFragment;
import com.obtanex.glo_talk.fragment.SkinFragment;

public class AvatarPagerAdapter extends FragmentPagerAdapter {

    /**
     * This order must match the switch in getItem and the count of 4, because the same position
     * picks both the page and its title.
     */
    @StringRes
    private final int[] TAB_TITLES = new int[]{
            R.string.skins,
            R.string.hair,
            R.string.accessories,
            R.string.premium
    };

    private final Context mContext;

    public AvatarPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the visible page reaches the resumed state, and its neighbours
        // stay at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        Fragment avatarFragment = null;
        switch (position){
            case 0:
                avatarFragment = new SkinFragment();
                break;
            case 1:
                avatarFragment = new HairFragment();
                break;
            case 2:
                avatarFragment = new AccessoriesFragment();
                break;
            case 3:
                avatarFragment = new PremiumFragment();
                break;
        }
        return avatarFragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
