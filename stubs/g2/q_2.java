// Stand-in for Play Billing's purchase-query task (renamed q_2): with no store behind it, the
// query answers OK with no purchases.
package g2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class q_2 implements Callable<Object> {
    private final PurchasesUpdatedListener callback;

    public q_2(BillingClientImpl client, String productType, PurchasesUpdatedListener callback, int id) {
        this.callback = callback;
    }

    @Override
    public Object call() {
        callback.a(new BillingResult(0, ""), Collections.emptyList());
        return null;
    }
}
