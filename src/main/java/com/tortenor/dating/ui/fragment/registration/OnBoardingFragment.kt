/*
 * Shows the onboarding screen, with a single action button and a few fixed decorative views.
 * createBinding inflates the layout and checks each required view in a fixed order. If one is
 * absent, it fails with a NullPointerException that names the first missing id. Once the view
 * exists, onViewCreated hands the action button to FragmentOptionClickListener and logs an
 * onboarding analytics event.
 */
package com.tortenor.dating.ui.fragment.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import app.binding.RelativeActionBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentOptionClickListener
import com.tortenor.dating.utils.Analytics

class OnBoardingFragment : BaseFragment<RelativeActionBinding>() {

    // Inflates the layout and fails with the id of the first required view that is missing.
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelativeActionBinding {
        val view = inflater.inflate(R.layout.fragment_on_boarding, container, false)
        // missingId is moved forward before each check, so it always holds the id whose absence
        // stops the chain.
        var missingId = R.id.descriptionText
        if (ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText) != null) {
            missingId = R.id.actionButton
            val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.actionButton)
            if (actionButton != null) {
                missingId = R.id.featureText
                if (ViewBindings.findChildViewById<TextView>(view, R.id.featureText) != null) {
                    missingId = R.id.indicatorFirst
                    if (ViewBindings.findChildViewById<View>(view, R.id.indicatorFirst) != null) {
                        missingId = R.id.indicatorSecond
                        if (ViewBindings.findChildViewById<View>(view, R.id.indicatorSecond) != null) {
                            missingId = R.id.indicatorThird
                            if (ViewBindings.findChildViewById<View>(view, R.id.indicatorThird) != null) {
                                missingId = R.id.logoText
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.logoText) != null) {
                                    missingId = R.id.logoImage
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.logoImage) != null) {
                                        missingId = R.id.topImageStart
                                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.topImageStart) != null) {
                                            missingId = R.id.topImageEnd
                                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.topImageEnd) != null) {
                                                missingId = R.id.bottomContainer
                                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomContainer) != null) {
                                                    // Only the root layout and the action button are
                                                    // kept in the binding; the other views are just
                                                    // required to exist.
                                                    return RelativeActionBinding(view as RelativeLayout, actionButton)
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
        }
        // Any break in the chain above ends here, with the resource name of the id that was
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener receives this fragment plus the fixed option value 4, which it uses to
        // decide what the button does.
        binding.actionButton.setOnClickListener(
            FragmentOptionClickListener(
                this,
                4
            )
        )

        // Runs on every view creation, so coming back to this screen logs the event again.
        val analytics = Analytics()
        analytics.logEvent("user_onboard_screen")

    }

}
