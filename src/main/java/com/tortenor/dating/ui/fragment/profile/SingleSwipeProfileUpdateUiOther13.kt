package com.tortenor.dating.ui.fragment.profile

import com.bumptech.glide.Glide
import com.tortenor.dating.data.model.response.SwipeQuoteResponse
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class SingleSwipeProfileUpdateUiOther13(
    private val fragment: SingleSwipeProfileFragment,
) : (SwipeQuoteResponse?) -> Unit {
    /**
     * A null response or a status other than 1 leaves every view unchanged.
     */
    override fun invoke(either: SwipeQuoteResponse?) {
        either?.let {
            if (it.status == 1) {
             fragment.binding.sectionTwoText.setVisible()
             fragment.binding.sectionThreeDetail.setVisible()
             fragment.binding.sectionThreeText.text = it.quote
                fragment.binding.actionBarLayout.setVisible()
                // The image goes through a custom target because it becomes a layout background,
                // not ImageView content.
                Glide.with(fragment)
                    .load(it.background)
                    .into(SingleSwipeProfileUpdateUiOther13Target(fragment))

                // A null gif leaves mainContainer's visibility as it was. An empty string hides
                // it.
                it.gif?.let { gif ->
                    if (gif.isNotEmpty()) {
                        fragment.binding.mainContainer.setVisible()
                        Glide.with(fragment)
                            .asGif()
                            .load(gif)
                            .into(fragment.binding.badgeIcon)
                    }
                    else {
                        fragment.binding.mainContainer.setGone()
                    }


                }
            }
        }

    }

}
