// Stand-in for Play Billing's log-line builder (renamed c_2): a readable line for a failed call.
package za;

import com.android.billingclient.api.BillingResult;

public final class c_2 {
    private c_2() {
    }

    /** reason and operation codes with the result */
    public static String q(int reason, int operation, BillingResult result) {
        return "billing failure: reason " + reason + ", operation " + operation + ", code " + result.a
                + ", " + result.b;
    }
}
