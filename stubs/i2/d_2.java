// Stand-in for the ads SDK's fallback-event task: logs the no_ads_fallback event for the banner.
package i2;

import android.content.Context;

public final class d_2 implements Runnable {
    private final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        d5.j_2.b(context, "banner");
    }
}
