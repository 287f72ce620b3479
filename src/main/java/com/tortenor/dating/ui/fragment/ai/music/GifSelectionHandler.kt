package com.tortenor.dating.ui.fragment.ai.music

import com.bumptech.glide.Glide
import com.tortenor.dating.R

/**
 * Called with the chosen GIF and its list position. Position 0 is the "no GIF" entry.
 */
class GifSelectionHandler(private val fragment: SendMusicToUserFragment) : (String, Int) -> Unit {
    override fun invoke(selectedGif: String, position: Int) {
        fragment.selectedGif = selectedGif // Update selected GIF
        if (position == 0) {
            fragment.binding.titleText.text = fragment.getString(R.string.no_gif)
        } else {
            fragment.binding.titleText.text = ""
        }

        if (position == 0) {
            // Clearing cancels any pending load, so a GIF that finishes loading late cannot
            // reappear after "no GIF" is chosen.
            Glide.with(fragment).clear(fragment.binding.imageView) // Clear any previous GIF
            fragment.binding.imageView.setBackgroundResource(0) // Remove background if "no GIF" is selected
        } else {
            Glide.with(fragment)
                .asGif()
                .load(selectedGif) // Load the selected GIF
                .into(fragment.binding.imageView)
        }
        // bottomSheet must have been assigned before a GIF is picked, or this lateinit access
        // throws.
        fragment.bottomSheet.dismiss()
    }
}
