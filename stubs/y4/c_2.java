// Stand-in for the mobile-ads SDK's AdListener: a clicked, c loaded, d failed, f opened, g closed.
package y4;

public class c_2 {
    public c_2() {
    }

    public void a() {
    }

    public void c() {
    }

    public void d(j_2 error) {
    }

    public void f() {
    }

    public void g() {
    }
}
