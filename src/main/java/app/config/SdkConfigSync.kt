/*
 * Fetches a fresh SDK configuration once the stored expiry has passed, and otherwise only reports
 * that no refresh was needed. Both branches read the expiry from the shared preferences of the
 * IntentSDKConfig obtained through the SdkContainer's ObjectFactory. A sync builds the
 * merchant-specific config URL against the UAT or production base URL and adds a checksum header.
 * It then hands the request to ConfigService, with a ConfigSyncCallback wrapped in a
 * ConfigResponseListener. Analytics events are sent in both branches, and any exception while
 * sending them is logged and swallowed so the sync decision is unaffected.
 */
package app.config

import app.tasks.UrlBuilder

import com.phonepe.intent.sdk.api.PhonePeInitException

import network.ConfigResponseListener

import model.IntentSDKConfig

import factory.ObjectFactory
import factory.SdkContainer

import common.ChecksumUtils
import common.DebugLog
import common.EventSender

import java.util.Date

import kotlin.jvm.JvmStatic

object SdkConfigSync {

    @JvmStatic
    @Throws(PhonePeInitException::class)
    fun refreshConfigIfExpired() {
        val objectFactory: ObjectFactory = SdkContainer.getInstance()
        val config = objectFactory.get(IntentSDKConfig::class.java) as IntentSDKConfig

        // The expiry is an absolute epoch-millisecond value, and a missing key defaults to 0,
        // which forces a sync. The comparison is strict, so at exactly the expiry millisecond no
        // refresh happens.
        if (System.currentTimeMillis() > config.storage.sharedPreferences().getLong("sdk_config_valid_till_ms", 0)) {
            // This try block is kept separate so that an event failure cannot stop the config
            // fetch below.
            try {
                val eventSender = SdkContainer.getInstance().get(EventSender::class.java)
                eventSender.send(eventSender.newEvent("SDK_SYNC_CONFIG_STARTED"))
            } catch (e: Exception) {
                DebugLog.error("EventDebug", "error in send event", e)
            }

            DebugLog.info("checkAvailability", "Starting syncSDKConfig call")
            val configService = objectFactory.get(ConfigService::class.java)
            val callback = ConfigSyncCallback(objectFactory, config)

            val isUatConfig = ChecksumUtils.isTrue(ObjectFactory.getConfigValue("com.phonepe.android.sdk.isUAT") as Boolean?)
            // The merchant id must be present as a String; otherwise this cast throws before any
            // request is built.
            val merchantIdConfig = ObjectFactory.getConfigValue("com.phonepe.android.sdk.MerchantId") as String

            val merchantIdPlaceHolderValue = "{merchantId}"
            // For merchant id M1 the path becomes /apis/sdk/v3/merchants/M1/config.
            val pathUrl = "/apis/sdk/v3/merchants/{merchantId}/config".replace(merchantIdPlaceHolderValue, merchantIdConfig)
            val fullUrl = UrlBuilder.buildUrl(
                StringBuilder(),
                (if (isUatConfig) SdkEnvironment.Mode.UAT else SdkEnvironment.Mode.PRODUCTION_META).baseUrl,
                pathUrl
            )

            // The checksum covers only the relative path, not the base URL, so UAT and production
            // requests carry the same header value.
            val checksumValue = ChecksumUtils.computeChecksum(configService.client, pathUrl, null)
            val headersMap = hashMapOf("X-SDK-CHECKSUM" to checksumValue)

            // The fetch result reaches ConfigSyncCallback only through this listener, which also
            // holds the full URL.
            configService.fetchConfig(headersMap, ConfigResponseListener(configService, fullUrl, callback))
        } else {
            DebugLog.info("PhonePe", "SDK Config refresh not required")

            // The last update time is derived as expiry minus validity; for example, an expiry of
            // 1,000,000 and a validity of 600,000 give 400,000.
            val sdkConfigEvent = hashMapOf(
                "currentTimeStr" to Date(System.currentTimeMillis()),
                "expiresAtStr" to Date(config.storage.sharedPreferences().getLong("sdk_config_valid_till_ms", 0)),
                "lastUpdateTimeStr" to Date(
                    config.storage.sharedPreferences().getLong("sdk_config_valid_till_ms", 0) -
                            config.storage.sharedPreferences().getLong("sdk_config_valid_for_ms", 0)
                )
            )

            try {
                val eventSender = SdkContainer.getInstance().get(EventSender::class.java)
                val sdkConfigEventObj = eventSender.newEvent("SDK_SYNC_CONFIG_NOT_REQUIRED")

                for ((key, value) in sdkConfigEvent.entries) {
                    sdkConfigEventObj.addParam(value, key)
                }

                eventSender.send(sdkConfigEventObj)
            } catch (e: Exception) {
                DebugLog.error("EventDebug", "error in send event", e)
            }
        }
    }

}
