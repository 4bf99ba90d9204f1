// Stand-in for the consent SDK's form-loaded callback: passes the form to the app's listener.
package f6;

public final class i_2 implements z7.d_2 {
    private final z7.d_2 listener;

    public i_2(z7.d_2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(z7.b_2 form) {
        listener.a(form);
    }
}
