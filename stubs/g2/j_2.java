// Stand-in for Play Billing's internal logger (renamed j_2): writes the line to the Android log.
package g2;

import android.util.Log;

public final class j_2 {
    public void g(String line) {
        Log.w("BillingClient", line);
    }
}
