/*
 * Robolectric tests that start MainActivity against the shared "StepCounterApp_HomePref"
 * preferences. For the banner, a click counter is kept per day: the second click hides the ad, and
 * the next start adds an i2.k_2 child. An empty ad id gives that same child and logs an event. The
 * interstitial cool-down is seen through Robolectric's toast count after the clock is moved
 * forward. For the consent dialog, the test clicks the link in its WebView page and checks the
 * stored status and the dialogs shown.
 */
package com.norbefen.health_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.settings.PedometerUtils;

/** Banner with its daily click cap, the interstitial cool-down, and the consent form loop. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndConsentTest {
    /**
     * Application context and preferences are shared with the started activity, so values written
     * here are the ones it reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // the ads config download goes to a closed loopback port
        System.setProperty("health_app.adsIdUrl", "http://127.0.0.1:9/adsId.txt");
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Consent status 3 is the value the dismissal test ends on; once stored, the form loop does
     * not start.
     */
    private void answerConsent() {
        context.getSharedPreferences(f6.k0_2.CONSENT_PREFERENCES, 0).edit().putInt("consent_status", 3).commit();
    }

    @Test
    public void twoBannerClicksHideItAndTheNextStartShowsTheFallback() {
        answerConsent();
        ViewGroup banner = start().findViewById(R.id.adViewBanner);
        View adView = banner.getChildAt(0);
        // The first click leaves the ad visible; the second reaches the cap of 2.
        adView.performClick();
        assertEquals(View.VISIBLE, adView.getVisibility());
        adView.performClick();
        assertEquals(View.INVISIBLE, adView.getVisibility());
        // The counter key carries today's date, so the cap applies per day.
        assertEquals(2, prefs.getInt("clickedToday-" + PedometerUtils.getCurrentDate(), 0));

        // A second start reads the stored count of 2 and ends with an i2.k_2 child last.
        banner = start().findViewById(R.id.adViewBanner);
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof i2.k_2);
    }

    @Test
    public void aFailedBannerLoadShowsTheFallbackAndLogsTheEvent() {
        answerConsent();
        prefs.edit().putString("bannerAd", "").commit();
        // Events logged before this start are skipped by indexing from the size seen here.
        int logged = d5.l_2.e.a.events.size();
        ViewGroup banner = start().findViewById(R.id.adViewBanner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof i2.k_2);
        Object[] event = d5.l_2.e.a.events.get(logged);
        assertEquals("no_ads_fallback", ((Bundle) event[1]).getString("action"));
        assertEquals("banner", ((Bundle) event[1]).getString("flow"));
    }

    @Test
    @Config(instrumentedPackages = "app.settings") // the listeners read Robolectric's clock, not the wall clock
    public void aTabChangeWithinTheCoolDownShowsNoSecondInterstitial() {
        answerConsent();
        MainActivity activity = start();
        View trackerButton = activity.findViewById(R.id.btnActivity);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        int shown = ShadowToast.shownToastCount();
        // Moving the clock 100 s ahead puts it outside any cool-down that started at time zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));

        tabs.getTabAt(1).select();
        // The first tab change shows one interstitial, counted here as one toast.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        tabs.getTabAt(2).select();
        trackerButton.performClick();
        // The second tab change and the tracker button show none, yet the button still starts
        // ActivityTracker.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(ActivityTracker.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConsentFormShowsAtStatusTwoAndADismissalStoresThreeAndEndsTheLoop() {
        MainActivity activity = start();
        SharedPreferences consent = activity.consentInformation.a.b;
        // With no stored answer, the start leaves status 2 and shows the form dialog.
        assertEquals(2, consent.getInt("consent_status", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        z7.b_2 firstForm = activity.consentForm;

        WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Takes the first href from the HTML loaded into the WebView and hands it to the
        // WebViewClient as if it were clicked.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"")
                .matcher(shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, consent.getInt("consent_status", 0));
        assertFalse(dialog.isShowing());
        // A new form object is loaded after the dismissal, but no second dialog is shown.
        assertNotSame(firstForm, activity.consentForm);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
