// Stand-in for MPAndroidChart's BarDataSet: holds the bar entries.
package z3;

import java.util.List;

public class b_2 extends e_2 implements d4.a_2 {
    public b_2(List<c_2> entries) {
        super(entries);
    }
}
