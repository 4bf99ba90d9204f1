/*
 * Reposts itself on the given handler every 4000 ms and does nothing else, so it runs until that
 * handler's queue is cleared.
 */
package app.settings;

import android.os.Handler;

public final class ReschedulingRunnable implements Runnable {
    public final Handler handler;

    public ReschedulingRunnable(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.postDelayed(this, 4000L);
    }
}
