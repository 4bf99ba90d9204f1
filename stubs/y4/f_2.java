// Stand-in for the mobile-ads SDK's AdSize: an adaptive banner size, width in dp, 50 dp high.
package y4;

import android.content.Context;

public final class f_2 {
    public final int width;
    public final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
