// Stand-in for the mobile-ads SDK's flag reader: c.a(flag) gives the flag's value.
package d5;

public final class n {
    public static final n d = new n();

    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(a6.w_2 flag) {
            return flag.d();
        }
    }
}
