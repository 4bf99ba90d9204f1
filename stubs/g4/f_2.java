// Stand-in for MPAndroidChart's Utils: dp to pixels by the display density.
package g4;

import android.content.res.Resources;

public final class f_2 {
    private f_2() {
    }

    /** dp x display density */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
