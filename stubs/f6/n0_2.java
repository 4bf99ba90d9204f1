// Stand-in for the consent SDK's form error: a() logs it.
package f6;

import android.util.Log;

public final class n0_2 {
    private final int code;
    private final String message;

    public n0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void a() {
        Log.w("ConsentForm", code + ": " + message);
    }
}
