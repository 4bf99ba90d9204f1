/*
 * Checks the PedometerUtils helpers against fixed numbers and against the model files shipped as
 * assets. It covers the date keys and their aliases, the distance and calorie formulas, the kNN
 * vote, zero padding in loadMatrix, and a full pipeline. That pipeline builds synthetic sensor
 * windows, projects them onto the component rows with featureValue and classifies the result with
 * k = 1. The last test checks SignalEnergy's magnitude.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PedometerUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dayAndMonthKeysMeetAcrossFiles() {
        String day = PedometerUtils.todayKey();
        String month = PedometerUtils.currentMonth();
        // The day has no leading zero but the month does, so "d/MM/yyyy" always holds a "MM/yyyy"
        // month key.
        assertTrue(day, day.matches("[1-9]\\d?/\\d\\d/\\d{4}"));
        assertTrue(month, month.matches("\\d\\d/\\d{4}"));
        assertEquals(day, PedometerUtils.today());
        assertEquals(day, PedometerUtils.getCurrentDate());
        assertEquals(month, PedometerUtils.getCurrentMonth());
        assertEquals(month, PedometerUtils.currentDate());
        // HomeFragment matches days by contains(month); ReportFragment builds the month from parts.
        String[] parts = day.split("/");
        assertEquals(month, parts[1] + "/" + parts[2]);
    }

    @Test
    public void distanceAndCaloriesFromStepsTimeAndBody() {
        // 6000 × 170 × 0.415 / 100000 = 4.233 km.
        assertEquals(4.233f, PedometerUtils.distance(170f, 6000), 1e-4f);
        assertEquals(PedometerUtils.distance(170f, 6000), PedometerUtils.calculateDistance(170, 6000), 0f);
        // 70 kg x (0.1 x 4233 m + 3.5 x 55.55 min) / 200
        assertEquals(216.2f, PedometerUtils.calories(6000, 3333, 70, 170f), 0.05f);
        assertEquals(PedometerUtils.calories(6000, 3333, 70, 170f), PedometerUtils.calculateCalories(6000, 3333, 70, 170), 0f);
    }

    @Test
    public void classifyVotesAmongLabelledNearestRows() {
        float[][] train = {{0f}, {1f}, {1.2f}, {5f}, {0.9f}};
        List<Integer> labels = Arrays.asList(0, 1, 2, 2); // the last row has no label
        // Query 0.95: the row 0.9 would be just as near as 1.0, but it has no label and is
        // skipped, so 1.0 wins with label 1.
        assertEquals(1, PedometerUtils.classify(train, labels, new float[]{0.95f}, 1, 1));
        // the 3 nearest labelled rows of 4.0 are 5 (2), 1.2 (2), 1 (1): the majority wins
        assertEquals(2, PedometerUtils.classify(train, labels, new float[]{4f}, 3, 1));
        // An empty label list leaves no usable rows, so the result is 0.
        assertEquals(0, PedometerUtils.classify(train, new ArrayList<>(), new float[]{1f}, 1, 1));
    }

    @Test
    public void loadMatrixPadsMissingRowsAndColumnsWithZero() {
        float[][] comp = PedometerUtils.loadMatrix(context, "compGyr.txt", 18, 42);
        // Row 0 is filled only at some columns: column 3 holds 0.1 while columns 2 and 40 read 0.
        assertEquals(0.1f, comp[0][3], 1e-6f); // row 0: mean over the 10 magnitude slots
        assertEquals(0f, comp[0][2], 0f);
        assertEquals(0f, comp[0][40], 0f);
        // Row 17 is all zeros, so the asset has fewer than 18 non-blank lines.
        assertArrayEquals(new float[42], comp[17], 0f);
        ArrayList<Integer> labels = PedometerUtils.loadLabels(context, "labels.txt");
        float[][] train = PedometerUtils.loadMatrix(context, "train.txt", 3209, 25);
        assertTrue(train[labels.size() - 1][0] > 0f);
        // The row just past the last label is all zero padding, while the last labelled row holds
        // data.
        assertArrayEquals(new float[25], train[labels.size()], 0f);
    }

    /** The shipped models tell still, walking and running windows apart between trained phases. */
    @Test
    public void modelAssetsClassifyWindowsTheServiceBuilds() {
        // Each row is a sine wave as base, amplitude and frequency in Hz, for label 0, 1 and 2 in
        // turn. The accelerometer base of 9.81 matches SignalEnergy at rest.
        double[][] acc = {{9.81, 0.3, 1.0}, {9.81, 3.5, 2.1}, {9.81, 10, 2.6}};
        double[][] gyr = {{0, 0.05, 1.0}, {0.8, 0.5, 2.1}, {2.0, 0.8, 3.0}};
        for (int label = 0; label < 3; label++) {
            // The accelerometer model uses 35 samples at 0.02 s with magnitudes divided by 20. The
            // gyroscope model uses 10 samples at 0.06 s, unscaled.
            assertEquals(label, classifyWindow("", 35, 25, 3209, 0.02, 20, acc[label]));
            assertEquals(label, classifyWindow("Gyr", 10, 16, 3000, 0.06, 1, gyr[label]));
        }
    }

    private int classifyWindow(String model, int samples, int features, int rows, double dt, float scale, double[] wave) {
        // Each sample takes 4 window slots, so the component rows are read with samples × 4
        // columns: 140 for the accelerometer and 40 for the gyroscope.
        float[][] comp = PedometerUtils.loadMatrix(context, "comp" + model + ".txt", features, samples * 4);
        float[][] train = PedometerUtils.loadMatrix(context, "train" + model + ".txt", rows, features);
        List<Float> window = new ArrayList<>();
        for (int s = 0; s < samples; s++) {
            // The 0.3 phase offset shifts the wave. abs keeps every magnitude non-negative.
            float m = (float) Math.abs(wave[0] + wave[1] * Math.sin(2 * Math.PI * wave[2] * s * dt + 0.3));
            // Only the last two of the four slots carry the magnitude; the first two are 0.
            window.addAll(Arrays.asList(0f, 0f, m / scale, m / scale));
        }
        float[] f = new float[features];
        // Feature i is the dot product of the window with component row i.
        for (int i = 0; i < features; i++) f[i] = PedometerUtils.featureValue(window, comp[i], samples * 4);
        return PedometerUtils.classify(train, PedometerUtils.loadLabels(context, "labels" + model + ".txt"), f, 1, 1);
    }

    @Test
    public void signalEnergyIsTheVectorMagnitude() {
        // sqrt(9 + 16 + 144) = sqrt(169) = 13.
        assertEquals(13f, new SignalEnergy(new float[]{3f, 4f, 12f}).energy, 1e-5f);
    }
}
