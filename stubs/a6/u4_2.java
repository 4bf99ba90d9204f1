// Stand-in for the mobile-ads SDK's logger.
package a6;

import android.util.Log;

public final class u4_2 {
    private u4_2() {
    }

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void b(String message) {
        Log.i("Ads", message);
    }
}
