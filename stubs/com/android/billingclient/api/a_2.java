// Stand-in for Play Billing's client as the app builds it (renamed a_2): a BillingClientImpl
// for a context and a purchase listener.
package com.android.billingclient.api;

import android.content.Context;

public final class a_2 extends BillingClientImpl {
    public a_2(Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
    }
}
