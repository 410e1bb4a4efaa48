/*
 * Builds the main menu as a horizontal card slider: three MenuModel entries (learn, speak, feed)
 * go into a MenuSliderAdapter on a ViewPager2. Padding and child clipping are turned off so the
 * side cards peek in. A composite page transformer then spaces the cards and shrinks the ones away
 * from the centre.
 */
package com.obtanex.glo_talk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.adapter.MenuSliderAdapter;
import com.obtanex.glo_talk.model.MenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment containing items on main menu.
 */
public class MainMenuFragment extends Fragment {

    private ViewPager2 viewPager2;

    public MainMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

        /* ViewPager */
        viewPager2 = view.findViewById(R.id.viewpager_slider);

        List<MenuModel> menuModels = new ArrayList<>();
        menuModels.add(new MenuModel(R.drawable.glo_learn, getString(R.string.title_learn), getString(R.string.desc_learn)));
        menuModels.add(new MenuModel(R.drawable.glo_speak, getString(R.string.title_speak), getString(R.string.desc_speak)));
        menuModels.add(new MenuModel(R.drawable.glo_feed, getString(R.string.title_feed), getString(R.string.desc_feed)));

        // Adapter
        viewPager2.setAdapter(new MenuSliderAdapter(getContext(), menuModels));

        // Additional Setup
        viewPager2.setClipToPadding(false);
        // With clipping off, the neighbouring cards drawn in the padding area stay visible.
        viewPager2.setClipChildren(false);
        // A limit of 3 covers all three cards, so each stays laid out even when off screen.
        viewPager2.setOffscreenPageLimit(3);
        // A ViewPager2's first child is its inner RecyclerView, and turning overscroll off there
        // removes the edge glow at both ends.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Transformation
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(10));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // r is 1 at the centre and falls with distance in pages, so position 0 gives scale
                // 1.0, ±0.5 gives 0.925 and ±1 gives 0.85.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.85f + r * 0.15f);
            }
        });
        viewPager2.setPageTransformer(compositePageTransformer);

        return view;
    }
}
