// Stand-in for a Runnable the ads and billing SDKs share (renamed r_2), with two uses:
// (settings manager, context) runs the mobile-ads start-up; (billing client, listener, id) is the
// purchase query's time-out, which answers the listener with a service time-out and no purchases.
package g2;

import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;

import app.calendar.w1_2;

public final class r_2 implements Runnable {
    private final w1_2 settingManager;
    private final Context context;
    private final BillingClientImpl billingClient;
    private final PurchasesUpdatedListener callback;

    public r_2(w1_2 settingManager, Context context) {
        this.settingManager = settingManager;
        this.context = context;
        this.billingClient = null;
        this.callback = null;
    }

    public r_2(BillingClientImpl billingClient, PurchasesUpdatedListener callback, int id) {
        this.settingManager = null;
        this.context = null;
        this.billingClient = billingClient;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (settingManager != null) {
            settingManager.e(context);
            return;
        }
        BillingResult timeout = new BillingResult(-3, "Timeout communicating with service.");
        billingClient.s.g(za.c_2.q(24, 9, timeout));
        callback.a(timeout, Collections.emptyList());
    }
}
