// Stand-in for the consent SDK's delegating provider: m is set once, b() asks it.
package f6;

public final class g0_2<T> {
    public h0_2 m;

    @SuppressWarnings("unchecked")
    public T b() {
        return (T) m.b();
    }
}
