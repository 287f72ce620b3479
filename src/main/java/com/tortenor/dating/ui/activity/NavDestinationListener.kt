/*
 * Reconfigures the shared navigation views that MainActivity exposes whenever the current
 * destination changes: the top bar, the bottom navigation, tab icon clickability, the selected tab
 * and the chat/match switcher layout. Each known destination id runs a fixed list of visibility
 * and click changes, and any other id hides the navigation views. Several branches also move
 * highlightView under chatButton or matchButton by editing a ConstraintSet inside a delayed
 * transition, so the move animates. Views a branch does not touch keep whatever state the previous
 * destination left them in, so the order of visits affects what is shown.
 */
package com.tortenor.dating.ui.activity

import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.tortenor.dating.R
import com.tortenor.dating.utils.disableClick
import com.tortenor.dating.utils.enableClick
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

/**
 * The activity owns every view changed here. transition animates each highlight reset to
 * chatButton, while matchListFragment builds its own ChangeBounds instead.
 */
class NavDestinationListener(val activity: MainActivity , val transition: Transition) :
    NavController.OnDestinationChangedListener {
    /**
     * Only destination.id picks the branch; navController and bundle are not read.
     */
    override fun onDestinationChanged(
        navController: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        when (destination.id) {
            R.id.mainProfileFragment -> {
                setVisible(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                // The icon of the current screen is made unclickable and the other three are
                // enabled. rewindBack is not touched in this branch, so it keeps its earlier
                // visibility.
                disableClick(activity.homeIv)
                enableClick(activity.profileIv)
                enableClick(activity.starIv)
                enableClick(activity.chatIv)
                // specialOffer and boost are alternatives here, so exactly one is visible, chosen
                // by isOfferActive.
                if (activity.isOfferActive) {
                    setVisible(activity.specialOffer)
                    setGone(activity.boost)
                } else {
                    setGone(activity.specialOffer)
                    setVisible(activity.boost)
                }
                enableClick(activity.matchButton)
                setVisible(activity.preference)
                // mainProfileFragment and chatList both select nav_view_star.
                activity.selectTab(R.id.nav_view_star)

                // The switcher is hidden before the highlight moves, so no slide is seen. The
                // reset still matters: a later conversationListFragment shows the layout without
                // moving the highlight, so it appears under chatButton.
                setGone(activity.chatMatchTransitionCl)
                activity.sharedViewModel.setTransitionActive(false)
                // beginDelayedTransition must run before applyTo so the constraint change is
                // captured and animated rather than applied in one jump.
                TransitionManager.beginDelayedTransition(activity.chatMatchTransitionCl, transition)
                val constraintSet = ConstraintSet()
                // clone copies the layout's current constraints, so only highlightView's start and
                // end links change. Linking START to START and END to END lines the highlight up
                // with chatButton's horizontal edges.
                constraintSet.clone(activity.chatMatchTransitionCl)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.START,activity.chatButton.id,
                    ConstraintSet.START)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.END, activity.chatButton.id, ConstraintSet.END)
                constraintSet.applyTo(activity.chatMatchTransitionCl)
            }

            R.id.chatList -> {
                // Unlike the other tab screens, the top bar is hidden here and no tab icon is
                // disabled, so all four stay clickable.
                setGone(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                enableClick(activity.homeIv)
                setGone(activity.rewindBack)
                enableClick(activity.profileIv)
                enableClick(activity.starIv)
                enableClick(activity.chatIv)
                setGone(activity.boost)
                setGone(activity.specialOffer)
                setGone(activity.chatMatchTransitionCl)
                setGone(activity.preference)
                enableClick(activity.matchButton)
                activity.selectTab(R.id.nav_view_star)
                activity.sharedViewModel.setTransitionActive(false)
                TransitionManager.beginDelayedTransition(activity.chatMatchTransitionCl, transition)
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.chatMatchTransitionCl)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.START,activity.chatButton.id,
                    ConstraintSet.START)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.END, activity.chatButton.id, ConstraintSet.END)
                constraintSet.applyTo(activity.chatMatchTransitionCl)
            }

            R.id.profileFragment -> {
                setVisible(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                enableClick(activity.homeIv)
                setGone(activity.rewindBack)
                // profileIv is the disabled icon here, and the selected tab is R.id.profile rather
                // than a nav_view id.
                disableClick(activity.profileIv)
                enableClick(activity.starIv)
                enableClick(activity.chatIv)
                setGone(activity.boost)
                setGone(activity.specialOffer)
                setGone(activity.chatMatchTransitionCl)
                setGone(activity.preference)
                enableClick(activity.matchButton)
                activity.selectTab(R.id.profile)
                activity.sharedViewModel.setTransitionActive(false)
                TransitionManager.beginDelayedTransition(activity.chatMatchTransitionCl, transition)
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.chatMatchTransitionCl)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.START,activity.chatButton.id,
                    ConstraintSet.START)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.END, activity.chatButton.id, ConstraintSet.END)
                constraintSet.applyTo(activity.chatMatchTransitionCl)
            }

            // specialOffer is not touched in this branch, so it keeps the visibility set by the
            // previous destination.
            R.id.likeFragment -> {
                setVisible(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                disableClick(activity.starIv)
                setGone(activity.rewindBack)
                enableClick(activity.homeIv)
                enableClick(activity.profileIv)
                enableClick(activity.chatIv)
                setGone(activity.boost)
                setGone(activity.chatMatchTransitionCl)
                enableClick(activity.matchButton)
                setGone(activity.preference)
                activity.selectTab(R.id.nav_view_starred)
                activity.sharedViewModel.setTransitionActive(false)
                TransitionManager.beginDelayedTransition(activity.chatMatchTransitionCl, transition)
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.chatMatchTransitionCl)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.START,activity.chatButton.id,
                    ConstraintSet.START)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.END, activity.chatButton.id, ConstraintSet.END)
                constraintSet.applyTo(activity.chatMatchTransitionCl)
            }

            // No selectTab here, so the previous selection stays. boost, specialOffer,
            // preference and the highlight are also left as they were.
            R.id.subscription -> {
                // The top bar is hidden and all four tab icons are enabled, so no tab is marked as
                // current.
                setGone(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                enableClick(activity.starIv)
                enableClick(activity.homeIv)
                enableClick(activity.profileIv)
                enableClick(activity.chatIv)
                setGone(activity.rewindBack)
                setGone(activity.chatMatchTransitionCl)
                activity.sharedViewModel.setTransitionActive(false)
                enableClick(activity.matchButton)
            }

            // Uses the same tab state as likeFragment, with starIv not clickable and
            // nav_view_starred selected, but leaves the highlight where it is.
            R.id.starredDetail -> {
                setVisible(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                enableClick(activity.homeIv)
                enableClick(activity.profileIv)
                disableClick(activity.starIv)
                enableClick(activity.chatIv)
                setGone(activity.rewindBack)
                setGone(activity.preference)
                setGone(activity.boost)
                enableClick(activity.matchButton)
                // The switcher is hidden and rewindBack cleared, as in likeFragment.
                setGone(activity.chatMatchTransitionCl)
                activity.selectTab(R.id.nav_view_starred)
                activity.sharedViewModel.setTransitionActive(false)
            }

            // The layout is shown without moving the highlight, so it stays where the last branch
            // put it. That is under chatButton after the tab branches, or under matchButton after
            // matchListFragment. matchButton's click state is not touched here or in
            // matchListFragment.
            R.id.conversationListFragment -> {
                setVisible(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                enableClick(activity.homeIv)
                setGone(activity.rewindBack)
                enableClick(activity.profileIv)
                enableClick(activity.starIv)
                // chatIv is disabled for both the conversation and match lists, which share the
                // nav_view_chat tab and the visible switcher.
                disableClick(activity.chatIv)
                setGone(activity.boost)
                setGone(activity.specialOffer)
                setGone(activity.preference)
                activity.selectTab(R.id.nav_view_chat)
                // The switcher is shown here. matchListFragment shows it too.
                setVisible(activity.chatMatchTransitionCl)
                activity.sharedViewModel.setTransitionActive(false)
                // unreadCount is hidden on entering the conversation list. matchListFragment
                // leaves it as it was.
                setGone(activity.unreadCount)
            }

            R.id.matchListFragment -> {
                setVisible(activity.tortenorBar)
                setVisible(activity.bottomNavigation)
                enableClick(activity.homeIv)
                setGone(activity.rewindBack)
                enableClick(activity.profileIv)
                enableClick(activity.starIv)
                disableClick(activity.chatIv)
                setGone(activity.boost)
                setGone(activity.specialOffer)
                setGone(activity.preference)
                activity.selectTab(R.id.nav_view_chat)
                setVisible(activity.chatMatchTransitionCl)
                activity.sharedViewModel.setTransitionActive(false)
                // A new ChangeBounds is made on each visit instead of reusing transition. Because
                // the switcher is visible here, the move is seen: coming from
                // conversationListFragment, the highlight slides from under chatButton to under
                // matchButton.
                val matchTransition = ChangeBounds()
                TransitionManager.beginDelayedTransition(activity.chatMatchTransitionCl, matchTransition)

                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.chatMatchTransitionCl)
                // Same START-to-START and END-to-END pairing as the chatButton resets, so the
                // highlight takes matchButton's horizontal edges.
                constraintSet.connect(activity.highlightView.id, ConstraintSet.START,activity.matchButton.id,
                    ConstraintSet.START)
                constraintSet.connect(activity.highlightView.id, ConstraintSet.END, activity.matchButton.id, ConstraintSet.END)
                constraintSet.applyTo(activity.chatMatchTransitionCl)
            }

          else -> {
                // Any other destination hides the top bar, the bottom navigation and the switcher.
                // Tab icon click states, the selected tab, boost, specialOffer and preference keep
                // their previous state.
                setGone(activity.bottomNavigation)
                setGone(activity.tortenorBar)
                setGone(activity.chatMatchTransitionCl)
                setGone(activity.rewindBack)
                enableClick(activity.matchButton)
                // Every branch, including this fallback, sets the shared view model's transition
                // flag to false.
                activity.sharedViewModel.setTransitionActive(false)
            }
        }
    }
}
