/*
 * Shows three food-preference questions, cuisines (several answers) and cooking and diet (one
 * answer each), filled from the persona questions view model shared with the activity.
 * createBinding inflates the layout and throws if any expected child view is absent. Each time the
 * questions LiveData emits, the observer lays out every list as a flex flow, builds the adapters
 * on the first emission and reattaches them after that, then restores answers the response marks
 * "true". Both the adapter callbacks and the prefill write the three selection fields and then
 * call updateNextButton, which enables the accept button only while all three hold a value.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding.FoodUserLoveBinding
import app.binding.ProgressItemBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.DispatchingClickListener
import com.tortenor.dating.ui.adapter.MultiSelectionAdapter
import com.tortenor.dating.ui.adapter.SingleSelectionAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.FlowLayoutItemDecoration
import com.tortenor.dating.viewmodel.PersonaQuestionsViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import timber.log.Timber

class FoodUserLoveFragment : BaseFragment<FoodUserLoveBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FoodUserLoveBinding {
        // Inflates the layout and binds the required child views by ID
        val view = inflater.inflate(2131558535, container, false)
        // id is updated before each lookup, so when a lookup returns null and return@run leaves
        // the block, id still holds the missing view's ID for the error message below.
        var id = 2131362605
        run {
            // Only the button, the progress item and the three RecyclerViews are kept in the
            // binding; the other lookups only check that the view is present.
            val btnAccept = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = 2131362609
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = 2131362999
            ViewBindings.findChildViewById<GradientTextViewReverse>(view, id) ?: return@run
            id = 2131363004
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363005
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363006
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363148
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363271
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131363645
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131363840
            val sideBarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val sideBar = ProgressItemBinding.bind(sideBarView)
            id = 2131363920
            val rvCooking = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363922
            val rvCuisinesType = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363923
            val rvDiet = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131364027
            ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131364190
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364510
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            return FoodUserLoveBinding(view as FrameLayout, btnAccept, sideBar, rvCooking, rvCuisinesType, rvDiet)
        }
        // This is reached only when some required child was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Scoped to the activity, so this fragment reads the same loaded questions as the other
     * persona screens hosted there.
     */
    val viewModel: PersonaQuestionsViewModel by activityViewModels()

    private lateinit var cuisinesAdapter: MultiSelectionAdapter
    private lateinit var cookingAdapter: SingleSelectionAdapter
    private lateinit var dietAdapter: SingleSelectionAdapter

    var selectedCuisines: List<String> = emptyList()
    var selectedCooking: String = ""
    var selectedDiet: String = ""

    private fun setupFlexboxLayout(recyclerView: RecyclerView) {
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            setFlexDirection(0)
        }
        recyclerView.apply {
            this.layoutManager = layoutManager
            // The observer calls this on every emission, so the guard keeps spacing decorations
            // from stacking up on the same RecyclerView.
            if (itemDecorationCount == 0) addItemDecoration(
                FlowLayoutItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.item_spacing)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TortenorApplication.prefs.sharedPreferences.getString("uid", "")
        Timber.tag("sggsgshs")
        Timber.d("okk")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so after the view is recreated the block runs against the
        // new binding and pushes the current answers into it again.
        viewModel.personaQuestionsLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                val foodPref = response.data.personaQuestions.foodPreferences

                setupFlexboxLayout(binding.rvCuisinesType)
                setupFlexboxLayout(binding.rvCooking)
                setupFlexboxLayout(binding.rvDiet)

                // ---- init adapters only once ----
                if (!::cuisinesAdapter.isInitialized) {
                    // The adapters outlive the view because they are fields of the fragment. They
                    // are built from the first response only, so item lists from later emissions
                    // are not applied to them.
                    cuisinesAdapter = MultiSelectionAdapter(
                        ArrayList(foodPref.cuisines.map { it.name })
                    ) { _ ->
                        selectedCuisines = cuisinesAdapter.selectedPositions.map { cuisinesAdapter.items[it] }
                        updateNextButton()
                    }

                    cookingAdapter = SingleSelectionAdapter(
                        ArrayList(foodPref.cookingPreferences.map { it.name })
                    ) { selected ->
                        selectedCooking = selected
                        updateNextButton()
                    }

                    dietAdapter = SingleSelectionAdapter(
                        ArrayList(foodPref.dietPreferences.map { it.name })
                    ) { selected ->
                        selectedDiet = selected
                        updateNextButton()
                    }

                    // attach adapters only once
                    binding.rvCuisinesType.adapter = cuisinesAdapter
                    binding.rvCooking.adapter = cookingAdapter
                    binding.rvDiet.adapter = dietAdapter
                } else {
                    // adapters already created, just attach again
                    binding.rvCuisinesType.adapter = cuisinesAdapter
                    binding.rvCooking.adapter = cookingAdapter
                    binding.rvDiet.adapter = dietAdapter
                }

                // ---- prefill preselected values from viewModel ----
                val preSelectedCuisines = foodPref.cuisines.filter { it.userAnswer == "true" }
                    .map { it.name }
                // This replaces whatever was tapped before with the answers in the response. Flags
                // are compared as the string "true", so any other value leaves the item
                // unselected.
                selectedCuisines = preSelectedCuisines
                cuisinesAdapter.selectedPositions.clear()
                preSelectedCuisines.forEach { name ->
                    val index = cuisinesAdapter.items.indexOf(name)
                    // Names that are not in the adapter's items (indexOf returns -1) are skipped
                    // rather than stored as a position.
                    if (index != -1) cuisinesAdapter.selectedPositions.add(index)
                }
                cuisinesAdapter.notifyDataSetChanged()

                val preSelectedCooking =
                    foodPref.cookingPreferences.firstOrNull { it.userAnswer == "true" }?.name
                // Only the first cooking option flagged "true" is used. If none is flagged, the
                // current selectedCooking and adapter position stay as they were.
                if (preSelectedCooking != null) {
                    selectedCooking = preSelectedCooking
                    cookingAdapter.selectedPosition = cookingAdapter.items.indexOf(preSelectedCooking)
                    cookingAdapter.notifyDataSetChanged()
                }

                val preSelectedDiet =
                    foodPref.dietPreferences.firstOrNull { it.userAnswer == "true" }?.name
                if (preSelectedDiet != null) {
                    selectedDiet = preSelectedDiet
                    dietAdapter.selectedPosition = dietAdapter.items.indexOf(preSelectedDiet)
                    dietAdapter.notifyDataSetChanged()
                }

                // Called once more after the prefill, so restored answers can enable the button
                // without any tap.
                updateNextButton()
            }
        }

        // Initially disable the button
        binding.btnAccept.setBackgroundResource(R.drawable.bg__gradient_background_disable)

        // Clicks are routed through a DispatchingClickListener built with this fragment and the
        // code 2.
        binding.btnAccept.setOnClickListener(DispatchingClickListener(this, 2))
        // setOnClickListener makes the view clickable, so clickability has to be turned off after
        // it. Otherwise the button would respond before all three answers are chosen.
        binding.btnAccept.isClickable = false

        binding.sideBar.progressBar.setProgress(14)

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so this callback is removed when the view is
                // destroyed and does not pile up on the activity's dispatcher.
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    private fun updateNextButton() {
        // All three answers are required. For example, cuisines [Italian] and diet "Vegan" with
        // cooking "" keep the button unclickable and grey.
        val isEnabled = selectedCuisines.isNotEmpty() && selectedCooking.isNotEmpty()&& selectedDiet.isNotEmpty()
        binding.btnAccept.apply {
            isClickable = isEnabled
            setBackgroundResource(
                if (isEnabled) R.drawable.bg_continue_btn_purple_gradient
                else R.drawable.bg__gradient_background_disable
            )
        }
    }

}
