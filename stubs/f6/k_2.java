// Stand-in for the consent SDK's form factory: b() builds the form once.
package f6;

import android.app.Application;

public final class k_2 implements Provider {
    private final Application application;
    private final c_2.Holder holder;
    private final o0_2 information;
    private final i0_2 formData;
    private final q_2 webViewProvider;
    private j_2 form;

    public k_2(Application application, c_2.Holder holder, h0_2 logger, o0_2 information, i0_2 formData,
               q_2 webViewProvider) {
        this.application = application;
        this.holder = holder;
        this.information = information;
        this.formData = formData;
        this.webViewProvider = webViewProvider;
    }

    @Override
    public synchronized j_2 b() {
        if (form == null) {
            form = new j_2(application, holder, information, formData.b(), webViewProvider);
        }
        return form;
    }
}
