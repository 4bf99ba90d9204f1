/*
 * Robolectric tests for HomeFragment's display and controls. The first test seeds today's live
 * counts in the default preferences, the month's activity calories in the home preferences and
 * past days in DatabaseHelper, then checks every figure on the page and the monthly calories it
 * writes back. The second test drives the two spinners and the activity button and checks the
 * stored choices, the service restart, the tracker launch and the interstitial timestamp. show()
 * must come after the seeding, because the fragment reads these stores when it appears.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.norbefen.health_app.ActivityTracker;
import com.norbefen.health_app.R;
import com.norbefen.health_app.StepsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Context app;
    private SharedPreferences prefs;
    private SharedPreferences home;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Two preference stores are involved: live step counts and settings live in the default
        // preferences, and monthly totals and ad state live in "StepCounterApp_HomePref".
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        home = app.getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE);
    }

    private void show() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        // Idling the main looper lets the fragment's first refresh run before any text is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void addRow(DatabaseHelper db, String date, int steps, float cal) {
        ContentValues values = new ContentValues();
        values.put(db.dateColumn, date);
        values.put(db.stepsColumn, steps);
        values.put(db.caloriesColumn, cal);
        db.getWritableDatabase().insert(db.tableName, null, values);
    }

    @Test
    public void showsTodayLiveAndPastDaysFromHistory() {
        String day = PedometerUtils.today();
        String month = PedometerUtils.currentMonth();
        // This gives another day in the same month that is never today. On the 1st it uses the
        // 2nd; on any other day it uses the 1st, and "12/..." does not start with "1/".
        String otherDayThisMonth = (day.startsWith("1/") ? "2/" : "1/") + month;
        prefs.edit().putInt(day + "-stepsCount", 3000).putInt(day + "-stepsSecond", 1800)
                .putLong(day + "-runTotalMiliSec", 90500).commit();
        home.edit().putFloat(month + "-activitiesCal", 40f).commit();
        DatabaseHelper db = new DatabaseHelper(app);
        // A row from this month that adds to the monthly line; the 2000 row adds only to the
        // all-time line.
        addRow(db, otherDayThisMonth, 1000, 50f);
        addRow(db, "5/01/2000", 2000, 100f);
        addRow(db, day, 2900, 99f); // today's row: counted live from the preferences instead
        db.close();

        show();

        // 3000 steps, 30 min, 70 kg, 170 cm: 2.1165 km, 110.83 Cal
        assertEquals("3000 steps\n/6000 (%50)", text(R.id.text_view_progress));
        // Each value and its unit are joined by a line break in the same TextView.
        assertEquals("14.98\ngram", text(R.id.textViewTimeCal0));
        // 3000 × 170 × 0.415 / 100000 = 2.1165 km, shown as 2.12. Calories: 70 × (0.1 × 2116.5 +
        // 3.5 × 30) / 200 = 110.83.
        assertEquals("2.12\nkm", text(R.id.textViewTimeCal1));
        assertEquals("110.83\nCal", text(R.id.textViewTimeCal2));
        assertEquals("30\nminute", text(R.id.textViewTimeCal3));
        assertEquals("Running: 1.5 minute", text(R.id.textViewRun));
        // 4000 steps is 3000 live plus 1000 from the other day of this month. The 160 Cal is
        // 110.83 + 50, shown as a whole number.
        assertEquals("4000 steps - 0.03  kg, 160 Cal  (" + month + ")", text(R.id.textViewHomeKg));
        // Adding the year-2000 row gives 6000 steps and 110.83 + 50 + 100 = 260 Cal. Today's
        // database row of 2900 steps counts in neither line.
        assertEquals("6000 steps - 0.04  kg, 260 Cal  (All time)", text(R.id.textViewHomeAllKg));
        // The activities button adds the 40 saved activity calories to the month's 160.83, giving
        // 200.
        assertEquals("All activities 200 Cal - 0.03 kg (" + month + ")", text(R.id.btnActivity));
        // The stored month total is 160.83 without the 40 activity calories.
        assertEquals(160.83f, home.getFloat(month + "-monthCal", 0f), 0.01f);

        // leaving the page ends the one-second refresh
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
        ReportFragmentTest.assertNothingScheduled();
    }

    @Test
    public void spinnersStoreChoiceAndRestartServiceAndButtonOpensTracker() {
        show();
        // Services the fragment started while opening are cleared, so the next started service is
        // the one the spinner triggers.
        shadowOf(activity.getApplication()).clearStartedServices();
        ((Spinner) activity.findViewById(R.id.spinnerAlg)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The algorithm choice is stored as a string, the position "2", not as an int.
        assertEquals("2", prefs.getString("sensorTypeAlgorithm", "0"));
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(StepsService.class.getName(), started.getComponent().getClassName());

        ((Spinner) activity.findViewById(R.id.spinnerAccTime)).setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        // Spinner position 6 stores 80 minutes; 95 is only the fallback passed to getInt.
        assertEquals(80, prefs.getInt("AccMinute", 95));

        // The button shows an interstitial, then opens the tracker (the cool-down: AdsAndConsentTest).
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btnActivity).performClick();
        assertEquals(ActivityTracker.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // A positive lastInterSecond shows the interstitial time was recorded when the button was
        // clicked.
        assertTrue(home.getLong("lastInterSecond", 0) > 0);
    }
}
