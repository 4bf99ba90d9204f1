/*
 * Handles tab taps by switching the view pager to the tapped tab's position. While ads are not
 * removed, it may first show an interstitial through the activity's AdManager and records the
 * current time as lastInterSecond. The gap check compares elapsed seconds with the activity's
 * bannerChoice value.
 */
package app.settings;

import android.content.SharedPreferences;

import com.google.android.material.tabs.TabLayout;
import com.norbefen.health_app.MainActivity;

/**
 * TabSelectedListener - Moves the view pager to the selected tab, showing an
 * interstitial first when ads are enabled and enough time has passed.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A nonzero value under removeAdKey skips both the ad and the timestamp update.
        if (this.activity.getPreferences().getInt(this.activity.removeAdKey, 0) == 0) {
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long lastInterstitialAdTimeSec = this.activity.getPreferences().getLong("lastInterSecond", 0);
            SharedPreferences.Editor editor = this.activity.getPreferences().edit();
            MainActivity mainActivity = this.activity;
            // bannerChoice acts as a minimum number of seconds. For example, with 60, a tap 61
            // seconds after the last stored time shows an ad, and one 60 seconds after does not.
            if (currentTimeSeconds - lastInterstitialAdTimeSec > ((long)mainActivity.bannerChoice)) {
                ads.AdManager adManager = mainActivity.adManager;
                if (adManager != null) {
                    adManager.show(mainActivity.getApplicationContext());
                } else {
                    throw null;
                }
            }
            // The time is saved on every tap while ads are on, even when no ad was shown, so the
            // gap is measured from the previous tap.
            editor.putLong("lastInterSecond", currentTimeSeconds);
            editor.apply();
        }
        // The pager moves on every selection, whatever happened with the ad.
        this.activity.getViewPager().setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
