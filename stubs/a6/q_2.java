// Stand-in for the mobile-ads SDK's flag set-up: a(Context) loads the flags (all built in), l is
// the flag that allows a background start-up.
package a6;

import android.content.Context;

public final class q_2 {
    public static final w_2 l = new w_2(false);

    private q_2() {
    }

    public static void a(Context context) {
    }
}
