package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.viewmodel.SettingsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.UserViewModel
import unnamed.WindowHelper

/**
 * Reached from settings' delete-account button: choose between freezing the account (confirmed in
 * the dialog whose button says Freeze, tortenor_unfreeze_account, as the settings switch freezes;
 * DeleteOrFreezeClickListener kind 0) and going on to delete it (SettingsActionClickListener kind 0).
 */
class DeleteOrFreezeSelectionFragment : BaseFragment<ViewBinding>() {

    lateinit var settingsViewModel: SettingsViewModel
    lateinit var userViewModel: UserViewModel
    lateinit var uid: String
    /** Set to "ok" once the freeze is confirmed. */
    var result: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_delete_or_freeze_selection, container, false)
        return ViewBinding { view }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        val appDatabase = AppDatabase(requireContext())
        val settingsRepository = SettingsRepository(appDatabase)
        val userRepository = UserRepository(appDatabase)
        // Activity-scoped, as in SettingsFragment, so the settings screen sees the same instances.
        settingsViewModel = ViewModelProvider(requireActivity(), ViewModelFactory {
            SettingsViewModel(settingsRepository)
        }).get(SettingsViewModel::class.java)
        userViewModel = ViewModelProvider(requireActivity(), ViewModelFactory {
            UserViewModel(userRepository)
        }).get(UserViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.freezeOption).setOnClickListener {
            Dialog(requireActivity()).apply {
                setContentView(R.layout.tortenor_unfreeze_account)
                window?.let { WindowHelper.applyBackgroundColor(0, it) }
                findViewById<AppCompatButton>(R.id.btn_freeze_account)
                    .setOnClickListener(DeleteOrFreezeClickListener(this@DeleteOrFreezeSelectionFragment, this, 0))
                findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener { dismiss() }
                show()
            }
        }
        view.findViewById<TextView>(R.id.deleteOption).setOnClickListener(SettingsActionClickListener(this, 0))
    }
}
