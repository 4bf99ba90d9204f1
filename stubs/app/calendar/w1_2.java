// Stand-in for the mobile-ads SDK's settings manager: the start-up state (c starting, d done) under
// lock a, the queued listeners b, and the service f. Finishing calls every queued listener with
// the status on the main thread.
package app.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class w1_2 {
    private static final w1_2 INSTANCE = new w1_2();

    public final Object a = new Object();
    public final ArrayList<c5.c_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Service f;

    public static w1_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
        if (f == null) {
            f = new Service();
        }
    }

    public c5.b_2 b() {
        synchronized (a) {
            return new c5.b_2(d);
        }
    }

    /** Runs the start-up; the service reports completion to its callback. */
    public void e(Context context) {
        a(context);
        f.start();
    }

    void finish() {
        List<c5.c_2> listeners;
        synchronized (a) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        c5.b_2 status = b();
        Handler main = new Handler(Looper.getMainLooper());
        for (c5.c_2 listener : listeners) {
            main.post(() -> listener.a(status));
        }
    }

    /** The ads service: holds the completion callback; the request configuration is the default. */
    public static final class Service {
        private v1_2 callback;

        public void f1(v1_2 callback) {
            this.callback = callback;
        }

        public void a1(a6.c2_2 configuration) {
        }

        void start() {
            if (callback != null) {
                callback.a();
            }
        }
    }
}
