/*
 * Robolectric tests for the remove-ads purchase, read through the "RemoveAd" preference. The first
 * test starts MainActivity, opens the settings page and clicks its remove-ads button, which leaves
 * the preference at 0 and the button visible. It then feeds a purchase callback an OK result with
 * a product list, which stores 1 and hides the button. The second test calls the query callback
 * directly with a cancel, an OK with a purchase, and an OK with an empty list, and checks what
 * each one stores.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingResult;
import com.norbefen.health_app.MainActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    /**
     * The single product id handed to the callbacks as the list of purchases.
     */
    private static final List<String> PURCHASE = Collections.singletonList("remove_ads");

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup, such as the billing query, so the preference already
        // shows their result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SharedPreferences prefs(Context context) {
        // The name must match the preferences file the app writes, or the reads would only see
        // defaults.
        return context.getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
    }

    @Test
    public void settingsButtonPurchaseIsCancelledAndOnlyAReportedPurchaseRemovesAds() {
        MainActivity activity = start();
        // the "inapp" query after billing setup found nothing
        assertEquals(0, prefs(activity).getInt("RemoveAd", 0));

        // Jumping without animation to page 3 lets the idle below attach the fragment;
        // ViewPager2's FragmentStateAdapter tags it "f3".
        activity.getViewPager().setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings =
                (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        Button button = settings.getBtnRemoveAds();
        assertTrue(button.hasOnClickListeners());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click alone, nothing is stored and the button stays visible.
        assertEquals(0, prefs(activity).getInt("RemoveAd", 0));
        assertEquals(View.VISIBLE, button.getVisibility());

        // Result code 0 is the billing OK code; this is the only step in the test that stores 1.
        new PurchaseListener(settings).a(new BillingResult(0, ""), PURCHASE);
        assertEquals(1, prefs(activity).getInt("RemoveAd", 0));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void queryAnswerStoresRemoveAdOnlyForAnOkWithAPurchase() {
        MainActivity activity = start();
        k4.PurchasesQueryListener queryCallback = new k4.PurchasesQueryListener(activity, 14);
        queryCallback.a(new BillingResult(1, "User canceled."), PURCHASE);
        // Default -1 proves that a cancel (code 1) writes nothing, not even 0.
        assertEquals(-1, prefs(activity).getInt("RemoveAd", -1));
        queryCallback.a(new BillingResult(0, ""), PURCHASE);
        assertEquals(1, prefs(activity).getInt("RemoveAd", 0));
        // An OK answer with no purchases does not reset an earlier 1.
        queryCallback.a(new BillingResult(0, ""), Collections.emptyList());
        assertEquals(1, prefs(activity).getInt("RemoveAd", 0));
    }
}
