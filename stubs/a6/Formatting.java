// Stand-in for an outlined string helper: prefix followed by a long value.
package a6;

public final class Formatting {
    private Formatting() {
    }

    public static String o(String prefix, long value) {
        return prefix + value;
    }
}
