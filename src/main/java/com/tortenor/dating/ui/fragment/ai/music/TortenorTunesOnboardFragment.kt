/*
 * Onboarding screen for the music feature: on view creation it records in the "music" shared
 * preferences that it has been shown, then wires its button to MtOnClickListener kind 2.
 * createBinding inflates the layout and checks by hand that four required children exist, throwing
 * with the resource name of the first one missing.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.TortenorTunesOnboardBinding
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.MtOnClickListener

class TortenorTunesOnboardFragment : BaseFragment<TortenorTunesOnboardBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apply writes asynchronously; the flag is written each time the view is created, not only
        // the first time.
        val prefs = requireActivity().getSharedPreferences("music", Context.MODE_PRIVATE)
        prefs.edit().putString("musicSendOnce", "yes").apply()
        (binding as TortenorTunesOnboardBinding).run {
            button.setOnClickListener(MtOnClickListener(this@TortenorTunesOnboardFragment, 2))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TortenorTunesOnboardBinding {
        // attachToRoot is false, so the caller attaches the returned view to container.
        val view = inflater.inflate(2131558534, container, false)
        // Tracks the first required child that is missing from the inflated layout.
        var missingId = 2131362808
        // Each lookup runs only if the previous child was found, and missingId is advanced just
        // before each one, so it names the first absent child.
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362808)
        if (button != null) {
            missingId = 2131363097
            if (ViewBindings.findChildViewById<ImageView>(view, 2131363097) != null) {
                missingId = 2131363259
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363259) != null) {
                    missingId = 2131364295
                    if (ViewBindings.findChildViewById<TextView>(view, 2131364295) != null) {
                        // Only the root and the button are kept in the binding; the other three
                        // views are checked for presence only.
                        return TortenorTunesOnboardBinding(view as FrameLayout, button)
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
