/*
 * Decides on each periodic run whether to post a water reminder, and if so posts a notification
 * with today's consumed and remaining water. The decision combines the current hour with the
 * stored reminder interval, and the hours 22, 23 and 0 to 7 never get a reminder. Amounts come
 * from the "WaterReminderApp_HomePref" preferences, using a target and a per-date total keyed by
 * the current date. Every path returns success, so WorkManager never retries a run.
 */
package com.norbefen.health_app

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.settings.PedometerUtils
import java.util.Calendar

class MyWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        Log.d("success", "doWork: Success function called")

        val nowTime = Calendar.getInstance()
        val hour = nowTime.get(Calendar.HOUR_OF_DAY)
        val settingPreferences = applicationContext.getSharedPreferences("WaterReminderApp_HomePref", Context.MODE_PRIVATE)
        val intervalMinute = settingPreferences.getInt("intervalMinute", 120)
        // For example, with 120 the reminder is kept at even hours, so runs at 8, 10 … 20 notify;
        // with 180 the reminder fires at 9, 12, 15, 18 and 21; with 60 or an unknown value, every
        // hour from 8 to 21 qualifies.
        val hourCalculation: Boolean = when (intervalMinute) {
            60 -> {
                // Every 1 hour
                true
            }
            120 -> {
                // Every 2 hours
                hour % 2 == 0
            }
            180 -> {
                // Every 3 hours
                hour % 3 == 0
            }
            else -> {
                // Default condition (if intervalMinute doesn't match any of the above cases)
                true
            }
        }
        // These early returns also report success, so skipped hours are not retried.
        if(hour == 23 || hour == 22){
            return Result.success()
        }
        else if (hour < 8 || !hourCalculation) {
            return Result.success()
        }
        else{
            val appPreferences = applicationContext.getSharedPreferences("WaterReminderApp_HomePref", Context.MODE_PRIVATE)
            val defaultTargetAmount = 2310.0f
            // If no target is stored, 2310 ml is used.
            var targetAmount = appPreferences.getFloat("targetAmount", defaultTargetAmount)

            val currentDate = PedometerUtils.getCurrentDate()

            val waterAmountWithCurrentDate = "$currentDate-waterAmount"
            // The key is the current date followed by "-waterAmount", so a new day reads 0 until
            // something stores that day's total.
            var totalCompletedWaterAmount = appPreferences.getFloat(waterAmountWithCurrentDate, 0.0f)
            var remainingAmount = targetAmount - totalCompletedWaterAmount
            // The remaining amount is clamped so that drinking past the target shows 0 instead of
            // a negative number.
            if(remainingAmount < 0){
                remainingAmount = 0.0f
            }

            // toInt truncates, so 1500.7 ml completed against a 2310 ml target shows "1500 ml"
            // completed and "809 ml" remaining.
            val descText = applicationContext.getString(R.string.strCompleted) + ": " + totalCompletedWaterAmount.toInt() + " ml " + applicationContext.getString(
                R.string.strRemain
            ) +  ": " + remainingAmount.toInt() + " ml"

            val notifyIntent = Intent(applicationContext, MainActivity::class.java)
            // Set the Activity to start in a new, empty task
            notifyIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Create the PendingIntent
            val notifyPendingIntent = PendingIntent.getActivity(
                applicationContext, 0, notifyIntent, 0
            )

            // This id must match the channel registered below, or on Oreo and later the
            // notification has no channel.
            val CHANNEL_ID = "channel_id"

            val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_stat_notif)
                color = 0x86CEFA
                setContentTitle(applicationContext.getString(R.string.strReminderTitle))
                setContentText(descText)

                // maximum priority
                priority = 2
                setAutoCancel(true)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(notifyPendingIntent)
            }

            // If on Oreo then notification required a notification channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "Channel Name"
                val description = "Channel Description"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                    setDescription(description)
                    enableVibration(true)
                }
                // Register the channel with the system
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel that already exists does not change its importance, so
                // calling this on every run is harmless.
                notificationManager.createNotificationChannel(channel)
            }

            val notification = builder.build()

            // The fixed id makes each reminder replace the previous one instead of stacking.
            val NOTIFICATION_ID = 1
            NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, notification)

            return Result.success()
        }



    }
}
