/*
 * Renders the selective-profile list each time the observed list of Detailed entries changes.
 * onChanged switches the screen to the list layout and copies each entry with some fields blanked.
 * If the fragment's arguments ask for it, it removes one entry from the view model's
 * selectedUsers. It then pushes the copies into the fragment's adapter, creating that adapter on
 * first use, and a second pass drops repeated uids through a DiffUtil diff. The fragment's
 * binding, adapter and view model are shared state that this handler both reads and writes.
 */
package com.tortenor.dating.ui.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.diffCallbackSelective
import com.tortenor.dating.ui.adapter.TortenorSelectAdapter
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import app.binding.TortenorSelectBinding
import timber.log.Timber

/**
 * Holds the fragment it updates and the limit string handed to a newly created adapter; the limit
 * stays fixed for this handler's lifetime.
 */
class TortenorSelectDataHandler(
    private val fragment: TortenorSelectFragment,
    private val selectiveLimit: String
) : Observer<List<Detailed>> {

    /**
     * Every step runs on each emission, so the layout switch and the adapter update repeat every
     * time the list changes.
     */
    override fun onChanged(list: List<Detailed>) {
        (fragment.binding as TortenorSelectBinding).selectiveProgress.setVisible()
        (fragment.binding as TortenorSelectBinding).selectScreen.setVisible()
        // Shows the list layout and hides the home and freeze layouts, the opposite of what the
        // fragment shows when a response reports zero views.
        val binding = fragment.binding as TortenorSelectBinding
        binding.homeScreen.setGone()
        binding.tortenorMainLayout.setVisible()
        binding.freezeLayout.setGone()
        binding.recyclerView.setVisible()

        // Map to result list
        val resultList = list.map { src ->
            Detailed(
                src.age,
                src.bio,
                src.city,
                src.deviceInfo,
                src.dob,
                src.educationalLevel,
                src.email,
                src.facebookToken,
                src.firebaseToken ?: "",
                src.firstName,
                src.freezeAccount,
                src.freezeBasicInfo,
                src.timestamps,
                src.compatibityTrait,
                "",
                src.gender,
                src.genderDisplay,
                src.genderPreference,
                src.googleToken,
                src.hereFor,
                src.home,
                src.institution,
                src.isBoost,
                src.isGhostMode,
                src.lang,
                src.lastActive,
                src.lastLogin,
                src.lastName,
                src.lastSwipe,
                src.isSuperLike,
                src.superLikeText,
                src.lat,
                src.long,
                src.phone,
                src.religion,
                src.selfieVerify,
                src.status,
                src.uid,
                src.work,
                src.zodiac,
                src.displayName,
                src.exercise,
                src.flag,
                src.lookingFor,
                src.isBanned,
                src.isCoupon,
                src.isFreeze,
                src.isSelfiePaid,
                src.languagesKnown,
                src.passion,
                src.profileImage,
                src.quiz,
                src.musicLink,
                src.voiceNote,
                src.score,
                src.height,
                src.drinking,
                src.smoking,
                src.pet,
                src.sleepingStyle,
                src.dist,
                src.hasLike,
                src.updatedAt,
                "",
                "",
                "",
                "",
                "",
                src.isOpen,
                "",
                false,
                src.likeCount,
                src.superlikeCount,
                viewTimeText = src.viewTimeText,
                textColor = src.textColor
            )
        }

        // With delete true and selective_index 2 on a five-item list, item 2's uid is recorded in
        // seenUids and item 2 is removed; clearing the arguments afterwards stops a later emission
        // from removing another item with the same stale index.
        fragment.arguments?.let { args ->
            val selectiveIndex = args.getInt("selective_index", -1)
            val deleted = args.getBoolean("delete", false)
            if (deleted && selectiveIndex >= 0) {
                val selectedUsers = fragment.tortenorSelectViewModel.selectedUsers
                val currentList = selectedUsers.value ?: ArrayList()
                // An index outside the list removes nothing, but the arguments are still cleared.
                if (selectiveIndex in currentList.indices) {
                    val mod = currentList[selectiveIndex]
                    // Throws if the removed entry has no uid.
                    fragment.tortenorSelectViewModel.seenUids.add(mod.uid!!)
                    currentList.removeAt(selectiveIndex)
                    selectedUsers.value = currentList
                }
                args.clear()
            }
        }

        // The adapter is built once and then reused until the fragment sets it back to null.
        if (fragment.adapter == null) {
            val mContext = fragment.requireContext()
            fragment.adapter = TortenorSelectAdapter(fragment, selectiveLimit, mContext)
            (fragment.binding as TortenorSelectBinding).recyclerView.adapter = fragment.adapter
        }
        Timber.tag("tortenorSelect: observer").d(resultList.toString())
        fragment.adapter?.let { adpt ->
            adpt.setData(resultList)
            adpt.notifyDataSetChanged()
        }

        fragment.adapter?.let { adpt ->
            // Keep only the first entry per uid; entries without uid are all kept
            val seen = mutableSetOf<String>()
            // For uids a, b, a, null, null the result is a, b, null, null, since null is never
            // added to seen and so never counts as a repeat.
            val uniqueList = resultList.filter { item ->
                val uid = item.uid
                if (uid in seen) {
                    false
                } else {
                    if (uid != null) {
                        seen.add(uid)
                    }
                    true
                }
            }

            // The diff must be taken before setData replaces the adapter's data, so that getData
            // still supplies the old side of the comparison.
            val diff =
                DiffUtil.calculateDiff(diffCallbackSelective(adpt.getData(), ArrayList(uniqueList)))
            adpt.setData(uniqueList)
            Timber.tag("tortenorSelect: update_adapter").d(uniqueList.toString())
            // Sends the differences between the adapter's previous data and uniqueList as
            // item-level notifications instead of a full rebind.
            diff.dispatchUpdatesTo(adpt)
        }


    }
}
