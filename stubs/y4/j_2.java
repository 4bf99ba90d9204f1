// Stand-in for the mobile-ads SDK's load error.
package y4;

public final class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
