// Stand-in for the mobile-ads SDK's start-up completion callback: finishes the settings manager.
package app.calendar;

public final class v1_2 {
    private final w1_2 manager;

    public v1_2(w1_2 manager) {
        this.manager = manager;
    }

    public void a() {
        manager.finish();
    }
}
