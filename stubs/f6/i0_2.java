// Stand-in for the consent SDK's provider of the form data.
package f6;

public final class i0_2 implements Provider {
    private final ConsentFormData data;

    public i0_2(ConsentFormData data) {
        this.data = data;
    }

    @Override
    public ConsentFormData b() {
        return data;
    }
}
