// Stand-in for Play Billing's internal logger (renamed u_2): a warning in the Android log.
package h6;

import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
