/*
 * Routes clicks from many screens through one listener. The constructor fixes a target and an
 * actionId, and onClick casts the target to the type that id expects, then works on that screen's
 * arguments, view models and bindings. Ids 0 to 7 each map to one fragment type, and any other id
 * treats the target as a BottomSheetDialog and dismisses it. A target that does not match its id
 * throws ClassCastException on the click, not at construction.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserInterestEditFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.CustomToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

/**
 * target is typed Any so that fragments and dialogs can share this class, and nothing checks it
 * until the matching branch casts it.
 */
class FragmentClickHandler(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
         when(actionId){
             0->{
                 (target as BundleFragment).apply {
                    Analytics().logEvent("bounce_supper_tortenor_explore_click")
                    navigateBack()
                }
             }
             1->{
                 (target as LoveQuoteeSendFragment).apply {
                    // A missing "fragmentType" argument becomes the string "null" through Kotlin's
                    // nullable toString, so it falls to the else branch below.
                    fragmentType = requireArguments().getString("fragmentType").toString()
                    if (fragmentType == "messageListFragment")
                    {
                        // Forwards the conversation arguments so the message list opens on the
                        // same conversation after the quote is sent.
                        val bundle = Bundle().apply {
                            putBoolean("isSender", requireArguments().getBoolean("isSender"))
                            putString("conversationId", requireArguments().getString("conversationId"))
                            putString("receiverUid", requireArguments().getString("receiverUid"))
                            putString("receiverName", requireArguments().getString("receiverName"))
                            putString("receiverPhoto", requireArguments().getString("receiverPhoto"))
                        }
                        // This local uid is the receiver and shadows the sender's this.userId. The
                        // uid!! below throws if "receiverUid" is absent.
                        val uid = requireArguments().getString("receiverUid")
                        // One quote is taken from the sender's count, and AppData.isQuoteSent is
                        // set, before sendMessage is called.
                        userViewModel.decrementQuote(this.userId)
                        AppData.isQuoteSent = true
                        // The text, GIF and background are packed into one body string, e.g.
                        // "quote: hi gif: g1 background: b2". selectedGif is also passed on its
                        // own, and the message type is "QUOTE".
                        messageViewModel.sendMessage(this.userId, uid!!, "quote: ${binding.messageText.text.toString()} gif: ${selectedGif} background: ${selectedBackground}",
                            selectedGif, this.userId,  uid, "QUOTE", null)
                        navigateTo(R.id.messageListFragment, bundle)
                    }else{
                        // "swipeProfile" gives "swipe" and "selectiveProfile" gives "selective".
                        // Anything else, including "null", gives "chat".
                        val isComingFrom = if (fragmentType == "swipeProfile") "swipe" else if (fragmentType == "selectiveProfile") "selective" else "chat"
                        // Logs the argument stored under that short key, e.g. the key "swipe". It
                        // logs null if that argument is absent.
                        Timber.tag("reciver_id").d(requireArguments().getString(isComingFrom))
                        sharedViewModel.setVisible(true)
                        Analytics().logEvent("love_quote_gift_send")
                        // The receiver comes from "senduidquote", and !! throws if that argument
                        // is missing.
                        userViewModel.sendLoveQuotee(this.userId, requireArguments().getString("senduidquote")!!,
                            binding.messageText.text.toString(),
                            selectedGif, selectedBackground, isComingFrom)
                        // requireContext throws once the fragment is detached, so the toast is
                        // shown only while the fragment is still added.
                        if (isAdded)
                            CustomToast(requireContext()).showShortToast("Love Quote sent")
                    }
                 }
             }
             // v must be the tapped TextView, and a null v fails the cast. The second argument is
             // passed as a raw resource id.
             2->
             {
                 (target as PassionEditFragment).togglePassionView(v as TextView, 2132018037)
             }
             3->{
                 (target as UserBasicDetailsEditFragment).apply {
                    // Selecting male sets the gender string, gives the male button the active
                    // background and the other two the inactive stroke, and resets the other
                    // button's label.
                    gender = resources.getString(com.tortenor.dating.R.string.gender_male)
                    binding.maleButton.setBackgroundResource(R.drawable.full_corner_active)
                    binding.femaleButton.setBackgroundResource(R.drawable.full_corner_inactive_stroke)
                    binding.otherButton.setBackgroundResource(R.drawable.full_corner_inactive_stroke)
                    binding.otherButton.text = resources.getString(com.tortenor.dating.R.string.gender_other)
                }
             }
             4->{
                 (target as PlayMusicWithProfileFragment).apply {
                    onDestroy()
                    findNavController().navigateUp()
                }
             }
             5->
             {
                (target as MessageListFragment).apply {
                    // Sends the typed text from uid to uid2 as a "TEXT" message with an empty
                    // media value. The input field is not cleared here.
                    viewModel.sendMessage(uid  ,uid2, binding.inputLayout.messageEt.text.toString(), "", uid,
                        uid2, "TEXT",null)
                }
             }
             6->{
                val index : Int = PassionFragment.INITIAL_INDEX
                (target as PassionFragment).apply {
                    removePassion(binding.dateText)
                }
             }
             7->{
                 (target as UserInterestEditFragment).apply {
                     // While the submit button is disabled the click does nothing, so isEnabled is
                     // the only gate before final settings.
                     if (binding.submitButton.isEnabled) {
                         // collectInterests supplies the movies, music and games lists added below
                         // as string arrays.
                         val interests = collectInterests()
                         val bundle = Bundle().apply {
                             // Every earlier registration argument is copied forward unchanged.
                             // Missing strings stay null and missing ints read as 0, so an absent
                             // "distance" arrives as 0.
                             putString("response_type", requireArguments().getString("response_type"))
                             putString("phone", requireArguments().getString("phone"))
                             putString("email", requireArguments().getString("email"))
                             putString("facebookId", requireArguments().getString("facebookId"))
                             putString("username", requireArguments().getString("username"))
                             putString("userGender", requireArguments().getString("userGender"))
                             putString("genderPreference", requireArguments().getString("genderPreference"))
                             putString("dob", requireArguments().getString("dob"))
                             putString("dateWhom", requireArguments().getString("dateWhom"))
                             putInt("distance", requireArguments().getInt("distance"))
                             putInt("ageFrom", requireArguments().getInt("ageFrom"))
                             putInt("ageTo", requireArguments().getInt("ageTo"))
                             putString("exercise", requireArguments().getString("exercise"))
                             putString("drinking", requireArguments().getString("drinking"))
                             putString("smoking", requireArguments().getString("smoking"))
                             putString("pet", requireArguments().getString("pet"))
                             putString("sleeping_style", requireArguments().getString("sleeping_style"))
                             putStringArray("movies", interests.movies.toTypedArray())
                             putStringArray("music", interests.music.toTypedArray())
                             putStringArray("games", interests.games.toTypedArray())
                         }
                         navigateTo(R.id.action_userInterest_to_finalSettings, bundle)
                     }
                 }


             }
             else->{
                 (target as BottomSheetDialog).dismiss()
             }
         }
    }

}
