/*
 * Runs the phone-number verification step: the user types or receives a four-digit code, and the
 * server's answer decides where navigation goes next. onCreate builds the activity-scoped view
 * models, and onViewCreated wires everything else: the 30-second resend countdown, the response
 * observer, the digit fields' focus and fill watchers, and the submit and resend taps. Codes reach
 * the view model from the continue button or from an SMS result parsed in onActivityResult. SMS
 * receivers are registered from onViewCreated, the permission result, onStart and onResume, and
 * unregistered in onStop. Both countdown timers share elapsedSeconds and resendTimer, so only the
 * latest timer updates the hint.
 */
package com.tortenor.dating.ui.fragment.registration

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Telephony
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.EditFormBinding
import app.binding.ProgressItemBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.SecurePrefs
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.MobileLoginRegistrationViewModel
import com.tortenor.dating.viewmodel.OTPVerificationViewModel
import com.tortenor.dating.viewmodel.SmsBroadcastReceiver
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.regex.Pattern
import timber.log.Timber
import app.core.EventLogger

class OtpVerificationFragment : BaseFragment<EditFormBinding>() {

    /**
     * Activity-scoped, so the same instance is shared with other fragments of the host;
     * setVisible(true) is called on every submit and setVisible(false) when a code is rejected.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Obtained in onCreate and used only to buzz on a rejected code, on Android Q and later.
     */
    lateinit var vibrator: Vibrator
    /**
     * Scoped to the activity through factory, so its response LiveData outlives this fragment's
     * view; that is why each handled response is set back to null.
     */
    lateinit var otpVerificationViewModel: OTPVerificationViewModel
    lateinit var factory: ViewModelFactory<OTPVerificationViewModel>
    lateinit var userRepository: UserRepository
    /**
     * Used here only by the resend tap, which asks it for a new code for the same phone.
     */
    lateinit var mobileLoginViewModel: MobileLoginRegistrationViewModel


    /**
     * Ticks counted since the current countdown started; both timers read and increment it and
     * reset it to 0 on start and in onFinish, so the shown value is 29 minus this count.
     */
    var elapsedSeconds = 0
    /**
     * Holds at most one live countdown: every restart cancels the previous one before replacing
     * it, and onDestroy cancels the last one.
     */
    var resendTimer: CountDownTimer? = null
    // Made with the fragment: onViewCreated registers it before onStart when SMS may already be read.
    val smsBroadcastReceiver = SmsBroadcastReceiver()
    /**
     * Filled near the end of onViewCreated; the response observer reads it, which works because
     * LiveData delivers only once the view lifecycle has started, after onViewCreated returns.
     */
    lateinit var otpEditTexts: List<EditText>
    /**
     * Filled with the Firebase messaging token when that task completes; until then both submit
     * paths send an empty string instead.
     */
    var appHash: String? = null
    /**
     * Compared with the incoming request code in onActivityResult to pick out the SMS consent
     * result.
     */
    val requestCode = 200
    lateinit var mobileFactory: ViewModelFactory<MobileLoginRegistrationViewModel>


    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Inflates edit_form and resolves each child in a fixed order: button, card, four input
     * fields, header bar, hint, error text and photo. Every level only continues when the previous
     * view was found, so reaching the return means all ten were present. The card is checked but
     * not kept, and the header view is wrapped with ProgressItemBinding.bind so its progressBar
     * can be reached.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditFormBinding {
        val view = inflater.inflate(R.layout.edit_form, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.continueBtn
        val continueBtn = ViewBindings.findChildViewById<View>(view, id) as AppCompatButton?
        if (continueBtn != null) {
            id = R.id.cardView
            if ((ViewBindings.findChildViewById<View>(view, id) as CardView?) != null) {
                id = R.id.nameField
                val nameField = ViewBindings.findChildViewById<View>(view, id) as EditText?
                if (nameField != null) {
                    id = R.id.emailField
                    val emailField = ViewBindings.findChildViewById<View>(view, id) as EditText?
                    if (emailField != null) {
                        id = R.id.phoneField
                        val phoneField = ViewBindings.findChildViewById<View>(view, id) as EditText?
                        if (phoneField != null) {
                            id = R.id.addressField
                            val addressField = ViewBindings.findChildViewById<View>(view, id) as EditText?
                            if (addressField != null) {
                                id = R.id.headerBar
                                val headerView = ViewBindings.findChildViewById<View>(view, id)
                                if (headerView != null) {
                                    val headerBar = ProgressItemBinding.bind(headerView)
                                    id = R.id.hintText
                                    val hintText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (hintText != null) {
                                        id = R.id.errorText
                                        val errorText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (errorText != null) {
                                            id = R.id.photoImage
                                            val photoImage = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                                            if (photoImage != null) {
                                                return EditFormBinding(
                                                    view as FrameLayout,
                                                    continueBtn,
                                                    nameField,
                                                    emailField,
                                                    phoneField,
                                                    addressField,
                                                    headerBar,
                                                    hintText,
                                                    errorText,
                                                    photoImage
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one that was missing; e.g. if hintText is
        // absent, id is R.id.hintText and its full resource name appears in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Exposes the continue button as the screen's action button for the base class.
     */
    override fun getActionButton(): AppCompatButton = (binding as EditFormBinding).continueBtn

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as EditFormBinding).headerBar.progressBar.progress = 9
        // Asynchronous; the result arrives on a later callback, and a failed task leaves appHash
        // null.
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) appHash = task.result
            })


        // Fills otp_sub_title with the phone number from the arguments and the pink color as an
        // int, then renders the result as HTML in errorText.
        val number = String.format(
            resources.getString(R.string.otp_sub_title),
            requireArguments().getString("phone"),
            resources.getColor(R.color.pink_new)
        )
        (binding as EditFormBinding).errorText.text =
            Html.fromHtml(number)


        // Set focus on the first EditText initially
        (binding as EditFormBinding).nameField.requestFocus()

        // Stays off until the fill watcher counts four entered characters.
        setButtonEnabled(false)



        elapsedSeconds = 0
        resendTimer?.cancel()
        // A 30-second timer ticking every second. The shown number comes from elapsedSeconds
        // rather than millisUntilFinished: the first tick shows 29, the next 28, and once 29 ticks
        // have run secondsRemaining reaches 0 and the resend text is shown.
        resendTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = 29 - elapsedSeconds
                // Read on every tick; the Language setting chooses whether the pink color or an
                // empty value fills the first slot of otp_description.
                val language: String? = requireActivity().getSharedPreferences(
                    "Settings",
                    Context.MODE_PRIVATE
                ).getString("Language", "")
                if (secondsRemaining > 0) {
                    if (language == "") {
                        // Ticks keep arriving after the fragment is detached until cancel, so each
                        // update checks isAdded before touching resources or the binding.
                        if (isAdded) {
                            val number1 = String.format(
                                resources.getString(R.string.otp_description),
                                resources.getColor(R.color.pink_new),
                                secondsRemaining.toString()
                            )
                            (binding as EditFormBinding).hintText.text =
                                Html.fromHtml(
                                    number1
                                )
                        }
                    } else {
                        if (isAdded) {
                            val number = String.format(
                                resources.getString(R.string.otp_description),
                                "",
                                secondsRemaining.toString()
                            )
                            (binding as EditFormBinding).hintText.text = HtmlCompat.fromHtml(number, 0)

                        }
                    }
                    // Counted only while the countdown is showing, so it stops at 29 and the last
                    // branch keeps repeating until onFinish.
                    elapsedSeconds++
                } else {
                    // Timer has finished, update text view accordingly
                    if (isAdded) {
                        // Shows the resend prompt and explicitly enables the hint, which is the
                        // view the resend tap listener sits on.
                        val number = String.format(
                            resources.getString(R.string.otp_description_resend),
                            resources.getColor(R.color.pink_new)
                        )
                        (binding as EditFormBinding).hintText.text = Html.fromHtml(number)
                        (binding as EditFormBinding).hintText.isEnabled = true
                        (binding as EditFormBinding).hintText.isClickable = true
                    }
                }
            }

            // Resets the counter and shows the resend prompt again, in case the final tick did not
            // reach the zero branch.
            override fun onFinish() {
                elapsedSeconds = 0
                if (isAdded) {
                    val number = String.format(
                        resources.getString(R.string.otp_description_resend),
                        resources.getColor(R.color.pink_new)
                    )
                    (binding as EditFormBinding).hintText.text = Html.fromHtml(number)
                }
            }
        }.start()

        // Reacts to the verification response; a null value, which this class writes after
        // handling, is skipped by the let. Status 2 logs the user in, status 1 starts
        // registration, and any other status is treated as a rejected code.
        otpVerificationViewModel.getUserResponseView.observe(viewLifecycleOwner) {

            it?.let { user ->
                when (user.status) {
                    // Known account: the phone number, uid and tokens are stored before
                    // navigating, so the next screen can already read them.
                    2 -> {
                        Analytics().logEvent("otp_success")
                        // Stored under "saveuserphonenumber" in the "set" preferences file, apart
                        // from the secure token storage.
                        requireActivity().getSharedPreferences("set", Context.MODE_PRIVATE).edit()
                            .putString(
                                "saveuserphonenumber",
                                requireArguments().getString("phone")
                            ).apply()
                        Analytics().logEvent("otp_verified")
                        // The uid goes both to the application preferences and to the MainActivity
                        // field; the cast assumes this fragment is hosted by MainActivity.
                        TortenorApplication.prefs
                            .saveString(
                                "uid", user.user.uid
                            )
                        (requireActivity() as MainActivity).uid = user.user.uid

                        SecurePrefs.saveTokens(
                            TortenorApplication.getAppContext(),
                            jwtToken = user.jwtToken,
                            refreshToken = user.refreshToken
                        )
                        // Three exits, in priority order: banned accounts go to bannedFragment,
                        // accounts with a null or empty profileImage go to updateFragment, and all
                        // others go to profileFragment. The response is cleared before each
                        // navigation.
                        if (user.user.isBanned) {
                            otpVerificationViewModel.getUserResponse.value = null
                            Analytics().logEvent("ban_profile_detected")
                            navigateTo(R.id.bannedFragment, null)
                        } else if (user.user.profileImage.isNullOrEmpty()) {
                            SecurePrefs.saveTokens(
                                TortenorApplication.getAppContext(),
                                jwtToken = user.jwtToken,
                                refreshToken = user.refreshToken
                            )
                            otpVerificationViewModel.getUserResponse.value = null
                            navigateTo(R.id.updateFragment, null)
                        } else {

                            otpVerificationViewModel.getUserResponse.value = null
                            Analytics().logEvent("user_login_mobile")
                            navigateTo(R.id.profileFragment, null)

                        }
                    }

                    // Code accepted but the account is new. The bundle tells registration the
                    // sign-up came by phone and leaves email and facebookId empty.
                    1 -> {
                        Analytics().logEvent("otp_success")
                        val bundle = Bundle().apply {
                            putString("response_type", "phone")
                            putString("phone", requireArguments().getString("phone"))
                            putString("email", "")
                            putString("facebookId", "")

                        }

                        // Navigates only when the response carries no user; with a user present
                        // this branch does nothing and the response is left set.
                        if (user.user == null) {
                            otpVerificationViewModel.getUserResponse.value = null
                            Analytics().logEvent("otp_verified")
                            Analytics().logEvent("login_phone")


                            // Guards against navigating after the view has been torn down.
                            if (isAdded && this@OtpVerificationFragment.view != null) {
                                navigateTo(R.id.registerFragment, bundle)
                            }
                        }
                    }

                    else -> {
                        // Rejected code: hides the shared view model's visible state, paints all
                        // four fields red and starts the same shake on each, then clears them
                        // after a delay.
                        EventLogger.log("otp_reject")
                        sharedViewModel.setVisible(false)
                        for (editText in otpEditTexts) {
                            editText.setBackgroundResource(R.drawable.rounded_border_pin_red_view)
                        }

                        val animation =
                            AnimationUtils.loadAnimation(context, R.anim.code_shake_animation)
                        for (editText in otpEditTexts) {
                            editText.startAnimation(animation)
                        }
                        // Add a delay of 1 second (1000 milliseconds) before setting focus and clearing the text in EditTexts
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            for (editText in otpEditTexts) {
                                editText.setText("")
                            }
                            otpEditTexts[0].requestFocus()
                        }, 1000)


                        user.message
                        // VibrationEffect needs API 26, but this path only runs on Q (29) and
                        // later; cancel stops any running vibration before the new one starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val vibrationEffect: VibrationEffect =
                                PreferenceFragmentClickListener3.createEffect()
                            vibrator.cancel()
                            vibrator.vibrate(vibrationEffect)
                        }
                        // Cleared so the same rejection is not handled again while the
                        // activity-scoped view model keeps it.
                        otpVerificationViewModel.getUserResponse.value = null


                    }
                }


            }
        }


        try {
            val pm = requireActivity().baseContext.packageManager
            pm.getPackageInfo("com.tortenor.dating", 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Starts the SMS User Consent flow; passing null means a message from any sender may be
        // offered to the user.
        val client = SmsRetriever.getClient(requireActivity())
        client.startSmsUserConsent(null)
        // AppData.showPhotoImage is read once here; later changes do not update this view.
        if (AppData.showPhotoImage) {
            (binding as EditFormBinding).photoImage.setVisible()

        } else {
            (binding as EditFormBinding).photoImage.setGone()
        }

        (binding as EditFormBinding).errorText.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; a blank resource skips the tap.
            val telePhone = getString(R.string.contact7) // phone number to dial
            if (telePhone.isNotBlank()) {
                val intent = Intent(Intent.ACTION_DIAL, "tel:+$telePhone".toUri())
                startActivity(intent)
            }
        }






        // Without RECEIVE_SMS the request is raised with code 123, and registration then happens
        // in onRequestPermissionsResult; with it, the receiver is registered straight away.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECEIVE_SMS)
            != PackageManager.PERMISSION_GRANTED
        ) {

            requestPermissions(
                arrayOf(Manifest.permission.RECEIVE_SMS),
                123
            )

        } else {
            // Permission granted, proceed with registering SMS receiver
            registerSmsReceiver()
        }


        // Shows a 15-second text without color; the countdown started above overwrites it on its
        // next tick.
        val countdownText = String.format(
            resources.getString(R.string.otp_description),
            "",
            "15"
        )
        (binding as EditFormBinding).hintText.text =
            Html.fromHtml(countdownText)

        // Order matters: index 0 to 3 is the digit order, used by the focus watchers and for
        // joining the entered code.
        otpEditTexts = listOf(
            (binding as EditFormBinding).nameField,
            (binding as EditFormBinding).emailField,
            (binding as EditFormBinding).phoneField,
            (binding as EditFormBinding).addressField
        )
        for (index in otpEditTexts.indices) {
            // Add a TextWatcher to each EditText
            otpEditTexts[index].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Moves focus forward once a field holds one character; the last field has no next
                // field, so index 3 is skipped.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.length == 1) {
                        if (index < otpEditTexts.size - 1) {
                            Timber.tag("otp focus").d(
                                "1"
                            )
                            otpEditTexts[index + 1].requestFocus()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        // Advance focus, mark filled fields and enable the continue button once all digits are entered
        for (index in otpEditTexts.indices) {
            // Add a TextWatcher to each EditText
            otpEditTexts[index].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.length == 1) {
                        if (index < otpEditTexts.size - 1) {
                            Timber.tag("otp focus").d(
                                "2"
                            )
                            otpEditTexts[index + 1].requestFocus()
                            // Marks the field just completed as filled; the last field gets the
                            // same look in afterTextChanged below.
                            otpEditTexts[index].setBackgroundResource(R.drawable.rounded_border_pin__filled_new_view)


                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                    // Every field's change rebuilds the whole code; e.g. fields 1, 2, 3 and empty
                    // give "123", length 3, so the button stays off, and typing 4 in the last one
                    // gives "1234" and enables it.
                    val enteredOtp =
                        otpEditTexts.joinToString(separator = "") { editText -> editText.text.toString() }
                    if (enteredOtp.length == 4) {
                        // Enable the continue button
                        otpEditTexts[3].setBackgroundResource(R.drawable.rounded_border_pin__filled_new_view)
                        setButtonEnabled(true)
                    } else {
                        // Disable the continue button
                        setButtonEnabled(false)
                    }
                }
            })
        }


        // Backspace handling runs from the last field down to the first; each watcher fires when
        // its field becomes empty and sends focus one field to the left.
        otpEditTexts.last().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s != null && s.isEmpty() && otpEditTexts.size > 1) {
                    Timber.tag("otp focus").d(
                        "3"
                    )

                    // When every field is empty focus goes back to the first; otherwise it moves
                    // to the third field and the last field gets the unfilled background.
                    if (otpEditTexts[0].text.toString()
                            .isEmpty() && otpEditTexts[1].text.toString()
                            .isEmpty() && otpEditTexts[2].text.toString()
                            .isEmpty() && otpEditTexts[3].text.toString().isEmpty()
                    ) {
                        otpEditTexts[0].requestFocus()

                    } else {
                        otpEditTexts.elementAt(otpEditTexts.size - 2).requestFocus()
                        otpEditTexts.elementAt(otpEditTexts.size - 1)
                            .setBackgroundResource(R.drawable.rounded_border_pin__filled_view)
                    }

                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Third field emptied: focus moves to the second field and the third is given the unfilled
        // background.
        otpEditTexts.elementAt(otpEditTexts.size - 2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty() && otpEditTexts.size > 1) {
                    Timber.tag("otp focus").d(
                        "4"
                    )
                    otpEditTexts.elementAt(otpEditTexts.size - 3).requestFocus()
                    otpEditTexts.elementAt(otpEditTexts.size - 2)
                        .setBackgroundResource(R.drawable.rounded_border_pin__filled_view)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Second field emptied: focus moves to the first field and the second is given the
        // unfilled background.
        otpEditTexts.elementAt(otpEditTexts.size - 3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty() && otpEditTexts.size > 1) {
                    Timber.tag("otp focus").d(
                        "5"
                    )
                    otpEditTexts.elementAt(otpEditTexts.size - 4).requestFocus()
                    otpEditTexts.elementAt(otpEditTexts.size - 3)
                        .setBackgroundResource(R.drawable.rounded_border_pin__filled_view)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // First field emptied: there is no field to the left, so only its background is reset.
        otpEditTexts.elementAt(otpEditTexts.size - 4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty() && otpEditTexts.size > 1) {
                    otpEditTexts.elementAt(otpEditTexts.size - 4)
                        .setBackgroundResource(R.drawable.rounded_border_pin__filled_view)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        (binding as EditFormBinding).continueBtn.setOnClickListener {


            // Joins the four fields in index order; the button is only enabled when this string
            // has four characters.
            val enteredOtp = otpEditTexts.joinToString(separator = "") {
                it.text.toString()
            }

            // The code is sent as an Int, so leading zeros do not survive; e.g. "0412" becomes
            // 412. The + "" turns the nullable phone argument into a String.
            otpVerificationViewModel.otpVerification(
                enteredOtp.toInt(),
                appHash ?: "",
                phoneNumber = requireArguments().getString("phone") + ""
            )
            // Shows the shared view model's visible state until the response observer runs.
            sharedViewModel.setVisible(true)
        }

        (binding as EditFormBinding).hintText.setOnClickListener {
            // Tapping the hint asks for a new code for the same phone, disables the button and
            // restarts the countdown from 29.
            mobileLoginViewModel.getOtp(arguments?.getString("phone").toString())
            setButtonEnabled(false)
            elapsedSeconds = 0
            resendTimer?.cancel()
            // Same timing as the first timer: 29 minus elapsedSeconds, counting down once a
            // second. Its zero branch only rewrites the text and leaves the hint's enabled and
            // clickable state as it is.
            resendTimer = object : CountDownTimer(30000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val secondsRemaining = 29 - elapsedSeconds
                    // The !! makes this String non-null; with "" as the default, getString returns
                    // a value here.
                    val language: String = requireActivity().getSharedPreferences(
                        "Settings",
                        Context.MODE_PRIVATE
                    ).getString("Language", "")!!
                    if (secondsRemaining > 0) {
                        if (language == "") {
                            if (isAdded) {
                                val number1 = String.format(
                                    resources.getString(R.string.otp_description),
                                    resources.getColor(R.color.pink_new),
                                    secondsRemaining.toString()
                                )
                                (binding as EditFormBinding).hintText.text =
                                    Html.fromHtml(
                                        number1
                                    )
                            }
                        } else {
                            if (isAdded) {
                                val number = String.format(
                                    resources.getString(R.string.otp_description),
                                    "",
                                    secondsRemaining.toString()
                                )
                                (binding as EditFormBinding).hintText.text =
                                    HtmlCompat.fromHtml(number, 0)
                            }
                        }
                        elapsedSeconds++
                    } else {
                        // Timer has finished, update text view accordingly
                        if (isAdded) {
                            val number = String.format(
                                resources.getString(R.string.otp_description_resend),
                                resources.getColor(R.color.pink_new)
                            )
                            (binding as EditFormBinding).hintText.text = Html.fromHtml(number)
                        }
                    }
                }

                // Resets the shared counter so a later resend starts again from 29.
                override fun onFinish() {
                    elapsedSeconds = 0
                    if (isAdded) {
                        val number = String.format(
                            resources.getString(R.string.otp_description_resend),
                            resources.getColor(R.color.pink_new)
                        )
                        (binding as EditFormBinding).hintText.text = Html.fromHtml(number)
                    }
                }
            }.start()
        }

    }

    /**
     * Listens for SMS_RECEIVED_ACTION and only accepts senders holding BROADCAST_SMS. It is called
     * from onViewCreated when permission is already held, from the permission result and from
     * every onResume.
     */
    fun registerSmsReceiver() {
        // Register the SMS broadcast receiver
        val intentFilter = IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        requireContext().registerReceiver(
            smsBroadcastReceiver,
            intentFilter,
            Manifest.permission.BROADCAST_SMS,
            null
        )
    }

    /**
     * Handles the SMS consent result. Only request code 200 with RESULT_OK and data continues; the
     * message text is searched with the pattern and its first match must be exactly four
     * characters long.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val pattern = Pattern.compile("")

            val matcher = pattern.matcher(message)
            if (matcher.find()) {
                // group(0) is the whole match; e.g. a match of "5821" puts 5, 8, 2 and 1 in the
                // four fields and submits 5821.
                val otp = matcher.group(0)
                if (otp != null && otp.length == 4) {
                    // Ensure the Fragment is attached to the activity
                    if (isViewActive()) {
                        // Set the OTP to the EditText views
                        (binding as EditFormBinding).nameField.setText(otp[0].toString())
                        (binding as EditFormBinding).emailField.setText(otp[1].toString())
                        (binding as EditFormBinding).phoneField.setText(otp[2].toString())
                        (binding as EditFormBinding).addressField.setText(otp[3].toString())

                        // Call the OTP verification function in the ViewModel
                        otpVerificationViewModel.otpVerification(
                            otp.toInt(),
                            appHash = appHash ?: "",
                            phoneNumber = requireArguments().getString("phone").toString()
                        )
                        // Setting the fields also fires their text watchers, so focus moves and
                        // the continue button turns on, much as with typed digits.
                        sharedViewModel.setVisible(true)
                    } else {
                        Timber.e("Fragment not attached, cannot perform operations")
                    }
                } else {
                    Timber.e("Invalid OTP format received")
                }
            } else {
                Timber.e("No OTP match found in the message")
            }
        }
    }

    /**
     * Builds the repository and both view model factories; the view models come from
     * ViewModelProvider(requireActivity()), so they are shared with other fragments of the same
     * activity and survive this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.log("otp_verification_screen")
        userRepository = UserRepository(AppDatabase(requireContext()))
        factory =
            ViewModelFactory(initializer = { OTPVerificationViewModel(userRepository) })
        otpVerificationViewModel =
            ViewModelProvider(requireActivity(), factory).get(OTPVerificationViewModel::class.java)

        // The cast throws if context is null or the service is missing; the vibrator is only used
        // later, in the rejection branch.
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        mobileFactory =
            ViewModelFactory(initializer = { MobileLoginRegistrationViewModel(userRepository) })
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        mobileLoginViewModel =
            ViewModelProvider(
                requireActivity(),
                mobileFactory
            ).get(MobileLoginRegistrationViewModel::class.java)


    }

    /**
     * Stops a countdown that would otherwise keep ticking after the fragment goes away; the ticks
     * also check isAdded.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel the countdown timer when the fragment is destroyed
        resendTimer?.cancel()
    }

    // Handle permission result
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 123, the RECEIVE_SMS request made in onViewCreated, is handled;
        // grantResults can be empty if the request was interrupted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        when (requestCode) {
            123 -> {
                // Check if the permission is granted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, proceed with registering SMS receiver
                    registerSmsReceiver()
                } else {
                    // Permission not granted, tell the user
                    Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Registers the SMS receiver each time the fragment resumes, with the same call as
     * onViewCreated and the permission result.
     */
    override fun onResume() {
        super.onResume()
        registerSmsReceiver()
    }

    /**
     * Sets a listener that overrides nothing, then registers the same receiver for
     * SMS_RETRIEVED_ACTION. SEND_PERMISSION restricts senders to Google Play services, and
     * RECEIVER_EXPORTED lets that outside process deliver.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onStart() {
        super.onStart()

        smsBroadcastReceiver.listener = object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {}

        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        context?.registerReceiver(
            smsBroadcastReceiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
            Context.RECEIVER_EXPORTED
        )

    }

    /**
     * Unregisters the receiver through the activity when the fragment stops; onStart registers it
     * again when the fragment returns.
     */
    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(smsBroadcastReceiver)

    }

}
