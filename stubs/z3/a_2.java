// Stand-in for MPAndroidChart's BarData: the data sets one chart shows.
package z3;

import java.util.Arrays;
import java.util.List;

public class a_2 {
    private final List<d4.a_2> dataSets;

    public a_2(d4.a_2... sets) {
        this.dataSets = Arrays.asList(sets);
    }

    public List<d4.a_2> getDataSets() {
        return dataSets;
    }
}
