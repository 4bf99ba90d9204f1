package com.norbefen.health_app

import android.app.Application
import androidx.work.Configuration

/**
 * Application class. As a Configuration.Provider it lets WorkManager initialise itself on first
 * use (MainActivity schedules MyWorker through it), without the library's start-up provider.
 */
class App : Application(), Configuration.Provider {

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().build()
    }
}
