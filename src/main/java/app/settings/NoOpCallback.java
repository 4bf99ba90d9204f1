/*
 * Implements c5.c_2 with a body that only reads a static field, so each status it receives is
 * discarded.
 */
package app.settings;

import com.norbefen.health_app.MainActivity;

/**
 * NoOpCallback - Callback whose result is ignored.
 */
public final class NoOpCallback implements c5.c_2 {
    @Override
    public final void a(c5.b_2 status) {
        int defaultValue = MainActivity.defaultValue;
    }

    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
