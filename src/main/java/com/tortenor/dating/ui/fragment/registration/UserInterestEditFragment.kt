/*
 * Shows three groups of interest chips (chipsFlow, tagsFlow, extrasFlow) and lets the user edit
 * them against the stored user's ott, music and game values. onCreate builds the repository and
 * activity-scoped view models, and onViewCreated wires each chip's click listener, observes the
 * user detail and interest-update results, and then requests the user. updateUI rebuilds the three
 * selection sets from a loaded User. Chip styling follows set membership, and updateNextButton
 * enables the submit button only when every group has a selection. collectInterests turns the
 * selected chips' text into an InterestsData through normalizeLabel.
 */
package com.tortenor.dating.ui.fragment.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.binding.FlowFormBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ViewModelFactory
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.InterestNavClickListener
import com.tortenor.dating.ui.activity.NavigationClickListener
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionClickListener
import com.tortenor.dating.ui.fragment.FragmentClickHandler
import com.tortenor.dating.ui.fragment.profile.DialogActionClickListener
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import java.util.LinkedHashSet

class UserInterestEditFragment : BaseFragment<FlowFormBinding>() {

    /**
     * Selected chips per group; membership decides a chip's styling, and LinkedHashSet keeps the
     * order in which chips were added.
     */
    val selectedMovies = LinkedHashSet<TextView>()
    val selectedMusic = LinkedHashSet<TextView>()
    val selectedGames = LinkedHashSet<TextView>()
    lateinit var uid: String
    lateinit var userFactory: ViewModelFactory<UserViewModel>
    lateinit var userViewModel: UserViewModel
    private lateinit var userRepository: UserRepository
    lateinit var sharedViewModel: SharedViewModel


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FlowFormBinding {
        return FlowFormBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per fragment creation; every later getUser and getProfileCompleteness call
        // uses this value.
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        val db = AppDatabase(requireContext())
        userRepository = UserRepository(db)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        // Scoped to the activity, so the view model is shared with other fragments of that
        // activity and outlives this fragment's view; the factory runs only when no instance
        // exists yet.
        userViewModel = ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerPanel.progressBar.progress = 40
        // Each TextView child of the group gets its own listener, built from the fragment and that
        // chip.
        binding.chipsFlow.children.filterIsInstance<TextView>().forEach { tv ->
            tv.setOnClickListener(
                NavigationClickListener(
                    2,
                    this, tv
                )
            )
        }

        binding.tagsFlow.children.filterIsInstance<TextView>().forEach { tv ->
            tv.setOnClickListener(
                DialogActionClickListener(
                    this, tv,1
                )
            )
        }
        binding.extrasFlow.children.filterIsInstance<TextView>().forEach { tv ->
            tv.setOnClickListener(
                InterestNavClickListener(
                    1,
                    this, tv
                )
            )
        }
        binding.submitButton.setOnClickListener(FragmentClickHandler(this,7))
        // Called before any data arrives, so the button starts disabled because all three sets are
        // still empty.
        updateNextButton()

        // A localDb or fromNetwork result feeds its User into updateUI; any other result asks for
        // the user again with the same uid.
        userViewModel.userDetail.observe(viewLifecycleOwner) { value ->
            if (value is UserDetailResult.localDb) {
                updateUI(value.user)
            } else if (value is UserDetailResult.fromNetwork) {
                updateUI(value.response.user)
            } else {
                userViewModel.getUser(uid)
            }
        }

        // LiveData re-delivers its last value to a new observer, so a status-1 result is cleared
        // to null before the completeness request to keep it from being handled twice.
        userViewModel.interestUpdate.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                sharedViewModel.setVisible(false)
                if (value.status == 1) {
                    userViewModel.interestUpdate.value = null
                    userViewModel.getProfileCompleteness(uid)
                }
            }
        }

        binding.submitButton.setOnClickListener(FragmentActionClickListener(this,4))
        // The button saves here; the layout's word is the registration screen's (Continue).
        binding.submitButton.setText(R.string.layout_word_save)

        // The result arrives through the userDetail observer above, not as a return value.
        userViewModel.getUser(uid)

    }

    /**
     * The sets are emptied first so repeated emissions do not pile up selections. For example, if
     * the user's ott matches the tags of two chips, selectedMovies ends with exactly those two.
     */
    fun updateUI(value: User) {
        selectedMovies.clear()
        selectedMusic.clear()
        selectedGames.clear()
        binding.chipsFlow.children.filterIsInstance<TextView>().forEach { tv ->
            if (value.ott.contains(tv.tag.toString())) {
                selectInterest(tv, selectedMovies)
            }
        }

        binding.tagsFlow.children.filterIsInstance<TextView>().forEach { tv ->
            if (value.music.contains(tv.tag.toString())) {
                selectInterest(tv, selectedMusic)
            }
        }
        binding.extrasFlow.children.filterIsInstance<TextView>().forEach { tv ->
            if (value.game.contains(tv.tag.toString())) {
                selectInterest(tv, selectedGames)

            }
        }
        updateNextButton()

    }

    // Known labels are mapped only while no app language is stored.
    fun normalizeLabel(input: String): String {

        // Mode 0 is Context.MODE_PRIVATE. A missing key falls back to the default, so the early
        // return below is skipped.
        val prefs = requireActivity().getSharedPreferences("Settings", 0)
        val storedLang = prefs.getString("Language", "") ?: ""

        if (storedLang != "" && storedLang != "") return input

        // The chip text is compared with the current-locale string resources in order, and the
        // first equal branch decides the result. Text that equals none of them comes back
        // unchanged.
        return when (input) {

            getString(R.string.amazon_prime_video) -> ""
            getString(R.string.crunchyroll) -> ""
            getString(R.string.disney_) -> ""
            getString(R.string.hbo_max) -> ""
            getString(R.string.hotstar) -> ""
            getString(R.string.hulu) -> ""
            getString(R.string.max) -> ""
            getString(R.string.netflix) -> ""
            getString(R.string.paramount) -> ""
            getString(R.string.epidorr) -> ""
            getString(R.string.zefflix) -> ""
            getString(R.string.zee5) -> ""
            getString(R.string.bollywood) -> ""
            getString(R.string.afrobeat) -> ""
            getString(R.string.bhangra) -> ""
            getString(R.string.classical) -> ""
            getString(R.string.country) -> ""
            getString(R.string.hipe_hop) -> ""
            getString(R.string.jazz) -> ""
            getString(R.string.lofi) -> ""
            getString(R.string.tollywood) -> ""
            getString(R.string.valorant) -> ""
            getString(R.string.call_of_duty) -> ""
            getString(R.string.cricket) -> ""
            getString(R.string.mario) -> ""
            getString(R.string.minecraft) -> ""
            getString(R.string.pubgmobile) -> ""
            getString(R.string.roblox) -> ""
            getString(R.string.wwe) -> ""

            else -> input
        }
    }

    /**
     * Holds the label strings for each group, in the shape that collectInterests produces.
     */
    data class InterestsData(
        val movies: Set<String>,
        val music: Set<String>,
        val games: Set<String>
    )

    /**
     * Works from the chip text, not the tag that updateUI matches on. Because each list goes
     * through toSet, two chips whose labels map to the same value give a single entry.
     */
    fun collectInterests(): InterestsData {

        val movies = selectedMovies.map {
            normalizeLabel(it.text.toString())
        }.toSet()

        val music = selectedMusic.map {
            normalizeLabel(it.text.toString())
        }.toSet()

        val games = selectedGames.map {
            normalizeLabel(it.text.toString())
        }.toSet()

        return InterestsData(movies, music, games)
    }

    /**
     * Flips membership and styling together. The text colour is the same in both branches, so only
     * the background marks selection. It does not refresh the submit button; that changes only
     * when updateNextButton runs.
     */
    fun toggleInterest(tv: TextView, set: LinkedHashSet<TextView>) {
        if (set.contains(tv)) {
            set.remove(tv)
            tv.setBackgroundResource(R.drawable.rounded_bg_outline)
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_tostring
                )
            )
        } else {
            set.add(tv)
            tv.setBackgroundResource(R.drawable.rounded_consolidated)
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_tostring
                )
            )
        }
    }

    /**
     * Add-only and repeatable: a chip that is already present stays once in the set and simply
     * gets the selected style again, which is why updateUI uses it instead of toggleInterest.
     */
    fun selectInterest(tv: TextView, set: LinkedHashSet<TextView>) {

        set.add(tv)
        tv.setBackgroundResource(R.drawable.rounded_consolidated)
        tv.setTextColor(
            ContextCompat
                .getColor(
                    requireContext(),
                    R.color.white_tostring
                )
        )

    }

    /**
     * Requires all three groups. For example, with one movie, no music and two games, the button
     * is disabled and shows the inactive background and text colour.
     */
    fun updateNextButton() {
        val isEnabled =
            selectedMovies.isNotEmpty() && selectedMusic.isNotEmpty() && selectedGames.isNotEmpty()
        binding.submitButton.isEnabled = isEnabled

        if (isEnabled) {
            binding.submitButton.setBackgroundResource(R.drawable.bg_round_wine)
            binding.submitButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else {
            binding.submitButton.setBackgroundResource(R.drawable.bg_info_rect)
            binding.submitButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_inactive
                )
            )
        }
    }
}
