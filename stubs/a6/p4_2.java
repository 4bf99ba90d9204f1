// Stand-in for the mobile-ads SDK's background executors.
package a6;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class p4_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();

    private p4_2() {
    }
}
