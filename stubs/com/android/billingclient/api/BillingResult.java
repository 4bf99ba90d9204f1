// Stand-in for Play Billing's BillingResult: a response code and a debug message.
// Codes used here: 0 OK, 1 user cancelled, 5 developer error, 7 item already owned,
// -1 service disconnected, -3 service timeout.
package com.android.billingclient.api;

public final class BillingResult {
    /** response code */
    public final int a;
    /** debug message */
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
