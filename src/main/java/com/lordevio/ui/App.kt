package com.lordevio.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import config.AdConfig

class App : Application() {

    /**
     * True only while billing reports a purchase: lifetime, a subscription or promo access.
     */
    val isPro: Boolean
        get() = AdConfig.hasLifetimePurchase() || AdConfig.hasYearlySubscription() ||
                AdConfig.hasMonthlySubscription() || AdConfig.hasWeeklySubscription() ||
                AdConfig.hasPromoAccess()

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: App

        fun appContext(): Context = instance

        fun get(): App = instance

        fun settings() = Settings(instance.getSharedPreferences("settings", Context.MODE_PRIVATE))

        fun mainHandler() = Handler(Looper.getMainLooper())
    }
}

/**
 * The app's settings. The flavor and test mode are read on every call, so a run or a test can
 * change them without a rebuild.
 */
class Settings(private val prefs: SharedPreferences) {
    var isAdShown: Boolean
        get() = prefs.getBoolean("ad_shown", false)
        set(value) = prefs.edit().putBoolean("ad_shown", value).apply()

    var mode: AdConfig.Mode
        get() = AdConfig.Mode.valueOf(prefs.getString("mode", AdConfig.Mode.World.name)!!)
        set(value) = prefs.edit().putString("mode", value.name).apply()

    var isTestMode: Boolean
        get() = prefs.getBoolean("test_mode", false)
        set(value) = prefs.edit().putBoolean("test_mode", value).apply()

    var isProjectSync: Boolean
        get() = prefs.getBoolean("project_sync", false)
        set(value) = prefs.edit().putBoolean("project_sync", value).apply()

    /** True until the privacy dialog has been handled once. */
    var isFirstLaunch: Boolean
        get() = prefs.getBoolean("first_launch", true)
        set(value) = prefs.edit().putBoolean("first_launch", value).apply()
}
