// Stand-in for R8-outlined string helpers: prefix + number, and two appends ending in toString().
package a6;

public final class f2_2 {
    private f2_2() {
    }

    /** prefix + number, e.g. "activity-" and 3 give "activity-3" */
    public static String m(String prefix, int number) {
        return prefix + number;
    }

    /** builder.append(first).append(second).toString() */
    public static String q(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
