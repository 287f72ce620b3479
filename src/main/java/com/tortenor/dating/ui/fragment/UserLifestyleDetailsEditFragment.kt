/*
 * Lets the user review and change five lifestyle answers (exercise, smoking, pet, sleeping and
 * drinking), each shown as a group of tappable text chips. onCreate reads the user id and gets
 * activity-scoped view models. onViewCreated then requests the user and observes the result.
 * bindUser turns each stored answer into display text, keeps the stored form beside it and wires
 * every chip group through setupOptionGroup. A save result with status 1 clears itself, reloads
 * the user, logs an event and navigates away. onCreate must run before onViewCreated, since uid
 * and userViewModel are lateinit and read there.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.FragmentLifestyleBinding
import app.core.ScreenTracker
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import org.apmem.tools.layouts.FlowLayout
import timber.log.Timber

class UserLifestyleDetailsEditFragment :
    BaseFragment<FragmentLifestyleBinding>() {

    /**
     * Builds the UserViewModel around the repository made in onCreate. ViewModelProvider calls it
     * only when the activity holds no UserViewModel yet.
     */
    lateinit var userFactory: ViewModelFactory<UserViewModel>
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Set once in onCreate and passed to every getUser call in this fragment.
     */
    lateinit var uid: String
    lateinit var userViewModel: UserViewModel
    /**
     * Display-language form of each answer. bindUser fills it from the stored value, and the chip
     * group's callback overwrites it when the user taps a chip.
     */
    var exerciseText: String = ""
    var smokingText: String = ""
    var petText: String = ""
    var sleepingText: String = ""
    var drinkingText: String = ""
    /**
     * Stored, untranslated form of each answer, kept beside the display text so a chip can be
     * matched by either form.
     */
    var exerciseTextEnglish: String = ""
    var smokingTextEnglish: String = ""
    var petTextEnglish: String = ""
    var sleepingTextEnglish: String = ""
    var drinkingTextEnglish: String = ""
    var exerciseLabel: TextView? = null
    var smokingLabel: TextView? = null
    var petLabel: TextView? = null
    var sleepingLabel: TextView? = null
    var drinkingLabel: TextView? = null

    /**
     * Created in onCreate and only handed to the factory, so it goes unused when the activity
     * already has a UserViewModel.
     */
    private lateinit var userRepository: UserRepository

    private fun bindUser(user: User) {
        // Display texts are derived before any group is set up, because setupOptionGroup reads
        // these fields as the initial selection.
        exerciseText = localizeSelection(user.exercise)
        // The languages and categories arrays hold no smoking or pet words: the stored answer stands.
        smokingText = localizeLanguage(user.smoking).ifEmpty { user.smoking }
        petText = localizeCategory(user.pet).ifEmpty { user.pet }
        sleepingText = localizeStatus(user.sleepingStyle)
        // drinking is turned into text with toString both for the lookup and for the stored copy,
        // so both fields hold that string form.
        drinkingText = localizeOption(user.drinking.toString())

        exerciseTextEnglish = user.exercise
        smokingTextEnglish = user.smoking
        petTextEnglish = user.pet
        sleepingTextEnglish = user.sleepingStyle
        drinkingTextEnglish = user.drinking.toString()

        val exercise = listOf(
            binding.exerciseOption1,
            binding.exerciseOption2,
            binding.exerciseOption3,
            binding.exerciseOption4
        )
        // Gives the filled background to the selected chip and the outlined one to the others in
        // the list; a chip from outside the list leaves all of them outlined.
        fun highlightExercise(selected: TextView) {
            exercise.forEach {
                it.setBackgroundResource(
                    if (it == selected) R.drawable.chip_primary_bg
                    else R.drawable.bg_primary_outline_rounded
                )
            }
        }
        // The callback writes both forms of the chosen answer back into the fields, so the latest
        // tap is what the fragment holds. The two initial values are read now, at setup.
        setupOptionGroup(
            exercise,
            ::highlightExercise,
            { value, englishValue ->
                exerciseText = value
                exerciseTextEnglish = englishValue
            },
            "exercise",
            exerciseText,
            exerciseTextEnglish
        )
        // Smoking has five chips; the stored value is kept as the display text when no translation
        // is found.
        val smoking = listOf(
            binding.smokingOption1,
            binding.smokingOption2,
            binding.smokingOption3,
            binding.smokingOption4,
            binding.smokingOption5
        )
        fun highlightSmoking(selected: TextView) {
            smoking.forEach {
                it.setBackgroundResource(
                    if (it == selected) R.drawable.chip_primary_bg
                    else R.drawable.bg_primary_outline_rounded
                )
            }
        }
        setupOptionGroup(
            smoking,
            ::highlightSmoking,
            { value, englishValue ->
                smokingText = value
                smokingTextEnglish = englishValue
            },
            "smoking",
            smokingText,
                smokingTextEnglish
            )
        // Pet has eight chips, the largest group; it uses the same highlight and write-back
        // scheme.
        val pet = listOf(
            binding.petOption1,
            binding.petOption2,
            binding.petOption3,
            binding.petOption4,
            binding.petOption5,
            binding.petOption6,
            binding.petOption7,
            binding.petOption8
        )
        fun highlightPet(selected: TextView) {
            pet.forEach {
                it.setBackgroundResource(
                    if (it == selected) R.drawable.chip_primary_bg
                    else R.drawable.bg_primary_outline_rounded
                )
            }
        }
        setupOptionGroup(
            pet,
            ::highlightPet,
            { value, englishValue ->
                petText = value
                petTextEnglish = englishValue
            },
            "pet",
            petText,
            petTextEnglish
        )
        // Sleeping has four chips, matched against sleepingStyle.
        val sleep = listOf(
            binding.sleepingOption1,
            binding.sleepingOption2,
            binding.sleepingOption3,
            binding.sleepingOption4
        )

        fun highlightSleep(selected: TextView) {
            sleep.forEach {
                it.setBackgroundResource(
                    if (it == selected) R.drawable.chip_primary_bg
                    else R.drawable.bg_primary_outline_rounded
                )
            }
        }
        setupOptionGroup(
            sleep,
            ::highlightSleep,
            { value, englishValue ->
                sleepingText = value
                sleepingTextEnglish = englishValue },
            "sleeping",
            sleepingText,
            sleepingTextEnglish
        )
        // Drinking has five chips, matched against the string form of drinking.
        val drink = listOf(
            binding.drinkingOption1,
            binding.drinkingOption2,
            binding.drinkingOption3,
            binding.drinkingOption4,
            binding.drinkingOption5
        )
        fun highlightDrink(selected: TextView) {
            drink.forEach {
                it.setBackgroundResource(
                    if (it == selected) R.drawable.chip_primary_bg
                    else R.drawable.bg_primary_outline_rounded
                )
            }
        }
        setupOptionGroup(
            drink,
            ::highlightDrink,
            { value, englishValue ->
                drinkingText = value
                drinkingTextEnglish = englishValue},
            "drinking",
            drinkingText,
            drinkingTextEnglish
        )
        // Timber.tag applies only to the next log call, so the sleeping display text below is
        // logged under this tag.
        Timber.tag("lifeStyle-------------")
        Timber.d(sleepingText)
    }

    // Clicks the option matching the saved value, then wires each option's click listener.
    private fun setupOptionGroup(
        options: List<TextView>,
        highlight: (TextView) -> Unit,
        onValueChanged: (String, String) -> Unit,
        category: String,
        initialValue: String,
        initialValueEnglish: String
    ) {
        // An option is matched only when both initial forms are non-empty. For example, a display
        // value of "" skips matching for the whole group, even if the stored value fits a chip.
        options.forEach { option ->
            if (initialValue.isNotEmpty() && initialValueEnglish.isNotEmpty()) {
                // A chip matches when its text equals either the display form or the stored form,
                // so an untranslated chip label still matches.
                if (initialValue == option.text.toString() || initialValueEnglish == option.text.toString()) {
                    option.performClick()
                }
            }
            // setOnClickListener replaces any earlier listener, so each later bindUser call leaves
            // one fresh listener per chip, holding that group's category, callback and highlight
            // function.
            option.setOnClickListener(LifestyleOptionClickListener(category, this, onValueChanged, highlight, option))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not each time the view is recreated.
        ScreenTracker.logScreen("edit_lifestyle_screen_android")
        // A missing "uid" preference yields an empty string, which is then passed to getUser as
        // is.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        // A new database wrapper and repository are made on each onCreate.
        val database = AppDatabase(requireContext())
        userRepository = UserRepository(database)
        userFactory = ViewModelFactory {
            UserViewModel(repository = userRepository)
        }

        userViewModel = ViewModelProvider(requireActivity(), userFactory).get(UserViewModel::class.java)
        // Activity-scoped, so other fragments of the same activity get this same SharedViewModel
        // instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is sent before observing; its result arrives through userDetail.
        userViewModel.getUser(uid)
        // Bound to the view lifecycle, so the observer is removed with the view. bindUser runs
        // again on each local or network result.
        userViewModel.userDetail.observe(viewLifecycleOwner) { response ->
            when (response) {

                is UserDetailResult.localDb -> {
                    bindUser(response.user)
                }

                is UserDetailResult.fromNetwork -> {
                    bindUser(response.response.user)
                }

                else -> {
                    // Any result other than the two user-bearing ones sends the same request
                    // again.
                    userViewModel.getUser(uid)
                }
            }
        }

        userViewModel.lifeStyleUpdate.observe(viewLifecycleOwner, Observer { stateResponse ->
            stateResponse?.let {
                // Runs for every non-null save result, whatever its status.
                sharedViewModel.setVisible(false)
                if (it.status == 1) {
                    // Reset to null before navigating, because LiveData replays its last value to
                    // a new observer and a recreated view would otherwise see status 1 and
                    // navigate again. The let block skips the null.
                    userViewModel.lifeStyleUpdate.value = null
                    // Reloads the user so the shared view model holds the saved answers.
                    userViewModel.getUser(uid)
                    Analytics().logEvent("edit_lifestyle_android")
                    navigateTo(R.id.userPromptFragment, null)
                }
            }
        })
        binding.actionCard.setOnClickListener(FragmentActionClickListener(this, 3))
        binding.secondaryActionButton.setOnClickListener(SecondaryActionClickListener(this, 3))
        // Checked once per view creation; a later change to the flag is not picked up until the
        // view is rebuilt.
        if (AppData.showExtraIcons){
            binding.extraIcon1.setVisible()
            binding.extraIcon2.setVisible()
        } else{
            binding.extraIcon1.setInvisible()
            binding.extraIcon2.setInvisible()
        }

    }






    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLifestyleBinding {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val root = inflater.inflate(2131558576, container, false)

        // Looks up a required child view; fails with the missing view's resource name.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Lookups whose result is discarded only enforce presence, so the layout must still
        // contain those views or inflation fails.
        findRequired<TextView>(2131361849)
        val petOption6 = findRequired<TextView>(2131361850)
        val extraIcon1 = findRequired<ImageView>(2131362544)
        val extraIcon2 = findRequired<ImageView>(2131362545)
        findRequired<AppCompatButton>(2131362608)
        findRequired<CardView>(2131362609)
        findRequired<CardView>(2131362612)
        val sleepingOption3 = findRequired<TextView>(2131362626)
        val drinkingOption1 = findRequired<TextView>(2131362728)
        val drinkingOption4 = findRequired<TextView>(2131362729)
        val drinkingOption5 = findRequired<TextView>(2131362730)
        val drinkingOption3 = findRequired<TextView>(2131362731)
        val drinkingOption2 = findRequired<TextView>(2131362732)
        findRequired<FlowLayout>(2131362733)
        findRequired<TextView>(2131362734)
        val sleepingOption1 = findRequired<TextView>(2131362739)
        findRequired<TextView>(2131362811)
        val exerciseOption1 = findRequired<TextView>(2131362812)
        findRequired<FlowLayout>(2131362813)
        val exerciseOption3 = findRequired<TextView>(2131362814)
        val exerciseOption2 = findRequired<TextView>(2131362815)
        val exerciseOption4 = findRequired<TextView>(2131362816)
        findRequired<TextView>(2131362999)
        val actionCard = findRequired<CardView>(2131363002)
        findRequired<ConstraintLayout>(2131363271)
        val sleepingOption4 = findRequired<TextView>(2131363507)
        val sleepingOption2 = findRequired<TextView>(2131363529)
        val petOption1 = findRequired<TextView>(2131363697)
        val petOption2 = findRequired<TextView>(2131363698)
        val petOption3 = findRequired<TextView>(2131363699)
        findRequired<FlowLayout>(2131363700)
        val petOption4 = findRequired<TextView>(2131363701)
        val petOption8 = findRequired<TextView>(2131363702)
        val petOption7 = findRequired<TextView>(2131363703)
        val petOption5 = findRequired<TextView>(2131363704)
        val secondaryActionButton = findRequired<AppCompatButton>(2131364006)
        findRequired<FlowLayout>(2131364104)
        findRequired<TextView>(2131364105)
        val smokingOption2 = findRequired<TextView>(2131364111)
        findRequired<FlowLayout>(2131364112)
        findRequired<TextView>(2131364113)
        val smokingOption5 = findRequired<TextView>(2131364114)
        val smokingOption1 = findRequired<TextView>(2131364115)
        val smokingOption3 = findRequired<TextView>(2131364116)
        val smokingOption4 = findRequired<TextView>(2131364117)
        // Arguments are positional and follow the binding constructor's order, not the chip
        // numbering. The cast throws if the layout root is not a FrameLayout.
        return FragmentLifestyleBinding(
            root as FrameLayout, petOption6, extraIcon1, extraIcon2, sleepingOption3,
            drinkingOption1, drinkingOption4, drinkingOption5, drinkingOption3, drinkingOption2,
            sleepingOption1, exerciseOption1, exerciseOption3, exerciseOption2, exerciseOption4,
            actionCard, sleepingOption4, sleepingOption2, petOption1, petOption2, petOption3,
            petOption4, petOption8, petOption7, petOption5, secondaryActionButton,
            smokingOption2, smokingOption5, smokingOption1, smokingOption3, smokingOption4
        )
    }


}
