/*
 * Runs a registration step that takes a name, a date of birth and a gender value, and enables the
 * continue button only while all three are acceptable. onViewCreated first restores earlier values
 * from the fragment arguments, which requireArguments makes mandatory, and highlights the matching
 * choice view. It then wires a TextWatcher that turns typed digits into DD/MM/YYYY and rejects
 * impossible days, months, years and ages. The date and name watchers both call
 * updateContinueState after edits, and that method reads userGender, so userGender is assigned
 * before any watcher is attached. While this fragment is attached, back presses are absorbed by a
 * no-op callback.
 */
package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.icu.util.Calendar
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.core.EventLogger
import app.binding.LoginFormBinding
import app.binding.ProgressItemBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.DispatchingClickListener
import com.tortenor.dating.ui.adapter.ScreenActionClickListener
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionListener2
import com.tortenor.dating.ui.fragment.FragmentCheckChangeListener
import com.tortenor.dating.ui.fragment.MtOnClickListener
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.ProfanityTextWatcher
import com.tortenor.dating.utils.setAlphabetWithOneBlankSpaceValidator
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber
import java.util.Locale

class UserBasicDetailsFragment : BaseFragment<LoginFormBinding>() {
    /**
     * Casts the inherited binding again on each access instead of caching it.
     */
    private val formBinding get() = binding as LoginFormBinding
    /**
     * Mirrors the switch as the string "yes" or "no" and is set from the genderPreference argument
     * in onViewCreated.
     */
    var genderPreference = "yes"
    /**
     * Holds the otherGender argument, or the literal string "null" when that argument is absent,
     * which updateContinueState treats as no choice made.
     */
    lateinit var userGender: String
    /**
     * Recomputes whether continue is enabled from the live field text and userGender. It is called
     * after every date and name edit and several times during setup, and it does nothing when the
     * fragment is not added.
     */
    fun updateContinueState() {
        Timber.d("gender-----")
        Timber.d(formBinding.emailInput.length().toString())
        // Continue needs a non-blank name, a gender, and a date field of exactly 10 characters
        // with no error shown on it.
        // For example, "05/11/1990" is 8 digits plus 2 slashes. userGender must be assigned before
        // this runs, or the lateinit access throws.
        if (formBinding.passwordInput.text.toString().isNotEmpty() && userGender.isNotEmpty() && formBinding.emailInput.length() == 10 && formBinding.emailInput.error == null) {
            if (isAdded) {
                // When every field check passes but userGender is the string "null", neither
                // branch runs, so the button keeps whatever state it already had.
                if (userGender != "null")
                    setButtonEnabled(true)
            }
        } else {
            if (isAdded)
                setButtonEnabled(false)
        }
    }
    /**
     * Exposes the continue button to the base class.
     */
    override fun getActionButton(): AppCompatButton = formBinding.continueBtn
    /**
     * Inflates the layout and resolves each child view by id, in a fixed order, before building
     * the typed binding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LoginFormBinding {
        val view = inflater.inflate(2131558570, parent, false)
        // Bind every required child view; the id of the first missing one is reported
        var id = 0
        // Each step stores its id before searching, so a null result exits run with id still
        // naming the view that was not found.
        run {
            id = 2131362544
            val leadingIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362545
            val clearIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362605
            val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = 2131362609
            // Some views are only checked for presence; their results are dropped and not passed
            // to the binding.
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = 2131362650
            val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run
            id = 2131362651
            val emailInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = 2131362708
            val passwordInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = 2131362709
            ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run
            id = 2131362843
            val errorText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362937
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362938
            val rememberSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = 2131362939
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362999
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363271
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131363337
            val forgotText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363563
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363617
            val signupText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast without a check, so a layout whose root is not a FrameLayout throws
            // ClassCastException here.
            val root = view as FrameLayout
            id = 2131363840
            val progressView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The progress view gets its own nested binding, which is exposed as
            // socialLoginBinding.
            val socialLoginBinding = ProgressItemBinding.bind(progressView)
            id = 2131364027
            ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131364190
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364510
            val logoImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            // Because run is inline, this returns from createBinding itself, so the code below
            // runs only after a failed lookup.
            return LoginFormBinding(
                root,
                leadingIcon,
                clearIcon,
                continueBtn,
                inputLayout,
                emailInput,
                passwordInput,
                errorText,
                rememberSwitch,
                forgotText,
                signupText,
                socialLoginBinding,
                logoImage
            )
        }
        // getResourceName converts the saved numeric id into a readable resource name for the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Hides the soft keyboard for whichever view in the activity has focus and then clears that
     * focus; with no focused view it does nothing.
     */
    fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = requireActivity().currentFocus
        currentFocusedView?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled but its handler is empty, so back presses are consumed instead
        // of leaving the screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        if (isAdded)
            // Registering with this fragment as lifecycle owner ties the callback to the
            // fragment's lifecycle.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                callback
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs one analytics event each time the fragment is created.
        EventLogger.logEvent("user_basic_details_screen")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("other__gender")
        Timber.d(requireArguments().getString("otherGender"))
        // Marks this screen as step 1 in the shared progress header.
        formBinding.socialLoginBinding.progressBar.progress = 17
        formBinding.socialLoginBinding.labelText.setVisible()
        formBinding.socialLoginBinding.labelText.text = resources.getString(R.string.step_in_progress,"1")
        if (arguments != null) {
            // A previously entered date is restored only when the argument is present and
            // non-empty.
            if (requireArguments().getString(
                    "dob",
                    ""
                ).toString().isNotEmpty()
            ) {
                formBinding.emailInput.setText(
                    requireArguments().getString("dob").toString()
                )
            }
            if (requireArguments().getString(
                    "username",
                    ""
                ).toString().isNotEmpty()
            ) {
                // The name restored here goes into passwordInput, which this screen uses as the
                // name field.
                formBinding.passwordInput.setText(
                    requireArguments().getString("username").toString()
                )
            }
            // The default is "yes", so this guard fails only when the argument is explicitly an
            // empty string.
            if (requireArguments().getString(
                    "genderPreference",
                    "yes"
                ).toString().isNotEmpty()
            ) {
                // Only a case-insensitive "no" unchecks the switch; any other value, including a
                // missing one, checks it.
                if (requireArguments().getString(
                        "genderPreference", "yes"
                    ).toString().lowercase(Locale.ROOT) == "no"
                ) {
                    formBinding.rememberSwitch.isChecked =
                        false
                    genderPreference = "no"
                } else {
                    formBinding.rememberSwitch.isChecked =
                        true
                    genderPreference = "yes"
                }
            }
            // A missing argument becomes the literal "null" and is handled by the first branch
            // below without highlighting anything.
            userGender = requireArguments().getString("otherGender", "null").toString()
                // The first branch highlights errorText or forgotText when the value equals one of
                // the two filter strings. "null" or "" highlight nothing. Any other value is shown
                // in signupText, which is highlighted while the other two are reset.
                if (userGender in listOf(
                        getString(R.string.filter_1),
                        getString(R.string.filter_2),
                        "null",
                        ""
                    )
                ) {
                    if (userGender == getString(R.string.filter_1)) {
                        getString(R.string.filter_1)
                        formBinding.errorText.setBackgroundResource(R.drawable.tabs_background_select)
                        userGender = resources.getString(R.string.filter_1)
                    } else if (userGender == getString(R.string.filter_2)) {
                        getString(R.string.filter_2)
                        formBinding.forgotText.setBackgroundResource(R.drawable.tabs_background_select)
                        userGender = resources.getString(R.string.filter_2)
                    }
                } else if (userGender.isNotEmpty()) {
                    formBinding.signupText.text = userGender
                    formBinding.errorText.setBackgroundResource(R.drawable.tabs_background_unselected)
                    formBinding.forgotText.setBackgroundResource(R.drawable.tabs_background_unselected)
                    formBinding.signupText.setBackgroundResource(R.drawable.tabs_background_select)
                    updateContinueState()
                }
                // Runs after all restored values are in place, so a fully restored form starts
                // with continue enabled.
                updateContinueState()
            }
            // The listener is attached only after isChecked was restored above, so that restore
            // does not trigger it.
            formBinding.rememberSwitch.setOnCheckedChangeListener(
                FragmentCheckChangeListener(this, 1)
            )
            formBinding.inputLayout.setPlaceholderText("DD/MM/YYYY")

        // ──────────────────────────────────────────  DATE FIELD SETUP ──────────────────────────────────────────
        val editText = formBinding.emailInput
        // Force numeric keyboard always
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        // Keeps the date field focusable and able to open the keyboard by touch.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.isClickable = true
        editText.showSoftInputOnFocus = true

        // isFormatting guards against re-entry, because setText inside afterTextChanged fires this
        // watcher again.
        var isFormatting = false
        // Set in beforeTextChanged so afterTextChanged can tell a deletion from an insertion.
        var previousLength = 0
        // Holds only the digits of the last accepted input, with no slashes, for example "0511"
        // for "05/11/".
        var lastValidText = ""
        // Set only by validateDate and showError, and read by the editor action listener.
        var isValidDate = false

        // Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
        fun isLeapYear(year: Int): Boolean = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)

        // Helper function to show error
        fun showError(error: String) {
            // Keep previous value and show error
            val restored = StringBuilder()
            // Slashes are put back before digit indexes 2 and 4, so "05111" becomes "05/11/1".
            for (i in lastValidText.indices) {
                if (i == 2 || i == 4) restored.append("/")
                restored.append(lastValidText[i])
            }
            // Called from afterTextChanged while isFormatting is true, so this setText does not
            // trigger reformatting. It does still reach onTextChanged.
            editText.setText(restored.toString())
            editText.setSelection(restored.length)
            editText.error = error
            isValidDate = false
        }

        // Helper function to validate date values
        fun validateDate(day: Int, month: Int, year: Int) {
            try {
                // Validate day based on month
                val daysInMonth = when (month) {
                    2 -> if (isLeapYear(year)) 29 else 28
                    4, 6, 9, 11 -> 30
                    else -> 31
                }

                if (day > daysInMonth) {
                    showError("Invalid day for selected month")
                    return
                }

                // Calculate age validation
                val today = Calendar.getInstance()
                val currentYear = today.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so one is added to compare with the typed month.
                val currentMonth = today.get(Calendar.MONTH) + 1
                val currentDay = today.get(Calendar.DAY_OF_MONTH)

                // Calculate the actual age
                var age = currentYear - year
                // The birthday has not yet come this year when the birth month is later or is the
                // current month with a later day. For example, a year difference of 18 with the
                // birth month still ahead gives an age of 17.
                if (currentMonth < month ||
                    (currentMonth == month && currentDay < day)) {
                    age--
                }

                // Check if age is under 18
                if (age < 18) {
                    // Unlike showError, this keeps the typed date in the field and only marks it
                    // and vibrates.
                    val error = "Age must be 18 or above"
                    // Set the error on the EditText itself
                    editText.error = error
                    isValidDate = false

                    // Vibrate to indicate error
                    val vibrator = editText.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    // Clear any existing error
                    editText.error = null
                    isValidDate = true
                    hideKeyboard()
                    editText.clearFocus()
                }

            } catch (e: Exception) {
                val error = "Invalid date"
                editText.error = error
                isValidDate = false
            }
        }

        // Handle keyboard done/enter action
        editText.setOnEditorActionListener { _, _, _ ->
            if (isValidDate) {
                hideKeyboard()
                editText.clearFocus()
            }

            // Returning true consumes the action in every case.
            true
        }

        // Add click listener to ensure keyboard stays visible
        editText.setOnClickListener {
            // Request focus
            editText.requestFocus()
        }

        // ------------------------------------------------------------------
        // Long-press listener to clear all text
        // ------------------------------------------------------------------
        editText.setOnLongClickListener {
            // Returning true consumes the long press, so it clears the field instead of opening
            // text selection.
            editText.text = null
            lastValidText = ""
            editText.error = null
            true
        }

        // ------------------------------------------------------------------
        // Text-change listener
        // ------------------------------------------------------------------
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Records the length before the edit for the deletion check in afterTextChanged.
                previousLength = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the field in any way resets the remembered digits.
                if (s?.isEmpty() == true) {
                    lastValidText = ""
                }
                // Text over 10 characters, for example from a paste, is swapped for the last
                // accepted digits; that nested setText passes through this watcher again.
                if ((s?.length ?: 0) > 10) {
                    editText.setText(lastValidText)
                    editText.setSelection(lastValidText.length)
                }
                updateContinueState()
            }

            override fun afterTextChanged(editable: Editable?) {
                // Skips the nested callbacks caused by this method's own setText calls.
                if (isFormatting) return
                isFormatting = true

                try {
                    val currentLength = editable?.length ?: 0
                    val previousLen = previousLength

                    // Deletion path: the remaining digits are re-slashed, and the caret goes after
                    // the last digit. Deleting the trailing slash of "05/11/" leaves "0511", which
                    // is shown as "05/11" with the caret at 5, so the slash is not re-added.
                    if (currentLength < previousLen) {
                        val text = editable.toString().replace("/", "")

                        if (text.isEmpty()) {
                            lastValidText = ""
                            isFormatting = false
                            return
                        }

                        if (text.isNotEmpty()) {
                            lastValidText = text
                            val formatted = StringBuilder()
                            for (i in text.indices) {
                                if (i == 2 || i == 4) formatted.append("/")
                                formatted.append(text[i])
                            }
                            editText.setText(formatted.toString())
                            val newPosition = when {
                                text.length <= 2 -> text.length
                                text.length <= 4 -> text.length + 1
                                else -> text.length + 2
                            }
                            editText.setSelection(newPosition)
                        }
                        isFormatting = false
                        return
                    }

                    // Insertion path, chosen by how many digits are present once slashes are
                    // removed.
                    val text = editable.toString().replace("/", "")

                    when {
                        // One digit is accepted as is. Two digits must be 1 to 31, and then a
                        // slash is appended: "31" becomes "31/" with the caret at 3, while "00" or
                        // "32" restore the single earlier digit with an error.
                        text.length in 1..2 -> {
                            if (text.length == 1) {
                                lastValidText = text
                            } else {
                                val enteredDay = text.toInt()
                                if (enteredDay in 1..31) {
                                    lastValidText = text
                                    editText.setText("$text/")
                                    editText.setSelection(text.length + 1)
                                } else {
                                    showError("Please enter a valid day (01-31)")
                                }
                            }
                        }
                        // A single month digit, even 0, is let through so that months like 09 can
                        // be typed. February allows 29 here because the year is not known yet.
                        text.length in 3..4 -> {
                            val enteredDay = text.substring(0, 2).toInt()
                            val monthPart = text.substring(2)
                            val enteredMonth = monthPart.toInt()

                            if (enteredMonth in 1..12 || monthPart.length == 1) {
                                val maxDaysForMonth = when (enteredMonth) {
                                    2 -> 29
                                    4, 6, 9, 11 -> 30
                                    else -> 31
                                }
                                // Worked case: typing "3102" gives day 31 against a February limit
                                // of 29, so the error appears and the field returns to "31/0".
                                if (enteredDay <= maxDaysForMonth) {
                                    lastValidText = text
                                    // Four digits complete the month, and a trailing slash is
                                    // added: "0511" becomes "05/11/" with the caret at 6.
                                    if (text.length == 4) {
                                        val day = text.substring(0, 2)
                                        val month = text.substring(2)
                                        editText.setText("$day/$month/")
                                        editText.setSelection(text.length + 2)
                                    } else {
                                        val day = text.substring(0, 2)
                                        editText.setText("$day/$monthPart")
                                        editText.setSelection(text.length + 1)
                                    }
                                } else {
                                    val maxDays = when (enteredMonth) {
                                        2 -> "29"
                                        4, 6, 9, 11 -> "30"
                                        else -> "31"
                                    }
                                    showError("This month can only have $maxDays days")
                                }
                            } else {
                                showError("Please enter a valid month (1-12)")
                            }
                        }
                        // The year is checked only once all four digits are present, while shorter
                        // years are just re-slashed.
                        text.length in 5..8 -> {
                            val day = text.substring(0, 2).toInt()
                            val month = text.substring(2, 4).toInt()
                            val yearStr = text.substring(4)

                            if (yearStr.length == 4) {
                                val year = yearStr.toInt()
                                val currentYear = Calendar.getInstance().get(Calendar.YEAR)

                                // Years from 68 to 18 below the current year are accepted. A year
                                // exactly 18 below can still fail the exact month and day age
                                // check in validateDate.
                                if (year > currentYear - 18 || year < currentYear - 68) {
                                    showError("Please enter a valid year (age must be 18 and above)")
                                } else {
                                    // Rejects 29 February in non-leap years, which the month stage
                                    // had to allow.
                                    if (month == 2) {
                                        val maxDays = if (isLeapYear(year)) 29 else 28
                                        if (day > maxDays) {
                                            val leapYearMsg =
                                                if (isLeapYear(year)) "(leap year)" else "(non-leap year)"
                                            showError("February $year can only have $maxDays days $leapYearMsg")
                                            // Reset here because this return skips the reset after
                                            // the try block.
                                            isFormatting = false
                                            return
                                        }
                                    }

                                    lastValidText = text
                                    val dayStr = text.substring(0, 2)
                                    val monthStr = text.substring(2, 4)
                                    val yearStr2 = text.substring(4)
                                    val formattedText = "$dayStr/$monthStr/$yearStr2"
                                    editText.setText(formattedText)
                                    editText.setSelection(formattedText.length)

                                    // Runs after the text is set, so the age error or keyboard
                                    // dismissal applies to the fully formatted date.
                                    validateDate(day, month, year)
                                }
                            } else {
                                // One to three year digits are stored and shown without any range
                                // check, for example "05/11/19".
                                lastValidText = text
                                val dayStr = text.substring(0, 2)
                                val monthStr = text.substring(2, 4)
                                val yearStr2 = yearStr
                                val formattedText = "$dayStr/$monthStr/$yearStr2"
                                editText.setText(formattedText)
                                editText.setSelection(formattedText.length)
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any parse failure restores the last accepted digits with a generic error;
                    // the reset below still runs.
                    showError("Invalid input")
                }

                isFormatting = false
                updateContinueState()
            }
        })


        // Each choice view and the continue button hand clicks to a listener object built from
        // this fragment and an integer code.
        formBinding.errorText.setOnClickListener(MtOnClickListener(this, 6))

            formBinding.forgotText.setOnClickListener(
                FragmentActionListener2(
                    this,
                    4
                )
            )

            formBinding.signupText.setOnClickListener(
                DispatchingClickListener(
                    this,
                    4
                )
            )


        formBinding.continueBtn.setOnClickListener(
            ScreenActionClickListener(
                this,
                6
            )
        )
        updateContinueState()
        val editText2 = formBinding.passwordInput
        // Restricts the name field with the shared alphabet validator.
        editText2.setAlphabetWithOneBlankSpaceValidator()
        // When ProfanityTextWatcher invokes this callback the name field is emptied, which then
        // disables continue through the watcher below.
        val profanyFilter =ProfanityTextWatcher(requireContext()){
            formBinding.passwordInput.setText(null)
        }
        formBinding.passwordInput.addTextChangedListener(profanyFilter)
        formBinding.passwordInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                // Re-evaluates continue after every name edit, whatever the content.
                override fun afterTextChanged(p0: Editable?) {
                    val isNameValid: Boolean = p0.toString().trim().isNotEmpty()
                    if (!isNameValid) {
                        updateContinueState()
                    } else {
                        updateContinueState()
                    }
                }
            })
        updateContinueState()
        // Logo and icons follow AppData.dld. When it is off, the logo is gone and takes no layout
        // space, while the two icons are only invisible and keep their space.
        if (AppData.dld) {
            formBinding.logoImage.setVisible()
            formBinding.leadingIcon.setVisible()
            formBinding.clearIcon.setVisible()
        }else
        {
            formBinding.logoImage.setGone()
            formBinding.leadingIcon.setInvisible()
            formBinding.clearIcon.setInvisible()
        }
    }
}
