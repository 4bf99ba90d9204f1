/*
 * Shows a bar chart of logged hours for one chosen activity, read from the ActivityHistory SQLite
 * table, with the sum and average in two text views. onCreateView binds the views, reads the
 * user's weight from shared preferences, fills two spinners and wires both to loadChartData. Each
 * selection change then reloads the chart using the currently stored activity and metric indices.
 * loadChartData scans the table, keeps the rows whose activity matches, and converts each row's
 * hours into hours, calories or grams. It plots one bar per row at an x value taken from the row's
 * date. A main-thread handler keeps a self-reposting runnable alive while the view exists, and
 * onDestroyView clears it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.norbefen.health_app.R;

import kotlin.jvm.internal.Intrinsics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

public final class ActivityChartFragment extends Fragment {
    /**
     * Created in onCreateView; loadChartData opens and closes a readable database on it for every
     * call.
     */
    public ActivityHistoryDbHelper dbHelper;
    public TextView textViewSum;
    public TextView textViewAvg;
    public Spinner spinnerVariable;
    public Spinner spinnerMetric;
    public BarChart barChart;
    public z3.a_2 barData;
    public z3.b_2 barDataSet;
    public ArrayList<z3.c_2> barEntries;
    public DecimalFormat decimalFormat;
    /**
     * Index of the last selection in the activity spinner; each listener updates its own index and
     * reuses the other, so both are 0 until a selection arrives.
     */
    public int selectedActivityIndex;
    public int selectedMetricIndex;
    public Handler handler;
    /**
     * Rate per activity, in the same order as activityIDs and the activity names; the calorie
     * metric multiplies it by hours and by weight/100. Its 15 entries cover indices 0 to 14.
     */
    public final int[] activityRates = {350, 788, 1092, 735, 735, 210, 420, 714, 767, 399, 945, 367, 725, 300, 600};
    /**
     * Used when no weight is stored; overwritten from preferences in onCreateView.
     */
    public int weight = 70;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_activity_chart, viewGroup, false);
        
        decimalFormat = new DecimalFormat("#.##");
        // CEILING rounds toward positive infinity at two decimals, so 2.341 shows as 2.35 and 2.0
        // as 2.
        getDecimalFormat().setRoundingMode(RoundingMode.CEILING);
        
        SharedPreferences prefs = view.getContext().getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "view.context.getSharedPr\u2026ty.MODE_PRIVATE\n        )");
        // Reads key weight from the StepCounterApp_HomePref file, falling back to 70.
        weight = prefs.getInt("weight", 70);
        
        View sumView = view.findViewById(R.id.textViewReportSum);
        Intrinsics.checkNotNullExpressionValue(sumView, "view.findViewById(R.id.textViewReportSum)");
        textViewSum = (TextView) sumView;
        
        View avgView = view.findViewById(R.id.textViewReportAvg);
        Intrinsics.checkNotNullExpressionValue(avgView, "view.findViewById(R.id.textViewReportAvg)");
        textViewAvg = (TextView) avgView;
        
        View variableView = view.findViewById(R.id.spinnerReportVariable);
        Intrinsics.checkNotNullExpressionValue(variableView, "view.findViewById(R.id.spinnerReportVariable)");
        spinnerVariable = (Spinner) variableView;
        
        View metricView = view.findViewById(R.id.spinnerReportMetric);
        Intrinsics.checkNotNullExpressionValue(metricView, "view.findViewById(R.id.spinnerReportMetric)");
        spinnerMetric = (Spinner) metricView;
        
        View chartView = view.findViewById(R.id.barChartReport);
        Intrinsics.checkNotNullExpressionValue(chartView, "view.findViewById(R.id.barChartReport)");
        barChart = (BarChart) chartView;
        
        SharedPreferences settings = view.getContext().getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(settings, "view.context.getSharedPr\u2026f\", Context.MODE_PRIVATE)");
        Context mContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(mContext, "view.context");
        dbHelper = new ActivityHistoryDbHelper(mContext);
        
        // Values stored in the activity column. The spinner position indexes this array,
        // activities and activityRates, so the three must keep the same order and length.
        final String[] activityIDs = {"activity-0", "activity-1", "activity-2", "activity-3", "activity-4", "activity-5", "activity-6", "activity-7", "activity-8", "activity-9", "activity-10", "activity-11", "activity-12", "activity-13", "activity-14"};
        String[] activities = {getString(R.string.extraWalking), getString(R.string.slowRunning), getString(R.string.fastRunning), getString(R.string.cycling), getString(R.string.aerobic), getString(R.string.washingDishes), getString(R.string.houseCleaning), getString(R.string.football),
                getString(R.string.basketball), getString(R.string.pingpong), getString(R.string.skippingRope), "Gymnastics", getString(R.string.hillClimbing), getString(R.string.otherSlow), getString(R.string.otherFast)};
        
        ArrayAdapter<String> variableAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, activities);
        Spinner variableSpinner = spinnerVariable;
        if (variableSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerReportVariable");
            throw null;
        }
        variableSpinner.setAdapter(variableAdapter);
        variableAdapter.notifyDataSetChanged();
        // Positions 0, 1 and 2 select the hours, calorie and gram metrics in loadChartData; the
        // order here must match its branches and switch.
        String[] metrics = {getString(R.string.hour), "Cal", "gram"};
        ArrayAdapter<String> metricAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, metrics);
        Spinner metricSpinner = spinnerMetric;
        if (metricSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerReportMetric");
            throw null;
        }
        metricSpinner.setAdapter(metricAdapter);
        metricAdapter.notifyDataSetChanged();
        // Placeholder text until the first selection triggers loadChartData.
        getTextViewSum().setText("Sum: 0.0");
        getTextViewAvg().setText("Avg: 0.0");
        
        // Holds the view's context for both listeners, which pass it to loadChartData to resolve
        // the sum and average labels.
        final kotlin.jvm.internal.Ref.ObjectRef contextRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        contextRef.element = view.getContext();
        
        Spinner variableListenerSpinner = spinnerVariable;
        if (variableListenerSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerReportVariable");
            throw null;
        }
        variableListenerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Stored before the call so that a later metric selection reloads with this
                // activity.
                selectedActivityIndex = position;
                Object storedContext = contextRef.element;
                Intrinsics.checkNotNullExpressionValue(storedContext, "context");
                loadChartData((Context) storedContext, activityIDs[selectedActivityIndex], selectedActivityIndex, selectedMetricIndex);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        Spinner metricListenerSpinner = spinnerMetric;
        if (metricListenerSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerReportMetric");
            throw null;
        }
        metricListenerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Stored before the call so that a later activity selection reloads with this
                // metric.
                selectedMetricIndex = position;
                Object storedContext = contextRef.element;
                Intrinsics.checkNotNullExpressionValue(storedContext, "context");
                loadChartData((Context) storedContext, activityIDs[selectedActivityIndex], selectedActivityIndex, selectedMetricIndex);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        handler = new Handler(Looper.getMainLooper());
        // The runnable only reposts itself every 4000 ms on the main looper; it keeps going until
        // onDestroyView clears the handler's queue.
        handler.post(new ReschedulingRunnable(handler));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending callback and message, including the reposted runnable; without it
        // the runnable keeps reposting after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds barEntries from scratch on each call, so bars never pile up across selections.
     * activityName must equal a stored activity value such as activity-3, activityIndex picks the
     * rate, and metricIndex picks the unit.
     */
    public final void loadChartData(Context context, String activityName, int activityIndex, int metricIndex) {
        Intrinsics.checkNotNullParameter(activityName, "activityName");
        barEntries = new ArrayList<>();
        ActivityHistoryDbHelper dbHelper = this.dbHelper;
        if (dbHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            throw null;
        }
        ArrayList<ActivityRecord> records = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // Selects every row; filtering by activity happens in Java below, so the work grows with
        // the whole table, not just the chosen activity.
        String query = "SELECT * FROM " + dbHelper.tableName;
        Cursor cursor = readableDatabase.rawQuery(query, null);
        // An empty table skips the loop and leaves records empty, which ends with sum and average
        // both 0 and no bars.
        if (cursor.moveToFirst()) {
            do {
                String rowActivity = cursor.getString(cursor.getColumnIndex(dbHelper.activityColumn));
                // A fresh record for each row; only rows whose activity matches are filled and
                // kept.
                ActivityRecord activityRecord = new ActivityRecord(null, null, 0.0f, 7, null);
                if (Intrinsics.areEqual(rowActivity, activityName)) {
                    String date = cursor.getString(cursor.getColumnIndex(dbHelper.dateColumn));
                    Intrinsics.checkNotNullExpressionValue(date, "result.getString(result.getColumnIndex(COL_DATE))");
                    activityRecord.date = date;
                    String activity = cursor.getString(cursor.getColumnIndex(dbHelper.activityColumn));
                    Intrinsics.checkNotNullExpressionValue(activity, "result.getString(result.\u2026olumnIndex(COL_ACTIVITY))");
                    activityRecord.activity = activity;
                    String hour = cursor.getString(cursor.getColumnIndex(dbHelper.hourColumn));
                    Intrinsics.checkNotNullExpressionValue(hour, "result.getString(result.getColumnIndex(COL_HOUR))");
                    // The hour column is read as text and parsed; a value that is not a number
                    // makes parseFloat throw NumberFormatException.
                    activityRecord.hour = Float.parseFloat(hour);
                    records.add(activityRecord);
                }
            } while (cursor.moveToNext());
        }
        // Cursor and database are closed before any chart work, so records holds the only copy of
        // the matching rows.
        cursor.close();
        readableDatabase.close();
        
        float average = 0.0f;
        float sum = 0.0f;
        int count = 0;

        Iterator<ActivityRecord> it = records.iterator();
        // Loops until the iterator is empty. The final branch builds the chart, sets the labels
        // and returns, so those updates happen once, after every record is summed.
        while (true) {
            float value;
            if (!it.hasNext()) {
                // Guards the division: with no matching rows count is 0 and the average stays 0.0.
                if (count > 0) {
                    average = sum / count;
                }
                ArrayList<z3.c_2> entries = barEntries;
                if (entries == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barEntriesList");
                    throw null;
                }
                // barDataSet wraps the entries collected in the loop, and barData wraps
                // barDataSet; both are replaced on each call.
                barDataSet = new z3.b_2(entries);
                barData = new z3.a_2(new d4.a_2[]{getBarDataSet()});
                BarChart chart = getBarChart();
                z3.a_2 data = barData;
                if (data != null) {
                    chart.setData(data);
                    getBarDataSet().b.clear();
                    getBarDataSet().b.add(Integer.valueOf(Color.BLACK));
                    getBarDataSet().Q();
                    getBarDataSet().m = g4.f_2.c(14.0F);
                    getBarChart().getDescription().a = false;
                    // Each case shows sum and average with the unit of the chosen metric; an index
                    // outside 0 to 2 leaves the previous text in place.
                    switch (metricIndex) {
                        case 0:
                            // The labels resolve strSum and strAvg through the listener's context,
                            // but the hour unit through the fragment's getString.
                            getTextViewSum().setText(context.getString(R.string.strSum) + ": " + getDecimalFormat().format(Float.valueOf(sum)) + " " + getString(R.string.hour));
                            getTextViewAvg().setText(context.getString(R.string.strAvg) + ": " + getDecimalFormat().format(Float.valueOf(average)) + " " + getString(R.string.hour));
                            break;
                        case 1:
                            getTextViewSum().setText(context.getString(R.string.strSum) + ": " + getDecimalFormat().format(Float.valueOf(sum)) + " Cal");
                            getTextViewAvg().setText(context.getString(R.string.strAvg) + ": " + getDecimalFormat().format(Float.valueOf(average)) + " Cal");
                            break;
                        case 2:
                            getTextViewSum().setText(context.getString(R.string.strSum) + ": " + getDecimalFormat().format(Float.valueOf(sum)) + " gram");
                            getTextViewAvg().setText(context.getString(R.string.strAvg) + ": " + getDecimalFormat().format(Float.valueOf(average)) + " gram");
                            break;
                    }
                    // Redraws the chart with the new data.
                    getBarChart().invalidate();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("barData");
                throw null;
            } else {
                ActivityRecord record = it.next();
                // x is the number before the first slash in the date; a date whose first part is
                // 12 gives x 12.0, and a date with no slash is parsed whole. Rows with the same
                // first part share one x value.
                float x = Float.parseFloat(StringsKt.split(record.date.toString(), new String[]{"/"}, false, 0).get(0));
                float hours = record.hour;
                // Metric 0 and any unknown index plot hours, 1 plots calories, and 2 plots
                // calories divided by 7.4.
                if (metricIndex != 0) {
                    if (metricIndex != 1) {
                        if (metricIndex != 2) {
                            value = hours;
                        } else {
                            // Example: weight 70, activity 0 (rate 350) and 2 hours give 0.7 × 700
                            // = 490 calories; 490 / 7.4 ≈ 66.2, truncated to 66.
                            int calories = (int) ((this.weight / 100.0f) * (((float) this.activityRates[activityIndex]) * hours));
                            value = (float) ((int) (((float) calories) / 7.4f));
                        }
                    } else {
                        // Truncated to a whole number before plotting and summing; with weight 70,
                        // rate 350 and 2 hours this is 490.
                        value = (float) ((int) ((this.weight / 100.0f) * (((float) this.activityRates[activityIndex]) * hours)));
                    }
                } else {
                    value = hours;
                }
                // Sum and count use the converted value, so the labels are in the same unit as the
                // bars.
                sum += value;
                count++;
                ArrayList<z3.c_2> entries = this.barEntries;
                if (entries != null) {
                    entries.add(new z3.c_2(x, value));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("barEntriesList");
                    throw null;
                }
            }
        }
    }

    /**
     * Never returns null. When the field is unset, for example before onCreateView has run, the method ends
     * by throwing. The four getters below follow the same rule.
     */
    public final BarChart getBarChart() {
        BarChart barChart = this.barChart;
        if (barChart != null) {
            return barChart;
        }
        Intrinsics.throwUninitializedPropertyAccessException("barChartReport");
        throw null;
    }

    public final z3.b_2 getBarDataSet() {
        z3.b_2 barDataSet = this.barDataSet;
        if (barDataSet != null) {
            return barDataSet;
        }
        Intrinsics.throwUninitializedPropertyAccessException("barDataSet");
        throw null;
    }

    public final DecimalFormat getDecimalFormat() {
        DecimalFormat decimalFormat = this.decimalFormat;
        if (decimalFormat != null) {
            return decimalFormat;
        }
        Intrinsics.throwUninitializedPropertyAccessException("decimalFormat");
        throw null;
    }

    public final TextView getTextViewAvg() {
        TextView textView = this.textViewAvg;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textViewAvg");
        throw null;
    }

    public final TextView getTextViewSum() {
        TextView textView = this.textViewSum;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textViewSum");
        throw null;
    }
}
