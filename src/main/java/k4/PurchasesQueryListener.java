package k4;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norbefen.health_app.MainActivity;

import java.util.List;

/**
 * PurchasesQueryListener - Receives the "inapp" purchases found after billing setup; when the
 * query succeeds and lists a purchase, ads are removed (RemoveAd = 1, the no-ads layout from the
 * next start). Never writes 0, so a failed or empty query keeps an earlier purchase.
 */
public final class PurchasesQueryListener implements PurchasesUpdatedListener {
    public final MainActivity activity;

    public PurchasesQueryListener(MainActivity mainActivity, int requestId) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(BillingResult billingResult, List<?> purchases) {
        if (billingResult.a == 0 && purchases != null && !purchases.isEmpty()) {
            SharedPreferences.Editor editor = this.activity.getEditor();
            editor.putInt(this.activity.removeAdKey, 1);
            editor.commit();
        }
    }
}
