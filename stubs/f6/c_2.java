// Stand-in for the consent SDK's form dependencies (application, consent information, the holder
// of the showing activity, main handler, executor).
package f6;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class c_2 {
    public final Application o;
    public final o0_2 p;
    public final Holder q;
    public final Handler v;
    public final Executor w;

    c_2(Application application, o0_2 information, Holder holder, Handler handler, Executor executor) {
        this.o = application;
        this.p = information;
        this.q = holder;
        this.v = handler;
        this.w = executor;
    }

    /** Holds the activity the form is shown over. */
    public static final class Holder {
        public Activity a;
    }
}
