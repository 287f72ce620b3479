/*
 * Schedules a sequence of bottom-sheet prompts (email verification, quiz, more photos, profile
 * completion) and shows them one at a time with spacing rules. queuePopups picks the prompts that
 * apply from the caller's profile values and from per-prompt cooldowns in the popup_prefs store.
 * It queues one closure per prompt and posts a runnable built around this manager to the
 * main-thread handler after an initial delay. showNextPopup takes closures in insertion order,
 * keeps a 30-second gap from lastPopupTime, runs the closure and stamps the prompt's key and
 * last_popup_time in preferences, which canShowPopup reads on later runs.
 */
package com.tortenor.dating.ui.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.tasks.UiActionRunnable
import app.tasks4.MiscActionRunnable
import app.tasks4.MiscUiRunnable
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.DestinationActionClickListener
import com.tortenor.dating.ui.fragment.CouponOrDialogClickListener
import com.tortenor.dating.ui.fragment.profile.DialogActionClickListener
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import com.tortenor.dating.data.remote.ServerUrls

class PopupManager(context: Context) {
    /**
     * Holds one timestamp per popup key (the cooldown start read by canShowPopup) plus
     * last_popup_time, which seeds the gap check on the next construction.
     */
    val prefs = context.getSharedPreferences("popup_prefs", Context.MODE_PRIVATE)
    /**
     * Bound to the main looper, so every delayed runnable posted here runs on the UI thread, where
     * the dialogs must be built.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val isFirstLogin: Boolean
    /**
     * Filled by queuePopups in a fixed order (verify, quiz, photo, profile) and consumed from
     * index 0, so that is the display order.
     */
    val popupQueue = arrayListOf<PopupData>()
    var popupShowing = false
    private var lastPopupTime = 0L

    /**
     * key doubles as the preferences key for that popup's cooldown, so it must match one of the
     * keys canShowPopup knows or it falls back to the 24-hour limit.
     */
    data class PopupData(
        val key: String,
        val show: () -> Unit
    )


    init {
        val appStartTime = System.currentTimeMillis()
        /**
         * A missing last_open_date marks a fresh start; this class only reads that key, so the
         * flag stays true until something else stores it.
         */
        isFirstLogin = !prefs.contains("last_open_date")

        if (isFirstLogin) {
            // Clearing wipes any leftover cooldown timestamps, so every popup passes canShowPopup
            // on a fresh start.
            prefs.edit().clear().apply()
            // Starting the gap clock at construction means the first popup also waits out the
            // 30-second gap. If showNextPopup runs 15 s after construction, timeSinceLastPopup is
            // 15000 and it reposts for the remaining 15000 ms.
            lastPopupTime = appStartTime
            Timber.tag("PopupManager").d("Fresh install detected, cleared preferences")
        } else {
            // A missing value reads as 0, which makes the elapsed time huge, so the first popup is
            // not held back.
            lastPopupTime = prefs.getLong("last_popup_time", 0L)
        }

        Timber.tag("PopupManager").d("Initialized with appStartTime: $appStartTime, isFirstLogin: $isFirstLogin")
    }

    /**
     * Rebuilds the queue on each call. The closures capture these arguments, so a dialog shows the
     * values passed here even if the profile changes before it runs.
     */
    fun queuePopups(
        name: String,
        profileCompletionStatus: Int,
        quizSkipVal: Boolean,
        isVerified: String,
        gender: String,
        genderPreference: String,
        images: List<String>,
        retakePhoto: () -> Unit,
        quizLanding: () -> Unit,
        checkVerify: () -> Unit,
        popUpHelper: PopUpHelper
    ) {
        // Clearing first makes a repeat call replace pending popups instead of duplicating them;
        // runnables already posted to mainHandler are not cancelled.
        popupQueue.clear()

        val openTimes = prefs.getInt("app_opens_today", 0)
        // With 4 or more recorded opens the method returns with the queue already emptied, so
        // nothing is scheduled.
        if (openTimes > 3) return

        if (canShowPopup("verify_last_shown") &&
            (isVerified == "2" || isVerified == "0")
        ) {
            // The fragment.isAdded check runs when the closure executes, not when it is queued. If
            // the fragment has been removed, show() returns normally and showNextPopup still
            // records this key's cooldown.
            val showVerifyEmailDialog: () -> Unit = {
                popUpHelper.run {
                    if (fragment.isAdded) {
                        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                        val inflater =
                            if (fragment.isAdded) fragment.layoutInflater else LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.popup_modal, null)
                        bottomSheetDialog.setContentView(view)
                        // setContentView wraps the inflated view in the bottom-sheet container,
                        // and BottomSheetBehavior.from needs that parent, not the inflated view
                        // itself.
                        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
                        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

                        val image = bottomSheetDialog.findViewById<ImageView>(R.id.img)
                        val title = bottomSheetDialog.findViewById<TextView>(R.id.popupHeading)
                        val body = bottomSheetDialog.findViewById<TextView>(R.id.money)
                        val button = bottomSheetDialog.findViewById<AppCompatButton>(R.id.verify)
                        val leftImg = bottomSheetDialog.findViewById<ImageView>(R.id.leftWing)
                        val rightImg = bottomSheetDialog.findViewById<ImageView>(R.id.rightWing)
                        val subTitle = bottomSheetDialog.findViewById<TextView>(R.id.subtitle)
                        // Each of these views is force-unwrapped, so popup_modal must contain
                        // every id used. A missing one throws out of show(), and showNextPopup's
                        // catch logs it without stamping the cooldown.
                        subTitle!!.setVisible()
                        title!!.text = context.resources.getString(R.string.modal_email_not_verified)
                        body!!.text = Html.fromHtml(
                            context.resources.getString(R.string.modal_email_not_verified_text),
                            FROM_HTML_MODE_LEGACY
                        )
                        subTitle.text = Html.fromHtml(
                            context.resources.getString(R.string.modal_email_not_verified_sub_text),
                            FROM_HTML_MODE_LEGACY
                        )
                        button!!.text = context.resources.getString(R.string.verify_email)
                        if (AppData.showWings) {
                            leftImg!!.setVisible()
                            rightImg!!.setVisible()
                        } else {
                            leftImg!!.setInvisible()
                            rightImg!!.setInvisible()
                        }
                        // The avatar loads only when the first entry is non-empty. For example,
                        // images = ["a.jpg"] gives "${ServerUrls.imagesCdn}/photos/a.jpg", while
                        // an empty list leaves the layout's image as it is.
                        if (!images.firstOrNull().isNullOrEmpty()) {
                            val glideRequest = Glide.with(context).load(
                                "${ServerUrls.imagesCdn}/photos/" + images[0]
                            )
                            glideRequest.into(image!!)

                        }

                        button.setOnClickListener(
                            CouponOrDialogClickListener(
                                1,
                                checkVerify,
                                bottomSheetDialog
                            )
                        )
                        bottomSheetDialog.show()
                    }
                }


            }
            popupQueue.add(
                PopupData(
                    "verify_last_shown",
                    showVerifyEmailDialog
                )
            )
        }
        // Both the 72-hour cooldown and the weekday test below must pass before the quiz popup is
        // queued; the closure is built either way.
        if (canShowPopup("quiz_last_shown") && !quizSkipVal) {
            val showRetakeQuiz: () -> Unit = {
                popUpHelper.run {
                    if (fragment.isAdded) {
                        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                        val inflater =
                            if (fragment.isAdded) fragment.layoutInflater else LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.popup_modal, null)
                        bottomSheetDialog.setContentView(view)
                        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
                        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

                        val image = bottomSheetDialog.findViewById<ImageView>(R.id.img)
                        val title = bottomSheetDialog.findViewById<TextView>(R.id.popupHeading)
                        val body = bottomSheetDialog.findViewById<TextView>(R.id.money)
                        val button = bottomSheetDialog.findViewById<AppCompatButton>(R.id.verify)
                        val leftImg = bottomSheetDialog.findViewById<ImageView>(R.id.leftWing)
                        val rightImg = bottomSheetDialog.findViewById<ImageView>(R.id.rightWing)

                        title!!.text = Html.fromHtml(
                            context.resources.getString(R.string.quiz_popup_title),
                            FROM_HTML_MODE_LEGACY
                        )
                        body!!.text = Html.fromHtml(
                            context.resources.getString(R.string.quiz_popup_body),
                            FROM_HTML_MODE_LEGACY
                        )
                        button!!.text = context.resources.getString(R.string.quiz_popup_btn_text)

                        if (AppData.showWings) {
                            leftImg!!.setVisible()
                            rightImg!!.setVisible()
                        } else {
                            leftImg!!.setInvisible()
                            rightImg!!.setInvisible()
                        }
                        if (!images.firstOrNull().isNullOrEmpty()) {
                            val glideRequest = Glide.with(context).load(
                                "${ServerUrls.imagesCdn}/photos/" + images[0]
                            )
                            glideRequest.into(image!!)

                        }

                        button.setOnClickListener(
                            DialogActionClickListener(
                                quizLanding,
                                bottomSheetDialog,
                                2
                            )
                        )
                        bottomSheetDialog.show()
                    }
                }


            }
            // The quiz popup is only offered on Mondays and Thursdays
            val today = Calendar.getInstance()
            // Calendar numbers days from Sunday = 1, so 2 and 5 are the days the preceding comment
            // names. The device's default time zone decides the day.
            val weekDay = today.get(Calendar.DAY_OF_WEEK)
            val week = listOf(2, 5).contains(weekDay)

            if (week) {
                popupQueue.add(
                    PopupData(
                        "quiz_last_shown",
                        showRetakeQuiz
                    )
                )
            }
        }
        // The threshold includes 5: a user with 5 photos is prompted, one with 6 is not.
        if (canShowPopup("photo_last_shown") && images.size <= 5) {
            val showRetakePhoto: () -> Unit = {
                popUpHelper.run {
                    if (fragment.isAdded) {
                        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                        val inflater =
                            if (fragment.isAdded) fragment.layoutInflater else LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.popup_modal, null)
                        bottomSheetDialog.setContentView(view)
                        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
                        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                        // Here img is fetched as CircleImageView, so in this popup the layout's
                        // img view must be of that type or the lookup fails with a cast error.
                        val image = bottomSheetDialog.findViewById<CircleImageView>(R.id.img)
                        val title = bottomSheetDialog.findViewById<TextView>(R.id.popupHeading)
                        val body = bottomSheetDialog.findViewById<TextView>(R.id.money)
                        val button = bottomSheetDialog.findViewById<AppCompatButton>(R.id.verify)
                        val leftImg = bottomSheetDialog.findViewById<ImageView>(R.id.leftWing)
                        val rightImg = bottomSheetDialog.findViewById<ImageView>(R.id.rightWing)
                        title!!.text =
                            context.resources.getString(R.string.add_more_photo_title)
                        if (images.isNotEmpty()) {
                            val picCount = images.size
                        }
                        body!!.text = Html.fromHtml(
                            context.resources.getString(R.string.add_more_photo_body),
                            FROM_HTML_MODE_LEGACY
                        )
                        button!!.text = context.resources.getString(R.string.retake_photo_text)
                        if (AppData.showWings) {
                            leftImg!!.setVisible()
                            rightImg!!.setVisible()
                        } else {
                            leftImg!!.setInvisible()
                            rightImg!!.setInvisible()
                        }
                        if (!images.firstOrNull().isNullOrEmpty()) {
                            val glideRequest = Glide.with(context).load(
                                "${ServerUrls.imagesCdn}/photos/" + images[0]
                            )
                            glideRequest.into(image!!)
                        }
                        button.setOnClickListener(
                            DestinationActionClickListener(
                                1,
                                retakePhoto,
                                bottomSheetDialog
                            )
                        )
                        bottomSheetDialog.show()
                    }
                }

            }
            popupQueue.add(
                PopupData(
                    "photo_last_shown",
                    showRetakePhoto
                )
            )
        }
        // Any value below 100 queues this popup; profile_last_shown has no entry in canShowPopup's
        // table, so it uses the 24-hour default.
        if (canShowPopup("profile_last_shown") && profileCompletionStatus < 100) {
            val showProfileCompleteDialog: () -> Unit = {
                popUpHelper.run {
                    if (fragment.isAdded) {
                        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                        val inflater =
                            if (fragment.isAdded) fragment.layoutInflater else LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.popup_modal, null)
                        bottomSheetDialog.setContentView(view)
                        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
                        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                        val leftImg = bottomSheetDialog.findViewById<ImageView>(R.id.leftWing)
                        val rightImg = bottomSheetDialog.findViewById<ImageView>(R.id.rightWing)
                        val image = bottomSheetDialog.findViewById<ImageView>(R.id.img)
                        val profileTitle = bottomSheetDialog.findViewById<TextView>(R.id.popupHeading)
                        val profileSubTitle = bottomSheetDialog.findViewById<TextView>(R.id.money)
                        val button = bottomSheetDialog.findViewById<AppCompatButton>(R.id.verify)
                        // Lowercasing with Locale.ROOT makes the match case-insensitive and
                        // independent of the device locale, so "Female" and "MALE" also select the
                        // first texts.
                        if (gender.lowercase(Locale.ROOT) == "female" &&
                            genderPreference.lowercase(Locale.ROOT) == "male"
                        ) {
                            profileTitle!!.text =
                                context.resources.getString(R.string.beautiful_profile)
                            // "%" is passed as the format argument so the string resource can
                            // place a literal percent sign through its placeholder.
                            profileSubTitle!!.text = Html.fromHtml(
                                context.resources.getString(
                                    R.string.beautiful_profile_message,
                                    "%"
                                ),
                                FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            profileTitle!!.text =
                                context.resources.getString(R.string.incomplete_profile_title)
                            profileSubTitle!!.text =
                                Html.fromHtml(
                                    context.resources.getString(
                                        R.string.incomplete_profile_message,
                                        "%"
                                    ),
                                    FROM_HTML_MODE_LEGACY
                                )
                        }
                        button!!.text = context.resources.getString(R.string.finish_profile)
                        if (AppData.showWings) {
                            leftImg!!.setVisible()
                            rightImg!!.setVisible()
                        } else {
                            leftImg!!.setInvisible()
                            rightImg!!.setInvisible()
                        }
                        if (!images.firstOrNull().isNullOrEmpty()) {
                            val glideRequest = Glide.with(context).load(
                                "${ServerUrls.imagesCdn}/photos/" + images[0]
                            )
                            glideRequest.into(image!!)

                        }
                        button.setOnClickListener(
                            DestinationActionClickListener(
                                1,
                                retakePhoto,
                                bottomSheetDialog
                            )
                        )
                        bottomSheetDialog.show()
                    }
                }

            }
            popupQueue.add(
                PopupData(
                    "profile_last_shown",
                    showProfileCompleteDialog
                )
            )
        }
        Timber.tag("PopupManager").d("Queued ${popupQueue.size} popups")
        // With nothing queued no runnable is posted, so showNextPopup is not scheduled from here.
        if (popupQueue.isEmpty()) return
        val initialDelay = if (isFirstLogin) 15000L else 10000L // 15 sec for first login, 10 sec otherwise
        // Only the first popup is scheduled here; later ones are scheduled from showNextPopup.
        mainHandler.postDelayed(MiscActionRunnable(this, 5), initialDelay)
    }

    /**
     * Returns true for a key never stamped (stored value 0). Otherwise it compares the elapsed
     * time with that key's limit. For example, verify stamped 23 hours ago gives 82800000 <
     * 86400000, so false; quiz stamped 73 hours ago passes its 259200000 ms limit.
     */
    fun canShowPopup(key: String): Boolean {
        val lastShown = prefs.getLong(key, 0L)
        if (lastShown == 0L) return true

        val currentTime = System.currentTimeMillis()
        val timeLimit = when (key) {
            "verify_last_shown" -> 24 * 60 * 60 * 1000L
            "quiz_last_shown" -> 72 * 60 * 60 * 1000L
            "photo_last_shown" -> 48 * 60 * 60 * 1000L
            else -> 24 * 60 * 60 * 1000L
        }
        // The comparison is >=, so a popup becomes eligible again at exactly the limit.
        return (currentTime - lastShown) >= timeLimit
    }


    fun showNextPopup() {
        // A runnable that fires after the queue was drained or cleared returns here without
        // effect.
        if (popupQueue.isEmpty()) return

        // Ensure minimum 30 seconds gap between popups
        val currentTime = System.currentTimeMillis()
        val timeSinceLastPopup = currentTime - lastPopupTime
        val minGap = 30000L // 30 seconds

        // For example, with the last popup 12 s ago, the retry is posted 18000 ms later.
        if (timeSinceLastPopup < minGap) {
            // Wait before showing the next one
            mainHandler.postDelayed(UiActionRunnable(this, 5), minGap - timeSinceLastPopup)
            return
        }

        // popupShowing is true only while show() runs synchronously, so this blocks a call made
        // from inside a popup's own show().
        if (!popupShowing) {
            // The popup is removed before it runs, so a failing one is dropped rather than
            // retried.
            val currentPopup = popupQueue.removeAt(0)
            popupShowing = true
            try {
                Timber.tag("PopupManager").d("Showing popup ${currentPopup.key}")
                currentPopup.show()

                // Update the last popup time
                lastPopupTime = System.currentTimeMillis()

                // Save when this popup was shown and the time of the latest popup
                prefs.edit()
                    .putLong(currentPopup.key, lastPopupTime)
                    .putLong("last_popup_time", lastPopupTime)
                    .apply()
            } catch (e: Exception) {
                // On failure neither the popup's key nor last_popup_time is written, so its
                // cooldown does not start and the gap clock is not reset.
                Timber.tag("PopupManager").e("Error showing popup: ${e.message}")
            } finally {
                // finally runs after both success and failure, so the flag is reset and the
                // remaining popups are scheduled in either case.
                popupShowing = false
                // Show next popup with 30 second delay if more popups exist
                if (popupQueue.isNotEmpty()) {
                    mainHandler.postDelayed(MiscUiRunnable(this, 2), 30000)
                }
            }
        }
    }

    companion object {
        const val NO_STATE = 0
    }
}
