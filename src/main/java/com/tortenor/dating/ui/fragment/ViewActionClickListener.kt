/*
 * Dispatches clicks for several BaseFragment screens by actionId, casting the fragment to the type
 * each id expects. Ids 3 and 5 parallel FragmentClickHandler: 3 selects female instead of male,
 * and 5 sends the same text message. Any other id treats the fragment as a PassionFragment, and a
 * mismatched fragment throws ClassCastException on click.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class ViewActionClickListener(val fragment : BaseFragment<*>,val actionId : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(actionId){
            0->{

                (fragment as BundleFragment).apply {
                    Analytics().logEvent("profile_admire_click")
                    // view!! throws on a null view. The clicked view's id becomes the bundle
                    // count, the admire style and state are applied, and the tab content replaces
                    // the tab strip.
                    bundleViewModel.count.value = view!!.id
                    applyBundleStyle("admire")
                    updateBundleState("admire")
                    offerViewModel.setAttemptVisit(uid,"visit","bundle1")
                    binding.tabContent.setVisible()
                    binding.tabLayout.setGone()
                }
            }
            1->{
                (fragment as LoveQuoteeSendFragment).apply {
                    // This only navigates up, and nothing is sent.
                    findNavController().navigateUp()
                }

            }
            2->{
                (fragment as PassionEditFragment).togglePassionView(view as TextView, R.string.selected)

            }
            3->{
               ( fragment as UserBasicDetailsEditFragment).apply {
                   // Selecting female takes the same steps as the male case in
                   // FragmentClickHandler, with the active background on the female button. The
                   // gender string comes from a raw resource id.
                   gender = resources.getString(2132018211)
                   binding.maleButton.setBackgroundResource(R.drawable.full_corner_inactive_stroke)
                   binding.femaleButton.setBackgroundResource(R.drawable.full_corner_active)
                   binding.otherButton.setBackgroundResource(R.drawable.full_corner_inactive_stroke)
                   binding.otherButton.text = resources.getString(com.tortenor.dating.R.string.gender_other)
               }

            }
            4->{
                (fragment as PlayMusicWithProfileFragment).apply {
                    // The flag is flipped first so that updateControlIcon receives the new state;
                    // for example, false becomes true.
                    isPlaying  = !isPlaying
                    updateControlIcon(1, isPlaying )
                }

            }
            5->{
                (fragment as MessageListFragment).apply {
                    viewModel.sendMessage(uid, uid2, binding.inputLayout.messageEt.text.toString(), "", uid, uid2, "TEXT", null)
                }
            }
            else->{
                val index : Int = PassionFragment.INITIAL_INDEX
                (fragment as PassionFragment).apply {
                    // Any id other than 0 to 5 lands here and passes binding.captionText1 to
                    // removePassion.
                    removePassion(binding.captionText1)
                }
            }
        }

    }
}
