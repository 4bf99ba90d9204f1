// Stand-in for Play Billing's table of fixed results (renamed f_2): the two the app reports.
package com.android.billingclient.api;

public final class f_2 {
    private f_2() {
    }

    /** developer error: no product type */
    public static final BillingResult e = new BillingResult(5, "Please provide a valid product type.");
    /** the client is not connected */
    public static final BillingResult j = new BillingResult(-1, "Service connection is disconnected.");
}
