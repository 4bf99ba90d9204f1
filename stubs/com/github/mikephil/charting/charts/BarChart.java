// Stand-in for MPAndroidChart's BarChart: a plain view that holds its data and draws one bar per
// entry, placed by x and scaled to the largest y, with the value above each bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import z3.a_2;
import z3.c_2;
import z3.e_2;

public class BarChart extends View {
    /** The chart's description label; a = shown. */
    public static class Description {
        public boolean a = true;
    }

    /**
     * The flag a is never read when drawing, so turning it off changes nothing here, unlike
     * MPAndroidChart, which draws the description label in a corner while it is enabled.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a_2 data;

    /** Used by layout inflation. */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(a_2 data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Draws only bars and their values, with no axes, grid lines or legend, unlike MPAndroidChart,
     * which draws these by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<e_2> sets = new ArrayList<>();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0f;
        if (data != null) {
            for (Object set : data.getDataSets()) {
                if (set instanceof e_2 && !((e_2) set).getEntries().isEmpty()) {
                    sets.add((e_2) set);
                    yMax = Math.max(yMax, ((e_2) set).getYMax());
                    for (c_2 entry : ((e_2) set).getEntries()) {
                        xMin = Math.min(xMin, entry.getX());
                        xMax = Math.max(xMax, entry.getX());
                    }
                }
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (sets.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(14f * getResources().getDisplayMetrics().density);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float slot = getWidth() / (xMax - xMin + 1f);
        for (e_2 set : sets) {
            float top = set.m * 1.5f;
            float plotHeight = getHeight() - top;
            for (c_2 entry : set.getEntries()) {
                float centre = (entry.getX() - xMin + 0.5f) * slot;
                float barTop = getHeight() - (yMax > 0f ? entry.getY() / yMax * plotHeight : 0f);
                paint.setColor(set.b.isEmpty() ? Color.GRAY : set.b.get(0));
                canvas.drawRect(centre - slot * 0.4f, barTop, centre + slot * 0.4f, getHeight(), paint);
                paint.setTextSize(set.m);
                canvas.drawText(String.valueOf(entry.getY()), centre, barTop - set.m * 0.3f, paint);
            }
        }
    }
}
