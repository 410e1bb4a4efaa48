/*
 * Supplies the three top-level pages of the home screen, main menu, leaderboard and account,
 * creating a fresh fragment for each position asked for. Titles are resolved from TAB_TITLES at
 * the same index through the stored context.
 */
package com.obtanex.glo_talk.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.fragment.LeaderboardFragment;
import com.obtanex.glo_talk.fragment.MainMenuFragment;
import com.obtanex.glo_talk.fragment.YourAccountFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keep this order, the switch in getItem and the count of 3 in step, or a tab shows the wrong
     * title or indexes past the array.
     */
    @StringRes
    private final int[] TAB_TITLES = new int[]{
            R.string.main_menu,
            R.string.leaderboard,
            R.string.your_account
    };

    private final Context mContext;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is resumed, and the others stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        Fragment homeFragment = null;
        switch (position){
            case 0:
                homeFragment = new MainMenuFragment();
                break;
            case 1:
                homeFragment = new LeaderboardFragment();
                break;
            case 2:
                homeFragment = new YourAccountFragment();
                break;
        }
        return homeFragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
