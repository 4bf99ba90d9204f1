/*
 * Robolectric tests of MainActivity's layout. The "RemoveAd" flag is stored before each start, so
 * the activity is built with or without the banner. With the banner, the tab bar and the four-page
 * pager must follow each other, and the start must launch StepsService.
 */
package com.norbefen.health_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The flag is written with commit() before the activity is built, because the layout is chosen
     * at creation: 1 gives the layout without the banner.
     */
    static MainActivity start(int removeAd) {
        // the ads config download goes to a closed loopback port
        System.setProperty("health_app.adsIdUrl", "http://127.0.0.1:9/adsId.txt");
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE).edit()
                .putInt("RemoveAd", removeAd).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabsMoveThePagerAndPageChangesSelectTheTab() {
        MainActivity activity = start(0);
        assertNotNull(activity.findViewById(R.id.adViewBanner));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getItemCount());

        // Selecting a tab moves the pager once the looper idles.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        // The reverse direction: moving the pager selects the matching tab. The false argument
        // skips smooth scrolling, so one idle settles the change.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getSelectedTabPosition());

        // Starting the activity also starts StepsService.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(StepsService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void removeAdShowsTheLayoutWithoutBanner() {
        MainActivity activity = start(1);
        assertNull(activity.findViewById(R.id.adViewBanner));
        assertNotNull(activity.findViewById(R.id.viewPager));
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }
}
