/*
 * Shows a limited-time offer screen and starts a fixed bundle purchase from it. onCreate reads the
 * stored uid and takes both view models from the activity, so the offer text and payment state are
 * shared with the activity's other screens. Once the view exists, the caption follows the shared
 * offer text. The action button opens the payment sheet only while Constant.isLocked is true, and
 * the icon hands its click to SecondaryActionClickListener with action 1. createBinding builds the
 * binding itself and checks each required child view in a fixed order.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ImageActionBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.common.Constant
import com.tortenor.dating.ui.GradientTextView
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.RazorPayData
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel

class OfferFragment : BaseFragment<ImageActionBinding>() {
    lateinit var sharedViewModel: SharedViewModel
    lateinit var phonePeViewModel: PhonePeViewModel
    /**
     * Holds the value stored under "uid", falling back to an empty string when no value is stored.
     */
    lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        // Activity scope returns the same instances to every fragment of this activity, so the
        // offer text observed below can be set from outside this fragment.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        phonePeViewModel =
            ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // cannot write to a dead binding; each new value replaces the whole caption.
        sharedViewModel.offerTextLive.observe(viewLifecycleOwner) {
            (binding as ImageActionBinding).captionText.text = "Offer ends in $it"
        }
        (binding as ImageActionBinding).actionButton.setOnClickAction {
            // The payment sheet opens only while the offer runs (Constant.isLocked, set by
            // MainActivity's offer observer); otherwise only a toast is shown.
            if (Constant.isLocked) {
                // benefitType is set on the shared RazorPayData object before the sheet opens.
                RazorPayData.benefitType = "bundle_1"
                // The product identifiers and amounts are fixed literals, so every purchase from
                // this screen requests the same bundle.
                MtPopupHelper(
                    uid, requireContext(), this, requireActivity()
                ).showPaymentSheet(
                    uid,
                    "bundle_offer",
                    "1",
                    "99",
                    "bundle_1",
                    requireContext(),
                    this,
                    "",
                    null,
                    phonePeViewModel
                )

            } else {
                CustomToast(requireContext()).showShortToast("Offer has expired! Try again later")
            }
        }

        (binding as ImageActionBinding).iconImage.setOnClickListener(
            SecondaryActionClickListener(
                this,
                1
            )
        )
    }

    /**
     * The layout is inflated with attachToParent false because the fragment adds the root view
     * itself. The seven lookups are nested, and missingId is set just before each one, so it names
     * the first absent view. For example, if the button exists but the next ImageView does not,
     * the nesting ends with missingId holding that ImageView's id. Only four of the views are kept
     * in the binding; the others are only checked for presence.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageActionBinding {
        val view = inflater.inflate(2131558549, container, false)
        // Tracks the view id being checked, reported if it is missing
        var missingId = 2131362605
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362605)
        if (actionButton != null) {
            missingId = 2131363094
            if (ViewBindings.findChildViewById<ImageView>(view, 2131363094) != null) {
                missingId = 2131363578
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363578) != null) {
                    missingId = 2131363579
                    val iconImage = ViewBindings.findChildViewById<ImageView>(view, 2131363579)
                    if (iconImage != null) {
                        missingId = 2131364156
                        val captionText = ViewBindings.findChildViewById<TextView>(view, 2131364156)
                        if (captionText != null) {
                            missingId = 2131364219
                            if (ViewBindings.findChildViewById<GradientTextView>(view, 2131364219) != null) {
                                missingId = 2131364317
                                if (ViewBindings.findChildViewById<TextView>(view, 2131364317) != null) {
                                    // The root must be a FrameLayout; any other root type throws
                                    // ClassCastException here.
                                    return ImageActionBinding(
                                        view as FrameLayout,
                                        actionButton,
                                        iconImage,
                                        captionText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package, type and entry name, which makes
        // the exception message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
