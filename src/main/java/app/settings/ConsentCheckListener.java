package app.settings;

import com.norbefen.health_app.MainActivity;

import f6.o0_2;

/**
 * ConsentCheckListener - Called when the consent form is dismissed; reads the
 * stored consent status and then calls showConsentForm on the activity.
 */
public final class ConsentCheckListener implements z7.b_2.a_2 {
    public final MainActivity activity;

    public ConsentCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        MainActivity mainActivity = this.activity;
        int defaultValue = MainActivity.defaultValue;
        o0_2 consentInformation = mainActivity.consentInformation;
        if (consentInformation != null) {
            consentInformation.a.b.getInt("consent_status", 0);
            mainActivity.showConsentForm();
            return;
        }
        throw null;
    }
}
