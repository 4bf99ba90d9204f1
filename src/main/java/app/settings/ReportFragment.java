/*
 * Shows monthly step data as a bar chart: one bar per record in the chosen month, with the day as
 * x and the chosen measure as y, plus a sum and average. onCreateView loads all records from
 * DatabaseHelper, fills the measure spinner and a month spinner, and redraws through updateChart
 * whenever either selection changes. A main-looper handler reloads stepsList every 4 seconds until
 * onDestroyView removes it, but the chart only reflects the reloaded data on the next spinner
 * selection.
 */
package app.settings;

import android.content.Context;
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

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.text.StringsKt;

public final class ReportFragment extends Fragment {
    public DatabaseHelper stepsDb;
    /**
     * Index into the measure options: 0 steps, 1 weight, 2 calories, 3 time, 4 distance, 5 running
     * time.
     */
    public int selectedVariable;
    /**
     * Month key in month/year form, used as a substring match against record dates. It is empty
     * until onCreateView runs.
     */
    public String selectedMonth;
    /**
     * Replaced, not mutated, by both the initial load and the refresh runnable.
     */
    public List<StepRecord> stepsList;
    public TextView textViewSum;
    public TextView textViewAvg;
    public Spinner spinnerReportVariable;
    public Spinner spinnerReportMonth;
    public BarChart barChartReport;
    public ArrayList<z3.c_2> barEntriesList;
    public z3.b_2 barDataSet;
    public z3.a_2 barData;
    public Handler dbRefreshHandler;

    public ReportFragment() {
        this.selectedMonth = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        this.textViewSum = view.findViewById(R.id.textViewReportSum);
        this.textViewAvg = view.findViewById(R.id.textViewReportAvg);
        this.spinnerReportVariable = view.findViewById(R.id.spinnerReportVariable);
        this.spinnerReportMonth = view.findViewById(R.id.spinnerReportMonth);
        this.barChartReport = view.findViewById(R.id.barChartReport);
        view.getContext().getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
        Context context = view.getContext();
        this.stepsDb = new DatabaseHelper(context);
        // The option order here must match the switch in updateChart, because the selected
        // position is used directly as the measure index.
        String[] adapterOptions = new String[6];
        adapterOptions[0] = view.getContext().getString(R.string.strSteps);
        adapterOptions[1] = view.getContext().getString(R.string.strWeight) + " (gram)";
        adapterOptions[2] = view.getContext().getString(R.string.strCalori) + " (Cal)";
        String string = view.getContext().getString(R.string.strTime);
        adapterOptions[3] = string + " (" + view.getContext().getString(R.string.strMinute) + ")";
        adapterOptions[4] = view.getContext().getString(R.string.strDistance) + " (Km)";
        string = view.getContext().getString(R.string.strRunning);
        adapterOptions[5] = string + " (" + view.getContext().getString(R.string.strMinute) + ")";

        Context viewContext = view.getContext();
        final ArrayAdapter variableAdapter = new ArrayAdapter(viewContext, android.R.layout.simple_spinner_item, adapterOptions);
        spinnerReportVariable.setAdapter(variableAdapter);
        variableAdapter.notifyDataSetChanged();
        stepsList = kotlin.collections.CollectionsKt.toList(stepsDb.getAllRecords());

        selectedMonth = PedometerUtils.getCurrentMonth();
        // A LinkedHashSet keeps insertion order and drops duplicates, so the current month is
        // listed first and each other month appears once, in record order.
        final LinkedHashSet monthOptions = new LinkedHashSet(app.material.CommonHelpers.mapCapacity(1));
        monthOptions.add(selectedMonth);

        List<StepRecord> records = stepsList;

        for (StepRecord record : records) {
            // Record dates are split on '/'. Parts 1 and 2 form the month key, as in
            // day/month/year giving month/year, and dates with fewer than three parts are skipped.
            List<String> parts = StringsKt.split(record.date.toString(), new String[]{"/"}, false, 0);
            if(parts.size() >= 3){
                String mO = parts.get(1) + "/" + parts.get(2);
                if(!monthOptions.contains(mO)){
                    monthOptions.add(mO);
                }
            }
        }

        final Context monthContext = view.getContext();
        List monthList = kotlin.collections.CollectionsKt.toMutableList(monthOptions);
        ArrayAdapter monthAdapter = new ArrayAdapter(monthContext, android.R.layout.simple_spinner_item, monthList);
        spinnerReportMonth.setAdapter(monthAdapter);
        monthAdapter.notifyDataSetChanged();

        // Placeholder text until the first selection triggers updateChart.
        getSumView().setText("Sum: 0.0");
        getAvgView().setText("Avg: 0.0");

        final Context listenerContext = view.getContext();

        spinnerReportVariable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                selectedVariable = index;
                updateChart(listenerContext, selectedVariable, selectedMonth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerReportMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                CharSequence adapterText = adapterView.getItemAtPosition(index).toString();
                // The month is taken from the item text, so it always equals one of the keys built
                // above.
                selectedMonth = adapterText.toString();
                updateChart(listenerContext, selectedVariable, selectedMonth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Reload the step records from the database every 4 seconds.
        Looper mainLooper = Looper.getMainLooper();
        dbRefreshHandler = new Handler(mainLooper);
        // The runnable first runs at once and then reposts itself with a 4000 ms delay, so it
        // keeps running until its callbacks are removed.
        dbRefreshHandler.post(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper dbhReport = stepsDb;
                stepsList = kotlin.collections.CollectionsKt.toList(dbhReport.getAllRecords());
                dbRefreshHandler.postDelayed(this, 4000);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every callback and message stops the self-reposting refresh, so it no longer
        // runs after the view is gone.
        dbRefreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds the chart from stepsList. It keeps records whose date contains monthStr, then plots
     * each one at x equal to the day number (date part 0 parsed as a float). It totals the y
     * values and sets the sum and average labels.
     */
    public void updateChart(Context context, int selectedVariable, String monthStr) {
        barEntriesList = new ArrayList();
        ArrayList values = new ArrayList();

        for (StepRecord item : stepsList) {
            CharSequence recordDate = item.date;
            if (StringsKt.contains(recordDate, monthStr, false)){
                values.add(item);
            }
        }

        int count = 0;
        float totalValue = 0.0f;
        for (StepRecord item : (ArrayList<StepRecord>)values) {
            List<String> recordDateParts = StringsKt.split(item.date.toString(), new String[]{"/"}, false, 0);
            // Part 0 must parse as a number, or Float.parseFloat throws NumberFormatException.
            float entryXValue = Float.parseFloat(recordDateParts.get(0));
            float entryYValue = item.steps;
            // Steps is the default for index 0 and for any index above 5. For index 1, calories
            // are divided by 7.4.
            switch (selectedVariable) {
                case 1: entryYValue = item.calories/7.4f; break;
                case 2: entryYValue = item.calories; break;
                case 3: entryYValue = item.time; break;
                case 4: entryYValue = item.distance; break;
                case 5: entryYValue = item.runningTime; break;
            }
            totalValue += entryYValue;
            count++;
            barEntriesList.add(new z3.c_2(entryXValue, entryYValue));
        }

        float averageValue = 0.0f;
        // With no matching records, count stays 0 and the average stays 0 instead of dividing by
        // zero.
        if(count > 0) {
            averageValue = totalValue / (float)count;
        }

        barDataSet = new z3.b_2(barEntriesList);

        d4.a_2[] data = new d4.a_2[] {getBarDataSet()};
        barData = new z3.a_2(data);
        getBarChart().setData(barData);

        z3.e_2 barDataSet = getBarDataSet();
        // The data set's list b is cleared and given the single value -16777216. Q() is called,
        // and m is set from g4.f_2.c(14.0F).
        barDataSet.b.clear();
        getBarDataSet().b.add(-16777216);
        getBarDataSet().Q();
        getBarDataSet().m = g4.f_2.c(14.0F);

        getBarChart().getDescription().a = false;

        // Distance (index 4) shows one decimal and every other measure is truncated to an int. For
        // example, a total of 7.0 over 2 records gives an average of 3.5, shown as "3.5" for
        // distance and "3" otherwise.
        if(selectedVariable == 4){
            Format formatter = new DecimalFormat("#.#");
            getSumView().setText(context.getString(R.string.strSum) + ": " + formatter.format(totalValue));
            getAvgView().setText(context.getString(R.string.strAvg) + ": " + formatter.format(averageValue));
        } else{
            getSumView().setText(context.getString(R.string.strSum) + ": " + (int)totalValue);
            getAvgView().setText(context.getString(R.string.strAvg) + ": " + (int)averageValue);
        }
        getBarChart().invalidate();
    }

    /**
     * This getter and the three below return their field or raise a NullPointerException through
     * throw null when it has not been set yet.
     */
    public BarChart getBarChart() {
        BarChart barChart;
        if (barChartReport != null) {
            barChart = barChartReport;
        } else {
            throw null;
        }
        return barChart;
    }

    public z3.b_2 getBarDataSet() {
        z3.b_2 dataSet;
        if (this.barDataSet != null) {
            dataSet = this.barDataSet;
        } else {
            throw null;
        }
        return dataSet;
    }

    public TextView getAvgView() {
        TextView textView;
        if (textViewAvg != null) {
            textView = textViewAvg;
        } else {
            throw null;
        }
        return textView;
    }

    public TextView getSumView() {
        TextView textView;
        if (textViewSum != null) {
            textView = textViewSum;
        } else {
            throw null;
        }
        return textView;
    }
}
