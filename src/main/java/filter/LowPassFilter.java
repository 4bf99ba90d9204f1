package filter;

/**
 * First-order low-pass filter step: moves the previous output a fraction alpha towards the input.
 */
public final class LowPassFilter {
    private LowPassFilter() {
    }

    public static float filter(float input, float output, float alpha, float previous) {
        return previous + alpha * (input - previous);
    }
}
