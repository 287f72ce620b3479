package com.tortenor.dating.testing

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The host's part that Robolectric leaves out: what a device does when it starts the app. */
object Device {
    private var providersStarted = false

    /**
     * Starts the content providers the merged manifest declares, highest initOrder first: once,
     * as the SDKs they start keep their state for the whole process.
     */
    fun startProviders() {
        if (providersStarted) return
        providersStarted = true
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }
}
