/*
 * Shows today's activity time and the calories it burns, and lets the user edit it. onCreate loads
 * preferences and reads today's rows from the history database into a list. It then shows two
 * totals: the calorie value stored in preferences for today's date, and the calories from the
 * listed activities. Last, it fills fifteen seek bar rows from the list. Moving a seek bar updates
 * activityLevels, that row's text and the activity total on the spot, and the save button hands
 * the rows to SaveActivityClickListener. A row's calories are hours times the row's factor times
 * weight/100, and kilograms are calories divided by energyPerKg.
 */
package com.norbefen.health_app;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.ActivityHistoryDbHelper;
import app.settings.ActivityRecord;
import app.settings.PedometerUtils;
import app.settings.SaveActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ActivityTracker extends AppCompatActivity {
    public ActivityHistoryDbHelper db;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public TextView stepsView;
    public TextView activitiesView;
    /**
     * Used as weight/100 in every calorie formula; it is 70 until onCreate replaces it with the
     * stored "weight" preference, which also defaults to 70.
     */
    public int weight;
    /**
     * Divisor that turns a calorie total into the kg figure shown, e.g. 827 Cal / 7400 ≈ 0.112.
     */
    public final float energyPerKg;
    /**
     * One factor per seek bar row, at the same index as the seek bars and as today's database rows
     * in cursor order.
     */
    public final int[] activityFactors;
    /**
     * Seek bar progress per row in half-hour units (progress 3 = 1.5 h); onProgressChanged writes
     * it and sums all fifteen for the total.
     */
    public final int[] activityLevels;
    /**
     * Default for today's calorie preference when the key is missing, which gives 0 Cal.
     */
    public static final int DEFAULT_INT = 0;
    public DecimalFormat decimalFormat;

    /**
     * Fills the fifteen fixed row factors; the float literals are cast to int, but all are whole
     * numbers, so no value changes. Levels start at zero and weight at 70 until onCreate runs.
     */
    public ActivityTracker() {
        int[] factors = new int[15];
        int[] levels = new int[15];
        factors[0] = (int) 350.0f;
        factors[1] = (int) 788.0f;
        factors[2] = (int) 1092.0f;
        factors[3] = (int) 735.0f;
        factors[4] = (int) 735.0f;
        factors[5] = (int) 210.0f;
        factors[6] = (int) 420.0f;
        factors[7] = (int) 714.0f;
        factors[8] = (int) 767.0f;
        factors[9] = (int) 399.0f;
        factors[10] = (int) 945.0f;
        factors[11] = (int) 367.0f;
        factors[12] = (int) 725.0f;
        factors[13] = (int) 300.0f;
        factors[14] = (int) 600.0f;
        for (int i = 0; i < 15; i++) {
            levels[i] = 0;
        }
        this.activityFactors = factors;
        this.activityLevels = levels;
        this.energyPerKg = 7400.0f;
        this.weight = 70;
    }

    /**
     * Sums hours × factor × weight/100, pairing record i with factor i, and truncates only once at
     * the end. With weight 70, one record of 1.5 h at factor 788 gives 1182 × 0.7 = 827.4,
     * returned as 827; an empty list returns 0.
     */
    public final int calculateCalories(ArrayList<ActivityRecord> activityList) {
        int length;
        double calories = 0.0;

        if (activityList.size() > 0) {
            // Records past the fifteenth have no factor and are left out of the sum.
            length = Math.min(this.activityFactors.length, activityList.size());
            for (int i = 0; i < length; i++) {
                float temp = activityList.get(i).hour * this.activityFactors[i];
                calories += (this.weight / 100.0f) * temp;
            }
        }
        return (int) calories;
    }

    /**
     * Order matters here: db, decimalFormat and prefs must be assigned before their getters run,
     * and weight must be loaded before any calorie is computed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tracker);
        Context applicationContext = getApplicationContext();
        // These Kotlin checks throw NullPointerException, naming the expression, if the platform
        // returns null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

        this.db = new ActivityHistoryDbHelper(applicationContext);
        this.decimalFormat = new DecimalFormat("#.##");
        // Rounds up to at most two decimals, so a kg value of 0.1117 is shown as 0.12 rather than
        // 0.11.
        getFormat().setRoundingMode(RoundingMode.CEILING);
        SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(appPrefs, "applicationContext.getSh…_HomePref\", MODE_PRIVATE)");
        this.prefs = appPrefs;
        SharedPreferences.Editor edit = getPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "pref.edit()");
        this.editor = edit;
        this.weight = getPrefs().getInt("weight", 70);
        getPrefs().getInt("height", 170);
        View findViewById = findViewById(R.id.textViewStepForAppValue);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.textViewStepForAppValue)");
        this.stepsView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.textViewAllActivityValue);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.textViewAllActivityValue)");
        this.activitiesView = (TextView) findViewById2;
        // The current date picks today's database rows and also builds the preference key for
        // today's calories.
        String date = PedometerUtils.currentDate();
        // The two id arrays are parallel: index i holds the seek bar and the value text of row i,
        // matching activityFactors[i].
        int[] idSeekBar = new int[]{R.id.seekBarActivity1, R.id.seekBarActivity2, R.id.seekBarActivity3, R.id.seekBarActivity4, R.id.seekBarActivity5, R.id.seekBarActivity6, R.id.seekBarActivity7, R.id.seekBarActivity8, R.id.seekBarActivity9, R.id.seekBarActivity10, R.id.seekBarActivity11, R.id.seekBarActivity12, R.id.seekBarActivity13, R.id.seekBarActivity14, R.id.seekBarActivity15};
        final int[] idTextViewActivityValue = new int[]{R.id.textViewActivity1Value, R.id.textViewActivity2Value, R.id.textViewActivity3Value, R.id.textViewActivity4Value, R.id.textViewActivity5Value, R.id.textViewActivity6Value, R.id.textViewActivity7Value, R.id.textViewActivity8Value, R.id.textViewActivity9Value, R.id.textViewActivity10Value, R.id.textViewActivity11Value, R.id.textViewActivity12Value, R.id.textViewActivity13Value, R.id.textViewActivity14Value, R.id.textViewActivity15Value};
        final SeekBar[] arraySeek = new SeekBar[15];
        final TextView[] textViewActivityValues = new TextView[15];

        ArrayList<ActivityRecord> activityList = new ArrayList<>();
        ActivityHistoryDbHelper db = getDb();

        ArrayList<ActivityRecord> dataList = activityList;
        String tableName = db.tableName;
        String dateColumn = db.dateColumn;
        String activityColumn = db.activityColumn;
        String durationColumn = db.hourColumn;
        SQLiteDatabase database = db.getReadableDatabase();
        // Reads every row and keeps only those whose date column equals today's date. Cursor order
        // is kept, and it decides which factor each record is paired with.
        Cursor result = database.rawQuery("SELECT * FROM " + tableName, null);
        String nowDate = PedometerUtils.currentDate();
        if (result.moveToFirst()) {
            do {
                int dateValue = result.getColumnIndex(dateColumn);
                if (Intrinsics.areEqual(result.getString(dateValue), nowDate)) {
                    ActivityRecord history = new ActivityRecord(null, null, 0.0f, 7, null);
                    int dateColIndex = result.getColumnIndex(dateColumn);
                    String date2 = result.getString(dateColIndex);
                    Intrinsics.checkNotNullExpressionValue(date2, "result.getString(result.getColumnIndex(COL_DATE))");
                    history.date = date2;
                    String activity = result.getString(result.getColumnIndex(activityColumn));
                    Intrinsics.checkNotNullExpressionValue(activity, "result.getString(result.…olumnIndex(COL_ACTIVITY))");
                    history.activity = activity;

                    String hour = result.getString(result.getColumnIndex(durationColumn));
                    Intrinsics.checkNotNullExpressionValue(hour, "result.getString(result.getColumnIndex(COL_HOUR))");
                    // The duration column is read as text and parsed; non-numeric text throws
                    // NumberFormatException and ends onCreate.
                    history.hour = Float.parseFloat(hour);
                    dataList.add(history);
                }
            } while (result.moveToNext());
        }
        // Cursor and database are closed before any view is touched, since everything needed is
        // already in activityList.
        result.close();
        database.close();
        // The key is today's date followed by "-monthCal"; the stored float is truncated, so 512.9
        // shows as 512 Cal.
        int allCaliesFromPedometer = (int) getPrefs().getFloat(date + "-monthCal", DEFAULT_INT);
        float kgs = this.energyPerKg;
        float totalKg = allCaliesFromPedometer / kgs;
        String formated = getFormat().format(Float.valueOf(totalKg));
        TextView textView = this.stepsView;
        if (textView != null) {
            textView.setText(allCaliesFromPedometer + " Cal " + formated + " kg");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textViewStepsFromApp");
            throw null;
        }
        int activitiesCal = calculateCalories(new ArrayList<>(activityList));
        // Levels are copied from the records only when there are at least fifteen of them. Each
        // level is hour × 2 truncated, so 1.5 h becomes 3 and 1.25 h becomes 2.
        if (activityList.size() >= this.activityLevels.length) {
            int length = this.activityLevels.length;
            for (int i = 0; i < length; i++) {
                this.activityLevels[i] = (int) (activityList.get(i).hour * 2.0d);
            }
        }
        float activitiesKg = activitiesCal / this.energyPerKg;
        TextView textView2 = this.activitiesView;
        if (textView2 != null) {
            textView2.setText(activitiesCal + " Cal " + getFormat().format(Float.valueOf(activitiesKg)) + " kg");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textViewAllActivities");
            throw null;
        }
        // Binds each row's views. A max of 100 allows up to 50 hours in half-hour steps, and rows
        // without a record keep progress 0 and their layout text.
        for (int i = 0; i < 15; i++) {
            arraySeek[i] = findViewById(idSeekBar[i]);
            textViewActivityValues[i] = findViewById(idTextViewActivityValue[i]);
            SeekBar seekBar = arraySeek[i];
            Intrinsics.checkNotNull(seekBar);
            int maxProgress = 100;
            seekBar.setMax(maxProgress);
            if (activityList.size() > i) {
                // Levels are stored in half-hour steps
                float x = this.activityLevels[i] / 2.0f;
                float newX = x;
                if (this.activityLevels[i] == 0) {
                    newX = 0.0f;
                } else if (this.activityLevels[i] == 1) {
                    newX = 0.5f;
                }
                // Row calories come from the level, not the record's hour, and are truncated per
                // row: level 3 with factor 788 and weight 70 gives 1.5 × 788 × 0.7 = 827.4, shown
                // as 827.
                float calPer100Kg = newX * this.activityFactors[i];
                float y = calPer100Kg * (this.weight / 100.0f);
                int rowCal = (int) y;
                getFormat().format(Float.valueOf(rowCal / this.energyPerKg));
                TextView textView3 = textViewActivityValues[i];
                Intrinsics.checkNotNull(textView3);
                // The hours shown come from the record itself, while the calories beside them come
                // from the level.
                textView3.setText(activityList.get(i).hour + " " + getString(R.string.hour) + " " + rowCal + " Cal");

                SeekBar seekBar2 = arraySeek[i];
                Intrinsics.checkNotNull(seekBar2);
                double hour = activityList.get(i).hour * 2.0d;
                // setProgress runs before any listener is attached, so this initial fill neither
                // fires onProgressChanged nor overwrites the total set above.
                seekBar2.setProgress((int) hour);
            }
        }
        int seekIndex = 0;
        while (true) {
            if (seekIndex < 15) {
                // Per-iteration copy of the index captured by the listener, so each of the fifteen
                // listeners updates only its own row.
                final int idseek = seekIndex;
                SeekBar finalSeekBar = arraySeek[idseek];
                Intrinsics.checkNotNull(finalSeekBar);
                finalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    }

                    // Runs on every progress change after attachment, including user drags;
                    // progress is counted in half hours.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                        float hours = progress / 2.0f;
                        if (progress == 0) {
                            hours = 0.0f;
                        } else if (progress == 1) {
                            hours = 0.5f;
                        }
                        float calPer100Kg = hours * ActivityTracker.this.activityFactors[idseek];
                        float y = calPer100Kg * (ActivityTracker.this.weight / 100.0f);
                        int rowCal = (int) y;
                        TextView textView4 = textViewActivityValues[idseek];
                        Intrinsics.checkNotNull(textView4);
                        textView4.setText((progress / 2.0d) + " " + ActivityTracker.this.getString(R.string.hour) + " " + rowCal + " Cal");
                        // The new level is stored before summing, so the total below already
                        // includes this row's change.
                        ActivityTracker.this.activityLevels[idseek] = progress;
                        double newCalSum = 0.0;
                        // The total is rebuilt from all fifteen levels, not from activityList, and
                        // is truncated once after the loop.
                        for (int i = 0; i < ActivityTracker.this.activityLevels.length; i++) {
                            float levelHours = ActivityTracker.this.activityLevels[i] / 2.0f;
                            float levelCalPer100Kg = levelHours * ActivityTracker.this.activityFactors[i];
                            newCalSum += (ActivityTracker.this.weight / 100.0f) * levelCalPer100Kg;
                        }
                        int newCal = (int) newCalSum;
                        float activitiesKg = newCal / ActivityTracker.this.energyPerKg;
                        TextView textView5 = ActivityTracker.this.activitiesView;
                        if (textView5 != null) {
                            textView5.setText(newCal + " Cal " + ActivityTracker.this.getFormat().format(Float.valueOf(activitiesKg)) + " kg");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewAllActivities");
                            throw null;
                        }
                    }
                });
                seekIndex++;
            } else {
                break;
            }
        }
        // The save button gets the seek bar ids, the row value views, today's date and this
        // activity.
        View findViewById3 = findViewById(R.id.btnSaveTrack);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.btnSaveTrack)");
        ((Button) findViewById3).setOnClickListener(new SaveActivityClickListener(idSeekBar, textViewActivityValues, date, this));
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when read before onCreate assigns db;
     * the other getters below follow the same pattern for their fields.
     */
    public final ActivityHistoryDbHelper getDb() {
        ActivityHistoryDbHelper activityHistoryDbHelper = this.db;
        if (activityHistoryDbHelper != null) {
            return activityHistoryDbHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("db");
        throw null;
    }

    public final DecimalFormat getFormat() {
        DecimalFormat decimalFormat = this.decimalFormat;
        if (decimalFormat != null) {
            return decimalFormat;
        }
        Intrinsics.throwUninitializedPropertyAccessException("decimalFormat");
        throw null;
    }

    public final SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            return editor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editor");
        throw null;
    }

    public final SharedPreferences getPrefs() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
