/*
 * Lets the user change what they are looking for, reusing a card layout, and then moves on to
 * editing passions. onCreate reads the stored uid, builds activity-scoped UserViewModel and
 * SharedViewModel instances and starts loading. onViewCreated reshapes the layout, requests the
 * user and observes two LiveData streams. A loaded user, from the local database or the network,
 * highlights its matching row and enables saving. A tapped row highlights only itself. A save
 * result with status 1 hides the shared view and navigates to the passion editor.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.CardDetailBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import unnamed.FragmentClickListener

class UserLookingForEditFragment : BaseFragment<CardDetailBinding>() {
    /**
     * Current choice taken from the loaded user. It is empty when the user has none.
     */
    var lookingFor = ""
    lateinit var userId: String
    private lateinit var viewModelFactory: ViewModelFactory<UserViewModel>
    private lateinit var userRepository: UserRepository
    lateinit var userViewModel: UserViewModel
    lateinit var sharedViewModel: SharedViewModel

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): CardDetailBinding =
        CardDetailBinding.inflate(inflater, viewGroup)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing uid key gives an empty id, and that empty id is then used for every user
        // lookup below.
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        userRepository = UserRepository(AppDatabase(requireContext()))
        viewModelFactory = ViewModelFactory { UserViewModel(userRepository) }
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // The view model is scoped to the activity, so it and its LiveData outlive this fragment.
        // The factory runs only when no instance exists yet.
        userViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[UserViewModel::class.java]
        userViewModel.fetchMt(userId)
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the parts of the shared card layout this screen does not use and shows the ones it
        // needs.
        binding.dividerBottom.setGone()
        binding.noteText.setGone()
        binding.valueText.setGone()
        binding.subtitleText.setGone()
        binding.headerPanel.root.setGone()
        binding.titleText.setVisible()
        binding.card.setVisible()
        binding.dividerTop.setVisible()
        // Each row shows the choice it saves, and the button saves (the layout's words are the
        // registration screen's).
        binding.captionText.setText(R.string.casual)
        binding.headerLabel.setText(R.string.long_term)
        binding.footerText.setText(R.string.not_sure)
        binding.detailText.setText(R.string.short_term)
        binding.continueBtn.setText(R.string.layout_word_save)

        userViewModel.getUser(userId)
        // Both sources carry a User, so the rows show whichever result arrived last. Any other
        // result leaves the rows as they were.
        userViewModel.userDetail.observe(viewLifecycleOwner) { results ->
            when (results) {
                is UserDetailResult.localDb -> {
                    highlightLookingFor(results.user)
                }
                is UserDetailResult.fromNetwork -> {
                    highlightLookingFor(results.response.user)
                }
                else -> {}
            }
        }
        userViewModel.lookingForUpdate.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                if (user.status == 1) {
                    // The value is cleared before navigating. Otherwise the activity-scoped
                    // LiveData would replay status 1 to a new observer when this screen is shown
                    // again, and it would navigate away at once.
                    userViewModel.lookingForUpdate.value = null
                    sharedViewModel.setVisible(false)
                    findNavController().navigate(R.id.passionEditFragment)
                }
            }
        }
        binding.continueBtn.setOnClickListener(RegistrationClickListener(this, 1))
        // The selector marks only the tapped row active and every other row inactive. This matches
        // the reset-then-mark pattern highlightLookingFor uses for a loaded value.
        val rows = listOf(binding.row2, binding.row3, binding.row4, binding.row1)
        val rowSelector: (LinearLayout) -> Unit = { selectedRow ->
            rows.forEach { row ->
                row.setBackgroundResource(
                    if (row == selectedRow) R.drawable.selected_back
                    else R.drawable.selected_back_inactive
                )
            }
        }
        rows.forEach { row ->
            row.setOnClickListener(DialogOrSelectionClickListener(rowSelector, row, this, 1))
        }
        binding.titleText.setOnClickListener(FragmentClickListener(this, 3))
    }

    /**
     * Resets every row to inactive, then marks the matching row. A null or unmatched value
     * highlights no row.
     */
    private fun highlightLookingFor(user: User) {
        lookingFor = user.lookingFor ?: ""
        listOf(binding.row1, binding.row2, binding.row3, binding.row4).forEach { it.setBackgroundResource(R.drawable.selected_back_inactive) }
        when (user.lookingFor) {
            getString(R.string.network_of_date) -> {
                binding.row2.setBackgroundResource(R.drawable.selected_back)
            }
            getString(R.string.run_mates) -> {
                binding.row3.setBackgroundResource(R.drawable.selected_back)
            }
            getString(R.string.build_trust) -> {
                binding.row4.setBackgroundResource(R.drawable.selected_back)
            }
            getString(R.string.dating) -> {
                binding.row1.setBackgroundResource(R.drawable.selected_back)
            }
            else -> {}
        }
        // Runs even when no row matched, so any loaded user enables the save button.
        enableSaveButton()
    }

    fun enableSaveButton() {
        binding.continueBtn.setBackgroundResource(R.drawable.save_button_back)
        binding.continueBtn.isEnabled = true
    }
}
