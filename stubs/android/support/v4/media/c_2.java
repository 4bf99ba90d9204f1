// Stand-in for R8-outlined StringBuilder helpers: a concatenation and a StringBuilder start.
package android.support.v4.media;

public final class c_2 {
    private c_2() {
    }

    /** first + second */
    public static String a(String first, String second) {
        return first + second;
    }

    /** new StringBuilder(start) */
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
