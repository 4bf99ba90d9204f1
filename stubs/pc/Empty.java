// Stand-in for kotlinx.coroutines' Empty job state: holds whether it is active.
package pc;

public final class Empty {
    public final boolean a;

    public Empty(boolean active) {
        this.a = active;
    }

    @Override
    public String toString() {
        return "Empty{" + (a ? "Active" : "New") + "}";
    }
}
