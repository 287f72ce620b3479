/*
 * Intro screen for the persona feature, whose single button leads either to an existing persona
 * result or to persona creation. onCreate starts loading the user's persona once per fragment.
 * Each onResume re-observes myPersonaLiveData and updates the button text from the response
 * status, then enables the button. The click handler reads the personaReady flag that this
 * observer sets. A decorative icon spins for as long as the view exists and is cancelled in
 * onDestroyView.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.viewmodel.PersonaViewModel
import app.binding.ActionBinding

class PersonaTutorialFragment : BaseFragment<ActionBinding>() {

    private lateinit var personaViewModel: PersonaViewModel

    /**
     * Starts false and becomes true only on a status-1 response, so the button leads to creation
     * until then.
     */
    private var personaReady: Boolean? = false

    private lateinit var uid: String

    /**
     * Kept so onDestroyView can cancel the endless animation.
     */
    private var iconAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        personaViewModel = ViewModelProvider(requireActivity())[PersonaViewModel::class.java]

        // Runs once per fragment creation, not on every return to the screen.
        personaViewModel.loadPersona(uid)
    }

    override fun onResume() {
        super.onResume()

        // onResume runs each time the screen returns, so old observers are removed first to avoid
        // handling one response several times.
        personaViewModel.myPersonaLiveData.removeObservers(viewLifecycleOwner)
        personaViewModel.myPersonaLiveData.observe(viewLifecycleOwner) { personaResponse ->
            if (personaResponse != null) {
                // Status 1 marks the persona as ready, and status 0 only changes the button text.
                if (personaResponse.status == 1) {

                    personaReady = true

                    (binding as ActionBinding).actionButton.text = getString(R.string.persona_ready)

                    personaViewModel.resetMyPersona()

                } else if (personaResponse.status == 0) {
                    // show not ready
                    (binding as ActionBinding).actionButton.text = getString(R.string.persona_already_created)
                }

                (binding as ActionBinding).actionButton.isClickable = true
                (binding as ActionBinding).actionButton.isEnabled = true

                // Runs for any non-null response, whatever its status; after that the button is
                // made clickable and enabled.
                personaViewModel.resetMyPersona()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ActionBinding).actionButton.setOnClickAction {
            // Navigates to the result screen when a ready persona was reported, otherwise to the
            // creation screen.
            if (personaReady!!) {
                navigateTo(R.id.personaResultFragment, null)
            } else {
                navigateTo(R.id.personaCreateFragment, null)
            }
        }

        // Rotates 0 to 360 degrees over 3000 ms with a linear interpolator, restarting forever:
        // one full turn every 3 seconds at constant speed.
        val anim = ObjectAnimator.ofFloat((binding as ActionBinding).iconImage, "rotation", 0f, 360f)
        anim.duration = 3000
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.repeatMode = ObjectAnimator.RESTART
        anim.interpolator = LinearInterpolator()
        anim.start()
        iconAnimator = anim
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so the animator stops driving the old icon.
        iconAnimator?.cancel()
        iconAnimator = null
        super.onDestroyView()
    }

    /**
     * Checks ten child views in order and throws with the first missing id; only actionButton and
     * iconImage are kept in the binding, and the root must be a FrameLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionBinding {
        val view = inflater.inflate(R.layout.fragment_persona_tutorial, container, false)
        // The id of the last view looked up, reported when a required view is missing
        var id = R.id.actionButton
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.actionButton)
        if (actionButton != null) {
            id = R.id.tutorialTitle
            if (ViewBindings.findChildViewById<GradientTextViewReverse>(view, R.id.tutorialTitle) != null) {
                id = R.id.stepImageOne
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.stepImageOne) != null) {
                    id = R.id.stepImageTwo
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.stepImageTwo) != null) {
                        id = R.id.stepImageThree
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.stepImageThree) != null) {
                            id = R.id.subtitleText
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.subtitleText) != null) {
                                id = R.id.iconImage
                                val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iconImage)
                                if (iconImage != null) {
                                    id = R.id.stepTextOne
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.stepTextOne) != null) {
                                        id = R.id.stepTextTwo
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.stepTextTwo) != null) {
                                            id = R.id.stepTextThree
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.stepTextThree) != null) {
                                                return ActionBinding(view as FrameLayout, actionButton, iconImage)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
