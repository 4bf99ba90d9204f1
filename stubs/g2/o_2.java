// Stand-in for the mobile-ads SDK's background start-up task: runs the settings manager's start-up.
package g2;

import android.content.Context;

import app.calendar.w1_2;

public final class o_2 implements Runnable {
    private final w1_2 manager;
    private final Context context;

    public o_2(w1_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
