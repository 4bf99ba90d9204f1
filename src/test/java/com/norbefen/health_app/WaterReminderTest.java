/*
 * Checks the water reminder under Robolectric: starting the main activity must queue one unique
 * work named waterReminder, tagged with MyWorker. MyWorker, run directly at chosen local hours,
 * must post a notification only where its interval allows. Tests fake the hour by changing the
 * JVM's default zone, and restoreZone puts the saved zone back afterwards.
 */
package com.norbefen.health_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.settings.PedometerUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class WaterReminderTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before that test
     * ran.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** MyWorker reads the hour from Calendar.getInstance(): a fixed-offset default zone sets it. */
    private static void useLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Java's % keeps the sign, so adding 36 brings the value positive and gives an offset from
        // -12 to 11; for hour 10 at 22 UTC, (-12 % 24 + 36) % 24 - 12 = -12, and 22 UTC in
        // GMT-12:00 is 10.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset)));
    }

    private static ListenableWorker.Result runWorker(Context context, int intervalMinute) {
        // commit writes at once, so the values are in place when doWork runs; with 500 of a 2000
        // target drunk, the expected text reads 500 completed and 1500 remaining.
        context.getSharedPreferences("WaterReminderApp_HomePref", Context.MODE_PRIVATE).edit()
                .putInt("intervalMinute", intervalMinute)
                .putFloat("targetAmount", 2000f)
                .putFloat(PedometerUtils.getCurrentDate() + "-waterAmount", 500f)
                .commit();
        // Runnable::run as the executor runs any handed-off work on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                Runnable::run, null, null, null, null);
        return new MyWorker(context, params).doWork();
    }

    @Test
    public void startingMainActivityEnqueuesTheReminder() throws Exception {
        useLocalHour(3); // the first run starts at once: let it post nothing
        MainActivityTest.start(1);
        // The timeout makes a future that never completes fail the test rather than hang it.
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("waterReminder").get(10, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
        // Any state but CANCELLED passes, whether the work is still queued, running or done.
        assertNotEquals(WorkInfo.State.CANCELLED, infos.get(0).getState());
        assertTrue(infos.get(0).getTags().contains(MyWorker.class.getName()));
    }

    @Test
    public void workerNotifiesOnlyInTheHoursItsIntervalAllows() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf(context.getSystemService(NotificationManager.class));

        useLocalHour(3); // night: quiet whatever the interval
        assertEquals(ListenableWorker.Result.success(), runWorker(context, 60));
        useLocalHour(9); // odd hour, every 2 hours
        assertEquals(ListenableWorker.Result.success(), runWorker(context, 120));
        assertEquals(0, notifications.size());

        useLocalHour(10);
        assertEquals(ListenableWorker.Result.success(), runWorker(context, 120));
        // Finds the notification posted with id 1 and no tag; only the 10 o'clock run may have
        // posted it.
        Notification notification = notifications.getNotification(1);
        assertEquals("Completed: 500 ml Remaining: 1500 ml",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
