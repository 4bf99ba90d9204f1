package app.settings;

import android.view.View;

import com.android.billingclient.api.BillingResult;

/**
 * RemoveAdsSetupListener - Once SettingsFragment's billing client is connected, hides the
 * "remove ads" button when ads are already removed; otherwise the button launches the purchase,
 * whose outcome reaches PurchaseListener.
 */
public final class RemoveAdsSetupListener implements g2.d_2 {
    public final SettingsFragment fragment;

    public RemoveAdsSetupListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(BillingResult billingResult) {
        if (billingResult.a != 0) {
            return;
        }
        SettingsFragment settingsFragment = this.fragment;
        if (settingsFragment.getPref().getInt("RemoveAd", 0) != 0) {
            settingsFragment.getBtnRemoveAds().setVisibility(View.GONE);
        } else {
            settingsFragment.getBtnRemoveAds().setOnClickListener(view ->
                    settingsFragment.getBillingClient().launchBillingFlow(settingsFragment.requireActivity()));
        }
    }
}
