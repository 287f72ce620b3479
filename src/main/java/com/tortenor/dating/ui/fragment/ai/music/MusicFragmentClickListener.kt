/*
 * Handles a click on one of two music screens, chosen by mode. For mode 0 it builds a bottom-sheet
 * mood filter dialog over the view-all fragment. The dialog's chip adapter writes the picked mood
 * into that fragment, and its two buttons get their own listeners. For any other mode it turns the
 * home fragment's action button back on. It then navigates onward, copying five arguments from the
 * home fragment's own arguments and flagging that the move came from home.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.SongFilterAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ChoiceClickListener

/**
 * The fragment must be ViewAllSongFragment for mode 0 and TortenorMusicHomeFragment otherwise, or
 * the cast throws.
 */
class MusicFragmentClickListener(
    val fragment: BaseFragment<*>,
    val mode: Int // 0: view all songs, else music home
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val viewAllFragment = fragment as ViewAllSongFragment
                val context = viewAllFragment.requireContext()
                val dialog = BottomSheetDialog(
                    context,
                    R.style.BottomSheetDialogTheme_MoodFilterStyle
                )
                // Inflating with a null parent drops the layout root's own size params, so the
                // sheet's height is set on its container below instead.
                val view = viewAllFragment.requireParentFragment().layoutInflater.inflate(
                    R.layout.filter_layout,
                    null
                )
                dialog.setContentView(view)

                // The Material bottom-sheet container exists only after setContentView, so this
                // lookup must follow it; the !! below throws if it is missing.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                // WRAP_CONTENT lets the sheet shrink to the chip list instead of taking its
                // default height.
                bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                // Opening expanded shows the whole filter at once rather than stopping at the peek
                // height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)

                // These lookups are nullable; the buttons are simply left unwired if absent, but a
                // missing RecyclerView throws at the !! below.
                val rvDynamic: RecyclerView? = dialog.findViewById(R.id.rvDynamic)
                val closeBtn: TextView? = dialog.findViewById(R.id.close_btn)
                val closeBtn1: AppCompatButton? = dialog.findViewById(R.id.choiceButton)

                // A checked mood becomes the filter the close button loads; the choice button's
                // listener resets it.
                val adapter = SongFilterAdapter(viewAllFragment.moodList) { item, isChoice, _ ->
                    viewAllFragment.filterType = item
                    viewAllFragment.isFiltered = true
                }

                closeBtn1?.setOnClickListener(ChoiceClickListener(adapter, viewAllFragment, 1))
                closeBtn?.setOnClickListener(MusicDialogClickListener(1, viewAllFragment, dialog))

                // Wrapping makes the mood chips flow onto a new line whenever a line fills up.
                val layoutManager = FlexboxLayoutManager(viewAllFragment.context).apply {
                    setFlexDirection(0)
                    setFlexWrap(FlexWrap.WRAP)
                }
                rvDynamic!!.layoutManager = layoutManager
                rvDynamic.adapter = adapter
                // The dialog is shown only after the adapter and both button listeners are
                // attached.
                dialog.show()
            }
            else -> {
                // Throws ClassCastException unless the fragment is the music home fragment.
                val homeFragment = fragment as TortenorMusicHomeFragment
                homeFragment.binding.actionButton.isClickable = true
                homeFragment.binding.actionButton.isEnabled = true
                // requireArguments throws if the home fragment has no arguments; missing keys copy
                // through as null strings, 0 for positionToRemove and false for fromDialog.
                val bundle = Bundle().apply {
                    putString("name", homeFragment.requireArguments().getString("name"))
                    putString("senduidmusic", homeFragment.requireArguments().getString("senduidmusic"))
                    putString("fragmentType", homeFragment.requireArguments().getString("fragmentType"))
                    putInt("positionToRemove", homeFragment.requireArguments().getInt("positionToRemove"))
                    putBoolean("fromDialog", homeFragment.requireArguments().getBoolean("fromDialog", false))
                    putBoolean("fragmentHome", true)
                }
                homeFragment.navigateTo(
                    R.id.action_tortenorMusicHomeFragment_to_theSoulMatesFragment,
                    bundle
                )
            }
        }
    }
}
