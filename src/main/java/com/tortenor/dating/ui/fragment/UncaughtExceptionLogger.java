/*
 * Logs any uncaught exception with the thread name and stack trace, without rethrowing it.
 */
package com.tortenor.dating.ui.fragment;

import android.util.Log;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("UncaughtException", "Uncaught exception in thread " + thread.getName(), throwable);
    }
}
