// Stand-in for Play Billing's BillingClientStateListener (renamed d_2).
package g2;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    /** setup finished */
    void a(BillingResult billingResult);

    /** service disconnected */
    void b();
}
