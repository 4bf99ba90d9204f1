// Stand-in for the consent SDK's ConsentInformation: a holds the stored status (consent_status:
// 0 unknown, 1 not required, 2 required, 3 obtained), b makes the consent-info request.
package f6;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class o0_2 {
    public final Store a;
    public final Requester b;

    o0_2(SharedPreferences preferences, Executor executor, AtomicReference<ConsentFormData> formData) {
        this.a = new Store(preferences);
        this.b = new Requester(executor, a, formData);
    }

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences preferences) {
            this.b = preferences;
        }
    }

    public static final class Requester {
        public final Executor c;
        final Store store;
        final AtomicReference<ConsentFormData> formData;

        Requester(Executor executor, Store store, AtomicReference<ConsentFormData> formData) {
            this.c = executor;
            this.store = store;
            this.formData = formData;
        }
    }
}
