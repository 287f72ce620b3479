package com.tortenor.dating.testing

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host's part that Robolectric leaves out: what a device does when it starts the app. */
object Device {
    private var providersStarted = false

    /**
     * Starts the content providers the merged manifest declares, highest initOrder first: once,
     * as the SDKs they start keep their state for the whole process.
     */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        bindServices()
        if (providersStarted) return
        providersStarted = true
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /**
     * A device hands a bound service's binder to whoever binds it; Robolectric hands none unless
     * told. Firebase Sessions binds its lifecycle service when an activity starts.
     */
    private fun bindServices() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SessionLifecycleService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SessionLifecycleService::class.java),
            service.onBind(Intent(app, SessionLifecycleService::class.java))
        )
    }

    /** A mail app on the device, so that mailto: resolves. */
    fun installMailApp() {
        val mailApp = ComponentName("mail.app", "mail.app.Mail")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(mailApp)
        packages.addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
    }
}
