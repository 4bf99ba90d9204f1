// Stand-in for Play Billing's PurchasesUpdatedListener: receives a result and the purchases it lists.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void a(BillingResult billingResult, List<?> purchases);
}
