// Stand-in for the consent SDK's per-Application component (unnamed in the app): C() gives the
// consent information, D() the source the consent form is built from.
package f6;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentComponent {
    final Application application;
    private final o0_2 information;
    private final ConsentFormSource formSource;

    ConsentComponent(Application application) {
        this.application = application;
        Executor mainThread = e0_2.a::post;
        AtomicReference<ConsentFormData> formData = new AtomicReference<>();
        this.information = new o0_2(application.getSharedPreferences(k0_2.CONSENT_PREFERENCES, 0), mainThread, formData);
        this.formSource = new ConsentFormSource(
                new c_2(application, information, new c_2.Holder(), e0_2.a, mainThread), formData);
    }

    public o0_2 C() {
        return information;
    }

    public ConsentFormSource D() {
        return formSource;
    }
}
