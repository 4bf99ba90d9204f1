package app.ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.norbefen.health_app.R;

/**
 * Utility methods for ripple colors and ripple drawables.
 */
public final class RippleUtils {
  /**
   * State sets for looking up colors in a ColorStateList. Each array is matched as a set, so the
   * order of attributes within it does not affect the match.
   */
  public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
  public static final int[] HOVERED_FOCUSED_STATES =
      new int[] {android.R.attr.state_hovered, android.R.attr.state_focused};
  public static final int[] FOCUSED_STATE = new int[] {android.R.attr.state_focused};
  public static final int[] HOVERED_STATE = new int[] {android.R.attr.state_hovered};
  public static final int[] SELECTED_PRESSED_STATES =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] SELECTED_HOVERED_FOCUSED_STATES =
      new int[] {android.R.attr.state_selected,  android.R.attr.state_hovered,
          android.R.attr.state_focused};
  public static final int[] SELECTED_FOCUSED_STATES =
      new int[] {android.R.attr.state_selected, android.R.attr.state_focused};
  public static final int[] SELECTED_HOVERED_STATES =
      new int[] {android.R.attr.state_selected, android.R.attr.state_hovered};
  public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};
  public static final int[] ENABLED_PRESSED_STATES =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
  public static final String LOG_TAG = RippleUtils.class.getSimpleName();

  /**
   * Evaluated once when the class loads. It is true on API 21 and above, where RippleDrawable
   * exists.
   */
  public static final boolean supportsRipple = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  /**
   * Returns the ripple color for the specified states from the given ripple color state list, or
   * {@code TRANSPARENT} if {@code rippleColor} is {@code null}.
   */
  public static int getRippleColorForState(ColorStateList rippleColor, int[] state) {
    // A null list gives transparent. A list with no entry matching the state gives its default
    // color.
    int baseColor =
        rippleColor != null ? rippleColor.getColorForState(state, rippleColor.getDefaultColor()) : Color.TRANSPARENT;
    // The second argument is twice the state color's alpha, capped at 255. For example, alpha 51
    // gives 102, and alpha 200 gives 255 rather than 400.
    if (supportsRipple) {
      // Double the alpha of the state color, capped at fully opaque.
      return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor,Math.min(2 * Color.alpha(baseColor), 255));
    } else {
      // Before API 21 the state color is returned with its alpha unchanged.
      return baseColor;
    }
  }

  /**
   * Returns the given ripple color directly, or a transparent color if it is {@code null}.
   */
  public static ColorStateList validateRippleColor(ColorStateList rippleColor) {
    if (rippleColor != null) {
      // The check only runs on API 22 through 27. It only logs, and the list is returned as given
      // either way.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
          && Build.VERSION.SDK_INT <= 27
          // Warn when the default color is fully transparent while the enabled and pressed
          // color is not.
          && Color.alpha(rippleColor.getDefaultColor()) == 0
          && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
        Log.w(
            LOG_TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }
      return rippleColor;
    }

    // Callers never receive null. A missing color becomes a list that is fully transparent in
    // every state.
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /**
   * Returns whether the state set contains the enabled state together with a focused, pressed or
   * hovered state.
   */
  public static boolean isEnabledAndActive(int[] stateSet) {
    // Both an enabled state and one of the focused, pressed or hovered states must be present.
    boolean statePressedOrHoveredOrFocused = false;
    // Attribute order in stateSet does not matter. An empty array returns false.
    boolean isEnabled = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        isEnabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        // Disabled states appear as negative attribute ids, so they never match these checks.
        statePressedOrHoveredOrFocused = true;
      }
    }
    return isEnabled && statePressedOrHoveredOrFocused;
  }

  /**
   * Factory for creating {@link RippleDrawable}s.
   */
  public static final class RippleDrawableFactory {

    /**
     * Returns a ripple drawable.
     * @param context the Context used to resolve the highlight color
     * @param insetSize inset size for ripple drawable
     */
    public static Drawable createRippleDrawable(Context context, int insetSize) {
      return buildRippleDrawable(context, insetSize);
    }

    /**
     * Builds a ripple drawable over a white oval inset by {@code insetSize}. The ripple color is
     * the theme's {@code colorControlHighlight}, or transparent when it cannot be resolved.
     */
    private static Drawable buildRippleDrawable(Context context, int insetSize) {
      // The ripple has no mask layer, so it is clipped to this content. The white oval therefore
      // gives the ripple its circular shape.
      GradientDrawable colorBackgroundShape = new GradientDrawable();
      colorBackgroundShape.setColor(Color.WHITE);
      colorBackgroundShape.setShape(GradientDrawable.OVAL);

      // The same inset is applied on all four sides. For example, 48 px bounds with insetSize 8
      // leave a 32 px circle.
      InsetDrawable insetColorBackgroundDrawable =
              new InsetDrawable(
                      colorBackgroundShape, insetSize, insetSize, insetSize, insetSize);

      ColorStateList rippleColor =
              ColorStateList.valueOf(Color.TRANSPARENT);

      // When tempValue is null, the transparent default set above is kept.
      TypedValue tempValue = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
      if(tempValue!=null){
        // A non-zero resourceId means the attribute refers to a resource, which may be a state
        // list. Otherwise data holds the packed color itself.
        if (tempValue.resourceId != 0) {
          rippleColor = androidx.core.content.ContextCompat.getColorStateList(context, tempValue.resourceId);
        } else {
          rippleColor = ColorStateList.valueOf(tempValue.data);
        }
      }
      // RippleDrawable rejects a null color, so a null result from the resource lookup is replaced
      // with transparent.
      if(rippleColor == null){
        rippleColor =  ColorStateList.valueOf(Color.TRANSPARENT);
      }

      return new RippleDrawable(
                rippleColor, null, insetColorBackgroundDrawable);
    }

  }
}
