package app.core

import app.components.ComponentCollector
import app.components.ComponentLookup
import app.components.InstanceFactory
import app.components.RestrictedLookup
import app.reactive.Consumer
import com.facebook.appevents.iap.InAppPurchaseLoggerManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar

/**
 * Callbacks for component setup, in-app purchase logging and fetch errors, plus small string helpers.
 */
class AppInitializer : Consumer<Any?>, InstanceFactory<Any?>, FeatureManager.Callback, ComponentCollector {

    override fun collectComponents(p0: ComponentRegistrar): List<*> {
        val handler = p0 as ComponentRegistrar

        return handler.components
    }

    override fun accept(p0: Any?) {
        val t = p0 as Throwable
        Logging.warn("Service fetch error: " + t.message)
    }


    /**
     * Only a true value acts. When AutomaticAnalyticsLogger.c() is false,
     * InAppPurchaseLoggerManager.g() runs instead and the purchase manager is not started.
     */
    override fun onCompleted(value: Boolean) {
        if (value) {
            if (CrashShieldHandler.b(InAppPurchaseManager::class.java)) {
                return
            }
            try {
                if (!AutomaticAnalyticsLogger.c()) {
                    InAppPurchaseLoggerManager.g()
                    return
                }
                InAppPurchaseManager.e.set(true)
                InAppPurchaseManager.d()
            } catch (th: Throwable) {
                CrashShieldHandler.a(InAppPurchaseManager::class.java, th)
            }
        }
    }

    override fun create(p0: ComponentLookup): Any? {
        val container = p0 as RestrictedLookup
        return AbtRegistrar.a(container)
    }

    companion object {
        @JvmStatic
        fun getProfileImageAt(builder: Detailed, index: Int): Any? {
            // Throws when profileImage is null or index is out of range.
            return builder.profileImage!![index]
        }

        @JvmStatic
        fun buildKeyPair(position: Int, type: String, identify: String?): String {
            // Concatenates with no separator, e.g. type "q", position 3, identify "x" gives "q3x";
            // a null identify appends "null".
            return StringBuilder(type).append(position).append(identify).toString()
        }

        @JvmStatic
        fun buildCompositeKey(questionId: Int, contentId: Int, mTag: String, userId: String?): String {
            // Order is tag, questionId, userId, contentId, unseparated; e.g. "t", 1, "u", 2 gives
            // "t1u2".
            return StringBuilder(mTag).append(questionId).append(userId).append(contentId).toString()
        }
    }

}
