// Stand-in for the ads SDK's task runner: h(task) runs it.
package l2;

public final class h_2 {
    private h_2() {
    }

    public static void h(Runnable task) {
        task.run();
    }
}
