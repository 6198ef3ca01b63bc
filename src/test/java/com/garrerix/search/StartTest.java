/*
 * Robolectric tests of the main screen's navigation: taps on the bottom bar move the pager, pager
 * moves check the matching tab, and each switchTo method places its fragment directly into the
 * screenarea container.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garrerix.search.Fragment_Classes.HistoryFragment;
import com.garrerix.search.Fragment_Classes.SearchbycameraFragment;
import com.garrerix.search.Fragment_Classes.SearchbyvoiceFragment;
import com.garrerix.search.Fragment_Classes.searchbytpefragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void tabsShowTheirPagesAndSwipingChecksTheTab() {
        VoiceActivity activity = UserActions.launch();
        ViewPager pager = activity.findViewById(R.id.screenarea);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The app opens on page 0.
        assertEquals(0, pager.getCurrentItem());

        int[] tabs = {R.id.navigation_camera, R.id.navigation_typing, R.id.navigation_history, R.id.navigation_voice};
        // Each tap moves to its paired page: camera to 1, typing to 2, history to 3, and voice
        // back to 0. The order starts away from page 0, so every tap changes the page.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            navigation.findViewById(tabs[i]).performClick();
            UserActions.idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }

        // Moving the pager directly checks the tab for that page: page 2 is typing and page 1 is
        // camera.
        pager.setCurrentItem(2);
        UserActions.idle();
        assertEquals(R.id.navigation_typing, navigation.getSelectedItemId());
        pager.setCurrentItem(1);
        UserActions.idle();
        assertEquals(R.id.navigation_camera, navigation.getSelectedItemId());
        // After these moves exactly one bar item is checked.
        assertEquals(1, countChecked(navigation));
    }

    private static int countChecked(BottomNavigationView navigation) {
        int checked = 0;
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            checked += navigation.getMenu().getItem(i).isChecked() ? 1 : 0;
        }
        return checked;
    }

    @Test
    public void switchCallsPutTheirFragmentIntoTheContainer() {
        VoiceActivity activity = UserActions.launch();
        // Method references let one loop run each switch and check its fragment.
        Runnable[] switches = {activity::switchTovoiceFragment, activity::switchTocameraFragment,
                activity::switchTotypeFragment, activity::switchToHistoryFragment};
        Class<?>[] expected = {SearchbyvoiceFragment.class, SearchbycameraFragment.class,
                searchbytpefragment.class, HistoryFragment.class};
        for (int i = 0; i < switches.length; i++) {
            switches[i].run();
            // Fragment transactions are committed asynchronously, so they are run here before
            // findFragmentById looks for the result.
            activity.getSupportFragmentManager().executePendingTransactions();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.screenarea);
            assertTrue(expected[i].isInstance(shown));
            // The fragment's view sits directly in the screenarea view, which shows the fragment
            // was put into that container.
            assertSame(activity.findViewById(R.id.screenarea), shown.getView().getParent());
        }
    }
}
