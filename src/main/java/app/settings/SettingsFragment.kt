/*
 * Edits body and goal settings through seek bars and keeps them in the "StepCounterApp_HomePref"
 * shared preferences. onCreateView reads the stored height, weight and goals, shows them as text
 * and as seek bar positions, then attaches one listener per bar that maps progress back to a real
 * value, updates the label and commits it through one shared editor. Height and weight are also
 * copied into fields so updateIdealWeightText can show a healthy weight range and BMI. Last, a
 * billing client is built with this fragment's listeners and asked to connect.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.billingclient.api.a_2
import com.norbefen.health_app.R
import f6.BillingClientWrapper
import java.math.RoundingMode
import java.text.DecimalFormat

class SettingsFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var pref: SharedPreferences
    lateinit var decimalFormat: DecimalFormat
    /**
     * Mirrors the stored weight so updateIdealWeightText can read it without going back to
     * preferences; height below works the same way.
     */
    private var weight: Int = 70
    private var height: Int = 170
    lateinit var billingClient: BillingClientWrapper
    lateinit var btnRemoveAds: Button

    //ui
    lateinit var textViewHeight: TextView
    lateinit var seekBarHeight: SeekBar
    lateinit var textViewWeight: TextView
    lateinit var textViewHeightValue: TextView
    lateinit var seekBarWeight: SeekBar
    lateinit var textViewWeightValue: TextView
    lateinit var seekBarGoalStep: SeekBar
    lateinit var textViewGoalStepValue: TextView
    lateinit var seekBarGoalKg: SeekBar
    lateinit var textViewGoalKgValue: TextView
    lateinit var seekBarGoalAllKg: SeekBar
    lateinit var textViewGoalAllKgValue: TextView
    lateinit var textViewIdealWeight: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        mContext = view.getContext()
        pref = view.getContext()
            .getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE)
        weight = pref.getInt("weight", 70)
        height = pref.getInt("height", 170)
        val goalStep: Int = pref.getInt("goalStep", 6000)
        val goalAllKg: Float = pref.getFloat("goalAllKg", 5F)
        val goalKg: Float = pref.getFloat("goalKg", 1.0F)
        // The kilogram goal is stored both as grams (int) and as kilograms (float); the int is
        // used to place the seek bar so the float never has to be turned back into a step.
        val goalGram: Int = pref.getInt("goalGramInt", 1000)
        // One editor is captured by every listener below, so each progress change is written
        // through this same object.
        var editor: SharedPreferences.Editor = pref.edit()
        // CEILING with "#.#" rounds up to one decimal and drops a trailing zero, e.g. 53.465 shows
        // "53.5" and 1.0 shows "1".
        decimalFormat = DecimalFormat("#.#")
        decimalFormat.roundingMode = RoundingMode.CEILING


        //ui
        textViewHeight = view.findViewById(R.id.textViewHeight)
        textViewWeight = view.findViewById(R.id.textViewWeight)
        textViewHeight.text = mContext.getString(R.string.strHeight) + " (cm)"
        textViewWeight.text = mContext.getString(R.string.strWeight) + " (kg)"
        textViewHeightValue = view.findViewById(R.id.textViewHeightValue)
        textViewWeightValue = view.findViewById(R.id.textViewWeightValue)
        textViewGoalKgValue = view.findViewById(R.id.textViewPrefKgValue)
        textViewGoalAllKgValue = view.findViewById(R.id.textViewPrefAllKgValue)
        textViewGoalStepValue = view.findViewById(R.id.textViewPrefStepValue)
        textViewIdealWeight = view.findViewById(R.id.textViewIdealWeight)
        textViewHeightValue.text = height.toString()
        textViewWeightValue.text = weight.toString()
        textViewGoalStepValue.text = goalStep.toString()
        textViewGoalKgValue.text = decimalFormat.format(goalKg.toBigDecimal())
        textViewGoalAllKgValue.text = goalAllKg.toInt().toString()
        //seekbar
        seekBarHeight = view.findViewById(R.id.seekBarHeight)
        seekBarWeight = view.findViewById(R.id.seekBarWeight)
        seekBarGoalStep = view.findViewById(R.id.seekBarPrefStep)
        seekBarGoalKg = view.findViewById(R.id.seekBarPrefKg)
        seekBarGoalAllKg = view.findViewById(R.id.seekBarPrefAllKg)
        // Each bar stores an offset from its minimum: height 170 becomes progress 50, steps 6000
        // become (6000 - 1000) / 100 = 50, and 1000 g becomes (1000 - 500) / 100 = 5.
        seekBarHeight.progress = height - 120
        seekBarWeight.progress = weight - 20
        seekBarGoalStep.progress = (goalStep - 1000) / 100
        seekBarGoalKg.progress = (goalGram - 500) / 100
        seekBarGoalAllKg.progress = (goalAllKg - 1F).toInt()
        // Needs height, weight, decimalFormat and textViewIdealWeight already set, so it must stay
        // after the lookups above.
        updateIdealWeightText(view.context)

        // Progress 0..200 maps to 20..220 kg; listeners are attached only after the initial
        // progress is set, so loading values does not write them back.
        seekBarWeight.max = 200
        seekBarWeight.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val weight = progress + 20
                textViewWeightValue.text = weight.toString()
                // The field must be updated before updateIdealWeightText, which reads it rather
                // than the local value.
                this@SettingsFragment.weight = weight
                editor.putInt("weight", weight)
                // Commits on every progress step, including changes not made by the user, because
                // fromUser is not checked.
                editor.commit()
                updateIdealWeightText(view.context)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        seekBarHeight.max = 100
        seekBarHeight.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val height = progress + 120
                textViewHeightValue.text = height.toString()
                editor.putInt("height", height)
                editor.commit()
                this@SettingsFragment.height = height
                updateIdealWeightText(view.context)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Progress 0..14 gives a total goal of 1..15 kg, stored as a float.
        seekBarGoalAllKg.max = 14
        seekBarGoalAllKg.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val goalAllKg = progress + 1
                textViewGoalAllKgValue.text = goalAllKg.toString()
                editor.putFloat("goalAllKg", goalAllKg.toFloat())
                editor.commit()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        //step goal
        var unit = 100
        var min = 1000
        // (15000 - 1000) / 100 = 140 steps, so the goal runs from 1000 to 15000 in steps of 100.
        seekBarGoalStep.max = (15000 - min) / unit
        seekBarGoalStep.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val goalStep: Int = progress * unit + min
                textViewGoalStepValue.text = goalStep.toString()
                editor.putInt("goalStep", goalStep)
                editor.commit()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        //kg goal
        var unitGram = 100
        var minGram = 500
        // (4000 - 500) / 100 = 35 steps, giving 500..4000 g in 100 g steps, e.g. progress 5 is
        // 1000 g.
        seekBarGoalKg.max = (4000 - minGram) / unitGram
        seekBarGoalKg.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val goalGram: Int = progress * unitGram + minGram
                // Dividing by 1000F turns grams into kilograms, e.g. 1500 g gives 1.5 kg shown as
                // "1.5".
                val goalKg: Float = goalGram / 1000F
                val strGoalKg = decimalFormat.format(goalKg.toBigDecimal()).toString()
                textViewGoalKgValue.text = strGoalKg
                editor.putInt("goalGramInt", goalGram)
                editor.commit()
                editor.putFloat("goalKg", goalKg)
                editor.commit()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        //in app billing
        btnRemoveAds = view.findViewById(R.id.btnRemoveAds)
        // The cast throws ClassCastException if the inflating context is not an Activity.
        val activity: Activity = view.getContext() as Activity
        val purchasesUpdatedListener = PurchaseListener(this)
        billingClient = a_2(activity, purchasesUpdatedListener)
        // The setup listener and the purchase listener above both receive this fragment.
        billingClient.startConnection(RemoveAdsSetupListener(this))
        return view
    }

    companion object {
        const val ZERO = 0
    }

    fun updateIdealWeightText(context: Context) {
        // BMI is weight / (height in metres squared), rounded to two decimals: 70 kg at 170 cm
        // gives 70 / 2.89 = 24.22, then shown as "24.3" through the CEILING format.
        val bmi: Float =
            Math.round((this.weight / ((this@SettingsFragment.height / 100F) * (this@SettingsFragment.height / 100F))) * 100F) / 100F
        // The range is BMI 18.5 to 25 solved for weight; height in cm squared is divided by 10000
        // for metres, so 170 cm gives 53.465 to 72.25 kg.
        val maxIdealWeight: Float =
            (25F * this@SettingsFragment.height * this@SettingsFragment.height) / 10000F
        val minIdealWeight: Float =
            (18.5F * this@SettingsFragment.height * this@SettingsFragment.height) / 10000F
        this@SettingsFragment.textViewIdealWeight.text =
            context.getString(R.string.strIdealWeight) + ": " + decimalFormat.format(
                minIdealWeight
            ) + " - " + decimalFormat.format(maxIdealWeight) + " kg  " + "BMI: " + decimalFormat.format(
                bmi.toBigDecimal()
            )
    }
}
