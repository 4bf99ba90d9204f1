// Stand-in in Material's package for the calendar item style factory: hands on to the
// package-private CalendarItemStyle.create (returned as Object, the type is not public).
package com.google.android.material.datepicker;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static Object a(Context context, int styleResId) {
        return CalendarItemStyle.create(context, styleResId);
    }
}
