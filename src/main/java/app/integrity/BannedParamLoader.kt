package app.integrity

import com.facebook.FacebookSdk
import com.facebook.appevents.integrity.BannedParamManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import encoding.DataEncoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import org.json.JSONArray
import proto.ProtoMessage
import serialization.Serializers
import transport.Transformer

/**
 * Each interface method below is independent of the others and reads no shared state of this
 * class, so one instance can serve any of these callbacks.
 */
class BannedParamLoader : FeatureManager.Callback, OnCompleteListener<Any?>, Transformer,
    TextInputLayout.e_2 {
    /**
     * Does nothing when z is false. Every nested try hands its Throwable to CrashShieldHandler
     * together with the object it guards, so a failure here is reported rather than rethrown.
     */
    override fun onCompleted(z: Boolean) {
        if (z) {
            if (!CrashShieldHandler.b(BannedParamManager::class.java)) {
                try {
                    // Once a call has ended with a non-empty set (see the assignment at the end),
                    // this whole block is skipped on later calls.
                    if (!BannedParamManager.b) {
                        val manager = BannedParamManager.a
                        if (!CrashShieldHandler.b(manager)) {
                            try {
                                val settings: FetchedAppSettings? =
                                    FetchedAppSettingsManager.k(FacebookSdk.getApplicationId(), false)
                                // With no fetched settings yet, the stored set is left as it was.
                                if (settings != null) {
                                    val bannedParams: JSONArray? = settings.s
                                    var params: HashSet<String>? = null
                                    if (!CrashShieldHandler.b(manager)) {
                                        try {
                                            // A missing or unreadable list counts as an empty one
                                            params = try {
                                                Utility.g(bannedParams) ?: HashSet()
                                            } catch (e: Exception) {
                                                HashSet()
                                            }
                                        } catch (e: Throwable) {
                                            CrashShieldHandler.a(manager, e)
                                        }
                                    }
                                    BannedParamManager.c = params
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.a(manager, e)
                            }
                        }
                        // This flag is recomputed even when the settings or the guard checks
                        // skipped the update above.
                        BannedParamManager.b = !BannedParamManager.c.isEmpty()
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.a(BannedParamManager::class.java, e)
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        task.isSuccessful
    }

    /**
     * arg must be a ProtoMessage, or the cast throws ClassCastException.
     */
    override fun transform(arg: Any?): Any? {
        val token = arg as ProtoMessage
        val fpServerTokenSerializer: DataEncoder = Serializers.encoder
        val outputStream = ByteArrayOutputStream()
        try {
            fpServerTokenSerializer.encode(token, outputStream)
        } catch (ignored: IOException) {
        }
        return outputStream.toByteArray()
    }

    companion object {
        /**
         * Integer division happens after the multiply, so the remainder is dropped: (10, 3, 4, 1)
         * gives 30 / 4 = 7, plus 1 = 8. A divisor of 0 throws ArithmeticException, and value *
         * multiplier can overflow Int.
         */
        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            return value * multiplier / divisor + offset
        }

        /**
         * A null argument is concatenated as the text "null", so (null, "a", "b") gives "nullab".
         */
        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            return first + second + third
        }

        /**
         * A null first argument makes the StringBuilder constructor throw. A null second or third
         * argument is appended as "null".
         */
        @JvmStatic
        fun builderOf(first: String?, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }
    }
}
