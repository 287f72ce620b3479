/*
 * Fills the love quote section of the profile screen from a quote response. Only a non-null
 * response with status 1 shows the quote text, the background and optionally a GIF. Glide loads
 * the background image asynchronously into a custom target that sets it as the layout background.
 * A null response or any other status leaves the views as they are.
 */
package com.tortenor.dating.ui.fragment.profile

import com.bumptech.glide.Glide
import com.tortenor.dating.data.model.response.SwipeQuoteResponse
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class SingleSwipeProfileUpdateUiOther13(
    private val fragment: SingleSwipeProfileFragment,
) : (SwipeQuoteResponse?) -> Unit {
    override fun invoke(either: SwipeQuoteResponse?) {
        either?.let {
            if (it.status == 1) {
             fragment.binding.loveQuoteSubtitle.setVisible()
             fragment.binding.loveQuoteContainer.setVisible()
             fragment.binding.loveQuoteText.text = it.quote
                fragment.binding.loveQuoteBackground.setVisible()
                // The target holds the fragment, so the background is applied whenever loading
                // completes.
                Glide.with(fragment)
                    .load(it.background)
                    .into(SingleSwipeProfileUpdateUiOther13Target(fragment))

                // A null gif leaves gifLayout's visibility as it was. An empty string hides
                // it.
                it.gif?.let { gif ->
                    if (gif.isNotEmpty()) {
                        fragment.binding.gifLayout.setVisible()
                        Glide.with(fragment)
                            .asGif()
                            .load(gif)
                            .into(fragment.binding.gifImage)
                    }
                    else {
                        fragment.binding.gifLayout.setGone()
                    }


                }
            }
        }

    }

}
