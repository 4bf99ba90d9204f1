package app.settings;

import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * PurchaseListener - Hears how the "remove ads" purchase started in SettingsFragment ended. A
 * purchase (result 0 listing it) or an item already owned (7) stores RemoveAd = 1 and hides the
 * button; a cancelled purchase (1) or any other result changes nothing.
 */
public final class PurchaseListener implements PurchasesUpdatedListener {
    public final SettingsFragment fragment;

    public PurchaseListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void a(BillingResult billingResult, List<?> purchases) {
        boolean purchased = billingResult.a == 0 && purchases != null && !purchases.isEmpty();
        if (purchased || billingResult.a == 7) {
            this.fragment.getPref().edit().putInt("RemoveAd", 1).commit();
            this.fragment.getBtnRemoveAds().setVisibility(View.GONE);
        }
    }
}
