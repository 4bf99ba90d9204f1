// Stand-in for ConstraintLayout's solver ConstraintWidget, with the fields CommonHelpers uses.
// U: dimension behaviour per axis (1 fixed, 2 wrap content, 3 match constraint, 4 match parent).
// J, K, L, M, N: left, top, right, bottom, baseline anchors. o, p: resolved state per axis.
// a0, b0: x, y. W, X: width, height. d0, e0: minimum width, height. c0: baseline distance.
// i0: visibility.
package t;

public class ConstraintWidget {
    public final int[] U = {1, 1};
    public final ConstraintAnchor J = new ConstraintAnchor();
    public final ConstraintAnchor K = new ConstraintAnchor();
    public final ConstraintAnchor L = new ConstraintAnchor();
    public final ConstraintAnchor M = new ConstraintAnchor();
    public final ConstraintAnchor N = new ConstraintAnchor();
    public int o = -1;
    public int p = -1;
    public int a0;
    public int b0;
    public int W;
    public int X;
    public int d0;
    public int e0;
    public int c0;
    public int i0;

    /** The width. */
    public int r() {
        return W;
    }

    /** The height. */
    public int k() {
        return X;
    }
}
