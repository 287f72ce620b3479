/*
 * A full-screen dialog that offers three bundles, each described by a list of slide items with an
 * icon, a title and a description. onCreate applies the dialog theme, and onStart stretches the
 * window to fill the screen. onViewCreated binds the three option cards and their price labels,
 * gives each option its own click listener, builds the three bundle lists and fills the dot
 * indicator. animateOptionSwap slides two option cards past each other, then exchanges their
 * layout params and, depending on selectedBundle, swaps two price labels. The lateinit views can
 * only be used after onViewCreated has run.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.MtSlideItem

class MtDialogFragment : DialogFragment() {
    /**
     * These are the tappable cards for the three bundles. They are bound in onViewCreated, so
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bOption1: ConstraintLayout
    lateinit var bOption2: ConstraintLayout
    lateinit var bOption3: ConstraintLayout
    /**
     * These are the price labels. animateOptionSwap moves text between them in pairs.
     */
    lateinit var bundle1Price: TextView
    lateinit var bundle2Price: TextView
    lateinit var bundle3Price: TextView
    /**
     * This is a bundle number from 1 to 3. animateOptionSwap checks it to decide which pair of
     * price labels to swap, and the value 2 swaps none.
     */
    var selectedBundle = 1 // Default selection


    // Indicator Dot
    lateinit var indicatorContainer: LinearLayout

    // Slide pager adapter; the option listeners read it after a bundle is picked
    lateinit var mtViewPagerAdapter: com.tortenor.dating.ui.adapter.MtViewPagerAdapter

    // Bundle Items
    var bundle1Items: List<MtSlideItem> = emptyList()
    /**
     * These two lists stay null until onViewCreated assigns them, while bundle1Items starts empty.
     * Bundle 2 and bundle 3 each end up with seven items, against six in bundle 1.
     */
    var bundle2Items: List<MtSlideItem>? = null
    var bundle3Items: List<MtSlideItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogThemeWhite)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_mt, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is shown, so the full-screen size is set
        // here. The safe calls skip this when there is no dialog or no window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = view.findViewById<ViewPager2>(R.id.pager)
        val tab = view.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)

        bOption1 = view.findViewById(R.id.bOption1)
        bOption2 = view.findViewById(R.id.bOption2)
        bOption3 = view.findViewById(R.id.bOption3)
        bundle1Price = view.findViewById(R.id.bundle1Price)
        bundle2Price = view.findViewById(R.id.bundle2Price)
        bundle3Price = view.findViewById(R.id.bundle3Price)
        indicatorContainer = view.findViewById(R.id.dotIndicatorContainer)

        // Each option gets a different listener class, built with this fragment and an int. Option
        // 3 passes 0, while options 1 and 2 pass 1.
        bOption1.setOnClickListener(ProfileActionClickListener(this@MtDialogFragment, 1))
        bOption3.setOnClickListener(MixedFragmentClickListener(this@MtDialogFragment, 0))
        bOption2.setOnClickListener(FragmentActionClickListener2(this@MtDialogFragment, 1))

        // Passing null as the theme resolves the drawables without theme attributes. quoteDrawable
        // loads the same resource as swipeDrawable.
        val swipeDrawable = resources.getDrawable(R.drawable.new_swipe_new, null)
        val likesDrawable = resources.getDrawable(R.drawable.ds_black_login_log_in, null)
        val boostDrawable = resources.getDrawable(R.drawable.new_star, null)
        val quoteDrawable = resources.getDrawable(R.drawable.new_swipe_new, null)
        resources.getDrawable(2131232690, null)
        val superlikeDrawable = resources.getDrawable(R.drawable.new_superlike, null)
        val tunesDrawable = resources.getDrawable(R.drawable.feed_ic_tortenor_select, null)

        // Bundle 1
        bundle1Items = listOf(
            MtSlideItem(
                swipeDrawable, "50 Right Swipes", "Swipe more, increase your chances of finding love"
            ), MtSlideItem(
                likesDrawable, "Unlock Likes", "Restore expired likes and start chatting today "
            ), MtSlideItem(
                superlikeDrawable, "3 Daily Superlikes", "More superlikes, to help you make them feel special"
            ), MtSlideItem(
                quoteDrawable,
                "1 Love Quote",
                "Specially curated pick up lines to help you woo them"
            ), MtSlideItem(
                boostDrawable, "1 Weekly Boost", "Be more visible, increase your chances of finding a match"
            ), MtSlideItem(
                tunesDrawable,
                "Share your Tunes",
                "Share your Tunes & enjoy extra benefits as a premium member"
            )
        )

        // Bundle 2
        bundle2Items = listOf(
            MtSlideItem(
                swipeDrawable, "100 Right Swipes", "Swipe more, increase your chances of finding love"
            ), MtSlideItem(
                likesDrawable, "Unlock Likes", "Restore expired likes and start chatting today "
            ), MtSlideItem(
                superlikeDrawable, "5 Daily Superlikes", "More superlikes, to help you make them feel special"
            ), MtSlideItem(
                quoteDrawable,
                "5 Love Quotes",
                "Specially curated pick up lines to help you woo them"
            ), MtSlideItem(
                boostDrawable, "1 Weekly Boost", "Be more visible, increase your chances of finding a match"
            ), MtSlideItem(
                likesDrawable,
                "Unlock Datewave Select",
                "Unlock Datewave's specially curated top picks just for you"
            ), MtSlideItem(
                tunesDrawable,
                "Share your Tunes",
                "Share your Tunes & enjoy extra benefits as a premium member"
            )
        )

        // Bundle 3
        bundle3Items = listOf(
            MtSlideItem(
                swipeDrawable, "150 Right Swipes", "Swipe more, increase your chances of finding love"
            ), MtSlideItem(
                likesDrawable, "Unlock Likes", "Restore expired likes and start chatting today "
            ), MtSlideItem(
                superlikeDrawable, "10 Daily Superlikes", "More superlikes, to help you make them feel special"
            ), MtSlideItem(
                quoteDrawable,
                "10 Love Quotes",
                "Specially curated pick up lines to help you woo them"
            ), MtSlideItem(
                boostDrawable, "2 Weekly Boost", "Be more visible, increase your chances of finding a match"
            ), MtSlideItem(
                likesDrawable,
                "Unlock Datewave Select",
                "Unlock Datewave's specially curated top picks just for you"
            ), MtSlideItem(
                tunesDrawable,
                "Share your Tunes",
                "Share your Tunes & enjoy extra benefits as a premium member"
            )
        )


        // Dynamically add indicator
        for (i in bundle1Items.indices) {
            // One dot is made per bundle1Items entry, so six dots are added. The count does not
            // follow bundle2 or bundle3, which have seven items each.
            val dot = View(requireContext())
            // The dot size comes from the _6sdp dimension resource, converted to whole pixels.
            val size = dot.resources.getDimensionPixelSize(R.dimen._6sdp)
            val params = LinearLayout.LayoutParams(size, size).apply {
                // The margins are 8 raw pixels on each side and are not scaled by screen density.
                setMargins(8, 0, 8, 0)
            }
            dot.layoutParams = params
            dot.setBackgroundResource(R.drawable.dot_unselected)
            indicatorContainer.addView(dot)
        }

        // Highlight first dot
        indicatorContainer.apply {
            // Only child 0 gets the selected background. With six dots, children 1 to 5 keep the
            // unselected background set in the loop above.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (i == 0) {
                    child.setBackgroundResource(R.drawable.dot_selected)
                } else {
                    child.setBackgroundResource(R.drawable.dot_unselected)
                }
            }
        }
    }

    /**
     * Slides two option cards toward each other's horizontal position over 500 ms, then exchanges
     * their layout params and possibly two price labels. Both left values are read at call time,
     * so the views must already be laid out. Before layout both values are 0 and nothing moves.
     */
    fun animateOptionSwap(
        option1: ConstraintLayout, option2: ConstraintLayout
    ) {

        // option1 moves by the gap between the two left edges. For example, with option1.left at
        // 40 and option2.left at 400, option1 slides +360 px and option2 slides −360 px.
        val slide1 = TranslateAnimation(
            0f, option2.left - option1.left.toFloat(), 0f, 0f
        ).apply {
            duration = 500
            // fillAfter keeps the end position drawn until clearAnimation runs in onAnimationEnd.
            // The view's real bounds never move during the animation.
            fillAfter = true
        }
        option1.startAnimation(slide1)

        val slide2 = TranslateAnimation(
            0f, option1.left - option2.left.toFloat(), 0f, 0f
        ).apply {
            duration = 500
            fillAfter = true
        }
        // Both animations start together with the same duration, so the single listener on slide1
        // fires when both have about finished.
        option2.startAnimation(slide2)
        // After animation ends, physically swap views
        slide1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // This throws ClassCastException if option1's parent, or either view's layout
                // params, is not of the LinearLayout type.
                val parent = option1.parent as LinearLayout
                val layoutParams1 = option1.layoutParams as LinearLayout.LayoutParams
                val layoutParams2 = option2.layoutParams as LinearLayout.LayoutParams

                // Exchanging the LayoutParams objects gives each card the other's size, weight and
                // margins. Assigning layoutParams also requests a new layout.
                option1.layoutParams = layoutParams2
                option2.layoutParams = layoutParams1

                // Swap price labels
                if (selectedBundle == 1) {
                    // With selectedBundle at 1, the bundle 1 and bundle 2 price texts trade
                    // places. With 2, or any value other than 1 and 3, the prices stay as they
                    // are.
                    val tmpBundle = bundle1Price.text
                    bundle1Price.text = bundle2Price.text
                    bundle2Price.text = tmpBundle
                }
                if (selectedBundle == 3) {
                    // With selectedBundle at 3, the bundle 2 and bundle 3 price texts trade places
                    // instead.
                    val tmpBundle = bundle2Price.text
                    bundle2Price.text = bundle3Price.text
                    bundle3Price.text = tmpBundle
                }


                // Clearing the animations removes the fillAfter offset, so the cards show at their
                // laid-out positions. invalidate then redraws the parent.
                option1.clearAnimation()
                option2.clearAnimation()
                parent.invalidate()
            }
        })
    }
}
