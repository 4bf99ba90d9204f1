/*
 * Builds d5.j_2 over a context themed with AppTheme, then checks that its fields a to g are set
 * and that its paint h has the range fill colour of the theme's material calendar style.
 */
package d5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import com.norbefen.health_app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** d5.j_2: the theme's calendar styles (the no_ads_fallback event is met in AdsAndConsentTest). */
@RunWith(RobolectricTestRunner.class)
public class CalendarStyleTest {

    @Test
    public void readsTheThemesCalendarStyles() {
        // The wrapper makes theme attributes resolve against AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        j_2 style = new j_2(context);
        // Each item style is made from a non-zero style id (CalendarItemStyle rejects 0).
        for (Object item : new Object[] {style.a, style.b, style.c, style.d, style.e, style.f, style.g}) {
            assertNotNull(item);
        }
        TypedValue calendarStyle = new TypedValue();
        // Passing true follows references, so resourceId names the calendar style itself.
        context.getTheme().resolveAttribute(R.attr.materialCalendarStyle, calendarStyle, true);
        TypedArray expected = context.obtainStyledAttributes(calendarStyle.resourceId, new int[] {R.attr.rangeFillColor});
        // The colour is read before recycle, which hands the array back for reuse.
        int rangeFill = expected.getColorStateList(0).getDefaultColor();
        expected.recycle();
        assertEquals(rangeFill, ((Paint) style.h).getColor());
    }
}
