// Stand-in for the mobile-ads SDK's initialization status (a: start-up finished).
package c5;

public final class b_2 {
    public final boolean a;

    public b_2(boolean ready) {
        this.a = ready;
    }
}
