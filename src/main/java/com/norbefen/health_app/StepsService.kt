/*
 * Counts steps in a started Android service and stores daily totals from one of several sensor
 * pipelines. initSensors runs from onCreate and again on every start command. It chooses an active
 * sensor from the preferences, loads the classifier matrices that pipeline needs, and registers
 * that one listener. onSensorChanged sends step-detector events straight to recordSteps, buffers
 * accelerometer or gyroscope samples into windows for classification, or applies an energy
 * threshold. recordSteps updates date-keyed counters in the default SharedPreferences and inserts
 * or updates that day's SQLite row. A main-thread Handler loop reads the same counters every two
 * seconds to refresh the notification, so initSensors must run before any event or tick reaches
 * the lateinit fields.
 */
package com.norbefen.health_app

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.preference.PreferenceManager

import app.settings.DatabaseHelper
import app.settings.PedometerUtils
import app.settings.SignalEnergy

import filter.LowPassFilter

import kotlin.math.sqrt

/**
 * Pedometer service: registers sensors, classifies activity using model data loaded from text
 * files, and persists step totals to date-keyed SharedPreferences plus SQLite history.
 */
class StepsService : Service(), SensorEventListener {

    /**
     * Assigned in initSensors; onDestroy dereferences it with !!, so it relies on onCreate having
     * run first.
     */
    private var sensorManager: SensorManager? = null
    private var stepDetectorSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var gyroscopeSensor: Sensor? = null

    /**
     * recordSteps reads this pair before updating it, so each call measures the gap between the
     * two previous calls; calls at 1000, 1500 and 1800 ms give 500 on the third call.
     */
    private var previousTimestamp: Long = 0
    private var lastTimestamp: Long = 0
    /**
     * Each of these pairs is advanced only at its own checkpoint in recordSteps, and the gap
     * between the two stored times decides whether an interval counts toward run time.
     */
    private var previousGyroTime: Long = 0
    private var gyroTime: Long = 0
    private var previousAccTime: Long = 0
    private var accTime: Long = 0
    private var previousCheckTime: Long = 0
    private var checkTime: Long = 0
    /**
     * Debounce time for Algorithm 2: a rising edge within 250 ms of this time is not counted.
     */
    private var lastStepTime: Long = 0

    /**
     * Class labels matching trainData rows, loaded from labels.txt and passed to
     * PedometerUtils.classify.
     */
    private var labels: MutableList<Int> = mutableListOf()
    /**
     * Each accelerometer event appends four floats (x, y, z, magnitude), so 140 floats make a
     * window of 35 events.
     */
    private val accWindowSize = 140
    /**
     * One feature per component row; components must therefore have at least 25 rows.
     */
    private val accFeatureCount = 25
    private val accTrainRows = 3209
    /**
     * Steps-per-minute rate that converts accumulated milliseconds into step estimates for sources
     * 1 and 3; initSensors overwrites it from the "AccMinute" preference. For example, 60 s at 95
     * gives 95 steps.
     */
    private var accMinute = 95

    /**
     * At four floats per gyroscope event, 40 floats make a window of 10 events.
     */
    private val gyroWindowSize = 40
    private val gyroFeatureCount = 16
    private val gyroTrainRows = 3000

    /**
     * voteMode and k are passed unchanged to PedometerUtils.classify for both classifiers.
     */
    private val voteMode = 1
    private val k = 1
    /**
     * Sampling periods in microseconds for registerListener: 60 000 µs is about 16.7 Hz for the
     * gyroscope, and 20 000 µs is 50 Hz for the accelerometer, so one accelerometer window is
     * nominally about 0.7 s.
     */
    private val gyroSamplingDelay = 60_000
    private val accSamplingDelay = 20_000

    /** Component matrices (row-major [features][window]) from the model text files. */
    private lateinit var components: Array<FloatArray>
    /** Training feature rows (row-major [samples][features]). */
    private lateinit var trainData: Array<FloatArray>
    /**
     * These gyroscope model fields are loaded only when sensorTypeAlgorithm is "3" and a gyroscope
     * exists, which is also the only case in which gyroscope events are registered.
     */
    private lateinit var componentsGyr: Array<FloatArray>
    private lateinit var trainGyrData: Array<FloatArray>
    private var gyroLabels: MutableList<Int> = mutableListOf()

    /**
     * Flat interleaved buffers of x, y, z and magnitude. Each is cleared after its window is
     * classified, so windows never overlap.
     */
    private val accBuffer = arrayListOf<Float>()
    private val gyroBuffer = arrayListOf<Float>()

    /**
     * Reassigned in initSensors and recordSteps. commit() writes synchronously, while apply()
     * updates memory at once and writes later.
     */
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Separate preference file from which recordSteps reads weight and height.
     */
    private lateinit var sharedPreferencesHome: SharedPreferences
    private lateinit var stepsDBHelper: DatabaseHelper
    /**
     * Built in initSensors and reused by the repeating notification task, which only changes its
     * title and text.
     */
    private lateinit var notifPedo: NotificationCompat.Builder

    /**
     * Bound to the main looper, so the notification loop runs on the main thread; onDestroy
     * removes all its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Edge state for Algorithm 2: 1 means the energy is above the threshold and 0 means below. A
     * step counts only on a change from 0 to 1.
     */
    private var currentState = 0
    private var lastState = 0
    /**
     * recordSteps collects run milliseconds in "-remainAlg2MiliSec" and adds this increment to the
     * day total for every full 4000 ms.
     */
    private val alg2WindowMs = 4_000L
    private val alg2StepIncrement = 1

    /** Low-pass filtered accelerometer vector for Algorithm 2. */
    private var lowPassVector = floatArrayOf(0f, 0f, 0f)
    private val initialState = 1

    /**
     * Logs once for each instance the system creates.
     */
    init {
        Log.i("EXIT", "here I am!")
    }

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Starts the notification loop only once per running instance, but reinitialises sensors on
     * every start so changed preferences take effect.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (!isRunning) {
            isRunning = true
            /* timer for update notification */
            handler.post(object : Runnable {
                override fun run() {
                    val stepsDate = PedometerUtils.todayKey()
                    // Key scheme: the date prefix plus "-stepsCount" holds the day total, and the
                    // suffixes -0 to -3 hold the per-source counts that recordSteps writes.
                    val stepsCountDate = sharedPreferences.getInt(stepsDate + "-stepsCount", 0)
                    val stepsCountDate0 = sharedPreferences.getInt(stepsDate + "-stepsCount-0", 0)
                    val stepsCountDate1 = sharedPreferences.getInt(stepsDate + "-stepsCount-1", 0)
                    val stepsCountDate2 = sharedPreferences.getInt(stepsDate + "-stepsCount-2", 0)
                    val stepsCountDate3 = sharedPreferences.getInt(stepsDate + "-stepsCount-3", 0)

                    val strSteps = " " + getString(R.string.strSteps)
                    val contentTitle = "$stepsCountDate$strSteps"
                    val contentText =
                        "Alg-1: $stepsCountDate0 + Alg-2: $stepsCountDate1 + " +
                                "Alg-3: $stepsCountDate2 + Alg-4: $stepsCountDate3$strSteps"
                    notifPedo.setContentTitle(contentTitle)
                    notifPedo.setContentText(contentText)

                    val notifPoster = NotificationManagerCompat.from(applicationContext)
                    // The fixed id 1001 makes each tick replace the same notification instead of
                    // adding a new one.
                    notifPoster.notify(1001, notifPedo.build())
                    handler.postDelayed(this, 2000L)
                }
            })
        }

        // Unregisters and reregisters listeners, reloads the model files, and replaces the
        // database helper.
        initSensors()

        // Asks the system to recreate the service if its process is killed.
        return START_STICKY
    }

    /**
     * Reads the preferences on every event, so a change to the active sensor or algorithm applies
     * without restarting.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val activeSensor = sharedPreferences.getString("ActiveSensor", "0")
        val algSelect = sharedPreferences.getString("sensorTypeAlgorithm", "0")
        // "-1" is set by initSensors when no sensor exists, and in that case every event is
        // ignored.
        if (activeSensor != "-1") {
            //********** Save StepCounter sensor ************//
            if (activeSensor == "0") {
                // Each step-detector event stands for one step and goes to source bucket 0.
                if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
                    // The "serviceUpdateData" preference, true by default, gates every recording
                    // path.
                    val serviceOn = sharedPreferences.getBoolean("serviceUpdateData", true)
                    if (serviceOn) {
                        recordSteps(1, 0)
                    }
                }
            }
            //****************** Algorithm 1 **********************//
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // With setting "0", this branch is reached only when initSensors fell back to the
                // accelerometer, because otherwise no accelerometer listener is registered.
                if (algSelect == "1" || algSelect == "0") {
                    val ax = event.values[0]
                    val ay = event.values[1]
                    val az = event.values[2]
                    val amp = sqrt((ax * ax) + (ay * ay) + (az * az))

                    // All four channels are divided by 20 before being buffered for feature
                    // projection.
                    accBuffer.add(ax / 20.0f)
                    accBuffer.add(ay / 20.0f)
                    accBuffer.add(az / 20.0f)
                    accBuffer.add(amp / 20.0f)

                    // After 35 events, each component row is projected over the window by
                    // featureValue to give 25 features.
                    if (accBuffer.size >= accWindowSize) {
                        val axisValues = FloatArray(accFeatureCount)
                        for (f in 0 until accFeatureCount) {
                            axisValues[f] = PedometerUtils.featureValue(accBuffer, components[f], accWindowSize)
                        }
                        // The label is saved to "predictedLabel" and only labels 1 or 2 are
                        // recorded. The label goes to recordSteps as detectionLabel, and the
                        // source is bucket 1.
                        val predLabel = PedometerUtils.classify(trainData, labels, axisValues, k, voteMode)
                        editor.putInt("predictedLabel", predLabel)
                        editor.commit()
                        if (predLabel == 1 || predLabel == 2) {
                            val serviceOn = sharedPreferences.getBoolean("serviceUpdateData", true)
                            if (serviceOn) {
                                recordSteps(predLabel, 1)
                            }
                        }

                        accBuffer.clear()
                    }
                }
                //****************** Algorithm 2 - Signal Energy **********************//
                else if (algSelect == "2") {
                    val rawAccel = event.values
                    // filtered aliases lowPassVector, so the loop updates the stored vector
                    // directly.
                    var filtered: FloatArray? = lowPassVector
                    if (rawAccel != null && filtered != null) {
                        for (i in rawAccel.indices) {
                            val prev = filtered[i]
                            // Each axis is replaced by the LowPassFilter output computed from the
                            // raw reading and its previous filtered value with factor 0.1.
                            filtered[i] = LowPassFilter.filter(rawAccel[i], filtered[i], 0.1f, prev)
                        }
                    } else {
                        filtered = null
                    }
                    filtered = filtered!!
                    lowPassVector = filtered
                    val energy = SignalEnergy(filtered).energy
                    // Energies of 9, 11, 12, 9 and 11 count steps at the first and last 11 if
                    // those come more than 250 ms apart. An energy of exactly 10.5 matches neither
                    // branch and leaves the state unchanged.
                    if (energy > 10.5) {
                        currentState = initialState
                        if (lastState != currentState) {
                            val currentStepTime = System.currentTimeMillis()
                            // A rising edge inside 250 ms is not counted. It still moves
                            // lastStepTime and leaves lastState at 0, so a bouncing signal keeps
                            // restarting the 250 ms wait.
                            if ((currentStepTime - lastStepTime).toFloat() > 250f) {
                                lastStepTime = currentStepTime
                                val serviceOn = sharedPreferences.getBoolean("serviceUpdateData", true)
                                if (serviceOn) {
                                    recordSteps(1, 2)
                                }
                                lastState = currentState
                            } else {
                                lastStepTime = System.currentTimeMillis()
                            }
                        } else {
                            lastState = currentState
                        }
                    } else if (energy < 10.5) {
                        currentState = 0
                        lastState = currentState
                    }
                }
            }
            //****************** Algorithm 3 **********************//
            if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                val gx = event.values[0]
                val gy = event.values[1]
                val gz = event.values[2]
                val amp = sqrt((gx * gx) + (gy * gy) + (gz * gz))

                gyroBuffer.add(gx)
                gyroBuffer.add(gy)
                gyroBuffer.add(gz)
                gyroBuffer.add(amp)

                // After 10 events, 16 features are projected and classified. The label is saved to
                // "predictedGyrLabel", and labels 1 or 2 are recorded to bucket 3.
                if (gyroBuffer.size >= gyroWindowSize) {
                    val axisValues = FloatArray(gyroFeatureCount)
                    for (f in 0 until gyroFeatureCount) {
                        axisValues[f] = PedometerUtils.featureValue(gyroBuffer, componentsGyr[f], gyroWindowSize)
                    }
                    val predGyrLabel =
                        PedometerUtils.classify(trainGyrData, gyroLabels, axisValues, k, voteMode)
                    editor.putInt("predictedGyrLabel", predGyrLabel)
                    editor.commit()
                    if (predGyrLabel == 1 || predGyrLabel == 2) {
                        val serviceOn = sharedPreferences.getBoolean("serviceUpdateData", true)
                        if (serviceOn) {
                            recordSteps(predGyrLabel, 3)
                        }
                    }

                    gyroBuffer.clear()
                }
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Aggregates a detected step into the matching counter and updates durations in
     * SharedPreferences; inserts or updates the day's SQLite history row with steps, distance and calories.
     *
     * @param detectionLabel classifier label used for active-time heuristics (e.g. running vs walking)
     * @param sensorSource bucket to increment (0 step detector, 1 ML accelerometer, 2 signal energy, 3 gyro)
     */
    private fun recordSteps(detectionLabel: Int, sensorSource: Int) {
        // A gap of 2000 ms or more is treated as a pause and adds no active time; a gap of 2500 ms
        // gives 0, while 800 ms is kept.
        var timeDiff = lastTimestamp - previousTimestamp
        if (timeDiff >= 2000) timeDiff = 0
        previousTimestamp = lastTimestamp
        lastTimestamp = System.currentTimeMillis()

        // Every key carries the date prefix from todayKey, so a new day starts from zero counters.
        val stepsDate = PedometerUtils.todayKey()
        var stepsCntDate = sharedPreferences.getInt(stepsDate + "-stepsCount", 0)
        var stepsMiliSecDate = sharedPreferences.getLong(stepsDate + "-stepsMiliSecond", 0)
        var stepsCntDate0 = sharedPreferences.getInt(stepsDate + "-stepsCount-0", 0)
        var stepsMiliSecDate0 = sharedPreferences.getLong(stepsDate + "-stepsMiliSecond-0", 0)
        var stepsCntDate2 = sharedPreferences.getInt(stepsDate + "-stepsCount-2", 0)
        var stepsMiliSecDate2 = sharedPreferences.getLong(stepsDate + "-stepsMiliSecond-2", 0)
        var stepsCntDate3 = sharedPreferences.getInt(stepsDate + "-stepsCount-3", 0)
        var stepsMiliSecDate3 = sharedPreferences.getLong(stepsDate + "-stepsMiliSecond-3", 0)
        var stepsCntDate1 = sharedPreferences.getInt(stepsDate + "-stepsCount-1", 0)

        editor = sharedPreferences.edit()

        // The day's total active time grows on every call, whatever the source, and is committed
        // before the per-source logic.
        stepsMiliSecDate += timeDiff
        editor.putLong(stepsDate + "-stepsMiliSecond", stepsMiliSecDate)
        editor.commit()

        // Integer division truncates, so 12 345 ms becomes 12 s.
        var stepsSecDate = (stepsMiliSecDate / 1000).toInt()
        editor.putInt(stepsDate + "-stepsSecond", stepsSecDate)
        editor.commit()
        //******** StepCounter ****************//
        if (sensorSource == 0) {
            stepsMiliSecDate0 += timeDiff
            if (stepsMiliSecDate0 > stepsMiliSecDate) stepsMiliSecDate0 = stepsMiliSecDate
            editor.putLong(stepsDate + "-stepsMiliSecond-0", stepsMiliSecDate0)
            editor.apply()

            stepsCntDate0 += 1
            editor.putInt(stepsDate + "-stepsCount-0", stepsCntDate0)
            editor.apply()

            stepsCntDate++
            editor.putInt(stepsDate + "-stepsCount", stepsCntDate)
            editor.commit()
        }
        //******** Signal Energy ****************//
        if (sensorSource == 2) {
            if (stepsMiliSecDate2 > stepsMiliSecDate) stepsMiliSecDate2 = stepsMiliSecDate
            editor.putLong(stepsDate + "-stepsMiliSecond-2", stepsMiliSecDate2 + timeDiff)
            editor.apply()

            stepsCntDate2 += 1
            editor.putInt(stepsDate + "-stepsCount-2", stepsCntDate2)
            editor.apply()

            stepsCntDate++
            editor.putInt(stepsDate + "-stepsCount", stepsCntDate)
            editor.commit()
        }
        //******** Calculate Run ****************//
        if (sensorSource == 1) {
            val runLength =
                stepsMiliSecDate - stepsMiliSecDate0 - stepsMiliSecDate2 - stepsMiliSecDate3
            val runningMs = if (runLength < 0) 0L else runLength

            // The Long division happens before the float conversion, so 90 999 ms counts as 90 s.
            val runningStep = Math.round((runningMs / 1000).toFloat() * (accMinute / 60f))
            stepsCntDate1 = if (runningStep < 0) 0 else runningStep
            editor.putInt(stepsDate + "-stepsCount-1", stepsCntDate1)
            editor.apply()

            stepsCntDate = stepsCntDate0 + stepsCntDate1 + stepsCntDate2 + stepsCntDate3
            editor.putInt(stepsDate + "-stepsCount", stepsCntDate)
            editor.commit()
        }
        //*********** Algorithm 3 *****************//
        if (sensorSource == 3) {
            if (stepsMiliSecDate3 > stepsMiliSecDate) stepsMiliSecDate3 = stepsMiliSecDate
            editor.putLong(stepsDate + "-stepsMiliSecond-3", stepsMiliSecDate3 + timeDiff)
            editor.apply()

            val stepGyr = Math.round(((stepsMiliSecDate3 + timeDiff) / 1000).toFloat() * (accMinute / 60f))
            stepsCntDate3 = if (stepGyr < 0) 0 else stepGyr
            editor.putInt(stepsDate + "-stepsCount-3", stepsCntDate3)
            editor.apply()

            stepsCntDate = stepsCntDate1 + stepsCntDate0 + stepsCntDate2 + stepsCntDate3
            editor.putInt(stepsDate + "-stepsCount", stepsCntDate)
            editor.commit()
        }
        val activeSensor = sharedPreferences.getString("ActiveSensor", "0")
        // Checkpoints fire when the total is 9, 19, 29 and so on. If the previous checkpoint
        // interval was under 5500 ms, predictedLabel becomes 2 and that interval is added to the
        // run time; otherwise predictedLabel becomes 1.
        if (activeSensor.equals("0") && (((stepsCntDate + 1) % 10) == 0)) {
            val timeDiffAcc = accTime - previousAccTime
            if (timeDiffAcc < 5500) {
                editor.putInt("predictedLabel", 2)
                editor.commit()
                val distanceMiliSec = sharedPreferences.getLong(stepsDate + "-runTotalMiliSec", 0)
                // The run-time update is written by the commit after the if/else.
                editor.putLong(stepsDate + "-runTotalMiliSec", distanceMiliSec + timeDiffAcc)
            } else {
                editor.putInt("predictedLabel", 1)
            }
            editor.commit()

            previousAccTime = accTime
            accTime = System.currentTimeMillis()
        }
        if (sensorSource == 2) {
            // For signal energy, checkpoints fire at totals 5, 11, 17 and so on, with a 3300 ms
            // interval threshold.
            if ((((stepsCntDate + 1) % 6) == 0)) {
                val timeDiffCheck = checkTime - previousCheckTime
                if (timeDiffCheck < 3300) {
                    editor.putInt("predictedLabel", 2)
                    editor.commit()
                    val distanceMiliSec = sharedPreferences.getLong(stepsDate + "-runTotalMiliSec", 0)
                    editor.putLong(stepsDate + "-runTotalMiliSec", distanceMiliSec + timeDiffCheck)
                } else {
                    editor.putInt("predictedLabel", 1)
                }
                editor.commit()
                previousCheckTime = checkTime
                checkTime = System.currentTimeMillis()
            }
        }
        // For label 2 on the accelerometer or gyroscope path, an interval under 2000 ms counts as
        // run time and feeds the 4000 ms remainder. A remainder of 3800 plus 500 gives 4300, which
        // adds one step and leaves 300. Each call adds less than 2000 and subtracts 4000 at most
        // once, so the remainder stays under 4000 after every call.
        if ((activeSensor.equals("1") || activeSensor.equals("3")) && (detectionLabel == 2)) {
            val timeDiffGyro = gyroTime - previousGyroTime
            if (timeDiffGyro < 2000) {
                val distanceMiliSec = sharedPreferences.getLong(stepsDate + "-runTotalMiliSec", 0)
                val totalRunStep1 = distanceMiliSec + timeDiffGyro
                editor.putLong(stepsDate + "-runTotalMiliSec", totalRunStep1)
                editor.commit()

                var remainStep = sharedPreferences.getLong(stepsDate + "-remainAlg2MiliSec", 0) + timeDiffGyro
                editor.putLong(stepsDate + "-remainAlg2MiliSec", remainStep)
                editor.commit()

                if (remainStep >= alg2WindowMs) {
                    // The total is read again from preferences, so this increment is missing from
                    // the local stepsCntDate used for the database row below.
                    var stpCount = sharedPreferences.getInt(stepsDate + "-stepsCount", 0)
                    editor = sharedPreferences.edit()
                    stpCount += alg2StepIncrement
                    editor.putInt(stepsDate + "-stepsCount", stpCount)
                    editor.commit()

                    remainStep -= alg2WindowMs
                    editor.putLong(stepsDate + "-remainAlg2MiliSec", remainStep)
                    editor.commit()
                }
            }
            previousGyroTime = gyroTime
            gyroTime = System.currentTimeMillis()
        }
        // The defaults 70 and 170 apply when the user has not saved a weight or height.
        val weight = sharedPreferencesHome.getInt("weight", 70)
        val createByHeight = sharedPreferencesHome.getInt("height", 170)

        // This is a float division, so 150 s gives 2.5 minutes.
        val activeMinutesTotal = stepsSecDate / 60f
        val distanceMiliSec = sharedPreferences.getLong(stepsDate + "-runTotalMiliSec", 0)
        val runTotalSec = (distanceMiliSec / 1000).toInt()
        val runTotalMinute = runTotalSec / 60f

        val createByHeightFloat = createByHeight.toFloat()
        // Calories use the total steps, active seconds, weight and height, and distance uses the
        // height and steps; the formulas are in PedometerUtils.
        val caloriesBurned = PedometerUtils.calories(stepsCntDate, stepsSecDate, weight, createByHeightFloat)
        val distanceStep = PedometerUtils.distance(createByHeightFloat, stepsCntDate)
        // The first call of the day with at least one step inserts a row and sets the flag, and
        // later calls update the row matched by date. While the total is zero, nothing is written
        // to the database.
        val isInserted = sharedPreferences.getBoolean(stepsDate + "-isInserted", false)
        if (stepsCntDate >= 1 && !isInserted) {
            val db = stepsDBHelper.writableDatabase

            val values = ContentValues().apply {
                put(stepsDBHelper.dateColumn, stepsDate)
                put(stepsDBHelper.stepsColumn, stepsCntDate)
                put(stepsDBHelper.distanceColumn, distanceStep)
                put(stepsDBHelper.caloriesColumn, caloriesBurned)
                put(stepsDBHelper.activeMinutesColumn, activeMinutesTotal)
                put(stepsDBHelper.runMinutesColumn, runTotalMinute)
            }

            db.insert(stepsDBHelper.tableName, null, values)

            editor.putBoolean(stepsDate + "-isInserted", true)
            editor.commit()
        } else if (stepsCntDate >= 1) {
            val db = stepsDBHelper.writableDatabase

            val values = ContentValues().apply {
                put(stepsDBHelper.stepsColumn, stepsCntDate)
                put(stepsDBHelper.distanceColumn, distanceStep)
                put(stepsDBHelper.caloriesColumn, caloriesBurned)
                put(stepsDBHelper.activeMinutesColumn, activeMinutesTotal)
                put(stepsDBHelper.runMinutesColumn, runTotalMinute)
            }

            // The date is passed as a bound argument and not built into the SQL text.
            val selection = "${stepsDBHelper.dateColumn}=?"
            val selectionArgs = arrayOf(stepsDate)
            db.update(stepsDBHelper.tableName, values, selection, selectionArgs)
        }
    }

    /**
     * Registers SensorManager listeners, prepares notification + storage helpers, and loads the
     * classifier model files for the selected algorithm.
     */
    private fun initSensors() {

        // initSensors runs several times, so the previous database helper is closed before it is
        // replaced.
        if (this::stepsDBHelper.isInitialized) stepsDBHelper.close()
        stepsDBHelper = DatabaseHelper(applicationContext)

        // From Android 12, PendingIntent requires an explicit mutability flag, so FLAG_IMMUTABLE
        // is added only there. FLAG_UPDATE_CURRENT reuses the same request code 0.
        val mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val openMainIntent = PendingIntent.getActivity(
                this,
                0,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            openMainIntent
        } else {
            val openMainIntent = PendingIntent.getActivity(
                this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT
            )
            openMainIntent
        }
        // This id must match the channel created below for the notification to show on Android 8
        // and later.
        val notifBuilder = NotificationCompat.Builder(this.applicationContext, "channel_not_pedometer_id")
        notifBuilder.setSmallIcon(R.drawable.ic_stat_notif)
        // A value of 1 equals NotificationCompat.PRIORITY_HIGH, which pre-channel Android versions
        // use.
        notifBuilder.priority = 1
        notifBuilder.color = 0x00FF0000
        notifBuilder.setAutoCancel(false)
        notifBuilder.setOnlyAlertOnce(true)
        // The notification is ongoing, is not auto-cancelled, and alerts only once, so the
        // two-second refreshes do not buzz or ring.
        notifBuilder.setOngoing(true)
        notifBuilder.setContentIntent(mPendingIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "channel_not_pedometer_id", "Channel Name Pedometer", NotificationManager.IMPORTANCE_HIGH
                )
            channel.description = "Channel Description Pedometer"
            channel.enableVibration(false)
            val notifManager = applicationContext.getSystemService(NOTIFICATION_SERVICE)
            (notifManager as NotificationManager).createNotificationChannel(channel)
        }
        notifPedo = notifBuilder

        // The default preferences hold settings and all counters, and the named home file holds
        // profile values.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        sharedPreferencesHome = this@StepsService.getSharedPreferences("StepCounterApp_HomePref", MODE_PRIVATE)
        editor = sharedPreferences.edit()
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Clears earlier registrations so that calling initSensors again never delivers events
        // twice.
        sensorManager!!.unregisterListener(this)
        val mSensorRadioStr = sharedPreferences.getString("sensorTypeAlgorithm", "0")

        stepDetectorSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        accelerometerSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        gyroscopeSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        // The step rate is refreshed here on every start.
        accMinute = sharedPreferences.getInt("AccMinute", 95)

        //******** Get priority motion sensor type checked ****************//
        if (mSensorRadioStr == "0") {
            if (stepDetectorSensor != null) {
                editor.putString("ActiveSensor", "0")
                editor.apply()
            } else if (accelerometerSensor != null) {
                editor.putString("ActiveSensor", "1")
                editor.apply()
                Toast.makeText(this, getString(R.string.strMotionSensorNotDetected), Toast.LENGTH_LONG)
                    .show()
                components = PedometerUtils.loadMatrix(applicationContext, "comp.txt", accFeatureCount, accWindowSize)
                trainData = PedometerUtils.loadMatrix(applicationContext, "train.txt", accTrainRows, accFeatureCount)
                labels = PedometerUtils.loadLabels(applicationContext, "labels.txt")
            }
        }
        // Settings "1" and "2" prefer the accelerometer and load its model for both, then fall
        // back to the step detector. Algorithm 1 or 2 is chosen later in onSensorChanged.
        if ((mSensorRadioStr == "1") || (mSensorRadioStr == "2")) {
            if (accelerometerSensor != null) {
                editor.putString("ActiveSensor", "1")
                editor.apply()
                components = PedometerUtils.loadMatrix(applicationContext, "comp.txt", accFeatureCount, accWindowSize)
                trainData = PedometerUtils.loadMatrix(applicationContext, "train.txt", accTrainRows, accFeatureCount)
                labels = PedometerUtils.loadLabels(applicationContext, "labels.txt")
            } else if (stepDetectorSensor != null) {
                editor.putString("ActiveSensor", "0")
                editor.apply()
                Toast.makeText(this, getString(R.string.strAccSensorNotDetected), Toast.LENGTH_LONG)
                    .show()
            }
        }
        // Setting "3" has no fallback. Without a gyroscope, ActiveSensor keeps whatever value it
        // already had.
        if (mSensorRadioStr == "3") {
            if (gyroscopeSensor != null) {
                editor.putString("ActiveSensor", "3")
                editor.apply()
                componentsGyr = PedometerUtils.loadMatrix(applicationContext, "compGyr.txt", gyroFeatureCount, gyroWindowSize)
                trainGyrData = PedometerUtils.loadMatrix(applicationContext, "trainGyr.txt", gyroTrainRows, gyroFeatureCount)
                gyroLabels = PedometerUtils.loadLabels(applicationContext, "labelsGyr.txt")
            } else {
                Toast.makeText(this, getString(R.string.strGyroScopeNoDetect), Toast.LENGTH_LONG)
                    .show()
            }
        }

        sharedPreferences.getString("ActiveSensor", "0")
        // When none of the three sensors exists, ActiveSensor becomes "-1" and no listener is
        // registered.
        if ((stepDetectorSensor == null) && (accelerometerSensor == null) && (gyroscopeSensor ==
                    null)
        ) {
            Toast.makeText(applicationContext, getString(R.string.strSensorNoDetected), Toast
                .LENGTH_LONG).show()
            editor.putString("ActiveSensor", "-1")
            editor.apply()
        }

        // apply() updates the in-memory preferences immediately, so this read sees the value just
        // written.
        val activeSensorType = sharedPreferences.getString("ActiveSensor", "0")

        // ActiveSensor holds a single value, so at most one of these three registrations happens.
        if ((stepDetectorSensor != null) && (activeSensorType == "0")) {
            sensorManager!!.registerListener(this, stepDetectorSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        if ((accelerometerSensor != null) && (activeSensorType == "1")) {
            sensorManager!!.registerListener(this, accelerometerSensor, accSamplingDelay)
        }
        if ((gyroscopeSensor != null) && (activeSensorType == "3")) {
            sensorManager!!.registerListener(this, gyroscopeSensor, gyroSamplingDelay)
        }
    }

    /**
     * Runs before the first onStartCommand, so the lateinit fields exist when the notification
     * loop starts.
     */
    override fun onCreate() {
        super.onCreate()
        initSensors()
    }

    /**
     * Resetting isRunning lets the next start post the notification loop again, and removing the
     * callbacks stops the current loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        handler.removeCallbacksAndMessages(null)
        sensorManager!!.unregisterListener(this)
        if (stepDetectorSensor != null) sensorManager!!.unregisterListener(this, stepDetectorSensor)
        if (accelerometerSensor != null) sensorManager!!.unregisterListener(this, accelerometerSensor)
        if (gyroscopeSensor != null) sensorManager!!.unregisterListener(this, gyroscopeSensor)
    }

    companion object {
        @JvmStatic
        var isRunning: Boolean = false
    }
}
