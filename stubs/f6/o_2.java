// Stand-in for the consent SDK's form WebViewClient: page finished -> loaded; a consent:// link
// -> dismiss with the link's status.
package f6;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class o_2 extends WebViewClient {
    private final t_2 webView;

    public o_2(t_2 webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.a("UMP_formLoaded", "");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!"consent".equals(uri.getScheme())) {
            return false;
        }
        webView.a("UMP_dismiss", uri.getQueryParameter("status"));
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
