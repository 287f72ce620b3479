/*
 * Handles clicks on two song screens, chosen by mode. Mode 0 opens a GIF picker sheet built from
 * the send fragment's GIF list and keeps a reference to it on the fragment. Any other mode selects
 * English on the create screen by swapping the two button tints, setting the language flags and
 * code, and then refreshing the submit button and the filter options.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.BottomSheetGIFLayoutFragment
import androidx.core.content.ContextCompat

class SongFragmentClickListener(
    val fragment: BaseFragment<*>,
    val mode: Int // 0: SendMusicToUser, else CreateSong
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val sendFragment = fragment as SendMusicToUserFragment
                val bottomSheet = BottomSheetGIFLayoutFragment(
                    sendFragment.gifList!!, GifSelectionHandler(sendFragment)
                )
                sendFragment.bottomSheet = bottomSheet
                // Using the child manager ties the sheet's lifecycle to this fragment.
                bottomSheet.show(sendFragment.childFragmentManager, "GifBottomSheetFragment")
            }
            else -> {
                val createFragment = fragment as CreateSongFragment
                createFragment.binding.englishButton.backgroundTintList = ContextCompat.getColorStateList(
                    createFragment.requireContext(), R.color.button_color
                )
                createFragment.binding.hinglishButton.backgroundTintList = ContextCompat.getColorStateList(
                    createFragment.requireContext(), R.color.brown1
                )
                createFragment.isEnglish = true
                createFragment.isHinglish = false
                // A null tag yields the string "null" through Kotlin's nullable toString rather
                // than throwing.
                createFragment.language = createFragment.binding.englishButton.tag.toString()
                createFragment.updateSubmitButton()
                createFragment.observeSongFilterOptions()
            }
        }
    }
}
