// Stand-in for the mobile-ads SDK's feature flags; a and b (start up on a background thread) are off.
package a6;

public final class w_2 {
    public static final w_2 a = new w_2(false);
    public static final w_2 b = new w_2(false);

    private final boolean value;

    public w_2(boolean value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
