// Stand-in for the consent SDK's provider of the form's WebView.
package f6;

public final class q_2 implements Provider {
    private final t_2 webView;

    public q_2(h0_2 logger, t_2 webView) {
        this.webView = webView;
    }

    @Override
    public t_2 b() {
        return webView;
    }
}
