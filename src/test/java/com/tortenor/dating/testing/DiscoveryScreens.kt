package com.tortenor.dating.testing

/**
 * The device's Firebase Sessions gap, covered for the discovery tests. Firebase Sessions' client
 * can bind its lifecycle service before the test's device hands the service out (the application
 * starts Firebase first), and later sends to a null Messenger on a Firebase thread, from whichever
 * test is running then; with Crashlytics' handler as the default that exits the JVM. Only that one
 * failure of the device is let pass; every other uncaught exception goes on to the handler that
 * was there (Crashlytics', which wraps this one if it starts later).
 */
object DiscoveryScreens {

    fun guardSessionsGap() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous !is SessionsGapHandler) Thread.setDefaultUncaughtExceptionHandler(SessionsGapHandler(previous))
    }

    private class SessionsGapHandler(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            val sessionsGap = e is NullPointerException &&
                e.stackTrace.any { it.className == "com.google.firebase.sessions.SessionLifecycleClient" }
            if (!sessionsGap) previous?.uncaughtException(t, e)
        }
    }
}
