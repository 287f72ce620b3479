package com.tortenor.dating.ui.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsRowBinding
import app.ui.chat.CheckedChangeAdapter
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.UserViewModel

/**
 * Chat settings for one chat partner (argument "receiverUid"): the mute switch
 * (ChatSettingCheckedListener) and the profanity-filter switch (CheckedChangeAdapter, type 1).
 * Both send the settings with setChatSetting; the stored ones are loaded with getChatSetting.
 */
class ChatSettingFragment : BaseFragment<SettingsRowBinding>() {

    lateinit var userViewModel: UserViewModel
    lateinit var uid: String
    lateinit var receiverUid: String
    var muteMessage: Boolean = false
    var profanityFilter: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsRowBinding {
        return SettingsRowBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        receiverUid = arguments?.getString("receiverUid").toString()

        val userRepository = UserRepository(AppDatabase(requireContext()))
        val userFactory = ViewModelFactory { UserViewModel(userRepository) }
        userViewModel = ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userViewModel.chatSetting.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status == 1) {
                muteMessage = response.result.muteMessage
                profanityFilter = response.result.profanityFilter
                // The listeners are off while the stored values are shown, so showing them sends
                // nothing back.
                binding.leftSwitch.setOnCheckedChangeListener(null)
                binding.settingSwitch.setOnCheckedChangeListener(null)
                binding.leftSwitch.isChecked = muteMessage
                binding.settingSwitch.isChecked = profanityFilter
                setSwitchListeners()
            }
        }
        setSwitchListeners()

        userViewModel.getChatSetting(uid, receiverUid)
    }

    private fun setSwitchListeners() {
        binding.leftSwitch.setOnCheckedChangeListener(ChatSettingCheckedListener(this))
        binding.settingSwitch.setOnCheckedChangeListener(CheckedChangeAdapter(this, 1))
    }
}
