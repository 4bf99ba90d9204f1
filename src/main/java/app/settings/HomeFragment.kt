/*
 * Shows the home screen of a step counter: today's steps, distance, calories, active and running
 * minutes, plus monthly and all-time totals with progress toward goals. onCreateView builds the
 * views and sums the stored daily rows of DatabaseHelper, leaving out today's row. It stores those
 * sums in the default preferences. A main-thread Runnable then re-reads today's live counters
 * every second and adds them to those sums to redraw every label and bar. Two spinners save the
 * sensor algorithm and the steps-per-minute setting, and each change restarts StepsService.
 * onDestroyView cancels the repeating refresh.
 */
package app.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import ads.AdManager
import com.norbefen.health_app.R
import com.norbefen.health_app.StepsService
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class HomeFragment : Fragment(){

    /**
     * These four totals are computed once per view creation from the database and exclude today's
     * row. The one-second refresh adds today's live figures to them, so today is never counted
     * twice.
     */
    private var allStepExceptToday: Int =0
    private var monthCalExceptToday: Float=0f
    private var allCalExceptToday: Float=0f
    private var monthStepExceptToday: Int =0

    private lateinit var progressText: TextView
    private lateinit var stepsProgressBar: ProgressBar
    private lateinit var homeKgProgressBar : ProgressBar
    private lateinit var homeAllKgProgressBar: ProgressBar
    private lateinit var activityProgressBar : ProgressBar
    lateinit var preferences: SharedPreferences
    private lateinit var defaultPreferences: SharedPreferences
    private lateinit var defaultEditor: SharedPreferences.Editor
    private var goalSteps = 6000
    private val defaultGoalSteps = 6000
    private lateinit var activityButton: Button
    private lateinit var gramTextView: TextView
    private lateinit var kmTextView: TextView
    private lateinit var calTextView: TextView
    private lateinit var minuteTextView: TextView
    private lateinit var runTextView: TextView
    private lateinit var homeKgTextView: TextView
    private lateinit var homeAllKgTextView: TextView
    private lateinit var decimalFormat: DecimalFormat
    /**
     * These are fallback values only. onCreateView overwrites them from preferences before the
     * refresh loop first runs, and the loop then passes them to PedometerUtils.
     */
    private var weight = 70
    private var height = 170
    private var goalKg : Float = 1f
    private var goalAllKg : Float = 5f
    /**
     * Divisor that turns calories into kilograms for every kg label and bar. For example, 3700 Cal
     * / 7400 = 0.5 kg.
     */
    private var caloriesPerKg : Float = 7400f
    private lateinit var algorithmSpinner: Spinner
    private lateinit var accTimeSpinner: Spinner
    @JvmField val defaultThreshold = 90

    private lateinit var database: DatabaseHelper
    private lateinit var handler: Handler

    /**
     * The ad manager is set up only when this key is absent or stored as 0. Any non-zero value
     * leaves adManager null.
     */
    @JvmField val removeAdKey = "RemoveAd"

    @JvmField var adManager: AdManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // Keys are split between two stores. This named file holds weight, height, goals,
        // "-monthCal", "-activitiesCal" and water. The default preferences hold the live step
        // counters, sensor settings and the except-today totals.
        preferences = root.context.getSharedPreferences("StepCounterApp_HomePref",android.content.Context.MODE_PRIVATE)

        if (preferences.getInt(removeAdKey, 0) == 0){
            adManager = AdManager.getInstance()
            adManager!!.init(root.context)
        }

        // The four calculate methods below open this helper's readable database.
        database = DatabaseHelper(root.context)

        stepsProgressBar = root.findViewById(R.id.progress_bar)
        progressText = root.findViewById(R.id.text_view_progress)
        stepsProgressBar.max=100

        homeKgProgressBar = root.findViewById(R.id.progressBarHomeKg)
        homeKgProgressBar.max=100

        activityProgressBar = root.findViewById(R.id.progressBarActivityHome)
        activityProgressBar.max=100

        homeAllKgProgressBar = root.findViewById(R.id.progressBarHomeAllKg)
        homeAllKgProgressBar.max = 100

        // CEILING rounds every shown decimal up at the second place, so 1.234 becomes "1.24" and
        // 0.001 becomes "0.01". "#" drops trailing zeros, so 2.5 prints as "2.5".
        decimalFormat = DecimalFormat("#.##")
        decimalFormat.roundingMode= RoundingMode.CEILING

        activityButton = root.findViewById(R.id.btnActivity)
        gramTextView= root.findViewById(R.id.textViewTimeCal0)
        kmTextView = root.findViewById(R.id.textViewTimeCal1)
        calTextView= root.findViewById(R.id.textViewTimeCal2)
        minuteTextView= root.findViewById(R.id.textViewTimeCal3)
        runTextView= root.findViewById(R.id.textViewRun)
        homeKgTextView= root.findViewById(R.id.textViewHomeKg)
        homeAllKgTextView= root.findViewById(R.id.textViewHomeAllKg)
        algorithmSpinner = root.findViewById(R.id.spinnerAlg)
        accTimeSpinner = root.findViewById(R.id.spinnerAccTime)

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(root.context)
        val editor: SharedPreferences.Editor = preferences.edit()
        defaultEditor = defaultPreferences.edit()
        // The monthly keys get the current month as a prefix, so each month's totals sit under
        // separate keys. Each value is committed synchronously, so the refresh loop can read it
        // back on its first tick.
        val currentMonth= PedometerUtils.currentMonth()
        monthCalExceptToday = calculateMonthCalExceptToday()
        defaultEditor.putFloat(currentMonth+"-monthCalExceptToday",monthCalExceptToday).commit()

        allCalExceptToday = calculateAllCalExceptToday()
        defaultEditor.putFloat("allCalExceptToday",allCalExceptToday).commit()

        monthStepExceptToday =  calculateMonthStepExceptToday()
        defaultEditor.putInt(currentMonth+"-monthStepExceptToday", monthStepExceptToday).commit()

        allStepExceptToday = calculateAllStepExceptToday()
        defaultEditor.putInt("allStepExceptToday",allStepExceptToday).commit()

        // These reads must come before the refresh loop is posted, because the loop uses weight,
        // height and the three goals on every tick.
        weight = preferences.getInt("weight", 70)
        height = preferences.getInt("height", 170)
        goalSteps = preferences.getInt("goalStep",  defaultGoalSteps)
        goalKg = preferences.getFloat("goalKg",1f)
        goalAllKg = preferences.getFloat("goalAllKg",5f)

        var targetAmount = 33f*weight

        targetAmount = preferences.getFloat("targetAmount", targetAmount)

        val activityMonthCal = preferences.getFloat(currentMonth+"-activitiesCal",0f)
        // Adds this month's step calories, saved by the refresh loop under "-monthCal", to
        // separately logged activity calories. For example, 1850 + 1850 = 3700 Cal gives 0.5 kg,
        // which is 50% of a 1 kg goal.
        var monthTotalCalActivity = preferences.getFloat(currentMonth+"-monthCal",0f) + preferences.getFloat(currentMonth+"-activitiesCal",0f)
        var monthTotalKgActivity = monthTotalCalActivity / caloriesPerKg
        var progressAllKgActivityPercentage =(100*(monthTotalKgActivity / goalKg)).toInt()
        // Limits the bar to its max of 100. The label still shows the full calorie and kg figures.
        if (progressAllKgActivityPercentage > 100){
            progressAllKgActivityPercentage= 100
        }
        activityProgressBar.progress = progressAllKgActivityPercentage
        // This first label is replaced on the loop's first tick, which runs straight after
        // onCreateView returns.
        activityButton.text = root.context.getString(R.string.allActivities) + " "+ monthTotalCalActivity.toInt() + " Cal, " + decimalFormat.format(monthTotalKgActivity) +" kg (" + currentMonth + ")"
        val dateToday = PedometerUtils.today()
        var waterAmountToday = preferences.getFloat(dateToday+"-waterAmount",0f)
        var isWaterInserted = defaultPreferences.getBoolean(dateToday+"-isInserted",false)

        // The list order defines the index saved as "sensorTypeAlgorithm": "0" is the first entry
        // and "3" is the fourth.
        val arrayListSensorAlgorithm = ArrayList<String>()
        arrayListSensorAlgorithm.add(root.context.getString(R.string.motionSensor))
        arrayListSensorAlgorithm.add(root.context.getString(R.string.strAccSensorAI))
        arrayListSensorAlgorithm.add(root.context.getString(R.string.strSignalProcessAlg))
        arrayListSensorAlgorithm.add(root.context.getString(R.string.strGyroScope))

        algorithmSpinner.prompt = root.context.getString(R.string.strSensorType)
        val spinnerArrayAdapterAlg = ArrayAdapter(
            root.context,
            android.R.layout.simple_spinner_dropdown_item, arrayListSensorAlgorithm
        )
        spinnerArrayAdapterAlg.setDropDownViewResource(android.R.layout.select_dialog_singlechoice)
        algorithmSpinner.adapter = spinnerArrayAdapterAlg

        val arrayListAccTime = ArrayList<String>()
        // The order of these seven entries must match both when blocks that map values to
        // positions. Position 0 is 110 and position 6 is 80, and 95 at position 3 is the fallback
        // in both.
        arrayListAccTime.add("110 (" + root.context.getString(R.string.strMoreSteps) + ")")
        arrayListAccTime.add("105" )
        arrayListAccTime.add("100" )
        arrayListAccTime.add("95 (" + root.context.getString(R.string.strDefault) + ")")
        arrayListAccTime.add("90")
        arrayListAccTime.add("85")
        arrayListAccTime.add("80  (" + root.context.getString(R.string.strSlowWalking) + ")")

        // Upper-cases only the first letter of the steps string in the default locale before
        // building the prompt.
        accTimeSpinner.prompt = root.context.getString(R.string.strSteps).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        } + "/1 "+ root.context.getString(R.string.strMinute) + " (Sensor-2,4)"
        val spinnerArrayAdapterAcc = ArrayAdapter(
            root.context,
            android.R.layout.simple_spinner_dropdown_item, arrayListAccTime
        )
        spinnerArrayAdapterAcc.setDropDownViewResource(android.R.layout.select_dialog_singlechoice)

        accTimeSpinner.adapter = spinnerArrayAdapterAcc

        // Restores the saved choice. Any unknown stored string falls back to the first entry.
        // Passing false selects without animation.
        when(defaultPreferences.getString("sensorTypeAlgorithm","0")){
            "0"-> algorithmSpinner.setSelection(0,false)
            "1"-> algorithmSpinner.setSelection(1,false)
            "2"-> algorithmSpinner.setSelection(2,false)
            "3"-> algorithmSpinner.setSelection(3,false)

            else->algorithmSpinner.setSelection(0,false)
        }

        // Maps the stored steps-per-minute value back to its position. A missing or unlisted
        // value, such as 92, selects position 3.
        val accMinute = defaultPreferences.getInt("AccMinute",95)
        when(accMinute){
            110->accTimeSpinner.setSelection(0,false)
            105->accTimeSpinner.setSelection(1,false)
            100->accTimeSpinner.setSelection(2,false)
            95->accTimeSpinner.setSelection(3,false)
            90->accTimeSpinner.setSelection(4,false)
            85->accTimeSpinner.setSelection(5,false)
            80->accTimeSpinner.setSelection(6,false)
            else->accTimeSpinner.setSelection(3,false)
        }

        // Saves the chosen index as a string, then stops and restarts StepsService with the new
        // value already committed.
        algorithmSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                defaultEditor.putString("sensorTypeAlgorithm",position.toString()).commit()
                val intent = Intent(context, StepsService::class.java)
                context!!.stopService(intent)
                // If the plain start throws, the code retries with startForegroundService on
                // Android O and above. Below O, it calls startService again.
                try{
                    context!!.startService(intent)
                }catch (ex: Exception){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context!!,intent)
                    }else{
                        context!!.startService(intent)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        accTimeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Starts at 95 so the saved value is valid even if the position has no branch. The
                // commit happens before the service restart.
                var accMinute = 95
                when(position){
                    0->accMinute = 110
                    1->accMinute = 105
                    2->accMinute = 100
                    3->accMinute = 95
                    4->accMinute = 90
                    5->accMinute = 85
                    6->accMinute = 80
                }

                defaultEditor.putInt("AccMinute",accMinute).commit()
                val intent = Intent(context, StepsService::class.java)
                context!!.stopService(intent)
                try{
                    context!!.startService(intent)
                } catch(e: Exception){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(context!!,intent)
                    }else{
                        context!!.startService(intent)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The tracker is opened by TrackerOpenListener, which may show an interstitial first.
        activityButton.setOnClickListener(TrackerOpenListener(this, root))

        // The Handler is bound to the main looper, so the Runnable's updates to views always run
        // on the UI thread.
        val mainLooper = Looper.getMainLooper()
        handler = Handler(mainLooper)
        // Refreshes today's figures every second
        var runnable = object : Runnable{
            override fun run() {

                // Today's date is recomputed on every tick, so the per-day keys read below follow
                // the current date.
                val dateToday = PedometerUtils.today()
                val steps = defaultPreferences.getInt(dateToday + "-stepsCount",0)
                val stepsSeconds = defaultPreferences.getInt(dateToday + "-stepsSecond",0)
                // Converts active seconds to minutes. For example, 150 s shows as 2.5.
                val activityMinute = stepsSeconds.toFloat()/60
                val runTotalMiliSec = defaultPreferences.getLong(dateToday + "-runTotalMiliSec", 0)
                // Whole seconds are taken first, then divided by 60. For example, 90500 ms becomes
                // 90 s, which is 1.5 minutes.
                val runMinute = (runTotalMiliSec/1000).toInt().toFloat()/60
                val burnedCalories  = PedometerUtils.calculateCalories(steps,stepsSeconds,weight,height)
                val distance= PedometerUtils.calculateDistance(height,steps)
                val currentMonth= PedometerUtils.currentMonth()
                // If the stored key is missing, the value computed in onCreateView is used
                // instead.
                val monthCal = burnedCalories + defaultPreferences.getFloat(currentMonth+"-monthCalExceptToday",monthCalExceptToday)

                val monthKg = monthCal/caloriesPerKg

                // Written on every tick so the next onCreateView can read this month's step
                // calories back for the activity total.
                editor.putFloat(currentMonth+"-monthCal",monthCal).commit()

                val allCal = burnedCalories + defaultPreferences.getFloat("allCalExceptToday",allCalExceptToday)
                val allKg = allCal/caloriesPerKg

                val monthStep = steps + defaultPreferences.getInt(currentMonth+"-monthStepExceptToday", monthStepExceptToday)

                val allStep = steps + defaultPreferences.getInt("allStepExceptToday",allStepExceptToday)


                // The percentage is computed before clamping, so the text can read past 100. For
                // example, 7200 of 6000 shows 120 while the bar stays at 100. A goal of 0 gives
                // Int.MAX_VALUE with steps, or 0 with no steps.
                var stepsPercentage = (100*(steps.toFloat() / goalSteps)).toInt()
                var progressString = steps.toString() + " "+root.context.getString(R.string.strSteps)+ "\n/"+goalSteps.toString()+" (%"+ stepsPercentage.toString()+")"
                progressText.text = progressString

                // 7.4 is caloriesPerKg divided by 1000, so this gives grams. For example, 74 Cal
                // shows as 10 gram.
                gramTextView.text= decimalFormat.format(burnedCalories/7.4f) +"\ngram"
                kmTextView.text = decimalFormat.format(distance) +"\nkm"
                calTextView.text = decimalFormat.format( burnedCalories) +"\nCal"
                minuteTextView.text = decimalFormat.format(activityMinute) +"\n"+root.context.getString(R.string.strMinute)
                runTextView.text = root.context.getString(R.string.strRunning) + ": " + decimalFormat.format(runMinute) +" "+ root.context.getString(R.string.strMinute)

                homeKgTextView.text = monthStep.toString() +" " + root.context.getString(R.string.strSteps) + " - "+ decimalFormat.format(monthKg) +"  kg, " + monthCal.toInt() + " Cal " + " (" + currentMonth + ")"

                homeAllKgTextView.text = allStep.toString() +" " + root.context.getString(R.string.strSteps) + " - "+ decimalFormat.format(allKg) +"  kg, " + allCal.toInt() + " Cal " + " (" + root.context.getString(R.string.strAllTime) + ")"

                // Clamping happens only after the text is built, so only the bar is capped.
                if (stepsPercentage > 100){
                    stepsPercentage= 100
                }
                stepsProgressBar.progress = stepsPercentage

                // For example, 370 Cal this month is 0.05 kg, which is 5% of a 1 kg goal.
                var monthKgPercentage = (100*(monthKg.toFloat() / goalKg)).toInt()
                if (monthKgPercentage > 100 ){
                    monthKgPercentage = 100
                }
                homeKgProgressBar.progress = monthKgPercentage

                // Same scaling against the all-time goal. For example, 0.5 kg against 5 kg gives
                // 10%.
                var allKgPercentage = (100*(allKg.toFloat() / goalAllKg)).toInt()
                if (allKgPercentage > 100 ){
                    allKgPercentage = 100
                }
                homeAllKgProgressBar.progress = allKgPercentage

                // Repeats the onCreateView activity calculation, but uses the live monthCal
                // instead of the stored one.
                val monthTotalCalActivity = monthCal + preferences.getFloat(currentMonth+"-activitiesCal",0f)
                val monthTotalKgActivity = monthTotalCalActivity / caloriesPerKg
                var progressAllKgActivityPercentage =(100*(monthTotalKgActivity / goalKg)).toInt()
                if (progressAllKgActivityPercentage > 100){
                    progressAllKgActivityPercentage= 100
                }
                activityProgressBar.progress = progressAllKgActivityPercentage
                activityButton.text = root.context.getString(R.string.allActivities) + " " +monthTotalCalActivity.toInt() + " Cal - " + decimalFormat.format(monthTotalKgActivity)+" kg" + " (" + currentMonth + ")"

                // Re-posts itself, which creates an endless one-second loop that only
                // onDestroyView stops.
                handler.postDelayed(this, 1000)
            }
        }
        // post runs the first tick as soon as the main thread is free, rather than waiting a
        // second.
        handler.post(runnable)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message on this handler. Without it, the
        // loop would keep running against views that no longer exist.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reads every row and adds the calorie column, parsed from a string, for each row whose date
     * is not today. An empty table returns 0. The cursor is closed before the database.
     */
    private fun calculateAllCalExceptToday(): Float {
        var summedCal = 0f
        val db = database
        val dateToday = PedometerUtils.today()
        val selectQuery = "SELECT * FROM " + db.tableName
        val selectQueryArgs = null
        val readableDatabase = db.readableDatabase
        val cursor = readableDatabase.rawQuery(selectQuery, selectQueryArgs)
        if (cursor.moveToFirst()) {
            do {
                var valueDateInRecord = ""
                // The column index is looked up by name for each row, so the order of columns in
                // the table does not matter.
                valueDateInRecord = cursor.getString(cursor.getColumnIndex(db.dateColumn))
                if ( valueDateInRecord != dateToday) {
                    summedCal += cursor.getString(cursor.getColumnIndex(db.COL_CAL)).toFloat()
                }

            } while (cursor.moveToNext())
        }
        cursor.close()
        readableDatabase.close()

        return summedCal
    }

    /**
     * A row counts as this month when its date string contains the current-month string, and it is
     * skipped when it equals today's date. Both strings come from PedometerUtils.
     */
    private fun calculateMonthCalExceptToday(): Float {
        var summedMonthCal = 0f

        val db = database
        val dateToday = PedometerUtils.today()
        val currentMonth = PedometerUtils.currentMonth()
        val selectQuery = "SELECT * FROM " + db.tableName
        val selectQueryArgs = null
        val readableDatabase = db.readableDatabase
        val cursor = readableDatabase.rawQuery(selectQuery, selectQueryArgs)
        if (cursor.moveToFirst()) {
            do {
                var valueDateInRecord = ""
                valueDateInRecord = cursor.getString(cursor.getColumnIndex(db.dateColumn))
                if (valueDateInRecord.contains(currentMonth) && valueDateInRecord != dateToday) {
                    summedMonthCal += cursor.getString(cursor.getColumnIndex(db.COL_CAL)).toFloat()
                }

            } while (cursor.moveToNext())
        }
        cursor.close()
        readableDatabase.close()

        return summedMonthCal
    }

    /**
     * Same scan as the all-time calorie sum, but it adds the step column as an Int. An empty table
     * returns 0.
     */
    private fun calculateAllStepExceptToday(): Int {
        var summedStep = 0
        val db = database
        val dateToday = PedometerUtils.today()

        val selectQuery = "SELECT * FROM " + db.tableName
        val selectQueryArgs = null
        val readableDatabase = db.readableDatabase
        val cursor = readableDatabase.rawQuery(selectQuery, selectQueryArgs)
        if (cursor.moveToFirst()) {
            do {
                var valueDateInRecord = ""
                valueDateInRecord = cursor.getString(cursor.getColumnIndex(db.dateColumn))
                if (valueDateInRecord != dateToday) {
                    summedStep += cursor.getString(cursor.getColumnIndex(db.COL_STEP)).toInt()
                }

            } while (cursor.moveToNext())
        }
        cursor.close()
        readableDatabase.close()

        return summedStep
    }
    /**
     * Same month filter as the monthly calorie sum, applied to the step column. The result is
     * stored in onCreateView under the month-prefixed key.
     */
    private fun calculateMonthStepExceptToday(): Int {
        var summedMonthStep = 0
        val db = database
        val dateToday = PedometerUtils.today()
        val currentMonth = PedometerUtils.currentMonth()
        val selectQuery = "SELECT * FROM " + db.tableName
        val selectQueryArgs = null
        val readableDatabase = db.readableDatabase
        val cursor = readableDatabase.rawQuery(selectQuery, selectQueryArgs)
        if (cursor.moveToFirst()) {
            do {
                var valueDateInRecord = ""
                valueDateInRecord = cursor.getString(cursor.getColumnIndex(db.dateColumn))
                if (valueDateInRecord.contains(currentMonth) && valueDateInRecord != dateToday) {
                    summedMonthStep += cursor.getString(cursor.getColumnIndex(db.COL_STEP)).toInt()
                }

            } while (cursor.moveToNext())
        }
        cursor.close()
        readableDatabase.close()

        return summedMonthStep
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
