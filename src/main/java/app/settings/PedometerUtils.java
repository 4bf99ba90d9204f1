package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared pedometer helpers: the two date formats used as preference keys and history dates, the
 * classifier model loading and kNN vote, and the distance and calorie formulas.
 */
public final class PedometerUtils {
    /** Day key, e.g. 7/03/2025: the month stays zero-padded so it contains the month key. */
    private static final String DAY_FORMAT = "d/MM/yyyy";
    /** Month key, e.g. 03/2025. */
    private static final String MONTH_FORMAT = "MM/yyyy";

    private PedometerUtils() {
    }

    public static String todayKey() {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
    }

    public static String today() {
        return todayKey();
    }

    public static String getCurrentDate() {
        return todayKey();
    }

    public static String currentMonth() {
        return new SimpleDateFormat(MONTH_FORMAT, Locale.US).format(new Date());
    }

    public static String getCurrentMonth() {
        return currentMonth();
    }

    public static String currentDate() {
        return currentMonth();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Projection of the window onto one component row: the dot product over the common length. */
    public static float featureValue(List<Float> window, float[] component, int size) {
        int n = Math.min(size, Math.min(window.size(), component.length));
        float sum = 0f;
        for (int i = 0; i < n; i++) {
            sum += window.get(i) * component[i];
        }
        return sum;
    }

    /**
     * k-nearest-neighbour label of features among the training rows that have a label (squared
     * Euclidean distance). voteMode 1, the one the service uses, is a majority vote; a tie goes to
     * the label met first from the nearest row. Returns 0 when there are no labels.
     */
    public static int classify(float[][] train, List<Integer> labels, float[] features, int k, int voteMode) {
        int rows = Math.min(train.length, labels.size());
        if (rows == 0 || k < 1) {
            return 0;
        }
        Integer[] order = new Integer[rows];
        final float[] dist = new float[rows];
        for (int r = 0; r < rows; r++) {
            order[r] = r;
            float d = 0f;
            int n = Math.min(train[r].length, features.length);
            for (int c = 0; c < n; c++) {
                float diff = train[r][c] - features[c];
                d += diff * diff;
            }
            dist[r] = d;
        }
        Arrays.sort(order, (a, b) -> Float.compare(dist[a], dist[b]));
        int nearest = Math.min(k, rows);
        int best = labels.get(order[0]);
        int bestVotes = 0;
        for (int i = 0; i < nearest; i++) {
            int label = labels.get(order[i]);
            int votes = 0;
            for (int j = 0; j < nearest; j++) {
                if (labels.get(order[j]) == label) votes++;
            }
            if (votes > bestVotes) {
                best = label;
                bestVotes = votes;
            }
        }
        return best;
    }

    /**
     * A rows x cols matrix read from an asset, one row a line, numbers split on white space or
     * commas. Missing lines or values stay 0; extra ones are ignored.
     */
    public static float[][] loadMatrix(Context context, String asset, int rows, int cols) {
        float[][] matrix = new float[rows][cols];
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)))) {
            String line;
            int r = 0;
            while (r < rows && (line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] values = line.split("[\\s,]+");
                for (int c = 0; c < cols && c < values.length; c++) {
                    matrix[r][c] = Float.parseFloat(values[c]);
                }
                r++;
            }
        } catch (IOException e) {
            Log.e("PedometerUtils", "cannot read " + asset, e);
        }
        return matrix;
    }

    /** One int label per line of the asset. */
    public static ArrayList<Integer> loadLabels(Context context, String asset) {
        ArrayList<Integer> labels = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) labels.add(Integer.parseInt(line));
            }
        } catch (IOException e) {
            Log.e("PedometerUtils", "cannot read " + asset, e);
        }
        return labels;
    }

    /** Kilometres walked: a stride of 0.415 x height. */
    public static float distance(float heightCm, int steps) {
        return steps * heightCm * 0.415f / 100000f;
    }

    public static float calculateDistance(int heightCm, int steps) {
        return distance((float) heightCm, steps);
    }

    /**
     * kcal for the day: ACSM walking oxygen cost (0.1 ml/kg per metre plus 3.5 ml/kg per minute)
     * at 5 kcal per litre of oxygen.
     */
    public static float calories(int steps, int activeSeconds, int weightKg, float heightCm) {
        float metres = distance(heightCm, steps) * 1000f;
        return weightKg * (0.1f * metres + 3.5f * activeSeconds / 60f) / 200f;
    }

    public static float calculateCalories(int steps, int activeSeconds, int weightKg, int heightCm) {
        return calories(steps, activeSeconds, weightKg, (float) heightCm);
    }
}
