// Stand-in for the R8-renamed kotlin.text.StringsKt helpers (split, contains, indexOf):
// each method hands on to StringsKt.
package oc;

import java.util.List;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    /** split(delimiters, ignoreCase = false, limit = 0) */
    public static List<String> w(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** contains(other, ignoreCase = false) */
    public static boolean o(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** indexOf(string, startIndex, ignoreCase) */
    public static int q(CharSequence text, String string, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
