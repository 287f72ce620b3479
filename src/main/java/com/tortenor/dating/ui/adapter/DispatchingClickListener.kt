/*
 * One click listener serves several screens. Its integer kind chooses which screen type the owner
 * is cast to and what the click does. The choices are toggling a list item's container, removing a
 * passion chip, saving food choices back into the view model's LiveData and moving on, toggling a
 * passion label, or packing registration details into a Bundle and moving on. The owner must match
 * the kind, because every branch casts it before doing anything else.
 */
package com.tortenor.dating.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.ai.persona.FoodUserLoveFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserBasicDetailsFragment
import app.binding.ResultsBinding
import app.binding.LoginFormBinding

/** [View.OnClickListener] whose action on [owner] is selected by [kind]. */
class DispatchingClickListener(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * A wrong owner for the given kind is not caught when the listener is built. It fails with a
     * ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = owner as QuizEditAdapter.ViewHolder
                val toggleView = holder.container
                // This switches only between VISIBLE and INVISIBLE. A container that starts GONE
                // becomes VISIBLE on its first click, and a hidden container still takes up its
                // layout space.
                if (toggleView.visibility == View.VISIBLE) {
                    toggleView.visibility = View.INVISIBLE
                } else {
                    toggleView.visibility = View.VISIBLE
                }
            }
            1 -> {
                val fragment = owner as PassionEditFragment
                val secondPassion = (fragment.binding as ResultsBinding).captionText1
                fragment.removePassionChip(secondPassion)
            }
            2 -> {
                val fragment = owner as FoodUserLoveFragment
                // All three selections must be non-empty, or the click does nothing at all: no
                // data is updated and there is no navigation.
                if (fragment.selectedCuisines.isNotEmpty() && fragment.selectedCooking.isNotEmpty() &&
                    fragment.selectedDiet.isNotEmpty()
                ) {
                    val viewModel = fragment.viewModel
                    val selectedCuisine = fragment.selectedCuisines
                    val selectedCooking = fragment.selectedCooking
                    val selectedDiet = fragment.selectedDiet
                    val liveData = viewModel._personaQuestionsResponse
                    val response = liveData.value
                    if (response != null) {
                        // Mark the chosen options with "true" and clear all others.
                        val foodPreferences = response.data.personaQuestions.foodPreferences
                        // Cuisines are checked with contains on selectedCuisines. Cooking and diet
                        // must match one selected value exactly with ==.
                        val cuisines = foodPreferences.cuisines.map { cuisine ->
                            cuisine.copy(cuisine.name, if (selectedCuisine.contains(cuisine.name)) "true" else "")
                        }
                        val cookingPreferences = foodPreferences.cookingPreferences.map { preference ->
                            preference.copy(preference.name, if (preference.name == selectedCooking) "true" else "")
                        }
                        val dietPreferences = foodPreferences.dietPreferences.map { preference ->
                            preference.copy(preference.name, if (preference.name == selectedDiet) "true" else "")
                        }
                        // The arguments are passed by position, so cooking, cuisines and diet must
                        // follow the order of the constructor's parameters.
                        val preferences = foodPreferences.copy(cookingPreferences, cuisines, dietPreferences)
                        val questions = response.data.personaQuestions.copy(foodPreferences = preferences)
                        // A new response copy is assigned instead of editing the old one, so
                        // observers of _personaQuestionsResponse are notified.
                        liveData.value = response.copy(data = response.data.copy(personaQuestions = questions))
                    }
                    // This runs after the LiveData has been assigned, so the new selections are
                    // already stored when the screen changes.
                    fragment.navigateTo(2131361992, null)
                }
            }
            3 -> (owner as PassionFragment).togglePassion(view as TextView, 2132018709)
            else -> {
                val fragment = owner as UserBasicDetailsFragment
                // The keyboard is hidden before the fragment navigates away.
                fragment.hideKeyboard()
                // The Bundle combines the fragment's own arguments with values from its input
                // fields. requireArguments throws if the fragment has no arguments, and getString
                // passes missing keys on as null.
                val bundle = Bundle()
                bundle.putBoolean("isRegistration", true)
                bundle.putString("page", "userGender")
                bundle.putString("gender", fragment.userGender)
                bundle.putString("email", fragment.requireArguments().getString("email"))
                bundle.putString(
                    "username",
                    (fragment.binding as LoginFormBinding).passwordInput.text.toString()
                )
                bundle.putString("userGender", fragment.userGender)
                bundle.putString("genderPreference", fragment.genderPreference)
                bundle.putString("dob", (fragment.binding as LoginFormBinding).emailInput.text.toString())
                bundle.putString("response_type", fragment.requireArguments().getString("response_type"))
                bundle.putString("phone", fragment.requireArguments().getString("phone"))
                bundle.putString("email", fragment.requireArguments().getString("email"))
                bundle.putString("facebookId", fragment.requireArguments().getString("facebookId"))
                // This navigates to the next registration step with the finished Bundle.
                fragment.navigateTo(2131362118, bundle)
            }
        }
    }
}
