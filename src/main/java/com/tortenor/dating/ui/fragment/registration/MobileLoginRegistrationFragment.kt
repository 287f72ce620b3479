/*
 * Runs the screen where the user enters a 10-digit mobile number and moves on to OTP verification.
 * onCreate builds the repository and view models, and createBinding checks that the layout has
 * every required view. onViewCreated then observes the user response, applies the input filters,
 * fills in any number passed in the arguments, and wires the focus, click and text listeners. Once
 * the field holds 10 characters the continue button is enabled. When a response with status 1
 * arrives, the fragment passes the trimmed number to the otpVerification destination. Back presses
 * always lead to the welcome screen.
 */
package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.InputFormBinding
import app.binding.ProgressItemBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.MobileLoginRegistrationViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.core.EventLogger
import app.tasks4.DeferredActionRunnable
import com.tortenor.dating.ui.fragment.FragmentClickListener2

class MobileLoginRegistrationFragment : BaseFragment<InputFormBinding>() {
    lateinit var viewModel: MobileLoginRegistrationViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var viewModelFactory: ViewModelFactory<MobileLoginRegistrationViewModel>

    /**
     * The callback is tied to this fragment's lifecycle, so it only intercepts back presses while
     * the fragment is active. The isAdded check keeps navigation from running once the fragment
     * has been detached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    navigateTo(R.id.action_mobileRegistration_to_welcomeFragment, null)
                }
            }
        })
    }

    /**
     * Gives BaseFragment the continue button as this screen's action button.
     */
    override fun getActionButton(): AppCompatButton = binding.continueBtn

    /**
     * Runs before the view exists, so the view models are ready when onViewCreated starts
     * observing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventLogger.logEvent("user_mobile_login_registration_screen")
        val database = AppDatabase(requireContext())
        userRepository = UserRepository(database)
        viewModelFactory = ViewModelFactory {
            MobileLoginRegistrationViewModel(
                userRepository
            )
        }
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // Scoped to the activity: the factory only builds the view model the first time, and later
        // entries to this screen reuse the same instance and its LiveData.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(MobileLoginRegistrationViewModel::class.java)
    }

    // Inflates the layout and fails with the id of the first required view that is missing.
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InputFormBinding {
        // missingId always names the next view to check, so the error below reports the first one
        // that is absent.
        val view = inflater.inflate(R.layout.fragment_mobile_login_registration, container, false)
        var missingId = R.id.continueBtn
        val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continueBtn)
        if (continueBtn != null) {
            missingId = R.id.cardView
            if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
                missingId = R.id.headingText
                if (ViewBindings.findChildViewById<TextView>(view, R.id.headingText) != null) {
                    missingId = R.id.inputField
                    val inputField =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.inputField)
                    if (inputField != null) {
                        missingId = R.id.inputLayout
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.inputLayout) != null) {
                            missingId = R.id.includedBar
                            val includedView = ViewBindings.findChildViewById<View>(view, R.id.includedBar)
                            if (includedView != null) {
                                // The progress bar is an included layout and gets its own binding.
                                val includedBar = ProgressItemBinding.bind(includedView)
                                missingId = R.id.subHeadingText
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.subHeadingText) != null) {
                                    missingId = R.id.topImage
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.topImage) != null) {
                                        // The binding keeps only the root, the button, the field
                                        // and the bar; the other views are checked for presence
                                        // but not stored.
                                        return InputFormBinding(
                                            view as FrameLayout,
                                            continueBtn,
                                            inputField,
                                            includedBar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Gives the full resource name (package:id/name) for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks this screen's step on the shared registration progress bar.
        binding.includedBar.progressBar.setProgress(3)

        // A null response is ignored. Status 1 means success and leads to navigation, and any
        // other status shows the server's message. The "Invalid phone number" toast only appears
        // when the field's text is null, because the let block returns Unit even when it does not
        // navigate.
        viewModel.getUserResponseView.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                if (user.status == 1) {
                    setButtonEnabled(false)
                    binding.inputField.text?.toString()?.trim()
                        ?.let { phoneNumber ->
                            val bundle = Bundle().apply {
                                putString("response_type", "phone")
                                putString("phone", phoneNumber)
                            }
                            // Cleared before leaving, because the view model outlives this view at
                            // activity scope.
                            viewModel.getUserResponse.setValue(null)
                            Analytics().logEvent("user_enter_mobile_number")
                            // The observer can fire while the fragment is leaving, so it navigates
                            // only while the fragment is attached and has a view.
                            if(isAdded && this.view != null){
                                navigateTo(R.id.otpVerification, bundle)
                            }

                        } ?: Toast.makeText(requireContext(), "Invalid phone number", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), user.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Filters run in order: PhoneDigitsFilter first, then the length cap, so text can never go
        // past 10 characters.
        binding.inputField.filters = arrayOf(
            PhoneDigitsFilter(),
            InputFilter.LengthFilter(10)
        )

        val bundle = arguments

        // A passed-in number (for example, when coming back to edit it) pre-fills the field. The
        // text passes through the filters set above, so it is capped at 10 characters.
        if (bundle != null) {
            val phone = bundle.getString("phone")
            if (phone != null && phone.isNotEmpty()) {
                binding.inputField.setText(phone)
                // Adds an edit icon at the start of the field to show the number can be changed.
                val drawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_icon)

                binding.inputField.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
                )

                // Converts 5 dp to pixels; at density 2.0 that gives 10 px.
                binding.inputField.compoundDrawablePadding =
                    (5 * requireContext().resources.displayMetrics.density).toInt()

                binding.inputField.isFocusable = true
                // The text watcher is not attached yet, so this line alone sets the button's
                // starting state for a pre-filled number.
                setButtonEnabled(true)

            }
        }

        binding.inputField.requestFocus()
        // post runs the action on the UI thread after the current layout pass, once the field has
        // focus.
        binding.inputField.post(
            DeferredActionRunnable(
                this,
                3
            )
        )

        binding.inputField.onFocusChangeListener =
            MobileFocusChangeListener(this)
        binding.continueBtn.setOnClickListener(
            FragmentClickListener2(
                this,
                6
            )
        )

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // For example, 9 characters disables the button and the 10th enables it; deleting
                // one disables it again.
                setButtonEnabled(s.length == 10)
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }
}
