/*
 * A registration step where the user picks who they want to date, a distance and an age range,
 * then passes these on with the earlier registration arguments. onViewCreated first preselects the
 * gender opposite to "userGender" and derives a default age range from "dob". Stored
 * "otherGender", "distance", "ageFrom" and "ageTo" arguments can then override those defaults. The
 * click, seek bar and slider listeners write into dateWhom, ageFrom, ageTo and the distance label.
 * The Continue handler and the back handler read those values back into a Bundle, so the fields
 * and the label carry the screen's state between setup and navigation. Continue stays disabled
 * until dateWhom is non-empty.
 */
package com.tortenor.dating.ui.fragment.registration

import app.core.EventLogger
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.google.android.material.slider.RangeSlider
import app.binding.UserDateWhomBinding
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import timber.log.Timber

class UserDateWhomFragment : BaseFragment<UserDateWhomBinding>() {
    /**
     * Empty until a gender choice sets it; updateContinueButton enables Continue only when this is
     * non-empty, and navigation sends it under both "gender" and "dateWhom".
     */
    var dateWhom: String = ""
    /**
     * ageFrom and ageTo mirror the two slider thumbs; these defaults equal the slider bounds and
     * are overwritten by the arguments, by the date of birth and by slider touches.
     */
    var ageFrom = 18
    var ageTo = 60
    override fun getActionButton(): AppCompatButton = binding.continueBtn

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserDateWhomBinding =
        UserDateWhomBinding.inflate(inflater, container, false)

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("user_gender_pref_screen")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressLayout.progressBar.progress = 33
        binding.ageRangeSlider.setThumbRadius(10)
        // Continue starts disabled and is only enabled once dateWhom holds a value.
        setButtonEnabled(false)
        // The default preference is the opposite of "userGender"; listeners are registered only at
        // setFunOnClickListener below, so the explicit background and updateContinueButton calls
        // here set the selection.
        if (requireArguments().getString("userGender") == resources.getString(R.string.male)) {
            dateWhom = resources.getString(R.string.female)
            Timber.tag("check__date_1").d(dateWhom)
            binding.femaleBtn.performClick()
            binding.femaleBtn.setBackgroundResource(R.drawable.selected_btn_bg)
            binding.maleBtn.setBackgroundResource(R.drawable.btn_bg)
            binding.otherBtn.setBackgroundResource(R.drawable.btn_bg)
            // The number passed is only logged; the enabled state depends solely on dateWhom.
            updateContinueButton(5)
        } else if (requireArguments().getString("userGender") == resources.getString(R.string.female)) {
            dateWhom = resources.getString(R.string.male)
            Timber.tag("check__date_2").d(dateWhom)
            binding.maleBtn.performClick()
            binding.maleBtn.setBackgroundResource(R.drawable.selected_btn_bg)
            binding.femaleBtn.setBackgroundResource(R.drawable.btn_bg)
            binding.otherBtn.setBackgroundResource(R.drawable.btn_bg)
            updateContinueButton(6)
        }
        setFunOnClickListener()
        // Sets the age range from the date of birth first, so that stored "ageFrom"/"ageTo"
        // arguments below can replace it.
        applyDateOfBirth()
        val bundle = arguments
        bundle?.let {
            val distance = requireArguments().getInt("distance").toString()
            binding.distanceValue.text = distance


            // A missing "distance" key yields 0 from getInt, putting the seek bar and label at 0.
            binding.distanceSeekBar.progress = requireArguments().getInt("distance")

            // slider bounds are fixed at 18..60
            binding.ageRangeSlider.valueFrom = 18f
            binding.ageRangeSlider.valueTo = 60f
            // An ageFrom of 0 means no saved range; the range then falls back to 18..60 and is
            // narrowed again from the date of birth, e.g. age 30 gives 18..45, while an
            // unparseable date leaves 18..60.
            ageFrom = requireArguments().getInt("ageFrom", 0)
            ageTo = requireArguments().getInt("ageTo", 0)
            if (ageFrom == 0) {
                ageFrom = 18
                ageTo = 60
                applyDateOfBirth()
            }
            // ageFrom is non-zero here in every case, since a 0 was replaced by 18 above, so the
            // slider and label are set from the current ageFrom/ageTo.
            if (ageFrom != 0) {
                binding.ageRangeSlider.values = listOf(ageFrom.toFloat(), ageTo.toFloat())
                binding.ageRangeText.text =
                    resources.getString(R.string.between_18_60, ageFrom.toString(), ageTo.toString())
            }
            // distance switch + label
            val distanceVal = requireArguments().getInt("distance", 500)
            // A distance of 500 is treated as dynamic distance; the seek bar listener uses the
            // same value to check the switch and show the dynamic message.
            if (distanceVal == 500) {
                binding.dynamicDistanceSwitch.isChecked = true
                binding.distanceMessage.text =
                    resources.getString(R.string.dynamic_distance_msg)
            } else {
                binding.distanceMessage.text =
                    resources.getString(R.string.preference_distance)
            }


            // pre-select from the "otherGender" argument
            val otherGenderStr = it.getString("otherGender", "").toString()
            // The literal "null" is the fallback the Continue handler writes for "otherGender", so
            // on return it counts as a known value, like male, female or empty.
            val known = listOf(getString(R.string.male), getString(R.string.female), "null", "", null)
            // Any value outside the known list is a custom gender: it becomes the Other button's
            // label and the selected dateWhom.
            if (!known.contains(otherGenderStr)) {
                if (!otherGenderStr.isNullOrEmpty()) {
                    // set text and select other button
                    binding.otherBtn.text = otherGenderStr
                    dateWhom = otherGenderStr
                    binding.maleBtn.setBackgroundResource(R.drawable.btn_bg)
                    binding.femaleBtn.setBackgroundResource(R.drawable.btn_bg)
                    binding.otherBtn.setBackgroundResource(R.drawable.selected_btn_bg)
                    updateContinueButton(4)
                }
            } else {
                // For a known value, the Other label resets to its default, and a stored male or
                // female choice replaces the default chosen from "userGender" above.
                binding.otherBtn.text = resources.getString(R.string.other)
                if (otherGenderStr == getString(R.string.male)) {
                    getString(R.string.male)
                    binding.maleBtn.setBackgroundResource(R.drawable.selected_btn_bg)
                    binding.femaleBtn.setBackgroundResource(R.drawable.btn_bg)
                    binding.otherBtn.setBackgroundResource(R.drawable.btn_bg)
                    dateWhom = resources.getString(R.string.male)
                    updateContinueButton(3)
                } else if (otherGenderStr == getString(R.string.female)) {

                    getString(R.string.female)
                    binding.femaleBtn.setBackgroundResource(R.drawable.selected_btn_bg)
                    binding.maleBtn.setBackgroundResource(R.drawable.btn_bg)
                    binding.otherBtn.setBackgroundResource(R.drawable.btn_bg)
                    dateWhom = resources.getString(R.string.female)
                    updateContinueButton(3)
                }
            }
        }
        setFunOnClickListener()
        binding.progressLayout.labelText.setVisible()
        // The step label is formatted with "2" as its step number.
        binding.progressLayout.labelText.text =
            resources.getString(R.string.user_registration_screen_text, "2")
        // The flag decides whether the anonymous banner shows; when it is off, the banner is
        // removed from layout while the icons stay invisible but keep their space.
        if (AppData.ENABLE_ANONYMOUS_MODE) {
            binding.anonymousBanner.setVisible()
            binding.anonymousIconStart.setVisible()
            binding.anonymousIconEnd.setVisible()
        } else {
            binding.anonymousBanner.setGone()
            binding.anonymousIconStart.setInvisible()
            binding.anonymousIconEnd.setInvisible()
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun setFunOnClickListener() {
        // Each gender button highlights itself, resets the other two backgrounds and stores its
        // own string in dateWhom.
        binding.maleBtn.setOnClickListener {
            binding.maleBtn.setBackgroundResource(R.drawable.selected_btn_bg)
            binding.femaleBtn.setBackgroundResource(R.drawable.btn_bg)
            binding.otherBtn.setBackgroundResource(R.drawable.btn_bg)
            dateWhom = resources.getString(R.string.male)
            updateContinueButton(6)
        }
        binding.femaleBtn.setOnClickListener {
            binding.femaleBtn.setBackgroundResource(R.drawable.selected_btn_bg)
            binding.maleBtn.setBackgroundResource(R.drawable.btn_bg)
            binding.otherBtn.setBackgroundResource(R.drawable.btn_bg)
            dateWhom = resources.getString(R.string.female)
            updateContinueButton(5)
        }
        // Other does not change dateWhom: it shows the current value in a dialog, and Continue is
        // enabled only if a value was already chosen.
        binding.otherBtn.setOnClickListener {
            binding.otherBtn.setBackgroundResource(R.drawable.selected_btn_bg)
            binding.maleBtn.setBackgroundResource(R.drawable.btn_bg)
            binding.femaleBtn.setBackgroundResource(R.drawable.btn_bg)
            showInfoDialog(dateWhom)
            updateContinueButton(4)


        }

        binding.distanceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress below 500 unchecks the dynamic switch and shows the chosen number;
                // exactly 500 checks it; progress above 500 matches no branch and leaves the
                // labels as they were.
                when {
                    progress < 500 -> {
                        // Unchecking fires the switch listener with isChecked false, which does
                        // nothing.
                        binding.dynamicDistanceSwitch.isChecked = false
                        binding.distanceValue.text = progress.toString()
                        binding.distanceMessage.text = resources.getString(R.string.preference_distance)

                    }

                    progress == 500 -> {
                        binding.distanceValue.text = progress.toString()
                        // Checking fires the switch listener, which writes 500 to the label and
                        // the seek bar, values they already hold.
                        binding.dynamicDistanceSwitch.isChecked = true
                        binding.distanceMessage.text = resources.getString(R.string.dynamic_distance_msg)


                    }


                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Ages are captured only when a touch starts and ends; the values at stop reflect the
        // final drag, with values[0] as the lower thumb and toInt dropping any fraction.
        binding.ageRangeSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
                val values = slider.values
                ageFrom = values[0].toInt()
                ageTo = values[1].toInt()
                val displayText = resources.getString(
                    R.string.between_18_60, values[0].toInt().toString(),
                    values[1].toInt().toString()
                )
                binding.ageRangeText.text = displayText
            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
                val values = slider.values
                ageFrom = values[0].toInt()
                ageTo = values[1].toInt()
                val displayText = resources.getString(
                    R.string.between_18_60, values[0].toInt().toString(),
                    values[1].toInt().toString()
                )
                binding.ageRangeText.text = displayText
            }
        })


        // Both branches forward the earlier registration arguments plus the current choices;
        // "hide_button" selects the navigation action and how "otherGender" is filled.
        binding.continueBtn.setOnClickListener {
            if (requireArguments().getBoolean("hide_button", false)) {
                // The distance is read back from the label text, and text that is not a number
                // gives 0.
                val selectedDistance = binding.distanceValue.text.toString().toIntOrNull() ?: 0
                val bundle = Bundle().apply {
                    putString("response_type", requireArguments().getString("response_type"))
                    putString("phone", requireArguments().getString("phone"))
                    putString("email", requireArguments().getString("email"))
                    putString("facebookId", requireArguments().getString("facebookId"))
                    putString("username", requireArguments().getString("username"))
                    putString("userGender", requireArguments().getString("userGender"))
                    putString(
                        "genderPreference",
                        requireArguments().getString("genderPreference")
                    )
                    // In this branch "otherGender" receives the user's own gender rather than the
                    // stored "otherGender".
                    putString("otherGender", requireArguments().getString("userGender"))
                    putString("dob", requireArguments().getString("dob"))
                    putString("gender", dateWhom)
                    putString("dateWhom", dateWhom)
                    putInt("distance", selectedDistance)
                    putInt("ageFrom", ageFrom)
                    putInt("ageTo", ageTo)


                }
                findNavController().navigate(
                    R.id.action_userDateWhomFragment_to_userCreateProfileFragment_ig,
                    bundle
                )
            } else {
                val selectedDistance = binding.distanceValue.text.toString().toIntOrNull() ?: 0
                val bundle = Bundle().apply {
                    putString("response_type", requireArguments().getString("response_type"))
                    putString("phone", requireArguments().getString("phone"))
                    putString("email", requireArguments().getString("email"))
                    putString("facebookId", requireArguments().getString("facebookId"))
                    putString("username", requireArguments().getString("username"))
                    putString("userGender", requireArguments().getString("userGender"))
                    putString(
                        "genderPreference",
                        requireArguments().getString("genderPreference")
                    )
                    // Falls back to the literal "null", which the setup code recognises as a known
                    // value on return.
                    putString(
                        "otherGender",
                        requireArguments().getString("otherGender", "null").toString()
                    )
                    putString("dob", requireArguments().getString("dob"))
                    putString("gender", dateWhom)
                    putString("dateWhom", dateWhom)
                    putInt("distance", selectedDistance)
                    putInt("ageFrom", ageFrom)
                    putInt("ageTo", ageTo)


                }
                findNavController().navigate(
                    R.id.action_userDateWhomFragment_to_userCreateProfileFragment,
                    bundle
                )
            }
        }
        // Turning the switch on forces the distance to 500; turning it off leaves the current
        // value.
        binding.dynamicDistanceSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.distanceValue.text = "500"
                binding.distanceSeekBar.progress = 500
            }
        }

    }

    /**
     * The check argument only appears in the log; Continue is enabled exactly when dateWhom is
     * non-empty.
     */
    fun updateContinueButton(check: Int) {
        Timber.tag("check__date_5")
            .d(dateWhom)
        Timber.tag("check_count").d(check.toString())
        if (dateWhom.isNotEmpty()) {
            setButtonEnabled(true)
        } else {
            setButtonEnabled(false)
        }
    }


    @SuppressLint("StringFormatInvalid")
    fun showInfoDialog(dateWhom: String) {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.custom_dialog_box_other)
        val window = dialog.window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val okButton = dialog.findViewById<AppCompatButton>(R.id.okButton)
        val okTextView = dialog.findViewById<TextView>(R.id.ok_text)
        val warningText = dialog.findViewById<TextView>(R.id.warningText)
        warningText.text = resources.getString(R.string.dating_purposes, dateWhom.toString())
        dialog.show()
        okButton.setOnClickListener {
            dialog.dismiss()
        }
        okTextView.setOnClickListener { dialog.dismiss() }

    }

    /**
     * The callback is registered with this fragment as LifecycleOwner, so it is active only while
     * the fragment's lifecycle is at least started and is removed when it is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is where we set up the back click listener
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back goes to userWhereFragment with the same argument set Continue builds, so
                // the current choices travel back with it.
                if (isAdded) {
                    val bundle = Bundle().apply {
                        putString(
                            "response_type",
                            requireArguments().getString("response_type")
                        )
                        putString("phone", requireArguments().getString("phone"))
                        putString("email", requireArguments().getString("email"))
                        putString("facebookId", requireArguments().getString("facebookId"))
                        putString("username", requireArguments().getString("username"))
                        putString("userGender", requireArguments().getString("userGender"))
                        putString(
                            "genderPreference",
                            requireArguments().getString("genderPreference")
                        )
                        putString("otherGender", requireArguments().getString("userGender"))
                        putString("dob", requireArguments().getString("dob"))
                        putString("gender", dateWhom)
                        putString("dateWhom", dateWhom)
                        // The distance is parsed from the label text here, as in the Continue
                        // handler.
                        putInt("distance", binding.distanceValue.text.toString().toInt())
                        putInt("ageFrom", ageFrom)
                        putInt("ageTo", ageTo)
                    }
                    navigateTo(R.id.userWhereFragment, bundle)
                }
            }
        }

        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                callback
            ) // 'this' is a LifecycleOwner
        }

    }

    /**
     * Expects "dob" as dd/MM/yyyy and takes the whole years up to today as the age. A missing,
     * empty or unparseable value is only logged and leaves ageFrom, ageTo and the slider
     * unchanged.
     */
    private fun applyDateOfBirth() {
        val today: LocalDate = LocalDate.now()
        val dob = requireArguments().getString("dob")

        if (dob.isNullOrEmpty()) {
            Timber.tag("UserDateWhomFragment").e("DOB string is null or empty")
            return
        }
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
try {
        val birthDate = LocalDate.parse(dob, formatter)
        val age = Period.between(birthDate, today).years
        applyAgeRange(age)

} catch (e: DateTimeParseException) {
        Timber.tag("UserDateWhomFragment").e("Error parsing DOB: $dob $e")

}


    }


    // Selects the age range from 18 up to age + 15, capped at 60
    private fun applyAgeRange(age: Int) {
        ageFrom = 18
        // The upper bound is the age plus 15, e.g. age 25 gives 40 and age 50 gives 65, which is
        // capped to 60.
        val newAgeTo = age + 15
        ageTo = if (newAgeTo > 60) 60 else newAgeTo
        // Apply values to the slider
        binding.ageRangeSlider.values = listOf(ageFrom.toFloat(), ageTo.toFloat())
        binding.ageRangeText.text =
            resources.getString(R.string.between_18_60, ageFrom.toString(), ageTo.toString())
    }
}
