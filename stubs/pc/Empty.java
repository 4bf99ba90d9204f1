// Stand-in for kotlinx.coroutines' Empty job state (new or active): a marker known by its identity.
package pc;

public final class Empty {
    public Empty(boolean active) {
    }
}
