/*
 * Shows a one-screen onboarding for love quotes, with a continue button and its own back-press
 * handling. createBinding inflates the layout by hand and builds the binding from its root and the
 * button. onViewCreated records in the "lovequote" preferences that the screen was shown. It then
 * copies selected incoming arguments into a new bundle for the continue listener. Finally it
 * registers a back handler that picks the pop destination from the fragmentType argument.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding.LoveQuoteeOnboardBinding
import com.tortenor.dating.R
import timber.log.Timber

class LoveQuoteeOnboardFragment : BaseFragment<LoveQuoteeOnboardBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoveQuoteeOnboardBinding {
        val view = inflater.inflate(R.layout.fragment_love_quotee_onboard, container, false)
        // Throws, naming the resource, if btnContinue is absent. The root cast below also fails
        // unless the layout's root is a FrameLayout.
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnContinue)
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.btnContinue)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LoveQuoteeOnboardBinding(view as FrameLayout, button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPreferences: SharedPreferences =
            requireActivity().getSharedPreferences("lovequote", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Written as soon as the view exists, before the user presses anything, and written again
        // each time the view is recreated.
        editor.putString("loveQuoteSendOnce", "yes")
        editor.apply()

        // Built once per view. requireArguments throws if the fragment has no arguments, and a
        // missing positionToRemove is read as 0.
        val bundleLoveQuoteContinue = Bundle().apply {
            Timber.tag("name==1=>").d(requireArguments().getString("name"))
            putString("name", requireArguments().getString("name"))
            putString("senduidquote", requireArguments().getString("senduidquote"))
            putString("fragmentType", requireArguments().getString("fragmentType"))
            putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
            // The conversation keys are copied only for "messageListFragment". For any other
            // fragmentType they are absent from the forwarded bundle.
            if (requireArguments().getString("fragmentType") == "messageListFragment") {
                putBoolean("isSender", requireArguments().getBoolean("isSender"))
                putString("conversationId", requireArguments().getString("conversationId"))
                putString("receiverUid", requireArguments().getString("receiverUid"))
                putString("receiverName", requireArguments().getString("receiverName"))
                putString("receiverPhoto", requireArguments().getString("receiverPhoto"))
            }
        }

        binding as LoveQuoteeOnboardBinding

        binding.continueButton.setOnClickListener(
            LoveQuoteClickListener(
                0,
                this@LoveQuoteeOnboardFragment,
                bundleLoveQuoteContinue
            )
        )

        //handles back presses
        val callback = object : OnBackPressedCallback(true) {
            // For example, fragmentType "messageListFragment" pops back to
            // conversationsListFragment. "swipeProfile", "flutrrtunesProfile" and any other value,
            // null included, pop to swipeProfileFragment. Because inclusive is false, the target
            // destination stays on the stack.
            override fun handleOnBackPressed() {
                if (this@LoveQuoteeOnboardFragment.requireArguments().getString("fragmentType") == "swipeProfile") {
                    this@LoveQuoteeOnboardFragment.findNavController().popBackStack(
                        R.id.swipeProfileFragment,
                        false
                    )
                } else if (this@LoveQuoteeOnboardFragment.requireArguments().getString("fragmentType") == "flutrrtunesProfile") {
                    this@LoveQuoteeOnboardFragment.findNavController().popBackStack(
                        R.id.swipeProfileFragment,
                        false
                    )
                } else if (this@LoveQuoteeOnboardFragment.requireArguments().getString("fragmentType") == "messageListFragment") {
                    this@LoveQuoteeOnboardFragment.findNavController().popBackStack(
                        R.id.conversationsListFragment,
                        false
                    )
                } else {
                    this@LoveQuoteeOnboardFragment.findNavController().popBackStack(
                        R.id.swipeProfileFragment,
                        false
                    )
                }
            }
        }
        // Bound to viewLifecycleOwner, so the handler is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
