// Stand-in for the mobile-ads SDK's AdRequest; a_2 is its builder.
package y4;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
