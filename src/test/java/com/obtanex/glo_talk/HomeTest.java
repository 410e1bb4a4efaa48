/*
 * Checks the home screen against an emptied database: the three home tabs, the menu cards and the
 * toast each card shows, the leaderboard rows after two registrations, and the four avatar tabs
 * inside the account page. Each tab is checked by selecting it, idling, and then finding the one
 * fragment that is resumed. A fresh MainActivity is built before each test, and the leaderboard
 * test swaps it for the one that registration opens.
 */
package com.obtanex.glo_talk;

import static com.obtanex.glo_talk.AppFlow.idle;
import static com.obtanex.glo_talk.AppFlow.next;
import static com.obtanex.glo_talk.AppFlow.register;
import static com.obtanex.glo_talk.AppFlow.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obtanex.glo_talk.fragment.AccessoriesFragment;
import com.obtanex.glo_talk.fragment.HairFragment;
import com.obtanex.glo_talk.fragment.LeaderboardFragment;
import com.obtanex.glo_talk.fragment.MainMenuFragment;
import com.obtanex.glo_talk.fragment.PremiumFragment;
import com.obtanex.glo_talk.fragment.SkinFragment;
import com.obtanex.glo_talk.fragment.YourAccountFragment;
import com.obtanex.glo_talk.model.UserModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reassigned in the leaderboard test to the MainActivity opened by the second registration.
     */
    private MainActivity home;

    @Before
    public void openHomeOnAnEmptyDatabase() {
        // Clears the whole database so users stored by earlier tests never reach the leaderboard.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the pages finish any reads queued while the activity started.
        idle();
    }

    /** Taps each tab in turn and checks the page it shows: the one fragment resumed. */
    private static void checkTabs(View screen, int tabsId, FragmentManager pages, String[] titles, Class<?>[] fragments) {
        TabLayout tabs = screen.findViewById(tabsId);
        // The count must match exactly, so an extra or missing tab fails before any page is
        // checked.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            // Selecting a tab moves the pager. The idle below lets the page change settle before
            // the resumed fragment is read.
            tabs.getTabAt(i).select();
            idle();
            assertEquals(fragments[i], resumed(pages).getClass());
        }
    }

    /**
     * Returns the first resumed fragment in the manager's list, or null when none is resumed. The
     * checks rely on only the shown page being resumed.
     */
    private static Fragment resumed(FragmentManager pages) {
        for (Fragment page : pages.getFragments()) {
            if (page.isResumed()) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void homeTabsOpenMainMenuLeaderboardAndAccount() {
        // The decor view is passed because the home tabs live in the activity's own layout.
        checkTabs(home.getWindow().getDecorView(), R.id.tabs, home.getSupportFragmentManager(),
                new String[]{"Main Menu", "Leaderboard", "Your Account"},
                new Class<?>[]{MainMenuFragment.class, LeaderboardFragment.class, YourAccountFragment.class});
    }

    @Test
    public void mainMenuShowsThreeCardsAndATapToastsTheTitle() {
        ViewPager2 slider = home.findViewById(R.id.viewpager_slider);
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the cards are
        // read through that RecyclerView.
        RecyclerView cards = (RecyclerView) slider.getChildAt(0);
        // Descriptions are matched only by their start, so the rest of the text may change.
        String[][] expected = {{"Learn", "Learn new words"}, {"Speak", "Practise speaking"}, {"Feed", "See what other"}};
        assertEquals(3, cards.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View card = cards.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], ((TextView) card.findViewById(R.id.menu_title)).getText().toString());
            assertTrue(((TextView) card.findViewById(R.id.menu_desc)).getText().toString().startsWith(expected[i][1]));
            assertNotNull(((ImageView) card.findViewById(R.id.menu_image)).getDrawable());
            // Tapping a card toasts its title: the second card gives "Speak".
            card.performClick();
            assertEquals(expected[i][0], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void leaderboardListsEveryRegisteredUserInDatabaseOrder() {
        RecyclerView rows = home.findViewById(R.id.rv_leaderboard);
        idle();
        // With the database empty, the list has no adapter at all, not an empty one.
        assertNull(rows.getAdapter());

        // The MainActivity opened by the first registration is not kept; only the second one is
        // checked.
        next(register("Citra", "citra@mail.com"), MainActivity.class);
        home = next(register("Dewi", "dewi@mail.com"), MainActivity.class);
        // Read after both registrations, in the order the database lists its children. The rows
        // are compared in that order.
        List<DataSnapshot> users = users();
        rows = home.findViewById(R.id.rv_leaderboard);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Builds the row text from four views. For the first user, Citra, it is "1 Citra 0 0
            // Poin": the rank, the name, stars "0" and points "0 Poin".
            assertEquals((i + 1) + " " + users.get(i).getValue(UserModel.class).getFullName() + " 0 0 Poin", ((TextView) row.findViewById(R.id.number)).getText()
                    + " " + ((TextView) row.findViewById(R.id.full_name)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_star)).getText()
                    + " " + ((TextView) row.findViewById(R.id.points)).getText());
        }
    }

    @Test
    public void yourAccountTabsOpenTheAvatarPages() {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        Fragment account = resumed(home.getSupportFragmentManager());
        // requireView throws if the account page has no view yet, so a failed selection fails
        // here.
        checkTabs(account.requireView(), R.id.avatar_tabs, account.getChildFragmentManager(),
                new String[]{"Skins", "Hair", "Accessories", "Premium"},
                new Class<?>[]{SkinFragment.class, HairFragment.class, AccessoriesFragment.class, PremiumFragment.class});
    }
}
