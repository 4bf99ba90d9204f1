// Stand-in for the consent SDK's ConsentForm: loaded -> the load listener (i) gets the form;
// dismissed -> the status is stored, the dialog closed and the dismiss listener (j) called.
package f6;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class j_2 implements z7.b_2 {
    public final Application a;
    public final c_2.Holder b;
    public final o0_2 c;
    public final ConsentFormData d;
    public final Object e;
    public Dialog f;
    public t_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<z7.d_2> i = new AtomicReference<>();
    public final AtomicReference<z7.b_2.a_2> j = new AtomicReference<>();
    public final AtomicReference<h_2> k = new AtomicReference<>();

    j_2(Application application, c_2.Holder holder, o0_2 information, ConsentFormData data, Object webViewProvider) {
        this.a = application;
        this.b = holder;
        this.c = information;
        this.d = data;
        this.e = webViewProvider;
    }

    /** The page has loaded: the load listener, if still waiting, gets the form. */
    void loaded() {
        z7.d_2 listener = i.getAndSet(null);
        if (listener != null) {
            listener.a(this);
        }
    }

    /** The user closed the form with the given consent status. */
    void dismiss(int status) {
        c.a.b.edit().putInt("consent_status", status).apply();
        close();
        z7.b_2.a_2 listener = j.getAndSet(null);
        if (listener != null) {
            listener.a();
        }
    }

    void close() {
        Dialog dialog = f;
        f = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        h_2 callbacks = k.getAndSet(null);
        if (callbacks != null) {
            a.unregisterActivityLifecycleCallbacks(callbacks);
        }
        b.a = null;
    }

    /** The load took too long: the waiting load listener is dropped. */
    public void timedOut() {
        if (i.getAndSet(null) != null) {
            new n0_2(4, "Web view timed out.").a();
        }
    }
}
