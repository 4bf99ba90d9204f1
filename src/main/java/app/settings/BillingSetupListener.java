/*
 * Once billing setup reports a result, a code of 0 starts an "inapp" purchase query. The result
 * goes to a k4.PurchasesQueryListener built from the activity and the value 14. Any other setup
 * code does nothing. Each of the three failure branches logs a result through the client's logger
 * s with za.c_2.q and gives that listener the error result and h6.b_2.q, so the listener gets
 * either the query outcome or an error.
 */
package app.settings;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;

import com.norbefen.health_app.MainActivity;

import f6.k0_2;

import h6.d4_2;
import h6.f4_2;

/**
 * BillingSetupListener - Once billing setup succeeds, runs the "inapp" query and
 * reports any error result to the callback.
 */
public final class BillingSetupListener implements g2.d_2 {
    public final k0_2 billingClient;
    public final MainActivity activity;

    public BillingSetupListener(k0_2 billingClientWrapper, MainActivity mainActivity) {
        this.billingClient = billingClientWrapper;
        this.activity = mainActivity;
    }

    /**
     * b() is empty, so that callback has no effect here.
     */
    @Override
    public final void b() {
    }

    @Override
    public final void a(BillingResult billingResult) {
        // Only code 0 leads to a query, and the wrapper is cast to BillingClientImpl to reach its
        // internals. Any other code returns without notifying the listener.
        if (billingResult.a == 0) {
            k0_2 billingClientWrapper = this.billingClient;
            MainActivity mainActivity = this.activity;
            k4.PurchasesQueryListener billingCallback = new k4.PurchasesQueryListener(mainActivity, 14);
            com.android.billingclient.api.BillingClientImpl billingClientImpl = (com.android.billingclient.api.BillingClientImpl)billingClientWrapper;
            BillingResult errorResult;
            g2.j_2 errorBillingLogger;
            // When E() returns false, no query is attempted: result f_2.j is logged with the
            // numbers 2 and 9 and handed straight to the listener.
            if (!billingClientImpl.E()) {
                errorResult = com.android.billingclient.api.f_2.j;
                errorBillingLogger = billingClientImpl.s;
                errorBillingLogger.g(za.c_2.q(2, 9, errorResult));
                d4_2 ignored = f4_2.n;
                billingCallback.a(errorResult, h6.b_2.q);
            } else if (TextUtils.isEmpty("inapp")) {
                h6.u_2.e("BillingClient", "Please provide a valid product type.");
                errorResult = com.android.billingclient.api.f_2.e;
                errorBillingLogger = billingClientImpl.s;
                errorBillingLogger.g(za.c_2.q(50, 9, errorResult));
                d4_2 ignored = f4_2.n;
                billingCallback.a(errorResult, h6.b_2.q);
            } else if (billingClientImpl.J(new g2.q_2(billingClientImpl, "inapp", billingCallback, 1), 30000, new g2.r_2(billingClientImpl, billingCallback, 0), billingClientImpl.F()) == null) {
                errorResult = billingClientImpl.H();
                billingClientImpl.s.g(za.c_2.q(25, 9, errorResult));
                d4_2 ignored = f4_2.n;
                billingCallback.a(errorResult, h6.b_2.q);
            }
        }
    }
}
