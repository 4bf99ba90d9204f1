// Stand-in for ConstraintLayout's solver ConstraintWidgetContainer: the parent widget.
package t;

public class ConstraintWidgetContainer extends ConstraintWidget {
}
