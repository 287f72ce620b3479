/*
 * Serves two unrelated clicks, chosen by case. Case 0 opens a mail app with a prefilled
 * failed-payment message and closes the dialog. Any other case resets the coupon category filter
 * on both the adapter and the fragment. Dialog and Fragment both implement
 * View.OnCreateContextMenuListener, so arg2 takes that type and each branch casts it back.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.CouponFilterAdapter
import com.tortenor.dating.ui.fragment.ExploreAllCouponsFragment
import com.tortenor.dating.utils.Analytics

class MailOrFilterClickListener(
    arg1: Any,
    arg2: View.OnCreateContextMenuListener,
    case: Int
) : View.OnClickListener {
    private val case = case
    private val arg1 = arg1
    private val arg2 = arg2
    override fun onClick(v: View) {
        when (case) {
            0 -> {
                val arg0: MainActivity = arg1 as MainActivity
                val dialog: Dialog = arg2 as Dialog
                val subject: String = arg0.resources.getString(R.string.ca_subject)
                // The body ends with the ca_subject string, the word Android and the activity's
                // uid, each on its own line.
                var mailto: String =
                    ("mailto:support@datingapp.example?" + "subject=" + Uri.encode("Failed Payment")
                            + "&body=" + arg0.getString(R.string.failed_payment_message)
                            + "\n " + subject + " \n\tAndroid\n\t "
                            + arg0.uid)
                var emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.setData(Uri.parse(mailto))
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here")
                // When no installed app handles ACTION_SENDTO, a toast is shown instead, and the
                // analytics event is logged only when a mail app exists.
                if (emailIntent.resolveActivity(arg0.getPackageManager()) != null) {
                    val analytics: Analytics = Analytics()
                    analytics.logEvent("payment_contact")
                    arg0.startActivity(emailIntent)
                } else {
                    Toast.makeText(
                        arg0,
                        "No Email client found",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // This call runs on both paths, so the dialog closes whether or not a mail app
                // opened.
                dialog.dismiss()
            }

            else -> {
                val arg0: CouponFilterAdapter = arg1 as CouponFilterAdapter
                val arg_2: ExploreAllCouponsFragment = arg2 as ExploreAllCouponsFragment
                arg0.selectedId = -1
                // notifyDataSetChanged redraws every row, so the new selectedId shows at once.
                arg0.notifyDataSetChanged()
                arg_2.selectedCategoryId = -99
            }

        }
    }
}
