// Stand-in for the Android main-thread dispatcher: posts tasks to the main looper.
package ra;

import android.os.Handler;
import android.os.Looper;

public final class AndroidDispatcher extends Dispatcher {
    /** The failure met while reaching the main looper, or null when it is reachable. */
    public static Throwable q;

    static {
        try {
            if (Looper.getMainLooper() == null) {
                q = new IllegalStateException("The main looper is not available");
            }
        } catch (Throwable failure) {
            q = failure;
        }
    }

    private final Handler handler;

    public AndroidDispatcher() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
