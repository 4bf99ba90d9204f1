// Stand-in for two SDK classes the app names f6.k0_2: the base class the billing client is stored
// as (f6.BillingClientWrapper extends it), and the consent SDK's entry point, whose B(Context)
// gives the one consent component of the Application.
package f6;

import android.app.Application;
import android.content.Context;

public class k0_2 {
    /** The preferences file that holds consent_status. */
    public static final String CONSENT_PREFERENCES = "consent_prefs";

    private static ConsentComponent component;

    public k0_2() {
    }

    public static synchronized ConsentComponent B(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (component == null || component.application != application) {
            component = new ConsentComponent(application);
        }
        return component;
    }
}
