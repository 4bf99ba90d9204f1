// Stand-in for the consent SDK's form WebView: a(event, args) takes the page's events
// ("UMP_formLoaded", "UMP_dismiss" with the status); loading the page also reports it loaded.
package f6;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.util.concurrent.Executor;

public final class t_2 extends WebView {
    private final Handler handler;
    private final g0_2<j_2> form;

    public t_2(Context context, h0_2 logger, Handler handler, Executor executor, g0_2<j_2> form,
               o0_2 information) {
        super(context);
        this.handler = handler;
        this.form = form;
    }

    public void a(String event, String args) {
        if ("UMP_formLoaded".equals(event)) {
            form.b().loaded();
        } else if ("UMP_dismiss".equals(event)) {
            form.b().dismiss(Integer.parseInt(args));
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        handler.post(() -> a("UMP_formLoaded", ""));
    }
}
