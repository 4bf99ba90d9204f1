// Stand-in for Play Billing's abstract BillingClient: connect, then launch a purchase.
// Extends f6.k0_2, the base the app stores the client as.
package f6;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;

public abstract class BillingClientWrapper extends k0_2 {
    /** Connects; the listener hears the setup result. */
    public abstract void startConnection(g2.d_2 setupListener);

    /** Starts the "remove ads" purchase; the purchase listener hears how it ended. */
    public abstract BillingResult launchBillingFlow(Activity activity);
}
