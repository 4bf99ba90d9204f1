// Stand-in for MPAndroidChart's data set base: the entries, colours (b), value text size in px (m)
// and the largest y, which Q() recomputes.
package z3;

import java.util.ArrayList;
import java.util.List;

public abstract class e_2 {
    public final List<Integer> b = new ArrayList<>();
    public float m = 10f;
    private final List<c_2> entries;
    private float yMax;

    protected e_2(List<c_2> entries) {
        this.entries = entries;
        Q();
    }

    /** Recomputes the largest y from the entries (0 when there are none). */
    public void Q() {
        yMax = entries.isEmpty() ? 0f : -Float.MAX_VALUE;
        for (c_2 entry : entries) {
            yMax = Math.max(yMax, entry.getY());
        }
    }

    public List<c_2> getEntries() {
        return entries;
    }

    public float getYMax() {
        return yMax;
    }
}
