// Stand-in for the mobile-ads SDK's AdSize: an adaptive banner size, 50 dp high at any width.
package y4;

import android.content.Context;

public final class f_2 {
    public final int height = 50;

    private f_2() {
    }

    public static f_2 a(Context context, int widthDp) {
        return new f_2();
    }
}
