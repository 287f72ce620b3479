/*
 * Responds to a feature flag by scheduling model setup, and also provides small static string and
 * number helpers.
 */
package app.tasks4

import app.ml.ModelSetupTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzut
import java.util.Locale

class ModelFeatureHelper : FeatureManager.Callback {

    override fun c(enabled: Boolean) {
        if (enabled) {
            // A true result from this check skips setup; any throwable from scheduling goes to the
            // handler below instead of propagating.
            if (CrashShieldHandler.b(ModelManager::class.java)) return
            try {
                Utility.O(ModelSetupTask())
            } catch (t: Throwable) {
                CrashShieldHandler.a(ModelManager::class.java, t)
            }
        }
    }

    companion object {
        @JvmStatic
        fun addWithCode(value: Int, first: Int, second: Int): Int {
            return zzut.zzw(value) + first + second
        }

        @JvmStatic
        fun cutString(endTrim: Int, start: Int, text: String): String {
            // Drops start chars from the front and endTrim chars from the end, so "abcdef" with
            // start 1 and endTrim 2 gives "bcd"; it throws when start passes the remaining end.
            return text.substring(start, text.length - endTrim)
        }

        @JvmStatic
        fun concat(first: String?, second: String?): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun equalsLocaleIgnoreCase(text: String, locale: Locale, message: String?, expected: String?): Boolean {
            // Only text is lowercased, so expected must already be lowercase: "ABC" matches "abc"
            // but not "ABC".
            val lowered = text.lowercase(locale)
            return lowered == expected
        }
    }
}
