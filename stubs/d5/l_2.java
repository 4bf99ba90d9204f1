// Stand-in for the analytics event logger the ads code reports to (no network: logs and records).
package d5;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    public static final l_2 e = new l_2();

    public final Logger a = new Logger();
    public final Config c = new Config();

    public static final class Logger {
        /** Events logged so far, each as its name and its parameters. */
        public final List<Object[]> events = new ArrayList<>();

        public synchronized void g(Context context, String name, Bundle params) {
            Log.i("AdsEvent", name + " " + params);
            events.add(new Object[] {name, params});
        }
    }

    public static final class Config {
        public final String m = "ad_event";
    }
}
