/*
 * Registration screen where the user picks one option per lifestyle category from tappable text
 * labels set in five flow layouts, and the continue button is styled and enabled only once every
 * category has a pick. createBinding inflates the layout and checks it, and then onViewCreated
 * attaches a click handler to every TextView child of each flow. The second and first flows use
 * separate listener classes built from the fragment and the label. The other three use inline
 * handlers that move the highlight from the old pick to the tapped label, store the tapped view
 * and call updateContinueButton. The five selection fields are the state these handlers share, and
 * translateOption maps a localized label back to its English text.
 */
package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.FlowGridBinding
import app.binding.ProgressItemBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.RegistrationClickListener
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import org.apmem.tools.layouts.FlowLayout

class UserLifeStyleInRegistrationFragment : BaseFragment<FlowGridBinding>() {

    /**
     * Currently selected label per category, null until one is chosen. updateContinueButton treats
     * the form as complete only when all five are non-null, and the inline handlers in
     * onViewCreated assign the smoking, pet and sleeping fields.
     */
    var exerciseView: TextView? = null
    var drinkingView: TextView? = null
    var smokingView: TextView? = null
    var petView: TextView? = null
    var sleepingView: TextView? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Maps an option label in the current app language back to its English value.
    fun translateOption(option: String): String {
        // The language code comes from the activity's private "Settings" preferences and falls
        // back to "en" when it is unset.
        val curLang =
            requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .getString("Language", "en") ?: "en"

        // English labels are already the canonical values, so they pass through untouched. Any
        // other language code goes through the lookup below.
        return if (curLang == "en") {
            option
        } else {
            // Each branch compares against a string resolved through the fragment's resources,
            // from top to bottom, so the first equal resource wins. For example, with a
            // non-English Language and option equal to getString(R.string.napper), the result is
            // "Napper". A label that matches no branch is returned unchanged.
            when (option) {
                getString(R.string.actively) -> "Actively"
                getString(R.string.often) -> "Often"
                getString(R.string.never) -> "Never"
                getString(R.string.sometimes) -> "Sometimes"
                getString(R.string.frequently) -> "Frequently"
                getString(R.string.socially) -> "Socially"
                getString(R.string.rarely) -> "Rarely"
                getString(R.string.not_for_me) -> "Not for me"
                getString(R.string.on_weekends) -> "Only on weekends"
                getString(R.string.casually) -> "Casually"
                getString(R.string.trying_to_quit) -> "Trying to quit"
                getString(R.string.non_smoker) -> "Non-smoker"
                getString(R.string.bird) -> "Bird"
                getString(R.string.cat) -> "Cat"
                getString(R.string.dog) -> "Dog"
                getString(R.string.fish) -> "Fish"
                getString(R.string.rabbit) -> "Rabbit"
                getString(R.string.want_one) -> "Want one"
                getString(R.string.other) -> "Other"
                getString(R.string.not_a_pet_person) -> "Not a pet person"
                getString(R.string.early_bird) -> "Early bird"
                getString(R.string.night_owl) -> "Night Owl"
                getString(R.string.corporate_style) -> "Corporate style"
                getString(R.string.napper) -> "Napper"
                else -> option
            }
        }
    }

    /**
     * Resets the previous label to the unselected background and then marks the new one; previous
     * is null on a category's first pick. Both states use the same text color resource, so only
     * the background shows the selection. This method does not store selected, so callers must
     * update the category field themselves.
     */
    fun highlightSelection(selected: TextView, previous: TextView?) {
        previous?.setBackgroundResource(2131232648)
        previous?.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
        selected.setBackgroundResource(2131232661)
        selected.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
    }

    fun updateContinueButton() {
        val isAllSelected = exerciseView != null &&
                drinkingView != null &&
                smokingView != null &&
                petView != null &&
                sleepingView != null

        // The binding is cast to FlowGridBinding, so this must run only after createBinding has
        // produced one.
        val actionButton = (binding as FlowGridBinding).actionButton
        // A disabled button receives no clicks, so the RegistrationClickListener attached in
        // onViewCreated fires only once all five picks exist.
        actionButton.isEnabled = isAllSelected

        // Background and text color change together so the button's look matches its enabled
        // state.
        if (isAllSelected) {
            actionButton.setBackgroundResource(2131231517)
            actionButton.setTextColor(ContextCompat.getColor(requireContext(), 2131100643))
        } else {
            actionButton.setBackgroundResource(2131231505)
            actionButton.setTextColor(ContextCompat.getColor(requireContext(), 2131099851))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FlowGridBinding {
        // Inflated with attachToRoot false, so the caller decides where the view goes, and the
        // returned binding's root is this view.
        val view = inflater.inflate(2131558575, container, false)
        // id always holds the ID being checked, so after any early return@bind it still names the
        // view that was missing.
        var id = 2131361849
        // Every required child view must be present; the first missing one is reported below.
        run bind@{
            // Most lookups only confirm that a view exists and then discard it. Only the five
            // flows, the header, the button and the root are kept for the binding.
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131361850
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362544
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@bind
            id = 2131362545
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@bind
            id = 2131362609
            if (ViewBindings.findChildViewById<CardView>(view, id) == null) return@bind
            id = 2131362626
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362728
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362729
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362730
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362731
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362732
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362733
            val firstFlow = ViewBindings.findChildViewById<FlowLayout>(view, id) ?: return@bind
            id = 2131362734
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362739
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362811
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362812
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362813
            val secondFlow = ViewBindings.findChildViewById<FlowLayout>(view, id) ?: return@bind
            id = 2131362814
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362815
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362816
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131362999
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363148
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363271
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@bind
            id = 2131363507
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363529
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            val root = view as FrameLayout
            id = 2131363697
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363698
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363699
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363700
            val thirdFlow = ViewBindings.findChildViewById<FlowLayout>(view, id) ?: return@bind
            id = 2131363701
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363702
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363703
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363704
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131363840
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The header is wrapped in its own ProgressItemBinding so its inner views are
            // reachable as headerPanel fields.
            val headerPanel = ProgressItemBinding.bind(headerView)
            id = 2131364006
            val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@bind
            id = 2131364027
            if (ViewBindings.findChildViewById<ScrollView>(view, id) == null) return@bind
            id = 2131364104
            val fourthFlow = ViewBindings.findChildViewById<FlowLayout>(view, id) ?: return@bind
            id = 2131364105
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364111
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364112
            val fifthFlow = ViewBindings.findChildViewById<FlowLayout>(view, id) ?: return@bind
            id = 2131364113
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364114
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364115
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364116
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364117
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364190
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@bind
            id = 2131364510
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@bind
            // Reached only when every lookup succeeded. This return leaves createBinding directly
            // from inside the run block, skipping the throw.
            return FlowGridBinding(
                root,
                firstFlow,
                secondFlow,
                thirdFlow,
                headerPanel,
                actionButton,
                fourthFlow,
                fifthFlow
            )
        }
        // Control reaches this point only after a return@bind. For example, if the first lookup
        // fails, id still holds the first ID and that resource's name appears in the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FlowGridBinding).apply {
            // The header shows a fixed progress of 50 and a label formatted with "3" as its
            // argument.
            headerPanel.progressBar.progress = 50
            headerPanel.labelText.setVisible()
            headerPanel.labelText.text = resources.getString(2132017366, "3")

            // Each label gets its own listener instance, which is given both the fragment and that
            // label.
            secondFlow.children.filterIsInstance<TextView>().forEach { textView ->
                val clickListener = LifestyleFirstOptionClickListener(
                    this@UserLifeStyleInRegistrationFragment,
                    textView
                )
                textView.setOnClickListener(clickListener)
            }

            firstFlow.children.filterIsInstance<TextView>().forEach { textView ->
                val clickListener2 = LifestyleSecondOptionClickListener(
                    this@UserLifeStyleInRegistrationFragment,
                    textView
                )
                textView.setOnClickListener(clickListener2)
            }


            // These are the same steps as highlightSelection(textView, smokingView), followed by
            // storing the tap and re-checking the button. smokingView is read before it is
            // reassigned, which is what lets the old pick be reset.
            fifthFlow.children.filterIsInstance<TextView>().forEach { textView ->
                textView.setOnClickListener {
                    smokingView?.setBackgroundResource(2131232648)
                    smokingView?.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
                    textView.setBackgroundResource(2131232661)
                    textView.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
                    smokingView = textView
                    updateContinueButton()
                }
            }

            // Pet category, same pattern with petView. Tapping the label that is already selected
            // resets it and then reapplies the selected look, so it stays selected.
            thirdFlow.children.filterIsInstance<TextView>().forEach { textView ->
                textView.setOnClickListener {
                    petView?.setBackgroundResource(2131232648)
                    petView?.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
                    textView.setBackgroundResource(2131232661)
                    textView.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
                    petView = textView
                    updateContinueButton()
                }
            }

            // Sleeping category, same pattern with sleepingView as the remembered pick.
            fourthFlow.children.filterIsInstance<TextView>().forEach { textView ->
                textView.setOnClickListener {
                    sleepingView?.setBackgroundResource(2131232648)
                    sleepingView?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            2131099682
                        )
                    )
                    textView.setBackgroundResource(2131232661)
                    textView.setTextColor(ContextCompat.getColor(requireContext(), 2131099682))
                    sleepingView = textView
                    updateContinueButton()
                }
            }

            // Called once before any tap so the button's style and enabled state match the current
            // selection fields from the start.
            updateContinueButton()

            val clickListener = RegistrationClickListener(
                this@UserLifeStyleInRegistrationFragment,
                5
            )
            actionButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Holds one chosen value per category as a plain string. As a data class it compares and
     * copies by value across all five fields.
     */
    data class LifestyleData(
        val exercise: String,
        val drinking: String,
        val smoking: String,
        val pet: String,
        val sleepingStyle: String
    )

}
