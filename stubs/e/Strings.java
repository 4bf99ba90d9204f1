// Stand-in for the outlined string formatter (Guava's Strings.lenientFormat): hands on to Guava.
package e;

public final class Strings {
    private Strings() {
    }

    public static String e(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }
}
