// Stand-in for the consent SDK's consent-info request task. No network: without a stored status
// consent counts as required (2); a local form page is made available, then the listener hears
// of it on the main thread.
package f6;

import android.app.Activity;
import android.content.SharedPreferences;

public final class s0_2 implements Runnable {
    static final String BASE_URL = "about:blank";
    static final String PAGE = "<html><body><p>This app shows ads. Please give your consent.</p>"
            + "<a href=\"consent://dismiss?status=3\">Consent</a></body></html>";

    private final o0_2.Requester requester;
    private final z7.b_2.a_2 listener;

    public s0_2(o0_2.Requester requester, Activity activity, z7.e_2 parameters, z7.b_2.a_2 listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void run() {
        SharedPreferences preferences = requester.store.b;
        if (!preferences.contains("consent_status")) {
            preferences.edit().putInt("consent_status", 2).apply();
        }
        requester.formData.set(new ConsentFormData(BASE_URL, PAGE));
        e0_2.a.post(listener::a);
    }
}
