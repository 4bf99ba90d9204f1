/*
 * Robolectric test of the monthly report page. It fills the step database with two February 2020
 * days, attaches ReportFragment and reads the bar chart data and the sum and average labels. It
 * does this first for the opening month, then for the month chosen in one spinner, then for the
 * metric chosen in the other. Removing the fragment must leave no task queued on the main looper.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    /**
     * Joins the first data set's entries as "day:value" pairs, with x cast to int. No entries
     * gives "".
     */
    static String bars(z3.a_2 data) {
        StringBuilder sb = new StringBuilder();
        for (z3.c_2 e : ((z3.e_2) data.getDataSets().get(0)).getEntries()) {
            sb.append((int) e.getX()).append(':').append(e.getY()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void barsSumAndAverageOfTheChosenMonthAndMetric() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(activity);
        // Each row is {day of month, steps, calories}. Day 3 is stored as "3/02/2020"; distance
        // and the minute columns get fixed values.
        float[][] days = {{3, 1000, 120f}, {5, 3000, 60.5f}};
        for (float[] d : days) {
            ContentValues v = new ContentValues();
            v.put(db.dateColumn, (int) d[0] + "/02/2020");
            v.put(db.stepsColumn, (int) d[1]);
            v.put(db.distanceColumn, 1f);
            v.put(db.caloriesColumn, d[2]);
            v.put(db.activeMinutesColumn, 10f);
            v.put(db.runMinutesColumn, 2f);
            db.getWritableDatabase().insert(db.tableName, null, v);
        }
        ReportFragment fragment = new ReportFragment();
        // commitNow attaches the fragment right away, so its views and spinners exist before the
        // idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // the current month comes first and has no rows
        assertEquals("", bars(fragment.barData));
        assertEquals("Sum: 0", fragment.getSumView().getText().toString());
        assertEquals("Average: 0", fragment.getAvgView().getText().toString());

        // Index 1 is the month holding the inserted rows. For steps, 1000 + 3000 = 4000, and 4000
        // / 2 = 2000.
        fragment.spinnerReportMonth.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3:1000.0 5:3000.0", bars(fragment.barData));
        assertEquals("Sum: 4000", fragment.getSumView().getText().toString());
        assertEquals("Average: 2000", fragment.getAvgView().getText().toString());

        // 120 + 60.5 = 180.5 shows as 180, and 90.25 shows as 90, so the labels show whole
        // numbers.
        fragment.spinnerReportVariable.setSelection(2); // Cal
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3:120.0 5:60.5", bars(fragment.barData));
        assertEquals("Sum: 180", fragment.getSumView().getText().toString());
        assertEquals("Average: 90", fragment.getAvgView().getText().toString());

        // closing the page ends the 4 s reload
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNothingScheduled();
    }

    /**
     * After idling, Robolectric reports Duration.ZERO only when no task is pending, so any
     * repeating reload left running would fail this.
     */
    static void assertNothingScheduled() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
