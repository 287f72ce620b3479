package app.integrations

import M3.h_2
import M3.k_2
import M3.m_2
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.core.AppLogger
import com.facebook.FacebookSdk
import com.facebook.appevents.integrity.ProtectedModeManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONArray
import java.io.File
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * Callbacks for page transforms, cache write errors, feature checks and AES-EAX key parsing.
 * [kind] selects the feature check behaviour.
 */
class CallbackDispatcher(
    val kind: Int,
) : S3.b_2.a_2, D7.b_2, FeatureManager.Callback,
    ViewPager2.PageTransformer {

    // ViewPager2 page scaling
    override fun transformPage(view: View, f: Float) {
        // Pages shrink with distance from the centre but never below 90%: f = 0 gives 1.0, f =
        // 0.05 gives 0.95, and f = 0.5 or more gives 0.9.
        val max = Math.max(0.9f, 1 - Math.abs(f))
        view.scaleX = max
        view.scaleY = max
    }

    // Logs a failed cache write
    override fun accept(t: Any?) {
        // t must be a Throwable; a null message is logged as the text null.
        AppLogger.log("Cache write error: " + (t as Throwable).message)
    }

    // FeatureManager feature check callback
    override fun onCompleted(enabled: Boolean) {
        // kind 3 turns on protected mode; every other kind sends stored error reports.
        when (kind) {
            
            3 -> {
                if (enabled) {
                    // Skipped when CrashShieldHandler.b flags the class; any throw is passed to
                    // CrashShieldHandler.a rather than escaping.
                    if (!CrashShieldHandler.b(ProtectedModeManager::class.java)) {
                        try {
                            ProtectedModeManager.b = true
                            ProtectedModeManager.a.a()
                        } catch (th: Throwable) {
                            CrashShieldHandler.a(ProtectedModeManager::class.java, th)
                        }
                    }
                }
            }
            
            else -> if (enabled) {
                if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.z()) {
                    val errorReportsDir = InstrumentUtility.b()
                    // A missing reports directory is treated as no files.
                    val reportFiles: Array<File> = if (errorReportsDir == null) {
                        arrayOf()
                    } else {
                        errorReportsDir.listFiles(g2.c_2())
                    }
                    val reports = ArrayList<ErrorReportData>()
                    for (file in reportFiles) {
                        val report = ErrorReportData()
                        report.a = file.name
                        val reportData = InstrumentUtility.e(report.a)
                        if (reportData != null) {
                            report.c = reportData.optLong("timestamp", 0L)
                            report.b = reportData.optString("error_message", null)
                        }
                        // A file without readable data or without error_message is dropped;
                        // timestamp defaults to 0 when absent.
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }
                    reports.sortWith(
                        g2.a_2()
                    )
                    val validReports = JSONArray()
                    for (i in reports.indices) {
                        // At most the first 1000 reports after sorting are sent.
                        if (i >= 1000) {
                            break
                        }
                        validReports.put(reports[i])
                    }
                    InstrumentUtility.f(
                        "error_reports",
                        validReports,
                        g2.b_2(reports)
                    )
                }
            }
        }
    }

    // Parses a serialized AES-EAX key
    @Throws(GeneralSecurityException::class)
    override fun d(serialization: S3.s_2): L3.e_2 {
        val secretKeyAccess = L3.u_2.a
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        try {
            val protoKey = X3.i_2.E(serialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a())
            if (protoKey.C() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySize = protoKey.A().size()
            // Key bytes must fit AES-128, AES-192 or AES-256.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(keySize)
                    )
                )
            }
            val ivSize = protoKey.B().z()
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        Integer.valueOf(ivSize)
                    )
                )
            }
            val variant: k_2.a_2 = m_2.a(serialization.e)
            // Tag size is fixed at 16 bytes whatever the serialized key holds.
            val parameters = k_2(keySize, ivSize, 16, variant)
            val builder = h_2.a_2()
            builder.b = null
            builder.c = null
            builder.a = parameters
            builder.b = Z3.b_2.a(protoKey.A().s(), secretKeyAccess)
            builder.c = serialization.f
            return builder.a()
        } catch (e: com.google.crypto.tink.shaded.protobuf.z_2) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    companion object {
        /**
         * k_2.w(keySize) plus the other three unchanged: ivSize 12, tagSize 16 and dekSize 32 add
         * 60.
         */
        @JvmStatic
        fun sumSizes(keySize: Int, ivSize: Int, tagSize: Int, dekSize: Int): Int =
            androidx.datastore.preferences.protobuf.k_2.w(keySize) + ivSize + tagSize + dekSize
    }
}
