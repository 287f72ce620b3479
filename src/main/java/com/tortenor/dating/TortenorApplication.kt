/*
 * Sets up process-wide state at startup and tracks whether any activity is visible. onCreate
 * publishes this instance and a preferences wrapper through companion fields, registers itself for
 * activity callbacks, starts Firebase with crash collection on, and builds two view models. The
 * start and stop callbacks count started activities and set AppState.inForeground on the 0→1 and
 * 1→0 steps, skipping steps caused by a configuration change.
 */
package com.tortenor.dating

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.tortenor.dating.utils.CustomSharedPreferences
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.viewmodel.NotificationViewModel
import com.tortenor.dating.viewmodel.shared.LogoutViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class TortenorApplication : Application(), Application.ActivityLifecycleCallbacks {

    var startedActivityCount = 0
    /**
     * Rotation example: stop sets this to true and drops the count from 1 to 0 without clearing
     * inForeground. The new activity's start lifts the count back to 1 and, seeing true, leaves
     * the flag alone.
     */
    var lastChangingConfigurations = false
    lateinit var notificationViewModel : NotificationViewModel
    lateinit var logoutViewModel : LogoutViewModel
    override fun onCreate() {
        super.onCreate();
        appContext = this
        prefs = CustomSharedPreferences(applicationContext);
        registerActivityLifecycleCallbacks(this);
        GlobalData.initMtDataModels(this)
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // These are built from the application factory rather than a ViewModelStore, so they are
        // not cleared along with any activity.
        notificationViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            .create(NotificationViewModel::class.java)
        logoutViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            .create(LogoutViewModel::class.java)

    }


    companion object {
        lateinit var prefs: CustomSharedPreferences
            private set;

        @Volatile
        var initialized = false

        lateinit var appContext: TortenorApplication;

        fun getAppContext(): Context {
            return appContext;
        }


    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if (startedActivityCount == 1 && !lastChangingConfigurations) {
            AppState.inForeground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Synchronized like onActivityStarted, so the count and the flag change together.
     */
    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        lastChangingConfigurations = activity.isChangingConfigurations
        startedActivityCount--
        if (startedActivityCount == 0 && !lastChangingConfigurations) {
            AppState.inForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
