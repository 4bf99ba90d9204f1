/*
 * Fills fields a through h in one of two ways. The Context constructor reads the theme's calendar
 * style, converts seven resource ids with b_2.a and builds a Paint for h. The other constructor
 * stores seven given objects and leaves h null. b passes a bundle to l_2.e, and a returns the
 * result of d on a new d_2.
 */
package d5;

import a6.n4_2;
import a6.p3_2;
import a6.t3_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;

import com.norbefen.health_app.R;

public final class j_2 {
    public final Object a;
    public final Object g;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public Object h;

    /**
     * The bundle carries action "no_ads_fallback" and the caller's location as "flow"; it goes to
     * instance.a.g along with the context and instance.c.m.
     */
    public static void b(Context context, String location) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", location);
        l_2 instance = l_2.e;
        instance.a.g(context, instance.c.m, bundle);
    }

    public j_2(Context context) {
        // resolveOrThrow throws when the theme lacks materialCalendarStyle, and any index with no
        // resource id yields 0.
        TypedArray styledAttributes = context.obtainStyledAttributes(com.google.android.material.resources.MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()), app.material.CommonHelpers.MATERIAL_CALENDAR);
        this.a = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(3, 0));
        this.g = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(1, 0));
        this.b = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(2, 0));
        this.c = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(4, 0));
        // Index 6 supplies the color whose default value paints h.
        ColorStateList colorStateList = com.google.android.material.resources.MaterialResources.getColorStateList(context, styledAttributes, 6);
        this.d = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(8, 0));
        this.e = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(7, 0));
        this.f = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.h = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled only after every index is read; the TypedArray must not be used after this.
        styledAttributes.recycle();
    }

    public j_2(q2_2 a, p2_2 b, a2_2 c, a6.f1_2 d, n4_2 e, t3_2 f, a6.g1_2 g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public final p3_2 a(Context context, a6.e2_2 data) {
        // Context and the false flag go straight to d, and any result that is not a p3_2 makes the
        // cast throw ClassCastException.
        return (p3_2) new d_2(context, data).d(context, false);
    }
}
