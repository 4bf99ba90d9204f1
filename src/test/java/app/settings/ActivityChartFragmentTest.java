/*
 * Checks that the activity chart draws one bar per saved month for the chosen activity and metric,
 * and that the sum and average labels follow the bars. Rows are written straight into
 * ActivityHistoryDbHelper before the fragment is shown. The test then drives the two spinners and
 * idles the main looper, so the fragment's updates run before each assertion.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityChartFragmentTest {
    @Test
    public void barPerSavedMonthWithSumAndAverage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The body weight of 80 kg goes into the same preference file the fragment reads, so the
        // calorie figures depend on it.
        activity.getSharedPreferences("StepCounterApp_HomePref", 0).edit().putInt("weight", 80).commit();
        ActivityHistoryDbHelper db = new ActivityHistoryDbHelper(activity);
        // Each row is a month key, an activity key and a number of hours. Only the "activity-1"
        // rows match the first selection, so the 5 hours of "activity-0" are left out.
        String[][] rows = {{"02/2025", "activity-1", "1"}, {"03/2025", "activity-1", "2"}, {"03/2025", "activity-0", "5"}};
        for (String[] r : rows) {
            ContentValues v = new ContentValues();
            v.put(db.dateColumn, r[0]);
            v.put(db.activityColumn, r[1]);
            v.put(db.hourColumn, Float.parseFloat(r[2]));
            db.getWritableDatabase().insert(db.tableName, null, v);
        }
        ActivityChartFragment fragment = new ActivityChartFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.spinnerVariable.setSelection(1); // slow running, rate 788
        fragment.spinnerMetric.setSelection(1); // Cal
        shadowOf(Looper.getMainLooper()).idle();
        // One hour in February gives 630 and two hours in March give 1260, twice as much. Bars are
        // labelled by month number without the leading zero.
        assertEquals("2:630.0 3:1260.0", ReportFragmentTest.bars(fragment.barData));
        assertEquals("Sum: 1890 Cal", fragment.getTextViewSum().getText().toString());
        // The sum is 630 + 1260 = 1890, and the average over the two bars is 1890 / 2 = 945.
        assertEquals("Average: 945 Cal", fragment.getTextViewAvg().getText().toString());

        // No row has the third activity key, so the bars come out empty and both labels read 0.
        fragment.spinnerVariable.setSelection(2); // nothing saved
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ReportFragmentTest.bars(fragment.barData));
        assertEquals("Sum: 0 Cal", fragment.getTextViewSum().getText().toString());
        assertEquals("Average: 0 Cal", fragment.getTextViewAvg().getText().toString());

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // After the fragment is removed, no delayed work may be left on the main looper.
        ReportFragmentTest.assertNothingScheduled();
    }
}
