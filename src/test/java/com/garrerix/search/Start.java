/*
 * Launches the manifest's launcher activity under Robolectric and prints three lines: the
 * activity's class and title, the pager's current index and fragment type, and the bottom bar's
 * titles with the checked one in brackets. It asserts nothing, so a missing launcher or view shows
 * up only as an exception.
 */
package com.garrerix.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the app's host here, launches the manifest's launcher activity and this
 * prints what the screen shows. Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs main-looper work posted during setup, so the pager and the bar are read in their
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.screenarea);
        System.out.println("Activity: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        System.out.println("Page in view: " + pager.getCurrentItem() + " "
                + pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()).getClass().getSimpleName());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        StringBuilder items = new StringBuilder("Bottom bar:");
        for (int i = 0; i < menu.size(); i++) {
            // A checked item prints as " [Title]" and every other item as " Title".
            items.append(menu.getItem(i).isChecked() ? " [" + menu.getItem(i).getTitle() + "]" : " " + menu.getItem(i).getTitle());
        }
        System.out.println(items);
    }
}
