// Stand-in for a visibility callback interface.
package m3;

public interface VisibilityListener {
    void K(boolean visible);
}
