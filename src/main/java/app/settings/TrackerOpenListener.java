/*
 * Handles a click by starting the ActivityTracker screen from the hosting fragment's activity.
 * While ads are not removed, it may first show an interstitial through the fragment's AdManager,
 * but only when more than defaultThreshold seconds have passed since the lastInterSecond time
 * stored in preferences. This mirrors the tab listener's timing rule.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norbefen.health_app.ActivityTracker;

import ads.AdManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * TrackerOpenListener - Opens the activity tracker, showing an interstitial first
 * when ads are enabled and enough time has passed since the last one.
 */
public final class TrackerOpenListener implements View.OnClickListener {
    public final HomeFragment host;
    public final View view;

    public TrackerOpenListener(HomeFragment homeFragment, View view) {
        this.host = homeFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.host;
        View hostView = this.view;
        int defaultValue = HomeFragment.defaultValue;
        // The ad check and timestamp update only run while the removeAdKey preference is 0.
        if (fragment.getPreferences().getInt(fragment.removeAdKey, 0) == 0) {
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long lastInterstitialAdTimeSec = fragment.getPreferences().getLong("lastInterSecond", 0);
            SharedPreferences.Editor editor = fragment.getPreferences().edit();
            // For example, with a threshold of 30, a click 31 seconds after the stored time shows
            // the ad, and one 30 seconds after does not. A null adManager raises a
            // NullPointerException through throw null.
            if (currentTimeSeconds - lastInterstitialAdTimeSec > fragment.defaultThreshold) {
                AdManager adManager = fragment.adManager;
                if (adManager != null) {
                    adManager.show(hostView.getContext());
                } else {
                    throw null;
                }
            }
            // The click time is saved even when no ad was shown, so rapid clicks keep pushing the
            // next ad further out.
            editor.putLong("lastInterSecond", currentTimeSeconds);
            editor.apply();
        }
        Intent tracker = new Intent(hostView.getContext(), ActivityTracker.class);
        // The tracker is launched from the fragment's activity. If the fragment is detached, an
        // IllegalStateException is thrown instead.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Context context = activity;
            ContextCompat.startActivity(context, tracker, null);
            return;
        }
        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
    }
}
