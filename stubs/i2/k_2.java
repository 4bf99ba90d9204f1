// Stand-in for the ads SDK's fallback view shown where no banner is: plain centred text.
package i2;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public final class k_2 extends TextView {
    public k_2(Context context) {
        super(context);
        setText("Pedometer");
        setGravity(Gravity.CENTER);
        setMinHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }
}
