/*
 * Robolectric tests of the activity tracker screen. Sliders set hours per activity, and the labels
 * show calories and kilograms. The save button writes one ActivityHistory row per activity for the
 * current month key, plus the month's calorie total in preferences. A second save updates those
 * rows rather than adding new ones, and a fresh screen reads them back. A month with a single
 * stored row must also open.
 */
package com.norbefen.health_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.ActivityHistoryDbHelper;
import app.settings.ActivityRecord;
import app.settings.PedometerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private static String text(ActivityTracker a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lists each stored "activity=hour" pair for the month, in insert order, so both the count and
     * the values of the rows are checked.
     */
    private static String savedHours(Context context, String month) {
        StringBuilder sb = new StringBuilder();
        Cursor c = new ActivityHistoryDbHelper(context).getReadableDatabase().rawQuery(
                "SELECT activity, hour FROM ActivityHistory WHERE date=? ORDER BY id", new String[]{month});
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append('=').append(c.getFloat(1)).append(' ');
        }
        c.close();
        return sb.toString().trim();
    }

    @Test
    public void seekBarsShowCaloriesAndSaveStoresTheMonth() {
        Context context = RuntimeEnvironment.getApplication();
        String month = PedometerUtils.currentDate();
        ActivityTracker tracker = Robolectric.buildActivity(ActivityTracker.class).setup().get();
        // weight 70: 1.5 h brisk walking = 367 Cal, 1 h slow running = 551 Cal
        ((SeekBar) tracker.findViewById(R.id.seekBarActivity1)).setProgress(3);
        ((SeekBar) tracker.findViewById(R.id.seekBarActivity2)).setProgress(2);
        // Each slider step is half an hour: progress 3 shows 1.5 h.
        assertEquals("1.5 hour 367 Cal", text(tracker, R.id.textViewActivity1Value));
        assertEquals("919 Cal 0.13 kg", text(tracker, R.id.textViewAllActivityValue));
        tracker.findViewById(R.id.btnSaveTrack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All 15 activities, activity-0 to activity-14, are saved, even at 0 hours.
        String zeros = " activity-2=0.0 activity-3=0.0 activity-4=0.0 activity-5=0.0 activity-6=0.0"
                + " activity-7=0.0 activity-8=0.0 activity-9=0.0 activity-10=0.0 activity-11=0.0"
                + " activity-12=0.0 activity-13=0.0 activity-14=0.0";
        assertEquals("activity-0=1.5 activity-1=1.0" + zeros, savedHours(context, month));
        assertEquals(919f, context.getSharedPreferences("StepCounterApp_HomePref", 0)
                .getFloat(month + "-activitiesCal", 0f), 0f);

        // a second save updates the same 15 rows
        ((SeekBar) tracker.findViewById(R.id.seekBarActivity1)).setProgress(4);
        tracker.findViewById(R.id.btnSaveTrack).performClick();
        // Still 15 entries: had the save inserted again, the list would hold 30.
        assertEquals("activity-0=2.0 activity-1=1.0" + zeros, savedHours(context, month));
        assertEquals(1041f, context.getSharedPreferences("StepCounterApp_HomePref", 0)
                .getFloat(month + "-activitiesCal", 0f), 0f);

        // reopening shows the saved month
        ActivityController<ActivityTracker> again = Robolectric.buildActivity(ActivityTracker.class).setup();
        assertEquals("2.0 hour 490 Cal", text(again.get(), R.id.textViewActivity1Value));
        // The stored 2.0 h maps back to progress 4.
        assertEquals(4, ((SeekBar) again.get().findViewById(R.id.seekBarActivity1)).getProgress());
        assertEquals("1041 Cal 0.15 kg", text(again.get(), R.id.textViewAllActivityValue));
    }

    @Test
    public void dayWithFewerThanFifteenRecordsOpens() {
        ActivityHistoryDbHelper db = new ActivityHistoryDbHelper(RuntimeEnvironment.getApplication());
        ContentValues v = new ContentValues();
        v.put(db.dateColumn, PedometerUtils.currentDate());
        v.put(db.activityColumn, "activity-0");
        v.put(db.hourColumn, 1.5f);
        db.getWritableDatabase().insert(db.tableName, null, v);
        ActivityTracker tracker = Robolectric.buildActivity(ActivityTracker.class).setup().get();
        // With only activity-0 stored, the screen still opens: 1.5 h gives progress 3 and 367 Cal
        // in total.
        assertEquals("367 Cal 0.05 kg", text(tracker, R.id.textViewAllActivityValue));
        assertEquals(3, ((SeekBar) tracker.findViewById(R.id.seekBarActivity1)).getProgress());
        // a record without a date still hashes like an equal one
        assertEquals(new ActivityRecord(null, "activity-0", 1f).hashCode(), new ActivityRecord(null, "activity-0", 1f).hashCode());
    }
}
