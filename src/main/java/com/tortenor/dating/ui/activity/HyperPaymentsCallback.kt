/*
 * Turns Juspay SDK events into UI and navigation on the main activity. A finished payment is
 * judged by its payload status together with the benefit type and price in RazorPayData, which
 * must be set before the payment starts. A charged payment refreshes user data, sets
 * AppData.paymentDone, records the sale, then picks popups or deep links by benefit type, while an
 * error result shows the failure popup. Exceptions are logged and dropped.
 */
package com.tortenor.dating.ui.activity

import androidx.navigation.NavDeepLinkBuilder
import com.tortenor.dating.R
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.PaymentTracker
import com.tortenor.dating.utils.RazorPayData
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject
import timber.log.Timber

class HyperPaymentsCallback(val activity: MainActivity) : HyperPaymentsCallbackAdapter() {


    override fun onEvent(jsonObject: JSONObject, handler: JuspayResponseHandler?) {
        try {
            // getString throws when the key is missing, so such an event only reaches the log in
            // the outer catch.
            val event = jsonObject.getString("event")

            when (event) {
                "hide_loader" -> {
                    // Hides the shared loading indicator once the SDK reports its own loader gone.
                    activity.sharedViewModel.setVisible(false)
                }


                "process_result" -> {
                    val error = jsonObject.optBoolean("error")
                    val payload = jsonObject.optJSONObject("payload")
                    // If the payload object is absent, this call throws and the event ends in the
                    // outer catch.
                    val status = payload.optString("status")

                    // optBoolean yields false when the error key is missing, so such a result is
                    // handled as a success.
                    if (!error) {
                        when (status) {
                            "charged" -> {

                                // Runs for every charged payment, whatever its benefit type,
                                // before any branch below.
                                activity.userViewModel.fetchMt(activity.uid)

                                AppData.paymentDone = true
                                try {
                                    // A null price or any tracker failure is swallowed here, so
                                    // the popups and navigation below still run.
                                    PaymentTracker.getInstance(activity).markPaymentSuccess(activity, RazorPayData.price!!)
                                } catch (e: Exception) {
                                    // Tracking error should not affect app flow
                                }


                                // Like unlocks open the likes screen through a deep-link pending
                                // intent; the loader is shown before the intent is sent.
                                if (RazorPayData.benefitType == "unlock_like_1" || RazorPayData.benefitType == "unlock_like_2" || RazorPayData.benefitType == "unlock_like_3") {
                                    activity.successPopup()
                                    AppData.paymentDone = true

                                    val pendingIntent = NavDeepLinkBuilder(activity).apply {
                                        setGraph(R.navigation.app_nav_graph)
                                        setDestination(R.id.LikeContainerFragment)
                                    }.createPendingIntent()

                                    activity.sharedViewModel.setVisible(true)
                                    pendingIntent.send()
                                }

                                // Same flow as the unlock types, for this one benefit type.
                                if (RazorPayData.benefitType == "reopen_like") {
                                    activity.successPopup()
                                    AppData.paymentDone = true

                                    val pendingIntent = NavDeepLinkBuilder(activity).apply {
                                        setGraph(R.navigation.app_nav_graph)
                                        setDestination(R.id.LikeContainerFragment)
                                    }.createPendingIntent()

                                    activity.sharedViewModel.setVisible(true)
                                    pendingIntent.send()
                                }


                                // Selective purchases deep link to the home destination instead of
                                // the likes one.
                                if (RazorPayData.benefitType == "selective_1" || RazorPayData.benefitType == "selective_2") {
                                    activity.successPopup()
                                    AppData.paymentDone = true

                                    val pendingIntent = NavDeepLinkBuilder(activity).apply {
                                        setGraph(R.navigation.app_nav_graph)
                                        setDestination(R.id.HomeFragment)
                                    }.createPendingIntent()

                                    activity.sharedViewModel.setVisible(true)
                                    pendingIntent.send()
                                }

                                // This chain is separate from the ifs above and sees every benefit
                                // type, including those they already handled.
                                if (RazorPayData.benefitType == "bundle_1" || RazorPayData.benefitType == "bundle_2") {
                                    // A selfie status of "2" is reset to "0" through updateSelfie
                                    // before the bundle popup; any other status is left alone.
                                    if (activity.selfieVerifyStatus == "2"){
                                        activity.userViewModel.updateSelfie(activity.uid, "0")
                                    }
                                    activity.showBundlePurchasePopup()
                                } else if (RazorPayData.benefitType == "bundle_3" || RazorPayData.benefitType == "bundle_3_fii" || RazorPayData.benefitType == "bundle_3_offer_fii") {
                                    activity.showWhatsAppVoucherPopup()
                                } else if (RazorPayData.benefitType == "selfie_verification") {
                                    AppData.paymentDone = true
                                    activity.userViewModel.updateSelfie(activity.uid, "0")

                                    val pendingIntent = NavDeepLinkBuilder(activity).apply {
                                        setGraph(R.navigation.app_nav_graph)
                                        setDestination(R.id.editProfileMainFrag)
                                    }.createPendingIntent()
                                    pendingIntent.send()

                                }else{
                                    // Every benefit type not named in this chain ends here, a null
                                    // one included.
                                    Timber.tag("payment_else_condition").d(RazorPayData.benefitType)
                                    // The template turns a null type into the text "null", so null
                                    // gets the success popup, while any other name containing
                                    // bundle_3 gets the voucher popup.
                                    if ("${RazorPayData.benefitType}".contains("bundle_3")) {
                                        activity.showWhatsAppVoucherPopup()
                                    } else {
                                        activity.successPopup()
                                    }
                                }
                            }

                            "cod_initiated" -> {

                            }
                        }
                    } else {
                        // With the error flag set, each listed status except authorizing shows the
                        // failure popup; authorizing opens a simple dialog, and unlisted statuses
                        // do nothing.
                        when (status) {
                            "api_failure" -> {
                                activity.failedPopup()
                            }

                            "backpressed" -> {
                                activity.failedPopup()
                                Timber.tag("juspay_backpressed").d("called")
                            }

                            "pending_vbv" -> {
                                activity.failedPopup()

                            }

                            "authorizing" -> {
                                MainActivity.showSimpleDialog(activity)
                            }
                            "authentication_failed" -> {
                                activity.failedPopup()
                            }

                            "authorization_failed" -> {
                                activity.failedPopup()
                            }

                            "user_aborted" -> {
                                activity.failedPopup()
                            }

                        }

                    }
                }
                else -> {

                }

            }

        } catch (e: Exception) {
            // Exceptions from parsing or from the UI calls are logged under this tag and do not
            // leave onEvent.
            Timber.tag("juspay_exceptio").d(e.toString())
        }


    }

}
