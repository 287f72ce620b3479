package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.UserBasicDetailsBinding
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel

/**
 * Edit screen for the basic details (gender and whether it shows, the three text fields and
 * height), opened from the edit-profile screen. The gender buttons, the show-gender switch and
 * the save button are handled by the shared listeners (FragmentClickHandler 3,
 * ViewActionClickListener 3, FragmentSetupClickListener, FragmentActionClickListener 2).
 */
class UserBasicDetailsEditFragment : BaseFragment<UserBasicDetailsBinding>() {
    var gender = ""
    var genderDisplay = ""
    var genderPreference = ""
    var education = ""
    var religion = ""
    var genderLabel: TextView? = null
    var otherGenderView: TextView? = null
    lateinit var uid: String
    lateinit var userViewModel: UserViewModel
    lateinit var sharedViewModel: SharedViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserBasicDetailsBinding {
        val view = inflater.inflate(R.layout.fragment_user_basic_details_edit, container, false)
        return UserBasicDetailsBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.maleButton),
            view.findViewById<TextView>(R.id.femaleButton),
            view.findViewById<TextView>(R.id.otherButton),
            view.findViewById<SwitchCompat>(R.id.genderDisplaySwitch),
            view.findViewById<EditText>(R.id.jobInput),
            view.findViewById<EditText>(R.id.companyInput),
            view.findViewById<EditText>(R.id.schoolInput),
            view.findViewById<EditText>(R.id.heightInput),
            view.findViewById<EditText>(R.id.zodiacInput)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        val userRepository = UserRepository(AppDatabase.invoke(requireContext()))
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        userViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory { UserViewModel(userRepository) }
        )[UserViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModel.getUser(uid)
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.localDb -> showUser(result.user)
                is UserDetailResult.fromNetwork -> showUser(result.response.user)
                else -> {}
            }
        }
        // A saved update (status 1) hides the loader and goes back to the edit-profile screen;
        // the activity-scoped value is cleared first so it is not replayed on return.
        userViewModel.basicDetailsUpdate.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status == 1) {
                userViewModel.basicDetailsUpdate.value = null
                sharedViewModel.setVisible(false)
                navigateBack()
            }
        }
        binding.maleButton.setOnClickListener(FragmentClickHandler(this, 3))
        binding.femaleButton.setOnClickListener(ViewActionClickListener(this, 3))
        binding.genderDisplaySwitch.setOnClickListener(FragmentSetupClickListener(this, 2))
        binding.otherButton.setOnClickListener(ProfileClickListener(this, 3))
        view.findViewById<View>(R.id.saveBasicDetails).setOnClickListener(FragmentActionClickListener(this, 2))
    }

    /**
     * Fills the fields in the order updateBasicDetails sends them: home, institution, work and
     * height go to the first to fourth input.
     */
    private fun showUser(user: User) {
        // A gender picked on the other-gender screen comes back as its "otherGender" argument.
        gender = arguments?.getString("otherGender") ?: user.gender
        arguments?.getString("otherGender")?.let { binding.otherButton.text = it }
        genderDisplay = user.genderDisplay
        genderPreference = user.genderPreference
        education = user.educationalQualification
        religion = user.religion
        binding.genderDisplaySwitch.isChecked = user.genderDisplay == "yes"
        binding.jobInput.setText(user.home)
        binding.companyInput.setText(user.institution)
        binding.schoolInput.setText(user.work)
        binding.heightInput.setText(user.height)
    }
}
