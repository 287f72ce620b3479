/*
 * Starts a payment: an IO coroutine reads the saved mobile and email, then queues a request for an
 * order id. When the response has status 1, the callback copies price, type and receiver into
 * RazorPayData, builds the checkout options with the amount in paise, and opens checkout in the
 * given activity. Any other response, and any network failure, is only logged.
 */
package com.tortenor.dating.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.request.RazorPayOrderIdRequest
import com.tortenor.dating.data.model.response.RazorPayOrderIdResponse
import com.tortenor.dating.data.remote.RetrofitClient
import com.razorpay.Checkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RazorpayHelper(
    private val context: Context,
    private val uid: String,
    private val activity: Activity,
    private val price: String,
    private val type: String,
    private val receiverUid: String
) {
    /**
     * Assigned in the coroutine before the request is queued, so they are set by the time the
     * callback reads them.
     */
    private lateinit var phone: String
    private lateinit var email: String

    fun getRazorpayOrderId(razorAmount: String) {
        CoroutineScope(Dispatchers.IO).launch {
            phone = TortenorApplication.prefs.sharedPreferences.getString("mobile", "").toString()
            email = TortenorApplication.prefs.sharedPreferences.getString("email", "").toString()
            // razorAmount must be whole rupees as text; "99.5" makes toInt throw before any
            // request is sent.
            val orderRequest = RazorPayOrderIdRequest(uid, razorAmount.toInt(),type)
            // A null call means no request and no callback.
            val call = RetrofitClient().getApi().createRazorPayOrder(orderRequest)
            call?.enqueue(object : Callback<RazorPayOrderIdResponse> {
                override fun onResponse(call: Call<RazorPayOrderIdResponse>, response: Response<RazorPayOrderIdResponse>) {
                    val value = response.body()
                    Timber.d("razor_response", value.toString())

                    val razorPayOrderIdResponse = response.body()

                    if (razorPayOrderIdResponse != null && razorPayOrderIdResponse.status == 1) {
                        val orderId = razorPayOrderIdResponse.orderId

                        Timber.d("razorpayorderid", orderId)

                        // Throws if the order id is null; it sits before the try, so the catch
                        // does not cover it. After it, orderId is known to be non-null.
                        orderId!!

                        val checkout = Checkout()


                        // Whole rupees to paise, e.g. "499" becomes 49900.
                        val amount = razorAmount.toInt() * 100

                        // May be null; org.json's put with a null value leaves the key out.
                        val paymentType = RazorPayData.paymentMethod

                        checkout.setImage(R.drawable.app_logo)

                        try {
                            // Stored before checkout opens, so readers of RazorPayData after this
                            // point see this purchase; the next helper overwrites them.
                            RazorPayData.let { _ ->
                                RazorPayData.price = price
                                RazorPayData.benefitType = type
                                RazorPayData.receiverUid = receiverUid
                            }

                            val options = JSONObject().apply {
                                put("name", "lovewing")
                                put("description", "Payment for $type")
                                put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png")
                                put("order_id", orderId)
                                put("theme.color", "#3399cc")
                                put("currency", "INR")
                                put("amount", amount.toString())  // amount in paise
                                put("prefill.email", email)
                                put("prefill.contact", phone)
                                put("prefill.method", paymentType)

                                // Extra fields sent with the payment: the benefit type and the
                                // receiver.
                                val notes = JSONObject()
                                notes.put("benefitId", type)
                                notes.put("receiverUid", receiverUid)
                                put("notes", notes)


                                val retry = JSONObject()
                                retry.put("enabled", true)
                                retry.put("max_count", 3)
                                put("retry", retry)
                            }

                            // Start Razorpay payment flow
                            checkout.open(activity, options)
                        } catch (e: Exception) {
                            // Any failure while building the options or opening checkout (no key
                            // id in the manifest, say) shows this toast, on the main thread.
                            activity.runOnUiThread { Toast.makeText(context, "error, please try again", Toast.LENGTH_SHORT).show() }
                        }
                    } else {
                        // A null body or a status other than 1 only logs; the user sees nothing.
                        Timber.d("razor_response_fail", razorPayOrderIdResponse.toString())
                    }
                }

                override fun onFailure(call: Call<RazorPayOrderIdResponse>, t: Throwable) {
                    Timber.d("razor_failed", t.toString())
                }
            })
        }
    }
}
