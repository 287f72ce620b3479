package app.tasks6

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.BuildCompat
import androidx.core.os.f_2
import androidx.core.os.h_2
import androidx.core.util.c_2
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.SplashScreenFragment
import com.tortenor.dating.ui.fragment.chat.MatchListFragment
import f.g_2
import f.x_2
import f0.b_2
import `in`.juspay.hypersmshandler.SmsConsentHandler
import java.lang.ref.WeakReference
import t.w_2

/**
 * Runs one deferred action chosen by taskType. target must have the type that branch casts it to,
 * or the cast throws ClassCastException.
 */
class TaskRunnable(val target: Any, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // Shows the soft keyboard for the target view
                val v = target as View
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
                b_2.getSystemService(v.context, InputMethodManager::class.java)!!.showSoftInput(v, 1)
            }
            1 -> {
                val fragment = target as SplashScreenFragment
                // The fragment may have been removed before this runs, so finding its nav
                // controller would fail.
                if (!fragment.isAdded()) return
                val currentDestination = fragment.findNavController().f()
                // Navigates only while currentDestination is still the splash screen, so a late or
                // repeated run does nothing.
                if (currentDestination != null && currentDestination.h == R.id.splashScreenFragment) {
                    fragment.navigateTo(R.id.intro_graph, null)
                }
            }
            2 -> {
                val fragment = target as MatchListFragment
                val binding = fragment.binding!!
                // 8 is View.GONE.
                binding.loadingView.setVisibility(8)
            }
            3 -> {
                // On API 33+, hands the stored app locales over to the system once
                if (Build.VERSION.SDK_INT < 33) {
                    // Below API 33 there is no system locale service, so only the flag set at the
                    // end of the normal path is set.
                    g_2.f_4 = true
                    return
                }
                val context = target as Context
                val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                val status = context.packageManager.getComponentEnabledSetting(componentName)
                if (status != 1) {
                    val appLocales = if (BuildCompat.b()) {
                        var result: f_2 = f_2.b
                        for (ref in g_2.g_4) {
                            // Cleared references and delegates without a context are skipped. The
                            // loop stops at the first usable one, even when it has no locale
                            // service, leaving result as f_2.b.
                            val delegate = (ref as WeakReference<*>).get() as g_2? ?: continue
                            val context1 = delegate.e() ?: continue
                            val localeManager = context1.getSystemService("locale")
                            if (localeManager != null) {
                                result = f_2(h_2(g_2.b_2.a(localeManager)))
                            }
                            break
                        }
                        result
                    } else {
                        g_2.c ?: f_2.b
                    }
                    // Locales from x_2.b(context) are written only when appLocales is empty.
                    // Locales the system already holds are kept.
                    if (appLocales.a.a.isEmpty()) {
                        val locales = x_2.b(context)
                        val localeManager = context.getSystemService("locale")
                        if (localeManager != null) {
                            g_2.b_2.b(localeManager, g_2.a_2.a(locales))
                        }
                    }
                    // Flags 1 and 1 are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, so the
                    // process keeps running.
                    context.packageManager.setComponentEnabledSetting(componentName, 1, 1)
                }
                g_2.f_4 = true
            }
            4 -> {
                SmsConsentHandler.b(target as SmsConsentHandler)
            }
            else -> {
                val lifecycleMonitor = target as w_2.g_2.b_2
                // Does nothing once lifecycleMonitor.b is true.
                if (!lifecycleMonitor.b) {
                    c_2.f(null, lifecycleMonitor.`this$1`.`this$0`.e == w_2.f_2.REOPENING)
                    if (lifecycleMonitor.`this$1`.c()) {
                        lifecycleMonitor.`this$1`.`this$0`.H(true)
                    } else {
                        lifecycleMonitor.`this$1`.`this$0`.I(true)
                    }
                }
            }
        }
    }

}
