/*
 * Runs as the delayed task posted by RatingChangeListener, working through popUpHelper's context
 * and the passed sheet, view model and uid. The feedback branch builds a new, fully expanded sheet
 * whose submit button carries the rating as an Int together with the uid. The send, the toast on
 * empty text and the rated flag are left to FeedbackSubmitClickListener.
 */
package com.tortenor.dating.ui.helper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Restores the tint of [ratingBar], then continues by [rating]: 4 to 5 stars mark the app as
 * rated and open its store page (web page as fallback), 1 to 3 stars open a feedback sheet.
 * In both cases the rating sheet is dismissed; other values leave it open.
 */
class RatePromptRunnable(
    val ratingBar: RatingBar,
    val tintColor: Int,
    val rating: Float,
    val popUpHelper: PopUpHelper,
    val bottomSheetDialog: BottomSheetDialog,
    val userViewModel: UserViewModel,
    val uid: String
) : Runnable {

    override fun run() {
        val host = popUpHelper
        // startActivity, startScope and startContext are local aliases for the rating sheet, the
        // view model and the uid; the later local bottomSheetDialog shadows the field.
        val startActivity = bottomSheetDialog
        val startScope = userViewModel
        val startContext = uid

        ratingBar.progressDrawable?.setTint(tintColor)

        val ratingValue = rating.toDouble()

        val context = host.context

        // Both ranges are closed Double ranges: 4.0 and 5.0 reach the store branch, while 3.5 or
        // 0.5 match neither and nothing happens.
        when (ratingValue) {
            in 4.0..5.0 -> {
                val packageName = context.packageName

                // Dismissal and the rated flag come before startActivity, so they have already run
                // when the market intent fails; the catch repeats them before trying the web URL.
                try {
                    startActivity.dismiss()
                    TortenorApplication.prefs.saveFlag("hasrated")
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                    // Throws ActivityNotFoundException when no app handles the market: scheme,
                    // which sends control to the web fallback.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity.dismiss()
                    TortenorApplication.prefs.saveFlag("hasrated")
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    context.startActivity(browserIntent)
                }
            }

            in 1.0..3.0 -> {
                // Truncates toward zero, so a half-star 2.5, which also falls in 1.0..3.0, is sent
                // as 2.
                val ratingInt = rating.toInt()

                val bottomSheetDialog = BottomSheetDialog(context, R.style.SheetDialog)
                val view =
                    LayoutInflater.from(context).inflate(R.layout.sheet_go_deeper, null)
                bottomSheetDialog.setContentView(view)

                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The !! throws if design_bottom_sheet is not found. The behavior is taken before
                // show so that the show listener can expand the sheet.
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetDialog.setOnShowListener(BehaviorExpandOnShowListener(behavior))

                val submitBtn =
                    bottomSheetDialog.findViewById<AppCompatButton>(R.id.btn_submit)
                val promptText = bottomSheetDialog.findViewById<EditText>(R.id.et_text)

                // promptText may be null, and the listener takes it as nullable.
                submitBtn?.setOnClickListener(
                    FeedbackSubmitClickListener(
                        promptText, host, startScope, ratingInt, startContext,
                        bottomSheetDialog
                    )
                )

                // The feedback sheet is shown before the rating sheet is dismissed.
                bottomSheetDialog.show()
                startActivity.dismiss()
            }
        }
    }
}
