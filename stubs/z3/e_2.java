// Stand-in for MPAndroidChart's data set base: the entries, colours (b), value text size in px (m)
// and the y range that Q() recomputes.
package z3;

import java.util.ArrayList;
import java.util.List;

public abstract class e_2 {
    public final List<Integer> b = new ArrayList<>();
    public float m = 10f;
    private final List<c_2> entries;
    private float yMin;
    private float yMax;

    protected e_2(List<c_2> entries) {
        this.entries = entries;
        b.add(0xFF5C9BD6);
        Q();
    }

    /** Recomputes the y range from the entries. */
    public void Q() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (c_2 entry : entries) {
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
        if (entries.isEmpty()) {
            yMin = 0f;
            yMax = 0f;
        }
    }

    public List<c_2> getEntries() {
        return entries;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
