package app.settings;

/**
 * Energy of one sensor vector as its magnitude sqrt(sum v^2): about 9.81 for an accelerometer at
 * rest.
 */
public final class SignalEnergy {
    public final float energy;

    public SignalEnergy(float[] values) {
        float sum = 0f;
        for (float v : values) {
            sum += v * v;
        }
        energy = (float) Math.sqrt(sum);
    }
}
