// Stand-in for ConstraintLayout's solver LinearSystem: l(anchor) gives the anchor's variable
// (one per anchor), e(variable, value) records the equality variable = value.
package r;

import java.util.ArrayList;
import java.util.List;

import t.ConstraintAnchor;

public class LinearSystem {
    public static final class Variable {
        public final ConstraintAnchor anchor;
        /** The value an equality fixed, or null. */
        public Integer value;

        Variable(ConstraintAnchor anchor) {
            this.anchor = anchor;
        }
    }

    public final List<Variable> variables = new ArrayList<>();

    public Variable l(ConstraintAnchor anchor) {
        if (anchor.i != null && variables.contains(anchor.i)) {
            return anchor.i;
        }
        Variable variable = new Variable(anchor);
        variables.add(variable);
        return variable;
    }

    public void e(Variable variable, int value) {
        variable.value = value;
    }
}
