/*
 * Shows the people who liked the current user as a horizontal super-like row and a two-column
 * likes grid, with a shimmer placeholder while data loads. onStart loads the user, and each
 * user-detail emission runs dataObserver, which chains the observers: mtState yields the unlock
 * count and starts the first getLikes, and each likeResponse sets the counts, section visibility
 * and app bar behaviour, then feeds the list LiveData into the adapters. Scroll listeners request
 * more pages while the view model reports more. A tap either opens the profile peek screen,
 * recording index and uid in the activity-scoped LikeViewModel so restoreScrollPosition can scroll
 * back and drop a deleted entry on return, or shows an unlock sheet, possibly after a countdown.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LikeBinding
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.response.LikeData
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.diffCallback
import com.tortenor.dating.ui.adapter.DiffCallbackSuperLike
import com.tortenor.dating.ui.adapter.ItemClickListener
import com.tortenor.dating.ui.adapter.LikeAdapter
import com.tortenor.dating.ui.adapter.SuperLikeAdapter
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.UnlockButtonClickListener
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.LikeViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import app.core.EventLogger
import app.core.AppInitializer
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.tortenor.dating.data.remote.ServerUrls

/**
 * Implements ItemClickListener and passes itself as the first constructor argument to both
 * LikeAdapter and SuperLikeAdapter.
 */
class LikeFragment : BaseFragment<LikeBinding>(), ItemClickListener {

    /**
     * Grid index to restore on return from the peek screen. -1 means the restore for the current
     * arguments is done, which also stops later calls from reloading it from
     * likeViewModel.lastLikeIndex; onItemAction sets it again.
     */
    private var scrollPositionLike: Int = 0
    /**
     * Same role as scrollPositionLike for the super-like row, including -1 as the consumed marker.
     */
    private var scrollPositionSuperLike: Int = 0
    /**
     * Set on the first non-null mtState emission and never reset in this class, so later
     * emissions, even after onStart re-registers observers, do not request the first page again.
     */
    private var initialLoadDone = false

    /**
     * The shimmer views are inflated in onViewCreated and nulled in onDestroy; setLoading uses
     * safe calls, so before inflation or after cleanup it only toggles the RecyclerViews.
     */
    private var shimmerPrimary: ShimmerFrameLayout? = null
    private var shimmerSecondary: ShimmerFrameLayout? = null
    private var shimmerContainer: View? = null
    /**
     * Activity-scoped, and handed to every unlock sheet this fragment opens.
     */
    private lateinit var phonePeViewModel: PhonePeViewModel

    /**
     * Assigned by the first userDetail observer in onStart and read when the adapters are built.
     * dataObserver is only called from the observer registered after that one.
     */
    private lateinit var user: User

    // ViewModels and Factories
    private lateinit var uid:String
    /**
     * Activity-scoped, so mt, mtState and userDetail are shared with other fragments of the same
     * activity.
     */
    private lateinit var userViewModel: UserViewModel

    /**
     * Built in onCreate only to feed the view model factories.
     */
    private lateinit var appDatabase: AppDatabase
    private lateinit var userRepository: UserRepository

    /**
     * Factories run only when the activity has no instance of that view model yet; otherwise the
     * existing instance is returned.
     */
    private lateinit var userFactory: ViewModelFactory<UserViewModel>

    /**
     * Activity-scoped, so lastLikeIndex, lastSuperLikeIndex and the last tapped uids outlive this
     * fragment's view and are still there when restoreScrollPosition runs on return.
     */
    lateinit var likeViewModel: LikeViewModel
    private lateinit var factory: ViewModelFactory<LikeViewModel>

    // Adapter
    private var likeAdapter: LikeAdapter? = null
    /**
     * Set to null in onStart and onViewCreated so the list observers build new adapters and attach
     * them to the current view's RecyclerViews.
     */
    private var superLikeAdapter: SuperLikeAdapter? = null
    /**
     * Time of the last super-like page request; an idle event within 20 ms of it does not request
     * another page.
     */
    private var lastSuperLikeScrollTime = 0L
    /**
     * Every countdown started in onItemAction is kept here so onDestroy can cancel it and no sheet
     * opens after the fragment is gone.
     */
    private val countDownTimers = mutableListOf<CountDownTimer>()

    /**
     * Both flags are vals set to 1, so the paging checks in the scroll listeners always pass.
     */
    val likePagingEnabled = 1 // This flag controls paging for like list
    val superLikePagingEnabled = 1  // This flag controls paging for super like list


    /**
     * Passed to the adapters only when they are created. Both stay "0" unless unlockCount is
     * "unlimited" at response time; for a value such as "3" they keep whatever they held before.
     */
    private var likeAllowance = "0"
    private var superLikeAllowance = "0"

    /**
     * String total from Util.sumQuotas, compared against "0", empty and "unlimited".
     */
    private var unlockCount = "0"

    /**
     * Called on every userDetail emission, so each observer is removed before it is added to avoid
     * stacking duplicates on the same view lifecycle. frag is this at every call site.
     */
    private fun dataObserver(frag: LikeFragment) {
        frag.userViewModel.mt.removeObservers(frag.viewLifecycleOwner)
        frag.userViewModel.mtState.removeObservers(frag.viewLifecycleOwner)
        frag.likeViewModel.likeResponse.removeObservers(frag.viewLifecycleOwner)
        // Only results with status 1 are passed on to setMt; null results and other statuses are
        // ignored.
        frag.userViewModel.mt.observe(frag.viewLifecycleOwner) {result ->
            if (result != null) {
                if (result.status == 1) {

                    frag.userViewModel.setMt(result.mt)

                }
            }
        }
        frag.userViewModel.mtState.observe(frag.viewLifecycleOwner) { state ->
            if (state != null) {
                // These not-null assertions throw NullPointerException when B1, B2 or B3 is
                // missing; their values are not used otherwise.
                state.B1!!
                state.B2!!
                state.B3!!
                // Both unlock fields are asserted non-null, so a state missing either one throws
                // before any loading starts.
                unlockCount = Util.sumQuotas(state.freeUnlockLike!!, state.paidUnlockLike!!)
                Timber.tag("totalLikeSuperLike-1").d(unlockCount)
                // Falls back to the stored uid if onCreate read an empty one.
                if (uid.isEmpty()) uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

                if (!initialLoadDone) {
                    initialLoadDone = true
                    frag.setLoading(true)
                    // The scroll listeners call getLikes with (true, false) for the super-like row
                    // and (false, true) for the likes grid; the first load passes true for both.
                    frag.likeViewModel.getLikes(uid,true,true)
                }
            }
        }




        // Fires once per page response; it updates the headers and sections and then re-registers
        // the list observers.
        frag.likeViewModel.likeResponse.observe(frag.viewLifecycleOwner) { response ->
            Timber.tag("totalLikeSuperLike-0").d(unlockCount)
            // Null responses and any status other than 1 leave the screen as it is, including the
            // shimmer.
            if (response == null || response.status != 1) return@observe

            // A first-page response shows the shimmer, but setLoading(false) at the end of this
            // same callback hides it again.
            if (response.currentPageNumLike == 1) {
                setLoading(true)
            }

            // Both headers take the counts from the response, not the sizes of the lists held by
            // the adapters.
            val b = frag.binding as LikeBinding
            b.listingLike.setText(resources.getString(R.string.s_likes, response.likesCount.toString()))
            b.listingSuperLike.setText(resources.getString(R.string.super_likes, response.superLikeCount.toString()))

            // Example: unlockCount "0" or "" sets both allowances to "0", and "unlimited" sets
            // both to "unlimited".
            if ((unlockCount == "0") || (unlockCount.isEmpty())) {
                frag.likeAllowance = "0"
                frag.superLikeAllowance = "0"
            } else {
                if (unlockCount == "unlimited") {
                    frag.superLikeAllowance = unlockCount
                    frag.likeAllowance = unlockCount
                }
            }

            // Picks the layout from the two counts. Both zero shows only the banner and ends
            // loading; both positive shows both sections; only super likes hides the likes
            // section; only likes hides the super-like section. A negative count matches no
            // branch, and only the first two branches touch headline and btnLike.
            if (response.likesCount == 0 && response.superLikeCount == 0) {
                setVisible(b.mtBanner)
                setGone(b.btnLike)
                setGone(b.listingSuperLike)
                setGone(b.tvSuperLikeHint)
                setGone(b.rvSuperLikes)
                setGone(b.headline)
                setGone(b.listingLike)
                setGone(b.rvLikes)
                frag.setLoading(false)
            }else if(response.likesCount > 0 && response.superLikeCount > 0){
                setGone(b.mtBanner)
                setGone(b.btnLike)
                setVisible(b.listingSuperLike)
                setVisible(b.tvSuperLikeHint)
                setVisible(b.rvSuperLikes)
                setGone(b.headline)
                setVisible(b.listingLike)
                setVisible(b.rvLikes)
                setVisible(b.rvLikes)
            }else if ((response.likesCount == 0) && (response.superLikeCount > 0)){
                setGone(b.listingLike)
                setGone(b.rvLikes)
                setVisible(b.listingSuperLike)
                setVisible(b.rvSuperLikes)
                setGone(b.mtBanner)
            } else if ((response.likesCount > 0) && (response.superLikeCount == 0))  {
                setVisible(b.listingLike)
                setVisible(b.rvLikes)
                setGone(b.listingSuperLike)
                setGone(b.tvSuperLikeHint)
                setGone(b.rvSuperLikes)
                setGone(b.mtBanner)
            }

            // likeAdapter is null until the likes observer first fires, and a null isEmpty result
            // does not equal true, so this block is skipped on the first response.
            if (frag.likeAdapter?.likes?.isEmpty() == true) {
                setGone(b.listingLike)

                val superLike = response.superLikeCount
                val like = response.likesCount
                val params = b.appbar.layoutParams as CoordinatorLayout.LayoutParams
                // With no likes the app bar gets no scroll behaviour, so it does not collapse;
                // when likes exist, AppBarLayout.Behavior lets the grid scroll it away.
                // setLayoutParams applies the changed behaviour.
                if (superLike == 0 && like == 0) {
                    params.setBehavior(null)
                    b.appbar.setLayoutParams(params)
                } else if (superLike > 0 && like == 0) {
                    params.setBehavior(null)
                    b.appbar.setLayoutParams(params)
                } else {
                    params.setBehavior(AppBarLayout.Behavior())
                    b.appbar.setLayoutParams(params)
                }
            }

            // Re-registered on every response, so the old observer is removed first to keep one
            // subscription.
            frag.likeViewModel.likes.removeObservers(frag.viewLifecycleOwner)
            frag.likeViewModel.likes.observe(frag.viewLifecycleOwner) { likeList ->
                if (likeList != null) {
                    // Runs before the adapter gets the list, passing null for super likes so only
                    // the "like" page branch can act.
                    frag.restoreScrollPosition(likeList, null)

                    // Built lazily with the allowance and user fields current at that moment;
                    // later allowance changes do not reach an existing adapter.
                    if (frag.likeAdapter == null) {
                        frag.likeAdapter = LikeAdapter(frag,frag.likeAllowance,frag.user.gender,frag.user.genderPreference)
                        Timber.tag("totalLikeSuperLike-7").d(unlockCount)
                        Timber.tag("totalLikeSuperLike-8").d(frag.likeAllowance)
                        Timber.tag("tSuperLike-9").d(frag.user.gender)
                        Timber.tag("tSuperLike-10").d(frag.user.genderPreference)
                        b.rvLikes.adapter = frag.likeAdapter
                    }

                    Timber.tag("like: observer").d(likeList.toString())

                    // Not-null assertion holds because the block above creates the adapter when it
                    // is missing.
                    val a = frag.likeAdapter!!
                    // Step 1: assign new list
                    a.likes = likeList
                    a.notifyDataSetChanged()

                    // Step 2: keep only the first entry for each uid
                    val seen = mutableSetOf<String>()
                    val newUniqueList = arrayListOf<LikeData>()
                    for (item in likeList) {
                        val uid = item.userdata[0].uid
                        if (uid in seen) continue
                        uid?.let { seen.add(it) }
                        newUniqueList.add(item)
                    }

                    // Step 3: generate DiffResult and apply
                    val diffResult = DiffUtil.calculateDiff(
                        diffCallback(
                            a.likes,
                            newUniqueList
                        )
                    )
                    a.likes = newUniqueList

                    Timber.tag("like: update_adapter").d(newUniqueList.toString())
                    diffResult.dispatchUpdatesTo(a)
                }
            }

            // Re-registered on every response for the same reason as the likes observer.
            frag.likeViewModel.superLikes.removeObservers(frag.viewLifecycleOwner)
            frag.likeViewModel.superLikes.observe(frag.viewLifecycleOwner) { superLikeList ->
                if (superLikeList != null) {
                    // Passes null for likes so only the "superlike" page branch can act.
                    frag.restoreScrollPosition(null, superLikeList)

                    if (frag.superLikeAdapter == null) {
                        // The allowance is captured at creation, as with the likes adapter.
                        frag.superLikeAdapter = SuperLikeAdapter(frag,frag.superLikeAllowance,frag.user.gender,frag.user.genderPreference,frag.resources!!)
                        b.rvSuperLikes.adapter = frag.superLikeAdapter
                    }

                    val a = frag.superLikeAdapter!!
                    // The adapter gets the filterUnique result and is refreshed, then it is diffed
                    // against a second filterUnique result, which replaces it.
                    a.items = SuperLikeAdapter.filterUnique(superLikeList)
                    a.notifyDataSetChanged()

                    val newItems = SuperLikeAdapter.filterUnique(superLikeList)
                    val diffResult = DiffUtil.calculateDiff(DiffCallbackSuperLike(a.items, newItems))
                    a.items = newItems
                    diffResult.dispatchUpdatesTo(a)
                }
            }
            // Runs after the list observers are registered, so the shimmer is hidden after each
            // accepted response.
            frag.setLoading(false)
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LikeBinding {
        // Inflated without attaching to container, leaving the attach to the fragment machinery.
        return LikeBinding.inflate(inflater, container, false)
    }

    /**
     * Control the visibility of the shimmer placeholder.
     * When loading we hide the real RecyclerViews and show the shimmer.
     */
    private fun setLoading(isLoading: Boolean) {
        // Returns early when the fragment is not added or has no view, because both branches touch
        // binding.
        if (!isAdded || view == null) return
        if (isLoading) {
            shimmerContainer?.visibility = View.VISIBLE
            shimmerPrimary?.startShimmer()
            shimmerSecondary?.startShimmer()
            binding.rvSuperLikes.visibility = View.GONE
            binding.rvLikes.visibility = View.GONE
        } else {
            shimmerPrimary?.stopShimmer()
            shimmerSecondary?.stopShimmer()
            shimmerContainer?.visibility = View.GONE
            binding.rvSuperLikes.visibility = View.VISIBLE
            binding.rvLikes.visibility = View.VISIBLE
        }
    }

    /**
     * Restores the list position after returning from the peek screen, using the "page" and
     * "delete" arguments. Setting arguments to null after a handled restore makes every later call
     * return at once. If the list is still too short, arguments stay and the next emission tries
     * again with the stored index already cleared to 0.
     */
    private fun restoreScrollPosition(useLikeList: List<LikeData>?, useSuperLikeList: List<SuperLikeData>?)  {
        if (arguments != null) {
            val deletedLike = requireArguments().getBoolean("delete", false)
            val page = requireArguments().getString("page")

            if (page == "superlike") {

                if (useSuperLikeList != null) {
                    if (scrollPositionSuperLike != -1) {
                        // Example: opening super like 4 stored lastSuperLikeIndex = 4; with a list
                        // of 10 the row scrolls to 4 with a 20 px offset. With a list of 3 nothing
                        // happens, and the next emission reads the cleared 0 and scrolls to the
                        // start.
                        scrollPositionSuperLike = likeViewModel.lastSuperLikeIndex

                        // clear after using
                        likeViewModel.lastSuperLikeIndex = 0
                    }

                    if (scrollPositionSuperLike != -1 && useSuperLikeList.size > scrollPositionSuperLike) {
                        if (deletedLike) {
                            val valueToRemove = likeViewModel.lastSuperLikeUid
                            // The entry to drop is the one whose userdata holds the uid recorded
                            // at tap time; -1 when absent, in which case nothing is removed.
                            var indexToRemove = useSuperLikeList.indexOfFirst { superLike -> superLike.userdata.any { it.uid == valueToRemove } }
                            if (indexToRemove != -1) {
                                val updatedList = ArrayList(useSuperLikeList)
                                updatedList.removeAt(indexToRemove)
                                // Publishing the shortened copy makes the superLikes observer run
                                // again, and it rebuilds the adapter list from the new value.
                                likeViewModel.superLikes.value = updatedList
                                val adapter = binding.rvSuperLikes.adapter
                                adapter?.notifyItemRemoved(indexToRemove)
                            }

                            val layoutManager = binding.rvSuperLikes.layoutManager as LinearLayoutManager
                            // Cast holds because onViewCreated gives this RecyclerView a
                            // horizontal LinearLayoutManager.
                            layoutManager.scrollToPositionWithOffset(scrollPositionSuperLike, 20)
                            scrollPositionSuperLike = -1
                            arguments = null

                        } else {
                            val layoutManager = binding.rvSuperLikes.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(scrollPositionSuperLike, 20)
                            scrollPositionSuperLike = -1
                            arguments = null
                        }
                    }
                }

            } else if (page == "like") {
                if (useLikeList != null) {

                    if (scrollPositionLike != -1) {
                        scrollPositionLike = likeViewModel.lastLikeIndex

                        // clear after using
                        likeViewModel.lastLikeIndex = 0
                    }

                    // Requires a loaded list longer than the stored index before anything is
                    // changed.
                    if (useLikeList.size > scrollPositionLike && scrollPositionLike != -1) {

                        if (deletedLike) {

                            val valueToRemove = likeViewModel.lastLikeUid

                            // Create a mutable copy of the list to remove the item
                            val updatedList = ArrayList(useLikeList)
                            // Index in the original list, which matches the copy, so
                            // LikeRemoveRunnable can remove it from the copy.
                            var indexToRemove = useLikeList.indexOfFirst { superLike -> superLike.userdata.any { it.uid == valueToRemove } }
                            // Collapses the app bar without animation before the grid item is
                            // adjusted.
                            binding.appbar.setExpanded(false, false)
                            val layoutManager = binding.rvLikes.layoutManager as GridLayoutManager
                            val paddingPx = resources.getDimensionPixelSize(R.dimen.like_fragment_adapter_padding)
                            // Posted so it runs after the grid's next layout, when
                            // findViewByPosition can return the item view. The runnable publishes
                            // the shortened list, which runs the likes observer again.
                            binding.rvLikes.post(LikeRemoveRunnable(indexToRemove, this, updatedList, layoutManager, scrollPositionLike, paddingPx))
                            scrollPositionLike = -1
                            arguments = null

                        } else {

                            binding.appbar.setExpanded(false, false)
                            // Posted for the same reason; without a deletion only the stored
                            // item's scale and padding are reset.
                            binding.rvLikes.post(GridPaddingRunnable(this, scrollPositionLike))
                            scrollPositionLike = -1
                            arguments = null
                        }
                    }
                }
            }
        }
    }

    /**
     * facet 1 opens the profile peek screen; every other facet goes into the unlock flow, chosen
     * by isBlurred and the expiry time.
     */
    override fun onItemAction(view: View, facet: Int, position: Int, userdata: Detailed, page: String, isBlurred: Boolean) {
        when (facet) {
            1 -> {
                EventLogger.logEvent( if (page == "like")  "open_profile_from_likes" else "open_profile_from_superlikes")
                val bundle = Bundle()
                if (page=="like") {

                    Analytics().logEvent("active_like_clicks")

                    // The list not tapped gets -1 in the bundle; the index and uid are also kept
                    // in likeViewModel, which restoreScrollPosition reads on return.
                    bundle.putInt("scrollPositionLike", position)
                    bundle.putInt("scrollPositionSuperLike", -1)

                    Timber.tag("scroll_to__").d( position.toString())
                    scrollPositionLike = position

                    userdata.uid?.let { uidData ->
                        likeViewModel.lastLikeUid = uidData
                    }

                    likeViewModel.lastLikeIndex = position
                }
                else if (page == "superlike") {

                    bundle.putInt("scrollPositionLike", -1)
                    bundle.putInt("scrollPositionSuperLike", position)

                    Timber.tag("scroll_to__").d( position.toString())

                    userdata.uid?.let { uidData ->
                        likeViewModel.lastSuperLikeUid = uidData
                    }

                    likeViewModel.lastSuperLikeIndex = position
                }
                // Runs for both pages, so after a like tap scrollPositionSuperLike also holds that
                // index.
                scrollPositionSuperLike = position
                Timber.tag("scroll_positions--").d(position.toString() + " , " + scrollPositionSuperLike.toString())

                bundle.putString("page", page)
                // The same profile goes under both "data" and "likeProfile", with fragmentType
                // marking the origin.
                bundle.putParcelable("data", userdata)

                bundle.putParcelable("likeProfile", userdata)
                bundle.putString("fragmentType", "likeProfile")

                navigateTo(R.id.action_likes_to_likePeek, bundle)
            }
            else -> {
                // Blurred items open the unlock sheet straight away; the cast to String throws if
                // the image entry is not a String.
                if (isBlurred) {
                    MtPopupHelper(uid,requireContext(), requireParentFragment(), requireActivity())
                        .showUnlockReopenSheet(AppInitializer.getProfileImageAt(userdata, 0) as String, userdata.uid!!,
                            phonePeViewModel
                        )
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The expiry is parsed with an English-locale pattern such as "Mon Jan 05 2025
                    // 10:00:00 GMT+0530 (IST)". An empty string gives 0, which sends the tap to
                    // the immediate sheet below; a null expiry passes the check and fails at the
                    // not-null assertion, and text not matching the pattern throws from parse.
                    val serverTime = if (userdata.expiryTime != "") {
                        SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH)
                            .parse(userdata.expiryTime!!)?.time!!
                    } else 0L

                    val millis = serverTime - currentTimeMillis
                    // Example: an expiry 90 s ahead gives millis 90000, so a countdown ticking
                    // each second is started.
                    if (millis > 0) {
                        Analytics().logEvent("expired_like_clicks")
                        val helper = MtPopupHelper(uid,requireContext(), requireParentFragment(), requireActivity())
                        var timerFinished = false
                        // The timer keeps running until it ends or onDestroy cancels it. onFinish
                        // does not check timerFinished, so when the countdown ends the reopen
                        // sheet opens even if the unlock sheet was shown earlier.
                        countDownTimers += object : CountDownTimer(millis, 1000) {
                            override fun onFinish() {
                                helper.showUnlockReopenSheet(AppInitializer.getProfileImageAt(userdata, 0) as String, userdata.uid!!,
                                    phonePeViewModel)
                            }

                            override fun onTick(millis: Long) {
                                // timerFinished is set on the first tick through either branch, so
                                // each countdown shows at most one sheet from onTick.
                                if (!timerFinished) {
                                    // Splits the remaining time into fields. Example: 90061000 ms
                                    // gives d = 1, h = 1, m = 1, s = 1; only below 1000 ms are all
                                    // four zero.
                                    val s = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
                                    val m = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
                                    val h = TimeUnit.MILLISECONDS.toHours(millis) % 24
                                    val d = TimeUnit.MILLISECONDS.toDays(millis)

                                    val day = d.toInt()
                                    // Time already up: offer reopening, otherwise show the unlock sheet once
                                    if (day == 0 && h <= 0 && m <= 0 && s <= 0) {
                                        helper.showUnlockReopenSheet(AppInitializer.getProfileImageAt(userdata, 0) as String, userdata.uid!!,
                                            phonePeViewModel)
                                        timerFinished = true
                                    } else {
                                        // Builds the unlock sheet here instead of through the
                                        // helper, using the helper's context and the unlock-like
                                        // mt data from GlobalData.
                                        val image = AppInitializer.getProfileImageAt(userdata, 0) as String
                                        val displayName = userdata.displayName!!
                                        val mtData = GlobalData.getMtDataModelUnlockLike()
                                        val paymentViewModel = phonePeViewModel
                                        val context = helper.context
                                        val sheet = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                                        // A transparent window background lets the bottom sheet
                                        // style's own background show.
                                        sheet.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        sheet.setCancelable(true)
                                        sheet.setCanceledOnTouchOutside(true)
                                        sheet.setContentView(R.layout.bottom_sheet_unlock_profile)
                                        Analytics().logEvent("Unlock_reopen_likes_popup")
                                        val unlockButton = sheet.findViewById<AppCompatButton>(R.id.btn_unlock)
                                        val profileImage = sheet.findViewById<ShapeableImageView>(R.id.iv_profile)
                                        val title = sheet.findViewById<TextView>(R.id.tv_title)
                                        val close = sheet.findViewById<TextView>(R.id.tv_close)
                                        // title and profileImage use not-null assertions, so a
                                        // layout without those ids throws; close and the unlock
                                        // button use safe calls and are skipped if missing. A null
                                        // displayName also throws.
                                        title!!.setText(context.getString(R.string.unlock_profile_title, displayName))
                                        // The photo is loaded from the CDN photos path and blurred
                                        // before it is shown.
                                        Glide.with(profileImage!!)
                                            .load("${ServerUrls.cdn}/photos/" + image)
                                            .placeholder(R.color.image_placeholder)
                                            .apply(RequestOptions.bitmapTransform(BlurTransformation(18, 2)))
                                            .into(profileImage)
                                        close?.setOnClickListener { sheet.dismiss() }
                                        // The listener gets the sheet so the unlock flow can
                                        // dismiss it.
                                        unlockButton?.setOnClickListener(UnlockButtonClickListener(mtData, helper, paymentViewModel, sheet))
                                        sheet.show()
                                        timerFinished = true
                                    }
                                }
                            }
                        }.start()
                    } else {
                        // An expiry already passed, or no expiry, opens the reopen sheet without a
                        // countdown.
                        MtPopupHelper(uid,requireContext(), requireParentFragment(), requireActivity())
                            .showUnlockReopenSheet(AppInitializer.getProfileImageAt(userdata, 0) as String, userdata.uid!!,
                                phonePeViewModel
                            )
                    }
                }
            }
        }
    }

    /**
     * Required by ItemClickListener; this screen does nothing here.
     */
    override fun onItemClick(position: Detailed, index: Int, count: Int) {}


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is tied to this fragment's lifecycle, so it handles back only while the
        // fragment is at least started and is removed when it is destroyed.
        val callback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    // Back always leads to the swipe screen rather than popping the back stack.
                    navigateTo(R.id.action_likes_to_swipes, null)
                }
            }
        }

        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("user_like_screen")
        // Read once here; the mtState observer re-reads it if it is still empty.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        appDatabase = AppDatabase(requireContext())
        userRepository = UserRepository(appDatabase)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }

        factory = ViewModelFactory { LikeViewModel(userRepository) }
        // Scoped to the activity, so the list state and stored tap positions survive while this
        // fragment's view is destroyed for the peek screen.
        likeViewModel = ViewModelProvider(requireActivity(), factory).get(LikeViewModel::class.java)

        userViewModel = ViewModelProvider(requireActivity(), userFactory).get(UserViewModel::class.java)

        val sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)


        phonePeViewModel = ViewModelProvider(requireActivity()).get(PhonePeViewModel::class.java)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending onTick and onFinish calls, which would otherwise open sheets
        // with a context that is no longer valid.
        countDownTimers.forEach { it.cancel() }
        countDownTimers.clear()
        try {
            likeAdapter = null
            superLikeAdapter = null
            shimmerPrimary = null
            shimmerSecondary = null
            shimmerContainer = null
        } catch (e: Exception) {
            Timber.d(e, "Error cleaning up in onDestroy")
        }
    }

    override fun onStart() {
        super.onStart()

        // Clearing the adapters makes the next list emissions create new ones and attach them to
        // this view's RecyclerViews.
        superLikeAdapter = null
        likeAdapter = null
        // The shimmer stays up until a valid likeResponse or the empty-state branch turns it off.
        setLoading(true)

        // Only records the user; the observer registered below wires the data observers. Both are
        // tied to viewLifecycleOwner.
        val userDetailObserver = Observer<UserDetailResult> { result ->
            when (result) {
                is UserDetailResult.localDb -> {
                    user = result.user
                 }
                is UserDetailResult.fromNetwork -> {
                    user =  result.response.user
                }
            }
        }

        userViewModel.userDetail.observe(viewLifecycleOwner, userDetailObserver)
        // Requested after the observer is registered, so the result reaches it.
        userViewModel.getUser(uid!!)

        // Every local or network result rewires dataObserver, which clears its own previous
        // observers first; any other result type requests the user again.
        userViewModel.userDetail.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UserDetailResult.localDb -> {
                    dataObserver(this)
                 }
                is UserDetailResult.fromNetwork -> {
                    dataObserver(this)
                }
                else -> {
                    userViewModel.getUser(uid!!)
                }
            }
        }
        // Fetches the mt data that drives the mtState observer and, through it, the first likes
        // request.
        userViewModel.fetchMt(uid)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Find shimmer views
        try {
            // The skeleton is added to mainLayout; any failure is only logged and the screen runs
            // without shimmer views.
            val inflater = LayoutInflater.from(requireContext())
            val shimmerSkeletonView = inflater.inflate(R.layout.shimmer_layout_like_fragment, binding.mainLayout, false)
            shimmerContainer = shimmerSkeletonView
            if (shimmerSkeletonView != null) {
                shimmerPrimary = shimmerSkeletonView.findViewById(R.id.shimmer_primary)
                shimmerSecondary = shimmerSkeletonView.findViewById(R.id.shimmer_secondary)
                binding.mainLayout.addView(shimmerSkeletonView)
            }
            setLoading(true)
        } catch (e: Exception) {
            Timber.d(e, "Error initializing shimmer layouts")
        }

        // Placeholder counts until the first response replaces them.
        binding.listingSuperLike.setText(resources.getString(R.string.super_likes, "0"))
        binding.listingLike.setText(resources.getString(R.string.s_likes, "0"))


        // 2. RecyclerView setup
        binding.rvSuperLikes.apply {
            // restoreScrollPosition casts this to LinearLayoutManager and the likes manager to
            // GridLayoutManager, so these types must stay in step.
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        }

        binding.rvLikes.layoutManager = GridLayoutManager(requireActivity(), 2)

        binding.mtBanner.setOnClickListener {
        }

        // 3. lazy-loading both lists
        var lastLoadTime = 0L
        var isScrollingDown: Boolean = false

        binding.rvSuperLikes.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Requests the next super-like page whenever scrolling stops, in either direction,
                // while the view model reports more and 20 ms have passed since the last request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastSuperLikeScrollTime > 20) {
                    if (superLikePagingEnabled == 1) {
                        val canLoadMoreSuperLikeList = likeViewModel.hasMoreSuperLikes
                        if (canLoadMoreSuperLikeList) {
                            likeViewModel.getLikes(uid!!, true , false)
                            lastSuperLikeScrollTime = currentTime
                        }
                    }
                }
            }
            }
        })

        binding.rvLikes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Records only the direction of the latest scroll step; a fling ending upward
                // blocks the next page load.
                isScrollingDown = dy > 0
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Timber.tag("dy----4->").d(newState.toString())
                    Timber.tag("dy-----5>").d(newState.toString())
                    val currentTime = System.currentTimeMillis()
                    // Example: a downward scroll stopping 5 ms after the previous load is ignored,
                    // while one stopping 50 ms later requests the next page if hasMoreLikes is
                    // true.
                    if (isScrollingDown && currentTime - lastLoadTime > 20) {
                        if (likePagingEnabled == 1) {
                            val canLoadMoreLikeList = likeViewModel.hasMoreLikes
                            if (canLoadMoreLikeList) {
                                likeViewModel.getLikes(uid!!, false,true)
                                lastLoadTime = currentTime
                            }
                        }
                    }
                }
            }
        })

        val runtime = Runtime.getRuntime()
        // Logs the used heap and the heap limit in whole megabytes, for example 50331648 bytes as
        // 48 MB.
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val maxMemory = runtime.maxMemory()
        Log.d("MemoryUsage", "Used memory: ${usedMemory / 1024 / 1024} MB, Max memory: ${maxMemory / 1024 / 1024} MB")

        // Set default uncaught exception handler
        Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionLogger())

        // Runs before onStart, which clears the adapters again, so the list observers build them
        // for this view.
        superLikeAdapter = null
        likeAdapter = null
    }

    /**
     * Runs after the grid lays out. It removes the deleted entry from the copy, shrinks the item
     * at the stored scroll position to 0.75 over 100 ms, applies the padding, then publishes the
     * list to likes. An index outside the copy, including -1 when the uid was not found, skips
     * removal and publishes the list unchanged.
     */
    private class LikeRemoveRunnable(
        private val deletedIndex: Int,
        private val fragment: LikeFragment,
        private val updatedList: ArrayList<LikeData>,
        private val layoutManager: GridLayoutManager,
        private val scrollPosition: Int,
        private val paddingPx: Int
    ) : Runnable {

        override fun run() {
            val position = deletedIndex

            if (position >= 0 && position < updatedList.size) {

                updatedList.removeAt(position)

                // Looks up the item at the restored position, not the removed one; it is null when
                // that position is not laid out.
                val itemView = layoutManager.findViewByPosition(scrollPosition)

                if (itemView != null) {
                    val animationDuration = 100L

                    itemView.animate()
                        .scaleX(0.75f)
                        .scaleY(0.75f)
                        .setDuration(animationDuration)
                        .withEndAction {
                            // Set padding directly after animation
                            itemView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

                            // Update adapter
                            fragment.likeViewModel.likes.value = updatedList
                        }
                        .start()
                } else {
                    // If view holder is not available
                    fragment.likeViewModel.likes.value = updatedList
                }

            } else {
                // Fallback: just update the adapter without animation
                fragment.likeViewModel.likes.value = updatedList
            }
        }
    }

    /**
     * Returns the item at the restored grid position to full scale and applies the adapter padding
     * after a 100 ms animation; if that position has no laid-out view it does nothing.
     */
    private class GridPaddingRunnable(
        private val fragment: LikeFragment,              // Reference to LikeFragment
        private val scrollPositionFixed: Int             // Target item position
    ) : Runnable {

        override fun run() {
            // Read at run time from the fragment's resources, since the runnable only gets the
            // fragment and the position.
            val paddingPx = fragment.resources.getDimensionPixelSize(R.dimen.like_fragment_adapter_padding)

            val itemView = fragment.binding.rvLikes.layoutManager?.findViewByPosition(scrollPositionFixed)

            if (itemView != null) {
                val animationDuration = 100L

                itemView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(animationDuration)
                    .withEndAction {
                        // Apply padding after animation
                        itemView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                    }
                    .start()
            }
        }
    }

}
