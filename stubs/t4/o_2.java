// Stand-in for a no-op purchase listener (renamed o_2): MainActivity ignores purchase updates.
package t4;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class o_2 implements PurchasesUpdatedListener {
    public static final o_2 J = new o_2();

    private o_2() {
    }

    @Override
    public void a(BillingResult billingResult, List<?> purchases) {
    }
}
