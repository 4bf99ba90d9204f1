// Stand-in for ConstraintLayout's solver LinearSystem: l(anchor) gives the anchor's variable
// (its own one once set), e(variable, value) records the equality variable = value.
package r;

import t.ConstraintAnchor;

public class LinearSystem {
    public static final class Variable {
        /** The value an equality fixed, or null. */
        public Integer value;
    }

    public Variable l(ConstraintAnchor anchor) {
        return anchor.i != null ? anchor.i : new Variable();
    }

    public void e(Variable variable, int value) {
        variable.value = value;
    }
}
