// Stand-in for a consent SDK provider of the application context (the int picks its kind).
package f6;

import android.content.Context;

public final class f_2 implements Provider {
    private final Context context;

    public f_2(Context context, int kind) {
        this.context = context;
    }

    @Override
    public Object b() {
        return context;
    }
}
