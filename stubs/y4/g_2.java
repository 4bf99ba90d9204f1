// Stand-in for the mobile-ads SDK's AdView (banner). No network: b() posts the load to the main
// looper; without a size or unit id the listener hears a failure, else a plain "Test ad" shows
// and the listener hears it loaded. A click on a loaded banner is reported as clicked, opened
// and closed.
package y4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class g_2 extends FrameLayout {
    private f_2 adSize;
    private String adUnitId;
    private c_2 listener = new c_2();

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(this::load);
    }

    private void load() {
        if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
            listener.d(new j_2());
            return;
        }
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Test ad");
        ad.setGravity(Gravity.CENTER);
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOnClickListener(view -> {
            listener.a();
            listener.f();
            listener.g();
        });
        listener.c();
    }
}
