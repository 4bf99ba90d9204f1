/*
 * On any broadcast it sets the default preference "serviceUpdateData" to true and then starts
 * StepsService. If the plain start throws, the service is started a second time on the path chosen
 * by the API level.
 */
package com.norbefen.health_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class SensorRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        edit.putBoolean("serviceUpdateData", true);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the flag is visible before the service starts.
        edit.apply();
        Intent it = new Intent(context, StepsService.class);
        try {
            context.startService(it);
        } catch (Exception e) {
            // From API 26, starting a service from the background can throw. In that case the
            // intent goes to startForegroundService; older releases retry startService.
            if (Build.VERSION.SDK_INT >= 26) {
                androidx.core.content.ContextCompat.startForegroundService(context, it);
            } else {
                context.startService(it);
            }
        }
    }
}
