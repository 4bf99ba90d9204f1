// Stand-in for a Play Billing internal holder (renamed f4_2) of one d4_2 instance.
package h6;

public final class f4_2 extends d4_2 {
    public static final f4_2 n = new f4_2();

    private f4_2() {
    }
}
