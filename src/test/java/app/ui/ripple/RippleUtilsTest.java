/*
 * Checks two RippleUtils helpers: ripple colour per state and the enabled-and-active test on a
 * state set.
 */
package app.ui.ripple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RippleUtilsTest {

    @Test
    public void rippleColorDoublesAlpha() {
        // Alpha 0x33 doubles to 0x66 while the red channel is kept; a null colour list gives 0.
        assertEquals(0x66FF0000, RippleUtils.getRippleColorForState(
                ColorStateList.valueOf(0x33FF0000), RippleUtils.PRESSED_STATE));
        assertEquals(0, RippleUtils.getRippleColorForState(null, RippleUtils.PRESSED_STATE));
    }

    @Test
    public void enabledAndActiveNeedsBoth() {
        // Pressed alone is not enough; the set needs state_enabled too.
        assertFalse(RippleUtils.isEnabledAndActive(new int[] {android.R.attr.state_pressed}));
        assertTrue(RippleUtils.isEnabledAndActive(
                new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}));
    }
}
