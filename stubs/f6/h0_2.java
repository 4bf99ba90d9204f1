// Stand-in for the consent SDK's provider wrapper: a(provider) wraps, b() hands out its object.
package f6;

public final class h0_2 implements Provider {
    private final Provider provider;

    private h0_2(Provider provider) {
        this.provider = provider;
    }

    public static h0_2 a(Provider provider) {
        return new h0_2(provider);
    }

    @Override
    public Object b() {
        return provider.b();
    }
}
