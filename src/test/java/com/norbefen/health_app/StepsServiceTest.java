/*
 * Robolectric tests of StepsService. Each test registers a fake sensor and stores a method choice
 * in "sensorTypeAlgorithm" before creating the service. Events or sampled sine windows are fed to
 * the sensor's listeners while the main looper's clock is moved forward between them. The day's
 * total, the per-method bucket, the database row and ongoing notification 1001 must then agree.
 * Other tests cover switching methods on a new start command, stopping, and the boot receiver.
 */
package com.norbefen.health_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.settings.DatabaseHelper;
import app.settings.PedometerUtils;
import app.settings.StepRecord;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the service's System.currentTimeMillis() follows the looper's clock.
@Config(instrumentedPackages = "com.norbefen.health_app")
public class StepsServiceTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Robolectric's shadow of the sensor manager, used to add sensors, send events and check
     * listeners.
     */
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The running state is static, so it is reset here; otherwise it would carry over from an
        // earlier test.
        StepsService.setRunning(false);
        // Step intervals of 2 s or more add no active time: start well past the epoch of the clock.
        idle(3000);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The sensor and the method string are set up before create and startCommand, because the
     * service reads them when it starts.
     */
    private Sensor start(int sensorType, String method) {
        Sensor sensor = ShadowSensor.newInstance(sensorType);
        sensors.addSensor(sensor);
        prefs.edit().putString("sensorTypeAlgorithm", method).commit();
        Robolectric.buildService(StepsService.class).create().startCommand(0, 1);
        return sensor;
    }

    /**
     * Each event is delivered to every registered listener without moving the clock.
     */
    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** Sends windows of (0, 0, base + a sin(2 pi f t)) samples, spaced by the window length. */
    private void sendWindows(Sensor sensor, int windows, int samples, double dt, double base, double a, double f) {
        // After each window, the clock moves by the window length: 35 × 0.02 s = 700 ms, or 10 ×
        // 0.06 s = 600 ms.
        for (int w = 0; w < windows; w++) {
            for (int s = 0; s < samples; s++) {
                send(sensor, 0f, 0f, (float) (base + a * Math.sin(2 * Math.PI * f * s * dt)));
            }
            // Rounding keeps double error from shaving a millisecond off the window length.
            idle(Math.round(samples * dt * 1000));
        }
    }

    /** The day's total and method bucket, the day's history row and notification 1001 agree. */
    private void assertRecorded(int steps, int bucket) {
        String day = PedometerUtils.todayKey();
        assertEquals(steps, prefs.getInt(day + "-stepsCount", 0));
        assertEquals(steps, prefs.getInt(day + "-stepsCount-" + bucket, 0));
        List<StepRecord> rows = new DatabaseHelper(app).getAllRecords();
        assertEquals(1, rows.size());
        assertEquals(day, rows.get(0).date);
        assertEquals(steps, rows.get(0).steps);
        // Lets the later notification update run before it is read.
        idle(2000);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1001);
        assertEquals(steps + " steps", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification must stay marked as ongoing.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void stepDetectorEventsAreCounted() {
        Sensor detector = start(Sensor.TYPE_STEP_DETECTOR, "0");
        for (int i = 0; i < 3; i++) send(detector, 1f);
        // Three detector events give 3 steps in bucket 0.
        assertRecorded(3, 0);
    }

    @Test
    public void accelerometerModelCountsWalkingTime() {
        Sensor acc = start(Sensor.TYPE_ACCELEROMETER, "1");
        // 5 walking windows of 35 samples at 20 ms; the 3rd to 5th calls add 3 x 700 ms,
        // 2 whole seconds at 95 steps a minute make 3 steps.
        sendWindows(acc, 5, 35, 0.02, 9.81, 2, 1.7);
        assertEquals(1, prefs.getInt("predictedLabel", 0));
        assertRecorded(3, 1);
    }

    @Test
    public void withoutStepDetectorTheDefaultMethodUsesTheAccelerometerModel() {
        Sensor acc = start(Sensor.TYPE_ACCELEROMETER, "0");
        // Method "0" with only an accelerometer present lands in bucket 1, like method "1".
        sendWindows(acc, 5, 35, 0.02, 9.81, 2, 1.7);
        assertRecorded(3, 1);
    }

    @Test
    public void signalEnergyCountsRisesAboveThreshold() {
        Sensor acc = start(Sensor.TYPE_ACCELEROMETER, "2");
        for (int i = 0; i < 60; i++) send(acc, 0f, 0f, 9.81f); // at rest: below 10.5
        for (int i = 0; i < 5; i++) send(acc, 0f, 0f, 25f);    // one rise, held: 1 step
        for (int i = 0; i < 30; i++) send(acc, 0f, 0f, 9.81f);
        // No clock time passes between these sends, so this rise falls inside the 250 ms gap.
        send(acc, 0f, 0f, 25f);                                 // within 250 ms: not counted
        for (int i = 0; i < 30; i++) send(acc, 0f, 0f, 9.81f);
        idle(300);
        send(acc, 0f, 0f, 25f);                                 // 300 ms later: 2nd step
        assertRecorded(2, 2);
    }

    @Test
    public void gyroscopeModelCountsWalkingTime() {
        Sensor gyro = start(Sensor.TYPE_GYROSCOPE, "3");
        // 5 windows of 10 samples at 60 ms; the 3rd to 5th calls store 3 x 600 ms, 1 whole second: 2 steps.
        sendWindows(gyro, 5, 10, 0.06, 0.8, 0.3, 1.7);
        assertEquals(1, prefs.getInt("predictedGyrLabel", 0));
        assertRecorded(2, 3);
    }

    @Test
    public void runningTimeTurnsIntoAStepEveryFourSeconds() {
        Sensor gyro = start(Sensor.TYPE_GYROSCOPE, "3");
        // 9 running windows of 600 ms; from the 3rd on each adds 600 ms: 4200 ms make one step.
        sendWindows(gyro, 9, 10, 0.06, 0.8, 2, 2.5);
        String day = PedometerUtils.todayKey();
        assertEquals(2, prefs.getInt("predictedGyrLabel", 0));
        // The 3rd to 9th windows add 7 × 600 ms = 4200 ms of running time.
        assertEquals(4200, prefs.getLong(day + "-runTotalMiliSec", 0));
        // One step takes 4000 ms, so 4200 − 4000 = 200 ms is carried over.
        assertEquals(200, prefs.getLong(day + "-remainAlg2MiliSec", 0));
        // The running step counts toward the day's total but not toward the gyroscope bucket.
        assertEquals(prefs.getInt(day + "-stepsCount-3", 0) + 1, prefs.getInt(day + "-stepsCount", 0));
    }

    @Test
    public void anotherMethodReplacesTheSensorAndStopEndsTheNotifications() {
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(acc);
        sensors.addSensor(gyro);
        prefs.edit().putString("sensorTypeAlgorithm", "1").commit();
        ServiceController<StepsService> service = Robolectric.buildService(StepsService.class).create().startCommand(0, 1);
        assertTrue(sensors.hasListener(service.get(), acc));
        prefs.edit().putString("sensorTypeAlgorithm", "3").commit();
        // A new start command with method "3" removes the accelerometer listener and registers the
        // gyroscope instead.
        service.startCommand(0, 2);
        assertFalse(sensors.hasListener(service.get(), acc));
        assertTrue(sensors.hasListener(service.get(), gyro));

        service.destroy();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // Idling past cancelAll shows that no task left behind by destroy posts a notification
        // again.
        idle(4000);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void bootReceiverEnablesUpdatesAndStartsService() {
        prefs.edit().putBoolean("serviceUpdateData", false).commit();
        // A boot broadcast turns "serviceUpdateData" back on and starts the service.
        new SensorRestarterBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(prefs.getBoolean("serviceUpdateData", false));
        assertEquals(StepsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
