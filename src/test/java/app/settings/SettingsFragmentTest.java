/*
 * Robolectric test of the settings sliders. It seeds a stored weight, attaches SettingsFragment
 * and checks what each slider stores in the "StepCounterApp_HomePref" preferences. It also checks
 * the value labels and the ideal-weight and BMI line that follow from weight and height.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbefen.health_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Test
    public void slidersStoreValuesAndUpdateIdealWeightAndBmi() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPreferences pref = activity.getSharedPreferences("StepCounterApp_HomePref", 0);
        // commit() writes before the fragment reads the weight at creation.
        pref.edit().putInt("weight", 150).commit();
        SettingsFragment fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.requireView();
        TextView ideal = view.findViewById(R.id.textViewIdealWeight);

        // a stored weight over 120 kg keeps its slider place (max 200 in the layout)
        assertEquals(130, ((SeekBar) view.findViewById(R.id.seekBarWeight)).getProgress());
        assertEquals("150", ((TextView) view.findViewById(R.id.textViewWeightValue)).getText().toString());
        // These agree with a height of 170 cm: 150 / 1.7² ≈ 51.9, and 18.5 × 1.7² ≈ 53.5 to 25 ×
        // 1.7² ≈ 72.3.
        assertEquals("Ideal weight: 53.5 - 72.3 kg  BMI: 51.9", ideal.getText().toString());

        ((SeekBar) view.findViewById(R.id.seekBarWeight)).setProgress(80);
        ((SeekBar) view.findViewById(R.id.seekBarHeight)).setProgress(60);
        ((SeekBar) view.findViewById(R.id.seekBarPrefStep)).setProgress(60);
        ((SeekBar) view.findViewById(R.id.seekBarPrefKg)).setProgress(10);
        // Weight 80 + 20 = 100 and height 60 + 120 = 180, so BMI is 100 / 1.8² ≈ 30.9.
        assertEquals(100, pref.getInt("weight", 0));
        assertEquals(180, pref.getInt("height", 0));
        assertEquals(7000, pref.getInt("goalStep", 0));
        assertEquals(1500, pref.getInt("goalGramInt", 0));
        // The kg slider maps to 0.5 + 0.1 × progress, so 10 gives 1.5 kg, stored both as a float
        // and as 1500 grams.
        assertEquals(1.5f, pref.getFloat("goalKg", 0f), 0f);
        assertEquals("1.5", ((TextView) view.findViewById(R.id.textViewPrefKgValue)).getText().toString());
        assertEquals("Ideal weight: 60 - 81 kg  BMI: 30.9", ideal.getText().toString());
        // 0.6 kg is a float a little above 0.6 and still shows as 0.6
        ((SeekBar) view.findViewById(R.id.seekBarPrefKg)).setProgress(1);
        assertEquals("0.6", ((TextView) view.findViewById(R.id.textViewPrefKgValue)).getText().toString());
    }
}
