/*
 * Saves one period's activity hours when clicked. It reads the 15 activity text views and turns
 * each into an ActivityRecord dated monthYear with id activity-i. It stores ActivityTracker's
 * calorie result for those records under a monthYear key, then writes the rows to the
 * ActivityHistory table. A per-monthYear preference flag makes the first save insert the 15 rows
 * and every later save update the rows matching date and activity.
 */
package app.settings;


import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.norbefen.health_app.ActivityTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class SaveActivityClickListener implements View.OnClickListener {
    public final int[] seekBarActivity;
    public final TextView[] textViewActivityValues;
    public final String monthYear;
    public final ActivityTracker activityTracker;

    @Override
    public final void onClick(View view) {
        int[] seekBarActivity = this.seekBarActivity;
        TextView[] textViews = this.textViewActivityValues;
        String monthYear = this.monthYear;
        ActivityTracker activityTracker = this.activityTracker;
        int defaultInt = ActivityTracker.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(seekBarActivity, "$seekBarActivity");
        Intrinsics.checkNotNullParameter(textViews, "$textViewActivityValueArr");
        Intrinsics.checkNotNullParameter(monthYear, "$monthYear");
        Intrinsics.checkNotNullParameter(activityTracker, "this$0");
        ArrayList<ActivityRecord> records = new ArrayList<>();
        // The fixed count of 15 matches the ids activity-0 to activity-14 that the chart queries;
        // textViews needs at least 15 entries.
        for (int i = 0; i < 15; i++) {
            TextView textView = textViews[i];
            Intrinsics.checkNotNull(textView);
            CharSequence text = textView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "textViewActivityValueArr[i]!!.text");
            // Takes the first space-separated token as the hours: text "2.5 h" gives 2.5, and
            // empty text gives an empty token, which falls back to 0.0. A first token that is not
            // a number makes parseFloat throw NumberFormatException.
            List<String> parts = StringsKt.split(text, new String[]{" "}, false, 0);
            CharSequence value = "0.0";
            String firstPart = parts.get(0).toString();
            if (!Intrinsics.areEqual(firstPart, "")) {
                value = firstPart;
            }
            records.add(new ActivityRecord(monthYear, "activity-" + i, Float.parseFloat(value.toString())));
        }
        // ActivityTracker computes the calories from all 15 records; the result is stored as a
        // float under monthYear-activitiesCal.
        int calories = activityTracker.calculateCalories(records);
        activityTracker.getEditor().putFloat(monthYear + "-activitiesCal", (float) calories);
        activityTracker.getEditor().commit();
        // False until the first save for this monthYear has run the inserts below.
        if (!activityTracker.getPrefs().getBoolean(monthYear + "-isInserted", false)) {
            ActivityHistoryDbHelper insertDb = activityTracker.getDb();
            SQLiteDatabase writableDatabase = insertDb.getWritableDatabase();
            Iterator<ActivityRecord> it = records.iterator();
            while (it.hasNext()) {
                ActivityRecord activityRecord = it.next();
                ContentValues contentValues = new ContentValues();
                contentValues.put(insertDb.dateColumn, activityRecord.date);
                contentValues.put(insertDb.activityColumn, activityRecord.activity);
                contentValues.put(insertDb.hourColumn, Float.valueOf(activityRecord.hour));
                writableDatabase.insert(insertDb.tableName, null, contentValues);
            }
            // Set only after all 15 inserts, so later clicks for the same monthYear take the
            // update branch instead of adding another set of rows.
            activityTracker.getEditor().putBoolean(monthYear + "-isInserted", true);
            activityTracker.getEditor().apply();
            return;
        }
        ActivityHistoryDbHelper updateDb = activityTracker.getDb();
        Iterator<ActivityRecord> it2 = records.iterator();
        while (it2.hasNext()) {
            ActivityRecord activityRecord2 = it2.next();
            String date = activityRecord2.date;
            String activity = activityRecord2.activity;
            float hour = activityRecord2.hour;
            Intrinsics.checkNotNullParameter(date, "dateStr");
            Intrinsics.checkNotNullParameter(activity, "activityStr");
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(updateDb.dateColumn, date);
            contentValues2.put(updateDb.activityColumn, activity);
            contentValues2.put(updateDb.hourColumn, Float.valueOf(hour));
            // Matches on date and activity, so each update touches the row inserted for that
            // monthYear and activity id; the date and activity written back equal the matched
            // values, and only the hour changes.
            String whereClause = updateDb.dateColumn + "=? and " + updateDb.activityColumn + "=?";
            updateDb.getWritableDatabase().update(updateDb.tableName, contentValues2, whereClause, new String[]{date, activity});
        }
    }

    /**
     * Stores the references as given; onClick reads them anew on each click.
     */
    public SaveActivityClickListener(int[] seekBarActivity, TextView[] textViewActivityValues, String monthYear, ActivityTracker activityTracker) {
        this.seekBarActivity = seekBarActivity;
        this.textViewActivityValues = textViewActivityValues;
        this.monthYear = monthYear;
        this.activityTracker = activityTracker;
    }
}
