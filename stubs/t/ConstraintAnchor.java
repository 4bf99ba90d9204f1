// Stand-in for ConstraintLayout's solver ConstraintAnchor (its fields are package-private there):
// g the margin, i the solver variable.
package t;

import r.LinearSystem;

public class ConstraintAnchor {
    public int g;
    public LinearSystem.Variable i;
}
