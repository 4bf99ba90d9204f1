// Stand-in for the ads SDK's interstitial, kept under the app's readable name (one manager for
// MainActivity, HomeFragment and the listeners). No network: init reads the unit id the ads
// config stored (interAd) and marks an ad loaded; show(context) shows a loaded ad as a Toast "Ad"
// and loads the next.
package ads;

import android.content.Context;
import android.widget.Toast;

public final class AdManager {
    private static AdManager instance;

    private boolean loaded;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        String unitId = context.getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE)
                .getString("interAd", "test-interstitial");
        loaded = !unitId.isEmpty();
    }

    public synchronized void show(Context context) {
        if (!loaded) {
            return;
        }
        loaded = false;
        Toast.makeText(context.getApplicationContext(), "Ad", Toast.LENGTH_SHORT).show();
        init(context);
    }
}
