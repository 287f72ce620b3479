/*
 * Shows the user's achievement badges in two three-column grids, one for activity and one for
 * engagement achievements, filled from BadgesViewModel data matched by category name. Tapping a
 * badge opens a details dialog, and the action it reports either opens another screen or, for
 * boosts, opens a purchase or boost popup chosen by the boost and flash counts. Those counts are
 * copied from UserViewModel's mtState after fetchMt, so they stay "0" until that state arrives.
 * onCreate must build the view models before onViewCreated sets up the recyclers, attaches the
 * observers and starts both loads, all keyed by the uid read from shared preferences.
 */
package com.tortenor.dating.ui.fragment.profile

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.BadgeDetailsDialog
import com.tortenor.dating.ui.GradientTextView
import com.tortenor.dating.ui.adapter.BadgesAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.viewmodel.BadgesViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import app.binding.BadgeFragmentBinding
import unnamed.ActionClickListener

@Suppress("DEPRECATION")
class BadgeFragment : BaseFragment<BadgeFragmentBinding>() {

    // View model
    private lateinit var badgesViewModel: BadgesViewModel
    private lateinit var phonePeViewModel: PhonePeViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var userViewModel: UserViewModel
    /**
     * Read once in onCreate and passed to every load and popup.
     */
    private lateinit var uid:String

    // counts
    private var boostCount = "0"
    private var flashCount = "0"

    private lateinit var viewModelFactory: ViewModelFactory<UserViewModel>
    private lateinit var userRepository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uid
         uid = TortenorApplication.prefs.sharedPreferences.getString("uid","").toString()

        // initializing vm
        badgesViewModel = ViewModelProvider(requireActivity())[BadgesViewModel::class.java]
        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        // user view model
        val localSource = AppDatabase(requireContext())
        userRepository = UserRepository(localSource)
        // The factory only runs when the activity holds no UserViewModel yet; otherwise the
        // existing instance is returned, with the repository it was first built with.
        viewModelFactory = ViewModelFactory{ UserViewModel(userRepository) }
        userViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[UserViewModel::class.java]
    }

    // adapters
    private val activityAdapter = BadgesAdapter { badge ->
        BadgeDetailsDialog(requireContext(), badge) { activity ->
            when (activity) {
                "edit_profile" -> findNavController().navigate(R.id.editProfileFragment)
                "persona" -> findNavController().navigate(R.id.personaFragment)
                "swipe" -> findNavController().navigate(R.id.swipeFragment)
                "boost" -> {
                    // With both counts zero, as before mtState first emits, the premium dialog
                    // with the boost data model is shown; any nonzero count, e.g. boost "0" and
                    // flash "2", opens the boost popup instead.
                    if (boostCount.toInt() == 0 && flashCount.toInt() == 0){
                        MtPopupHelper(
                            uid,
                            requireContext(),
                            this,
                            requireActivity()
                        ).showPremiumDialog(GlobalData.getMtDataModelBoost(), phonePeViewModel)
                    }else{
                        PopUpHelper(requireContext(), this)
                            .showBoostPopup(
                                userViewModel,
                                uid,
                                boostCount,
                                flashCount,
                                sharedViewModel
                            )
                    }
                }
            }
        }.show()
    }
    /**
     * Same handling as activityAdapter, but a separate instance, because each RecyclerView keeps
     * its own submitted list.
     */
    private val engagementAdapter = BadgesAdapter { badge ->
        BadgeDetailsDialog(requireContext(), badge) { activity ->
            when (activity) {
                "edit_profile" -> findNavController().navigate(R.id.editProfileFragment)
                "persona" -> findNavController().navigate(R.id.personaFragment)
                "swipe" -> findNavController().navigate(R.id.swipeFragment)
                "boost" -> {
                    if (boostCount.toInt() == 0 && flashCount.toInt() == 0){
                        MtPopupHelper(
                            uid,
                            requireContext(),
                            this,
                            requireActivity()
                        ).showPremiumDialog(GlobalData.getMtDataModelBoost(), phonePeViewModel)
                    }else{
                        PopUpHelper(requireContext(), this)
                            .showBoostPopup(
                                userViewModel,
                                uid,
                                boostCount,
                                flashCount,
                                sharedViewModel
                            )
                    }
                }
            }
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update the adapter values
        val activityRecycler = (binding as BadgeFragmentBinding).activityRecycler
        activityRecycler.adapter = activityAdapter
        // Three spans match the fixed spanCount of GridSpacingItemDecoration; changing one without
        // the other misaligns the offsets.
        activityRecycler.layoutManager = GridLayoutManager(requireContext(), 3)

        val spacing = activityRecycler.resources.getDimensionPixelSize(R.dimen._8dp)
        activityRecycler.addItemDecoration(GridSpacingItemDecoration(spacing))

        val engagementRecycler = (binding as BadgeFragmentBinding).engagementRecycler
        engagementRecycler.adapter = engagementAdapter
        engagementRecycler.layoutManager = GridLayoutManager(requireContext(), 3)

        val spacing2 = engagementRecycler.resources.getDimensionPixelSize(R.dimen._8dp)
        engagementRecycler.addItemDecoration(GridSpacingItemDecoration(spacing2))

        // A null response or null data leaves the titles, counts and lists unchanged.
        badgesViewModel.badges.observe(viewLifecycleOwner) {

            it?.data?.apply {
                for (i in 0 until this.categories.size){
                    // Categories are matched by exact name, so other names are skipped, and if a
                    // name repeats, the last match fills the views.
                    when(this.categories[i].categoryName){
                        "Activity Achievements" -> {
                            (binding as BadgeFragmentBinding).activityTitle.text = this.categories[i].categoryName

                            // Shown as completed over total, e.g. completed 3 and total 10 gives
                            // "3/10".
                            val count = "${this.categories[i].categoryProgress.completed}/${this.categories[i].categoryProgress.total}"

                            (binding as BadgeFragmentBinding).activityCount.text = count

                            activityAdapter.submitList(this.categories[i].achievements)
                        }
                        "Engagement Achievements" -> {
                            (binding as BadgeFragmentBinding).engagementTitle.text = this.categories[i].categoryName

                            val count = "${this.categories[i].categoryProgress.completed}/${this.categories[i].categoryProgress.total}"

                            (binding as BadgeFragmentBinding).engagementCount.text = count

                            engagementAdapter.submitList(this.categories[i].achievements)
                        }
                    }
                }

            }
        }

        (binding as BadgeFragmentBinding).actionLayout.setOnClickListener(ActionClickListener(this, 5))
        // The observer is already attached, so the loaded badges reach the grids.
        badgesViewModel.loadBadges(uid)

        // Get MT
        userViewModel.fetchMt(uid)

        // Only a response with status 1 is handed to setMt; null and other statuses are ignored.
        userViewModel.mt.observe(viewLifecycleOwner){
            if (it != null && it.status == 1){
                userViewModel.setMt(it.mt)
            }
        }

        // Observe data
        userViewModel.mtState.observe(viewLifecycleOwner){
            it?.let {
                // !! throws if either count is null in the emitted state.
                boostCount = it.boostCount!!
                flashCount = it.flashCount!!
            }
        }
    }

    /**
     * Looks up each child view in turn; the first one not found exits the run block early with
     * missingId still holding its id. Some views are looked up only to require that they exist and
     * are not kept in the binding. Only when every lookup succeeds is the root, which must be a
     * ScrollView, wrapped in the binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BadgeFragmentBinding {
        val view = inflater.inflate(2131558516, container, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = 2131361929
        run {
            val activityTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362148
            val activityCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362803
            val engagementCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362804
            val engagementTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362919
            val actionLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131363256
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363257
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363918
            val activityRecycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131363919
            val engagementRecycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131364219
            ViewBindings.findChildViewById<GradientTextView>(view, missingId) ?: return@run
            missingId = 2131364300
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364443
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            return BadgeFragmentBinding(
                view as ScrollView,
                activityTitle,
                activityCount,
                engagementCount,
                engagementTitle,
                actionLayout,
                activityRecycler,
                engagementRecycler
            )
        }
        // Reached only after a failed lookup; the id is turned into its resource name for the
        // error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

     /**
      * Offsets grid cells so that each gap between columns and at both outer edges is spacing
      * wide, with a top gap above the first row and a bottom gap under every row.
      */
     class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        private val spanCount: Int = 3
        private val includeEdge: Boolean = true

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view) // View's position
            val column = position % spanCount // Column of the current view

            outRect.apply {
                if (includeEdge) { // Edge item spacing included
                    // Integer division splits each gap between neighbouring cells, e.g. with
                    // spacing 8: column 0 gets left 8 and right 2, column 1 gets 6 and 5, column 2
                    // gets 3 and 8, so each inner gap adds to 8.
                    left = spacing - column * spacing / spanCount
                    right = (column + 1) * spacing / spanCount

                    // Only the first spanCount positions, the first row, get a top offset; later
                    // rows are spaced by the bottom offset of the row above.
                    if (position < spanCount) { // Top edge items
                        top = spacing
                    }
                    bottom = spacing // Item down margin
                } else {
                    left = column * spacing / spanCount
                    right = spacing - (column + 1) * spacing / spanCount
                    if (position >= spanCount) {
                        top = spacing // Additional spacing for subsequent rows
                    }
                }
            }
        }
    }
}
