// Stand-in for an obfuscated ads SDK builder (Context, data) whose d(Context, boolean) gives a result.
package d5;

import android.content.Context;

import a6.e2_2;
import a6.p3_2;

public final class d_2 {
    public d_2(Context context, e2_2 data) {
    }

    public p3_2 d(Context context, boolean flag) {
        return new p3_2();
    }
}
