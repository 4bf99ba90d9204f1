/*
 * Static helpers used across the app, plus one shared instance that serves as a supplier and a
 * listener. Most callers go through the Guava-style check methods, which return their input on
 * success and throw a formatted exception otherwise; badPositionIndex builds the messages for the
 * position checks. addRequested and produced update the same AtomicLong request counter from
 * opposite sides, and Long.MAX_VALUE means unbounded in both. The rest are separate utilities:
 * coroutine exception routing, view elevation, animator timing, a layout constraint step, hashing,
 * log wrappers and attribute-id arrays. The only mutable shared state is the public flags array.
 */
package app.material;

import kotlinx.coroutines.internal.Symbol;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

import g2.ThreadPoolDispatcher;

import g6.Dispatchers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import androidx.core.view.ViewCompat;

import m3.VisibilityListener;

import m6.Supplier;
import m6.Provider;
import m6.ProviderHolder;

import pc.Empty;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import ra.AndroidDispatcher;
import ra.Dispatcher;

import kotlin.coroutines.CoroutineContext;
import com.google.common.base.Strings;
import kotlin.ExceptionsKt;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import com.google.common.base.VerifyException;
import com.google.android.material.elevation.ElevationOverlayProvider;
import j9.Observer;
import t.ConstraintAnchor;
import t.ConstraintWidget;
import t.ConstraintWidgetContainer;
import r.LinearSystem;
import r7.MaterialShapeDrawable;
import com.google.android.material.shape.CutCornerTreatment;

public class CommonHelpers implements VisibilityListener, Observer, Supplier {
   /**
    * Android attribute ids in a fixed order; when an array like this goes to
    * obtainStyledAttributes, each value in the result sits at the same index as its id here, so
    * reordering entries changes which attribute a given index reads.
    */
   public static final int[] RECYCLER_VIEW = {android.R.attr.orientation, android.R.attr.clipToPadding,
         android.R.attr.descendantFocusability, com.norbefen.health_app.R.attr.fastScrollEnabled,
         com.norbefen.health_app.R.attr.fastScrollHorizontalThumbDrawable,
         com.norbefen.health_app.R.attr.fastScrollHorizontalTrackDrawable,
         com.norbefen.health_app.R.attr.fastScrollVerticalThumbDrawable,
         com.norbefen.health_app.R.attr.fastScrollVerticalTrackDrawable,
         com.norbefen.health_app.R.attr.layoutManager, com.norbefen.health_app.R.attr.reverseLayout,
         com.norbefen.health_app.R.attr.spanCount, com.norbefen.health_app.R.attr.stackFromEnd};
   /**
    * A shared instance created when the class loads; DEFAULT below is a second, separate instance,
    * so the two are never the same object.
    */
   public static final CommonHelpers INSTANCE = new CommonHelpers();
   /**
    * Marker objects that are meant to be compared by reference; the string passed in is only a
    * name, and two symbols with equal names are still distinct objects.
    */
   public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
   public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
   public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
   public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
   public static final Symbol SEALED = new Symbol("SEALED");
   /**
    * Two shared instances that differ only in the boolean passed to their constructor, so callers
    * can reuse them instead of allocating new ones.
    */
   public static final Empty EMPTY_NEW = new Empty(false);
   public static final Empty EMPTY_ACTIVE = new Empty(true);
   public static final int[] APP_BAR_LAYOUT_LAYOUT = {com.norbefen.health_app.R.attr.layout_scrollEffect,
         com.norbefen.health_app.R.attr.layout_scrollFlags,
         com.norbefen.health_app.R.attr.layout_scrollInterpolator};
   public static final int[] BADGE = {com.norbefen.health_app.R.attr.backgroundColor,
         com.norbefen.health_app.R.attr.badgeGravity, com.norbefen.health_app.R.attr.badgeRadius,
         com.norbefen.health_app.R.attr.badgeTextColor, com.norbefen.health_app.R.attr.badgeWidePadding,
         com.norbefen.health_app.R.attr.badgeWithTextRadius, com.norbefen.health_app.R.attr.horizontalOffset,
         com.norbefen.health_app.R.attr.horizontalOffsetWithText, com.norbefen.health_app.R.attr.maxCharacterCount,
         com.norbefen.health_app.R.attr.number, com.norbefen.health_app.R.attr.verticalOffset,
         com.norbefen.health_app.R.attr.verticalOffsetWithText};
   public static final int[] BOTTOM_SHEET_BEHAVIOR_LAYOUT = {android.R.attr.maxWidth, android.R.attr.maxHeight,
         android.R.attr.elevation,
         com.norbefen.health_app.R.attr.backgroundTint, com.norbefen.health_app.R.attr.behavior_draggable,
         com.norbefen.health_app.R.attr.behavior_expandedOffset,
         com.norbefen.health_app.R.attr.behavior_fitToContents,
         com.norbefen.health_app.R.attr.behavior_halfExpandedRatio,
         com.norbefen.health_app.R.attr.behavior_hideable, com.norbefen.health_app.R.attr.behavior_peekHeight,
         com.norbefen.health_app.R.attr.behavior_saveFlags, com.norbefen.health_app.R.attr.behavior_skipCollapsed,
         com.norbefen.health_app.R.attr.gestureInsetBottomIgnored,
         com.norbefen.health_app.R.attr.marginLeftSystemWindowInsets,
         com.norbefen.health_app.R.attr.marginRightSystemWindowInsets,
         com.norbefen.health_app.R.attr.marginTopSystemWindowInsets,
         com.norbefen.health_app.R.attr.paddingBottomSystemWindowInsets,
         com.norbefen.health_app.R.attr.paddingLeftSystemWindowInsets,
         com.norbefen.health_app.R.attr.paddingRightSystemWindowInsets,
         com.norbefen.health_app.R.attr.paddingTopSystemWindowInsets,
         com.norbefen.health_app.R.attr.shapeAppearance, com.norbefen.health_app.R.attr.shapeAppearanceOverlay};
   public static final int[] CHIP = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
         android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
         com.norbefen.health_app.R.attr.checkedIcon, com.norbefen.health_app.R.attr.checkedIconEnabled,
         com.norbefen.health_app.R.attr.checkedIconTint, com.norbefen.health_app.R.attr.checkedIconVisible,
         com.norbefen.health_app.R.attr.chipBackgroundColor, com.norbefen.health_app.R.attr.chipCornerRadius,
         com.norbefen.health_app.R.attr.chipEndPadding, com.norbefen.health_app.R.attr.chipIcon,
         com.norbefen.health_app.R.attr.chipIconEnabled, com.norbefen.health_app.R.attr.chipIconSize,
         com.norbefen.health_app.R.attr.chipIconTint, com.norbefen.health_app.R.attr.chipIconVisible,
         com.norbefen.health_app.R.attr.chipMinHeight, com.norbefen.health_app.R.attr.chipMinTouchTargetSize,
         com.norbefen.health_app.R.attr.chipStartPadding, com.norbefen.health_app.R.attr.chipStrokeColor,
         com.norbefen.health_app.R.attr.chipStrokeWidth, com.norbefen.health_app.R.attr.chipSurfaceColor,
         com.norbefen.health_app.R.attr.closeIcon, com.norbefen.health_app.R.attr.closeIconEnabled,
         com.norbefen.health_app.R.attr.closeIconEndPadding, com.norbefen.health_app.R.attr.closeIconSize,
         com.norbefen.health_app.R.attr.closeIconStartPadding, com.norbefen.health_app.R.attr.closeIconTint,
         com.norbefen.health_app.R.attr.closeIconVisible, com.norbefen.health_app.R.attr.ensureMinTouchTargetSize,
         com.norbefen.health_app.R.attr.hideMotionSpec, com.norbefen.health_app.R.attr.iconEndPadding,
         com.norbefen.health_app.R.attr.iconStartPadding, com.norbefen.health_app.R.attr.rippleColor,
         com.norbefen.health_app.R.attr.shapeAppearance, com.norbefen.health_app.R.attr.shapeAppearanceOverlay,
         com.norbefen.health_app.R.attr.showMotionSpec, com.norbefen.health_app.R.attr.textEndPadding,
         com.norbefen.health_app.R.attr.textStartPadding};
   public static final int[] CLOCK_FACE_VIEW = {com.norbefen.health_app.R.attr.clockFaceBackgroundColor,
         com.norbefen.health_app.R.attr.clockNumberTextColor};
   public static final int[] CLOCK_HAND_VIEW = {com.norbefen.health_app.R.attr.clockHandColor,
         com.norbefen.health_app.R.attr.materialCircleRadius, com.norbefen.health_app.R.attr.selectorSize};
   public static final int[] EXTENDED_FLOATING_ACTION_BUTTON_BEHAVIOR = {
         com.norbefen.health_app.R.attr.behavior_autoHide,
         com.norbefen.health_app.R.attr.behavior_autoShrink};
   /**
    * A one-element array, so any index lookup against it can only be 0.
    */
   public static final int[] FLOATING_ACTION_BUTTON_BEHAVIOR = {com.norbefen.health_app.R.attr.behavior_autoHide};
   public static final int[] FOREGROUND_LINEAR_LAYOUT = {android.R.attr.foreground, android.R.attr.foregroundGravity,
         com.norbefen.health_app.R.attr.foregroundInsidePadding};
   public static final int[] MATERIAL_AUTO_COMPLETE_TEXT_VIEW = {android.R.attr.inputType,
         android.R.attr.popupElevation,
         com.norbefen.health_app.R.attr.simpleItemLayout, com.norbefen.health_app.R.attr.simpleItemSelectedColor,
         com.norbefen.health_app.R.attr.simpleItemSelectedRippleColor, com.norbefen.health_app.R.attr.simpleItems};
   public static final int[] MATERIAL_BUTTON = {android.R.attr.background, android.R.attr.insetLeft,
         android.R.attr.insetRight,
         android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
         com.norbefen.health_app.R.attr.backgroundTint, com.norbefen.health_app.R.attr.backgroundTintMode,
         com.norbefen.health_app.R.attr.cornerRadius, com.norbefen.health_app.R.attr.elevation,
         com.norbefen.health_app.R.attr.icon, com.norbefen.health_app.R.attr.iconGravity,
         com.norbefen.health_app.R.attr.iconPadding, com.norbefen.health_app.R.attr.iconSize,
         com.norbefen.health_app.R.attr.iconTint, com.norbefen.health_app.R.attr.iconTintMode,
         com.norbefen.health_app.R.attr.rippleColor, com.norbefen.health_app.R.attr.shapeAppearance,
         com.norbefen.health_app.R.attr.shapeAppearanceOverlay, com.norbefen.health_app.R.attr.strokeColor,
         com.norbefen.health_app.R.attr.strokeWidth, com.norbefen.health_app.R.attr.toggleCheckedStateOnClick};
   public static final int[] MATERIAL_BUTTON_TOGGLE_GROUP = {com.norbefen.health_app.R.attr.checkedButton,
         com.norbefen.health_app.R.attr.selectionRequired, com.norbefen.health_app.R.attr.singleSelection};
   public static final int[] MATERIAL_CALENDAR = {android.R.attr.windowFullscreen,
         com.norbefen.health_app.R.attr.dayInvalidStyle,
         com.norbefen.health_app.R.attr.daySelectedStyle, com.norbefen.health_app.R.attr.dayStyle,
         com.norbefen.health_app.R.attr.dayTodayStyle, com.norbefen.health_app.R.attr.nestedScrollable,
         com.norbefen.health_app.R.attr.rangeFillColor, com.norbefen.health_app.R.attr.yearSelectedStyle,
         com.norbefen.health_app.R.attr.yearStyle, com.norbefen.health_app.R.attr.yearTodayStyle};
   public static final int[] MATERIAL_CALENDAR_ITEM = {android.R.attr.insetLeft, android.R.attr.insetRight,
         android.R.attr.insetTop,
         android.R.attr.insetBottom, com.norbefen.health_app.R.attr.itemFillColor,
         com.norbefen.health_app.R.attr.itemShapeAppearance,
         com.norbefen.health_app.R.attr.itemShapeAppearanceOverlay, com.norbefen.health_app.R.attr.itemStrokeColor,
         com.norbefen.health_app.R.attr.itemStrokeWidth, com.norbefen.health_app.R.attr.itemTextColor};
   public static final int[] MATERIAL_CHECK_BOX = {android.R.attr.button, com.norbefen.health_app.R.attr.buttonCompat,
         com.norbefen.health_app.R.attr.buttonIcon, com.norbefen.health_app.R.attr.buttonIconTint,
         com.norbefen.health_app.R.attr.buttonIconTintMode, com.norbefen.health_app.R.attr.buttonTint,
         com.norbefen.health_app.R.attr.centerIfNoTextEnabled, com.norbefen.health_app.R.attr.checkedState,
         com.norbefen.health_app.R.attr.errorAccessibilityLabel, com.norbefen.health_app.R.attr.errorShown,
         com.norbefen.health_app.R.attr.useMaterialThemeColors};
   public static final int[] MATERIAL_RADIO_BUTTON = {com.norbefen.health_app.R.attr.buttonTint,
         com.norbefen.health_app.R.attr.useMaterialThemeColors};
   public static final int[] MATERIAL_SHAPE = {com.norbefen.health_app.R.attr.shapeAppearance,
         com.norbefen.health_app.R.attr.shapeAppearanceOverlay};
   public static final int[] MATERIAL_TEXT_APPEARANCE = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
         com.norbefen.health_app.R.attr.lineHeight};
   public static final int[] MATERIAL_TEXT_VIEW = {android.R.attr.textAppearance, android.R.attr.lineHeight,
         com.norbefen.health_app.R.attr.lineHeight};
   public static final int[] RADIAL_VIEW_GROUP = {com.norbefen.health_app.R.attr.materialCircleRadius};
   public static final int[] SCROLLING_VIEW_BEHAVIOR_LAYOUT = {com.norbefen.health_app.R.attr.behavior_overlapTop};
   public static final int[] SHAPE_APPEARANCE = {com.norbefen.health_app.R.attr.cornerFamily,
         com.norbefen.health_app.R.attr.cornerFamilyBottomLeft,
         com.norbefen.health_app.R.attr.cornerFamilyBottomRight,
         com.norbefen.health_app.R.attr.cornerFamilyTopLeft, com.norbefen.health_app.R.attr.cornerFamilyTopRight,
         com.norbefen.health_app.R.attr.cornerSize, com.norbefen.health_app.R.attr.cornerSizeBottomLeft,
         com.norbefen.health_app.R.attr.cornerSizeBottomRight, com.norbefen.health_app.R.attr.cornerSizeTopLeft,
         com.norbefen.health_app.R.attr.cornerSizeTopRight};
   public static final int[] SNACKBAR_LAYOUT = {android.R.attr.maxWidth,
         com.norbefen.health_app.R.attr.actionTextColorAlpha,
         com.norbefen.health_app.R.attr.animationMode, com.norbefen.health_app.R.attr.backgroundOverlayColorAlpha,
         com.norbefen.health_app.R.attr.backgroundTint, com.norbefen.health_app.R.attr.backgroundTintMode,
         com.norbefen.health_app.R.attr.elevation, com.norbefen.health_app.R.attr.maxActionInlineWidth,
         com.norbefen.health_app.R.attr.shapeAppearance, com.norbefen.health_app.R.attr.shapeAppearanceOverlay};
   public static final int[] TAB_ITEM = {android.R.attr.icon, android.R.attr.layout, android.R.attr.text};
   public static final int[] TAB_LAYOUT = {com.norbefen.health_app.R.attr.tabBackground,
         com.norbefen.health_app.R.attr.tabContentStart, com.norbefen.health_app.R.attr.tabGravity,
         com.norbefen.health_app.R.attr.tabIconTint, com.norbefen.health_app.R.attr.tabIconTintMode,
         com.norbefen.health_app.R.attr.tabIndicator, com.norbefen.health_app.R.attr.tabIndicatorAnimationDuration,
         com.norbefen.health_app.R.attr.tabIndicatorAnimationMode,
         com.norbefen.health_app.R.attr.tabIndicatorColor, com.norbefen.health_app.R.attr.tabIndicatorFullWidth,
         com.norbefen.health_app.R.attr.tabIndicatorGravity, com.norbefen.health_app.R.attr.tabIndicatorHeight,
         com.norbefen.health_app.R.attr.tabInlineLabel, com.norbefen.health_app.R.attr.tabMaxWidth,
         com.norbefen.health_app.R.attr.tabMinWidth, com.norbefen.health_app.R.attr.tabMode,
         com.norbefen.health_app.R.attr.tabPadding, com.norbefen.health_app.R.attr.tabPaddingBottom,
         com.norbefen.health_app.R.attr.tabPaddingEnd, com.norbefen.health_app.R.attr.tabPaddingStart,
         com.norbefen.health_app.R.attr.tabPaddingTop, com.norbefen.health_app.R.attr.tabRippleColor,
         com.norbefen.health_app.R.attr.tabSelectedTextColor, com.norbefen.health_app.R.attr.tabTextAppearance,
         com.norbefen.health_app.R.attr.tabTextColor, com.norbefen.health_app.R.attr.tabUnboundedRipple};
   public static final int[] TEXT_APPEARANCE = {android.R.attr.textSize, android.R.attr.typeface,
         android.R.attr.textStyle,
         android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
         android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
         android.R.attr.fontFamily, android.R.attr.textFontWeight, com.norbefen.health_app.R.attr.fontFamily,
         com.norbefen.health_app.R.attr.fontVariationSettings, com.norbefen.health_app.R.attr.textAllCaps,
         com.norbefen.health_app.R.attr.textLocale};
   public static final int[] TEXT_INPUT_EDIT_TEXT = {
         com.norbefen.health_app.R.attr.textInputLayoutFocusedRectEnabled};
   public static final int[] TEXT_INPUT_LAYOUT = {android.R.attr.enabled, android.R.attr.textColorHint,
         android.R.attr.maxWidth,
         android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
         com.norbefen.health_app.R.attr.boxBackgroundColor, com.norbefen.health_app.R.attr.boxBackgroundMode,
         com.norbefen.health_app.R.attr.boxCollapsedPaddingTop,
         com.norbefen.health_app.R.attr.boxCornerRadiusBottomEnd,
         com.norbefen.health_app.R.attr.boxCornerRadiusBottomStart,
         com.norbefen.health_app.R.attr.boxCornerRadiusTopEnd,
         com.norbefen.health_app.R.attr.boxCornerRadiusTopStart, com.norbefen.health_app.R.attr.boxStrokeColor,
         com.norbefen.health_app.R.attr.boxStrokeErrorColor, com.norbefen.health_app.R.attr.boxStrokeWidth,
         com.norbefen.health_app.R.attr.boxStrokeWidthFocused, com.norbefen.health_app.R.attr.counterEnabled,
         com.norbefen.health_app.R.attr.counterMaxLength,
         com.norbefen.health_app.R.attr.counterOverflowTextAppearance,
         com.norbefen.health_app.R.attr.counterOverflowTextColor,
         com.norbefen.health_app.R.attr.counterTextAppearance, com.norbefen.health_app.R.attr.counterTextColor,
         com.norbefen.health_app.R.attr.endIconCheckable, com.norbefen.health_app.R.attr.endIconContentDescription,
         com.norbefen.health_app.R.attr.endIconDrawable, com.norbefen.health_app.R.attr.endIconMode,
         com.norbefen.health_app.R.attr.endIconTint, com.norbefen.health_app.R.attr.endIconTintMode,
         com.norbefen.health_app.R.attr.errorContentDescription, com.norbefen.health_app.R.attr.errorEnabled,
         com.norbefen.health_app.R.attr.errorIconDrawable, com.norbefen.health_app.R.attr.errorIconTint,
         com.norbefen.health_app.R.attr.errorIconTintMode, com.norbefen.health_app.R.attr.errorTextAppearance,
         com.norbefen.health_app.R.attr.errorTextColor, com.norbefen.health_app.R.attr.expandedHintEnabled,
         com.norbefen.health_app.R.attr.helperText, com.norbefen.health_app.R.attr.helperTextEnabled,
         com.norbefen.health_app.R.attr.helperTextTextAppearance,
         com.norbefen.health_app.R.attr.helperTextTextColor, com.norbefen.health_app.R.attr.hintAnimationEnabled,
         com.norbefen.health_app.R.attr.hintEnabled, com.norbefen.health_app.R.attr.hintTextAppearance,
         com.norbefen.health_app.R.attr.hintTextColor,
         com.norbefen.health_app.R.attr.passwordToggleContentDescription,
         com.norbefen.health_app.R.attr.passwordToggleDrawable,
         com.norbefen.health_app.R.attr.passwordToggleEnabled, com.norbefen.health_app.R.attr.passwordToggleTint,
         com.norbefen.health_app.R.attr.passwordToggleTintMode, com.norbefen.health_app.R.attr.placeholderText,
         com.norbefen.health_app.R.attr.placeholderTextAppearance,
         com.norbefen.health_app.R.attr.placeholderTextColor, com.norbefen.health_app.R.attr.prefixText,
         com.norbefen.health_app.R.attr.prefixTextAppearance, com.norbefen.health_app.R.attr.prefixTextColor,
         com.norbefen.health_app.R.attr.shapeAppearance, com.norbefen.health_app.R.attr.shapeAppearanceOverlay,
         com.norbefen.health_app.R.attr.startIconCheckable,
         com.norbefen.health_app.R.attr.startIconContentDescription,
         com.norbefen.health_app.R.attr.startIconDrawable, com.norbefen.health_app.R.attr.startIconTint,
         com.norbefen.health_app.R.attr.startIconTintMode, com.norbefen.health_app.R.attr.suffixText,
         com.norbefen.health_app.R.attr.suffixTextAppearance, com.norbefen.health_app.R.attr.suffixTextColor};
   public static final int[] THEME_ENFORCEMENT = {android.R.attr.textAppearance,
         com.norbefen.health_app.R.attr.enforceMaterialTheme,
         com.norbefen.health_app.R.attr.enforceTextAppearance};
   /**
    * Mutable and process-wide: any caller can change these three entries, they start out false,
    * and nothing in this class synchronizes access to them.
    */
   public static boolean[] flags = new boolean[3];
   /**
    * A value from 0 to 15 indexes directly to its hex character; for example, 10 gives 'A' here
    * and 'a' in the lowercase table.
    */
   public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
   public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   public static final CommonHelpers DEFAULT = new CommonHelpers();

   public CommonHelpers() {
   }

   /**
    * The argument is ignored, so this builds the same kind of instance as the no-argument
    * constructor.
    */
   public CommonHelpers(Object argument) {
   }

   /**
    * Sends a coroutine failure to the handler installed in the context, and otherwise to the
    * uncaught-exception path.
    */
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      // The try also covers the handler lookup, so a failure while reading the context takes the
      // same recovery path as a failure inside the handler.
      try {
         CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerError) {
         // If the handler rethrew the very exception it was given, it is passed on unchanged;
         // otherwise the handler's error becomes the outer exception and the original rides along
         // as suppressed, so neither is lost.
         if (exception != handlerError) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
            addSuppressed(wrapped, exception);
            exception = wrapped;
         }

         CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
         return;
      }

      // Reached only when the context has no handler, which leaves the uncaught path as the
      // fallback.
      CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
   }

   // Subtracts the produced amount from the requested counter, unless it is unbounded
   public static long produced(AtomicLong requested, long produced) {
      long current;
      long update;
      // Compare-and-set loop: if another thread changes the counter between the read and the
      // write, the write fails and the subtraction is redone against the fresh value. Example:
      // requested 10 and produced 4 stores and returns 6.
      do {
         current = requested.get();
         // An unbounded counter stays unbounded, so producing from it never lowers it.
         if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
         }

         update = current - produced;
         // Producing more than was requested is reported through RxJavaPlugins.onError rather than
         // thrown, and the counter is clamped to 0 so it never goes negative. For example, 5
         // requested and 8 produced reports -3 and stores 0.
         if (update < 0L) {
            RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
            update = 0L;
         }
      } while (!requested.compareAndSet(current, update));

      return update;
   }

   /**
    * Sums the ViewCompat.getElevation value of every ancestor that is a View, stopping at the first parent
    * that is not one. Skipped when the overlay provider is null or its theme overlay is disabled.
    */
   public static void setParentAbsoluteElevation(View view, MaterialShapeDrawable drawable) {
      // Without an overlay provider, or with its theme overlay off, the view's ancestors are never
      // walked and the drawable keeps its current value.
      ElevationOverlayProvider overlayProvider = drawable.m.b;
      if (overlayProvider != null && overlayProvider.isThemeElevationOverlayEnabled()) {
         ViewParent parent = view.getParent();

         float elevation;
         // The walk stops at the first parent that is not a View, which is the top of the view
         // hierarchy, so only view ancestors contribute. Example: parents with elevations 2 and 4
         // give 6.
         for (elevation = 0.0F; parent instanceof View; parent = parent.getParent()) {
            elevation += ViewCompat.getElevation((View) parent);
         }

         MaterialShapeDrawable.MaterialShapeDrawableState state = drawable.m;
         // The stored value is written, and x() called, only when the sum changed, so an unchanged
         // sum triggers no call.
         if (state.m != elevation) {
            state.m = elevation;
            drawable.x();
         }
      }

   }

   /**
    * Returns the index when 0 <= index < size. For example, index 5 with size 5 fails with "index
    * (5) must be less than size (5)".
    */
   public static int checkElementIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return index;
      } else {
         String message;
         // A negative index is reported before size is checked, so index -1 with size -3 gets the
         // "must not be negative" message and not the negative-size error.
         if (index < 0) {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
         } else {
            if (size < 0) {
               // The capacity of 26 is the 15 fixed characters plus 11, which is the longest an
               // int can print as ("-2147483648").
               throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            }

            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Runs the same step for axis 0 and then axis 1, each only when the container's U entry for
    * that axis is not 2 and the widget's entry is 4. On that path it creates solver variables for
    * the two opposing anchors, pins them with system.e, and stores the span between them.
    */
   public static void checkMatchParent(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
      // Both are reset first, so a widget that takes neither branch leaves with -1 on both axes,
      // and a branch that runs sets its axis to 2.
      widget.o = -1;
      widget.p = -1;
      int first;
      int second;
      ConstraintAnchor anchor;
      if (container.U[0] != 2 && widget.U[0] == 4) {
         // The start offset is the widget's J margin, and the end is the container's r() size
         // minus the L margin. Example: J.g 10, r() 300, L.g 20 gives first 10 and second 280.
         first = widget.J.g;
         second = container.r() - widget.L.g;
         anchor = widget.J;
         anchor.i = system.l(anchor);
         anchor = widget.L;
         anchor.i = system.l(anchor);
         system.e(widget.J.i, first);
         system.e(widget.L.i, second);
         widget.o = 2;
         widget.a0 = first;
         // The span is end minus start (270 in the example); if it is below d0 it is raised to d0,
         // so with d0 300 the stored W becomes 300.
         first = second - first;
         widget.W = first;
         second = widget.d0;
         if (first < second) {
            widget.W = second;
         }
      }

      if (container.U[1] != 2 && widget.U[1] == 4) {
         // The same arithmetic as axis 0, but with K and M against container.k(), storing into b0
         // and X with e0 as the lower bound.
         first = widget.K.g;
         second = container.k() - widget.M.g;
         anchor = widget.K;
         anchor.i = system.l(anchor);
         anchor = widget.M;
         anchor.i = system.l(anchor);
         system.e(widget.K.i, first);
         system.e(widget.M.i, second);
         // A third anchor, N, is pinned at c0 past the start offset, but only when c0 is positive
         // or i0 equals 8; in any other case N is left untouched.
         if (widget.c0 > 0 || widget.i0 == 8) {
            anchor = widget.N;
            anchor.i = system.l(anchor);
            system.e(widget.N.i, widget.c0 + first);
         }

         widget.p = 2;
         widget.b0 = first;
         first = second - first;
         widget.X = first;
         second = widget.e0;
         if (first < second) {
            widget.X = second;
         }
      }

   }

   /**
    * Accepts 0 <= start <= end <= size, so end may equal size (for example, start 0, end 5, size 5
    * passes).
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         // The message is picked in a fixed order: a bad start wins, then a bad end, and only when
         // both are in range does it report the ordering. Example: start 3, end 2, size 5 gives
         // "end index (2) must not be less than start index (3)".
         throw new IndexOutOfBoundsException(start >= 0 && start <= size
               ? end >= 0 && end <= size
               ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
               Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
      }
   }

   public static Dispatcher createDispatcher() {
      try {
         // A null static q selects AndroidDispatcher; once q is set, every later call builds a
         // ThreadPoolDispatcher instead, and each call returns a new object.
         if (AndroidDispatcher.q == null) {
            return new AndroidDispatcher();
         }
         return new ThreadPoolDispatcher(11);
      } catch (Throwable thrown) {
         // sneakyThrow never returns, since it throws itself; the outer throw only shows the
         // compiler that this branch ends, and checked exceptions escape undeclared.
         throw sneakyThrow(thrown);
      }
   }

   public static CornerTreatment createCornerTreatment(int cornerFamily) {
      CornerTreatment treatment;
      // Only family 1 gives a cut corner. Family 0 and any other value, for example 7, fall back
      // to a rounded corner, so an unknown value never throws.
      if (cornerFamily != 0) {
         if (cornerFamily != 1) {
            treatment = new RoundedCornerTreatment();
         } else {
            treatment = new CutCornerTreatment();
         }
      } else {
         treatment = new RoundedCornerTreatment();
      }

      return treatment;
   }

   @Override
   public Object a() {
      // The supplier method reads through the static Dispatchers chain on every call, caching
      // nothing, so each call reflects whatever that chain returns at that moment.
      Provider provider = ProviderHolder.b;
      return Dispatchers.n.a().s();
   }

   public static final boolean charEquals(char first, char second, boolean ignoreCase) {
      boolean result = true;
      // Equal characters match whether or not case is ignored, and unequal ones never match when
      // ignoreCase is false.
      if (first == second) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         // First compares uppercase forms, so 'a' and 'A' match here. If those differ, it
         // lowercases the two uppercased characters and compares again, which catches characters
         // whose uppercase forms differ but whose lowercase forms agree. The parameters are reused
         // as scratch variables along the way.
         first = Character.toUpperCase(first);
         char upperSecond = Character.toUpperCase(second);
         if (first == upperSecond) {
            return true;
         } else {
            second = Character.toLowerCase(first);
            first = Character.toLowerCase(upperSecond);
            if (second != first) {
               result = false;
            }

            return result;
         }
      }
   }

   /**
    * Sums the element hash codes, with a null element counting 0, which is the java.util.Set
    * hashCode rule; an empty set gives 0 and the int sum wraps on overflow.
    */
   public static int hashCodeOfSet(Set set) {
      int hash = 0;
      for (Object element : set) {
         hash = ~~(hash + (element != null ? element.hashCode() : 0));
      }
      return hash;
   }

   public static void logDebug(String message) {
      // Level 3 is Log.DEBUG, so debug lines appear only when that level is enabled for the tag;
      // error and warning below are logged without a level check. All four wrappers share one tag.
      if (Log.isLoggable("FIAM.Headless", 3)) {
         Log.d("FIAM.Headless", message);
      }

   }

   public static void logError(String message) {
      Log.e("FIAM.Headless", message);
   }

   public static void logInfo(String message) {
      // Level 4 is Log.INFO, gated the same way as the debug wrapper.
      if (Log.isLoggable("FIAM.Headless", 4)) {
         Log.i("FIAM.Headless", message);
      }

   }

   public static void logWarning(String message) {
      Log.w("FIAM.Headless", message);
   }

   // Capacity for a hash map that holds the expected number of entries without resizing
   public static final int mapCapacity(int expectedSize) {
      // A negative size is returned unchanged, with no error.
      if (expectedSize >= 0) {
         // Sizes 0 to 2 just add one, so 2 gives 3.
         if (expectedSize < 3) {
            ++expectedSize;
         } else if (expectedSize < 1073741824) {
            // Divides by the 0.75 load factor and adds one, so 12 gives 12 / 0.75 + 1 = 17, which
            // holds 12 entries without resizing.
            expectedSize = (int)((float)expectedSize / 0.75F + 1.0F);
         } else {
            // From 2^30 up, the division could pass the int range, so the result is pinned to
            // Integer.MAX_VALUE.
            expectedSize = Integer.MAX_VALUE;
         }
      }

      return expectedSize;
   }

   public static void playAllTogether(AnimatorSet animatorSet, List animators) {
      // Finds the latest end time among the animators, each child's delay plus its duration. For
      // example, 200 ms with a 100 ms delay and 250 ms with none give 300.
      int size = animators.size();
      long totalDuration = 0L;
      for (int index = 0; index < size; index++) {
         Animator animator = (Animator) animators.get(index);
         long startDelay = animator.getStartDelay();
         totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
      }
      // An empty animator spanning the longest child keeps the set's total duration
      Animator placeholder = ValueAnimator.ofInt(0, 0);
      placeholder.setDuration(totalDuration);
      // This inserts into the caller's list, so the list must be mutable and grows by one. An
      // empty list still gets a placeholder, with zero duration.
      animators.add(0, placeholder);
      animatorSet.playTogether(animators);
   }

   // Murmur3 mixing step for a hash code
   public static int smear(int hashCode) {
      // Multiplies, rotates left by 15 bits, then multiplies again, so nearby hash codes end up
      // spread across the int range.
      return Integer.rotateLeft(-862048943 * hashCode, 15) * 461845907;
   }

   public static final Map toSingletonMap(Map map) {
      // Keeps only the first entry the iterator yields and drops the others. An empty map throws
      // NoSuchElementException from next(), and the result cannot be modified.
      Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
      Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
      Intrinsics.checkNotNullExpressionValue(singleton, "with(entries.iterator().\u2026ingletonMap(key, value) }");
      return singleton;
   }

   /**
    * Unlike checkArgument and checkState, a failed check throws Guava's VerifyException.
    */
   public static void checkValid(boolean condition, String template, Object argument) {
      if (!condition) {
         throw new VerifyException(Strings.lenientFormat(template, argument));
      }
   }

   public static int toCode(int value) {
      // Maps 0 to 4 onto 1 to 5 (for example, 3 gives 4), and any other input, negative ones
      // included, gives 0.
      if (value != 0) {
         if (value != 1) {
            if (value != 2) {
               if (value != 3) {
                  return value != 4 ? 0 : 5;
               } else {
                  return 4;
               }
            } else {
               return 3;
            }
         } else {
            return 2;
         }
      } else {
         return 1;
      }
   }

   public static final boolean isMainThread() {
      boolean mainThread;
      // A thread without a Looper gets null from myLooper(), which never equals the main looper,
      // so it is reported as not the main thread.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         mainThread = true;
      } else {
         mainThread = false;
      }

      return mainThread;
   }

   /**
    * Returns the value from before the addition, not the new one. Example: current 5 and amount 3
    * stores 8 and returns 5.
    */
   public static long addRequested(AtomicLong requested, long amount) {
      while(true) {
         long current = requested.get();
         // Once unbounded, the counter is never written again, and MAX_VALUE is returned.
         if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
         }

         // If another thread changed the counter between the read and this write, the compare
         // fails and the loop rereads and retries.
         if (requested.compareAndSet(current, addCap(current, amount))) {
            return current;
         }
      }
   }

   // Adds two values, saturating at Long.MAX_VALUE on overflow
   public static long addCap(long first, long second) {
      // Assumes both inputs are non-negative: only then does a negative sum mean overflow.
      // Example: Long.MAX_VALUE - 1 plus 5 wraps negative and becomes Long.MAX_VALUE.
      first += second;
      second = first;
      if (first < 0L) {
         second = Long.MAX_VALUE;
      }

      return second;
   }

   public static final void addSuppressed(Throwable throwable, Throwable exception) {
      Intrinsics.checkNotNullParameter(throwable, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      // Throwable.addSuppressed throws IllegalArgumentException when a throwable is added to
      // itself, so that case is skipped.
      if (throwable != exception) {
         ExceptionsKt.addSuppressed(throwable, exception);
      }

   }

   public static String badPositionIndex(int index, int size, String description) {
      // Shared by checkPositionIndex and checkPositionIndexes. It returns a message rather than
      // throwing, except for a negative size, and the wording is "greater than" because a position
      // may equal size.
      if (index < 0) {
         return Strings.lenientFormat("%s (%s) must not be negative", description, index);
      }

      if (size < 0) {
         throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
      }

      return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
   }

   public static void checkArgument(boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * String.valueOf turns a null message into "null", so the exception is built even without one.
    */
   public static void checkArgument(boolean condition, Object message) {
      if (!condition) {
         throw new IllegalArgumentException(String.valueOf(message));
      }
   }

   /**
    * The primitive overloads box their argument only on failure, so a passing check allocates
    * nothing.
    */
   public static void checkArgument(boolean condition, String template, char argument) {
      if (!condition) {
         throw new IllegalArgumentException(Strings.lenientFormat(template, Character.valueOf(argument)));
      }
   }

   public static void checkArgument(boolean condition, String template, int argument) {
      if (!condition) {
         throw new IllegalArgumentException(Strings.lenientFormat(template, Integer.valueOf(argument)));
      }
   }

   public static void checkArgument(boolean condition, String template, long argument) {
      if (!condition) {
         throw new IllegalArgumentException(Strings.lenientFormat(template, Long.valueOf(argument)));
      }
   }

   public static void checkArgument(boolean condition, String template, Object argument) {
      if (!condition) {
         throw new IllegalArgumentException(Strings.lenientFormat(template, argument));
      }
   }

   public static void checkArgument(boolean condition, String template, Object first, Object second) {
      if (!condition) {
         throw new IllegalArgumentException(Strings.lenientFormat(template, first, second));
      }
   }

   /**
    * Returns the element so the call can wrap an expression. The builder capacity of 20 fits "at
    * index " (9 characters) plus the longest int (11).
    */
   public static Object checkElementNotNull(Object element, int index) {
      if (element == null) {
         throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
      } else {
         return element;
      }
   }

   public static void checkEntryNotNull(Object key, Object value) {
      // The key is checked first, so when both are null the message names the null key. The
      // capacities 24 and 26 are the lengths of the fixed text around the printed part.
      if (key == null) {
         String valueText = String.valueOf(value);
         int capacity = valueText.length() + 24;
         String message = new StringBuilder(capacity).append("null key in entry: null=").append(valueText).toString();
         throw new NullPointerException(message);
      }
      if (value == null) {
         String keyText = String.valueOf(key);
         int capacity = keyText.length() + 26;
         String message = new StringBuilder(capacity).append("null value in entry: ").append(keyText).append("=null").toString();
         throw new NullPointerException(message);
      }
   }

   /**
    * Returns the value when it is zero or more. The capacity of 40 fits the 29-character fixed
    * text plus the longest int; the name's length is added on top.
    */
   public static int checkNonnegative(int value, String name) {
      if (value < 0) {
         int capacity = name.length() + 40;
         String message = new StringBuilder(capacity).append(name).append(" cannot be negative but was: ").append(value).toString();
         throw new IllegalArgumentException(message);
      }
      return value;
   }

   /**
    * Returns its argument, so it can guard an expression inline. A null message becomes the text
    * "null".
    */
   public static Object checkNotNull(Object reference, Object message) {
      if (reference == null) {
         throw new NullPointerException(String.valueOf(message));
      }
      return reference;
   }

   /**
    * Accepts 0 to size inclusive, so index 5 with size 5 passes, while checkElementIndex would
    * reject it.
    */
   public static int checkPositionIndex(int index, int size) {
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
      }
      return index;
   }

   public static void checkState(boolean condition) {
      if (!condition) {
         throw new IllegalStateException();
      }
   }

   /**
    * Same check as checkState(boolean), but with String.valueOf(message) as the exception text.
    */
   public static void checkState(boolean condition, Object message) {
      if (!condition) {
         throw new IllegalStateException(String.valueOf(message));
      }
   }

   /**
    * The template is formatted only on failure, so a passing check does no string work.
    */
   public static void checkState(boolean condition, String template, Object argument) {
      if (!condition) {
         throw new IllegalStateException(Strings.lenientFormat(template, argument));
      }
   }

   public static final boolean hasFlags(int value, int mask) {
      // True only when every bit of the mask is set in the value. Mask 0b0100 on value 0b0110 is
      // true; mask 0b1100 is false. A zero mask always gives true.
      return (value & mask) == mask;
   }

   /**
    * Ignores its argument, so calling it has no effect.
    */
   public void K(boolean value) {
   }

   /**
    * Ignores its argument, so calling it has no effect.
    */
   public void L(boolean value) {
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime and T is inferred as RuntimeException at the call site,
      // so the throwable is thrown as-is with no wrapping; the declared return value is never
      // produced.
      throw (T) thrown;
   }
}
