/*
 * A single click listener serves many screens. The integer id given at construction picks a branch
 * in onClick, and each branch casts the stored fragment to the one screen type it expects, so a
 * mismatched id and fragment pair fails with ClassCastException at click time. Most branches copy
 * the fragment's arguments or fields into a Bundle and navigate, or call one method on the
 * fragment. The largest branch, id 4, sends a chat message: it may show a one-time verification
 * popup, checks the text for profanity, then routes it to a realtime database write, a socket
 * edit, a link-preview fetch or a view-model send. Ids other than 0 to 7 open a web view activity.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.MainScreenBinding
import app.binding.PreferenceBinding
import app.binding.ResultsBinding
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.PrivateChatMessage
import com.tortenor.dating.data.remote.SocketHandler
import com.tortenor.dating.ui.fragment.OtherGenderFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.UserLookingForEditFragment
import com.tortenor.dating.ui.fragment.WebViewActivity
import com.tortenor.dating.ui.fragment.chat.ConversationListFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.chat.OgDataFetchCallback
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.AddImageFragment
import com.tortenor.dating.ui.fragment.registration.MultiActionClickListener
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserLoginRegistrationFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.ProfanityFilter
import com.tortenor.dating.utils.setGone
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber
import com.tortenor.dating.data.remote.ServerUrls

/**
 * Holds only the target fragment and the branch selector. Neither changes after construction, so
 * the same instance behaves identically on every click.
 */
class FragmentClickListener(val fragmentInstance : Fragment, val id: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read; the action depends only on id and on the fragment's state
     * at the moment of the click.
     */
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // The wasCancelled flag is set on the dialog before it navigates away and
                // dismisses itself, so the dialog can tell this exit apart from other ways of
                // closing.
                val dialog = fragmentInstance as SongPlayPopupDialog
                dialog.wasCancelled = true

                // Mood, compliment and language come from the song entry at dialog.position, so a
                // position outside songDataList throws IndexOutOfBoundsException. The compliment
                // travels under the key "description". Missing arguments pass through as null
                // strings, 0 for positionToRemove and false for fragmentHome.
                val bundle = Bundle().apply {
                    putString("uid", dialog.uid)
                    putString("mood", dialog.songDataList[dialog.position].mood)
                    putString("description", dialog.songDataList[dialog.position].compliment)
                    putBoolean("fromDialog", true)
                    putString("language", dialog.songDataList[dialog.position].language)
                    putString("name", dialog.requireArguments().getString("name"))
                    putString("senduidmusic", dialog.requireArguments().getString("senduidmusic"))
                    putString("fragmentType", dialog.requireArguments().getString("fragmentType"))
                    putInt("positionToRemove", dialog.requireArguments().getInt("positionToRemove"))
                    putBoolean("fragmentHome", dialog.requireArguments().getBoolean("fragmentHome", false))
                }

                // Navigation happens before dismiss, so the destination receives the bundle while
                // the dialog is still attached.
                dialog.findNavController().navigate(R.id.action_musicPlayPopupFragment_to_requestCollabFragment, bundle)
                dialog.dialog?.dismiss()
            }
            1 -> {
                val fragment = fragmentInstance as OtherGenderFragment
                // requireArguments and navigation below both need an attached fragment, so a click
                // arriving after detach is dropped.
                if (!fragment.isAdded) return  // Prevent crash if fragment is detached

                val gender = fragment.requireArguments().getString("gender")
                Timber.tag("gender-->").d(gender)
                // Every destination receives index -1 and the selected gender under "otherGender",
                // whatever the page value turns out to be.
                val bundle = bundleOf(
                    "index" to -1,
                    "otherGender" to gender
                )

                // getBoolean returns false when the key is absent, so registration fields are
                // copied only when the caller set isRegistration explicitly.
                if (fragment.requireArguments().getBoolean("isRegistration")) {
                    bundle.apply {
                        putString("gender", fragment.requireArguments().getString("gender"))
                        putString("email", fragment.requireArguments().getString("email"))
                        putString("username", fragment.requireArguments().getString("username"))
                        putString("userGender", fragment.requireArguments().getString("userGender"))
                        putString("dob", fragment.requireArguments().getString("dob"))
                        putString("response_type", fragment.requireArguments().getString("response_type"))
                        putString("phone", fragment.requireArguments().getString("phone"))
                        putString("email", fragment.requireArguments().getString("email"))
                        putString("facebookId", fragment.requireArguments().getString("facebookId"))
                    }
                }

                val args = fragment.requireArguments()

                // The page argument selects the destination. A null or unrecognised page matches
                // no case, so the click does nothing.
                when (args.getString("page")) {
                    "edit" -> {
                        // Missing profile fields default to "" rather than null. For example, a
                        // fragment opened with only homeTown="Oslo" forwards homeTown="Oslo" and
                        // six empty strings.
                        bundle.apply {
                            putString("homeTown", args.getString("homeTown", ""))
                            putString("education", args.getString("education", ""))
                            putString("institution", args.getString("institution", ""))
                            putString("work", args.getString("work", ""))
                            putString("religiousBelief", args.getString("religiousBelief", ""))
                            putString("height", args.getString("height", ""))
                            putString("zodiac", args.getString("zodiac", ""))
                        }
                        // Navigation goes through the fragment's own navigateTo, not a direct
                        // NavController call.
                        fragment.navigateTo(R.id.action_otherFragment_to_homeTownFragment, bundle)
                    }

                    "userGender" -> fragment.navigateTo(R.id.action_instagramImagePickerFragment_to_dateWhomFragment, bundle)

                    "dateWhom" -> fragment.navigateTo(R.id.action_dateWhomFragment_to_registerMapFragment, bundle)

                    "preference" -> {
                        // Absent integer keys are read as 0. A missing ageFrom and ageTo therefore
                        // forward a 0 to 0 range, not an unset one.
                        bundle.apply {
                            putString("passionPref1", args.getString("passionPref1"))
                            putString("passionPref2", args.getString("passionPref2"))
                            putString("passionEngPref1", args.getString("passionEngPref1"))
                            putString("passionEngPref2", args.getString("passionEngPref2"))
                            putInt("compatibilityTo", args.getInt("compatibilityTo"))
                            putInt("compatibilityFrom", args.getInt("compatibilityFrom"))
                            putInt("ageTo", args.getInt("ageTo"))
                            putInt("ageFrom", args.getInt("ageFrom"))
                            putString("distance", args.getString("distance"))
                        }
                        fragment.navigateTo(R.id.action_preferenceFragment_to_otherFragment, bundle)
                    }
                }
            }

            2 -> {
                val fragment = fragmentInstance as PreferenceFragment
                (fragment.binding as PreferenceBinding).searchView.isIconified = false
                (fragment.binding as PreferenceBinding).searchView.requestFocus()
            }

            3 -> {
                val fragment = fragmentInstance as UserLookingForEditFragment
                // This navigation carries no arguments, unlike the other branches.
                fragment.findNavController().navigate(R.id.action_editSingleProfile_to_registerMapFragment)
            }

            4 -> {
                val fragment = fragmentInstance as MessageListFragment
                // canSend decides whether the verification popup is offered. It does not block
                // sending: the text handling below runs either way.
                val isSubscribed = fragment.canSend

                // Show the verification popup only once
                if (!isSubscribed && !AppData.isVerifyPopupShown) {
                    // The helper receives a newly created ConversationListFragment instance, not
                    // the fragment that is currently showing.
                    val receiverProfile = MtPopupHelper(
                        fragment.uid,
                        fragment.requireContext(),
                        ConversationListFragment(),
                        fragment.requireActivity()
                    )

                    val selfie_profile_verified = fragment.selfieVerify
                    val receiverPhoto = fragment.receiverPhoto

                    // Initialize popup dialog
                    Dialog(fragment.requireContext()).also { popupDialogFragment ->
                        popupDialogFragment.setCancelable(true)
                        popupDialogFragment.setCanceledOnTouchOutside(true)
                        popupDialogFragment.window?.attributes?.windowAnimations = R.style.AnimationForDialog
                        popupDialogFragment.window?.apply {
                            WindowHelper.applyBackgroundColor(0, this)
                        }
                        popupDialogFragment.setContentView(R.layout.custom_dialogue_box_profile)

                        Analytics().logEvent("why_verify_popup")
                        // The layout is set after setContentView, so the dialog spans the full
                        // width and sizes its height to the content.
                        popupDialogFragment.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        val acceptButton: AppCompatButton = popupDialogFragment.findViewById(R.id.yesButton)
                        val dialogTitle: TextView = popupDialogFragment.findViewById(R.id.textView)
                        val profileIcon: CircleImageView = popupDialogFragment.findViewById(R.id.circle_image)

                        // The avatar URL is built as the images base path plus "/photos/" plus the
                        // receiver's photo value.
                        Glide.with(fragment.requireContext())
                            .load("${ServerUrls.images}/photos/$receiverPhoto")
                            .into(profileIcon)

                        // The title text gets its own action listener tied to this dialog,
                        // separate from the accept button.
                        dialogTitle.setOnClickListener(DialogActionClickListener(popupDialogFragment, 7))

                        acceptButton.setOnClickListener(
                            MultiActionClickListener(
                                selfie_profile_verified,
                                receiverProfile,
                                popupDialogFragment
                            )
                        )

                        popupDialogFragment.show()
                        // The flag is set right after show, so leaving the dialog by any route
                        // still counts as shown.
                        AppData.isVerifyPopupShown = true
                    }
                }

                // Handle sending text logic
                val text = (fragment.binding as MainScreenBinding).inputLayout.messageEt.text.toString()
                val profanityFilter = ProfanityFilter()

                // A space is appended to the text before the check, and only a return value of 1
                // counts as profane. On a match the field is cleared and nothing is sent, even if
                // the popup above has just opened.
                if (profanityFilter.containsProfanity(fragment.requireContext(), "$text ") == 1) {
                    CustomToast(fragment.requireContext()).showShortToast("Profanity is not allowed! Try again.")
                    (fragment.binding as MainScreenBinding).inputLayout.messageEt.setText("")
                    return
                }

                // Empty or blank input sends nothing and leaves the field as it is.
                if (text.isNotBlank()) {
                    // The receiver is recorded and the whole set is written back to shared
                    // preferences on every non-blank send, before the chat mode is chosen.
                    fragment.usersMessaged.add(fragment.uid2)
                    TortenorApplication.prefs.sharedPreferences.edit().putStringSet("usersMessaged", fragment.usersMessaged).apply()

                    // isRespectful switches to writing directly into the realtime database. None
                    // of the URL, edit or notification branches below run on this path.
                    if (fragment.isRespectful) {
                        // Firebase chat mode
                        val timeStamp = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                        val repository = fragment.chatViewModel.privateChatRepository
                        val chatId = fragment.chatId
                        val message = PrivateChatMessage(text, timeStamp, fragment.uid, false)
                        // Store the message under a newly generated push key
                        val messageKey = repository.reference.child(chatId).child("messages").push().key
                        // If push() yields no key, nothing is written. The input field is still
                        // cleared below, so the text is lost.
                        if (messageKey != null) {
                            repository.reference.child(chatId).child("messages").child(messageKey).setValue(message)
                        }
                        (fragment.binding as MainScreenBinding).privateChatRv.scrollToPosition(
                            fragment.chatAdapter.itemCount - 1
                        )

                    } else {
                        // Standard chat mode
                        val ensuredUrl = if (!text.lowercase().startsWith("http://") && !text.lowercase().startsWith("https://"))
                            "http://$text"
                        else text

                        val containsUrl = Patterns.WEB_URL.matcher(ensuredUrl).find()

                        // Branch order matters. Edit mode and pending edits are tested before
                        // containsUrl, so a link typed in either mode is sent without a preview
                        // fetch.
                        when {
                            fragment.isEditMode -> {
                                // The selected message id is sent with type "REPLY", the preview
                                // bar is hidden and a notification follows.
                                fragment.viewModel.sendMessage(
                                    fragment.uid,
                                    fragment.uid2,
                                    text,
                                    "",
                                    fragment.uid,
                                    fragment.uid2,
                                    "REPLY",
                                    fragment.selectedMessageId
                                )
                                (fragment.binding as MainScreenBinding).editPreview.root.setGone()
                                fragment.userViewModel.sendChatNotification(fragment.uid, fragment.uid2, text)
                                // The flag is reset so the next send uses the normal path again.
                                fragment.isEditMode = false
                            }

                            // This path changes an existing message instead of creating one. It
                            // emits on the socket, patches the local list, and calls neither
                            // sendMessage nor sendChatNotification.
                            fragment.isPendingSend -> {
                                val pendingId = fragment.replyToId
                                val data = JSONObject().apply {
                                    put("messageId", pendingId)
                                    put("newText", text)
                                }
                                // With no socket, the emit is skipped, but the local list below is
                                // still updated.
                                SocketHandler.socket?.emit("update-message", data)

                                val adapter = fragment.messageAdapter
                                // indexOfFirst returns -1 when replyToId is not among the loaded
                                // messages. In that case the local list stays unchanged.
                                val position = adapter.messages
                                    .indexOfFirst { it.id == fragment.replyToId }

                                if (position != -1) {
                                    // A copied list with a copied element is assigned back.
                                    // notifyItemChanged then redraws just that row with the new
                                    // text and the edited marker.
                                    val updatedList = adapter.messages.toMutableList()
                                    updatedList[position] = updatedList[position].copy(
                                        text = text,
                                        isEdited = true
                                    )
                                    adapter.messages = updatedList
                                    adapter.notifyItemChanged(position)
                                }

                                fragment.isPendingSend = false
                            }

                            containsUrl -> {
                                val matcher = Patterns.WEB_URL.matcher(text)
                                val extractedUrl = if (matcher.find()) {
                                    val found = matcher.group()
                                    if (!(found.lowercase().startsWith("http://") || found.lowercase().startsWith("https://")))
                                        "http://$found"
                                    else found
                                } else text

                                Timber.tag("url_extract").d(extractedUrl)
                                // A new client is made per send and the fetch is asynchronous.
                                // This branch never calls sendMessage itself; the text and URL go
                                // to OgDataFetchCallback. url() throws IllegalArgumentException if the
                                // string is not a valid http or https URL.
                                OkHttpClient()
                                    .newCall(Request.Builder().url(extractedUrl).build())
                                    .enqueue(OgDataFetchCallback(fragment,text,extractedUrl))

                                // The notification goes out immediately, whether or not the
                                // preview fetch succeeds.
                                fragment.userViewModel.sendChatNotification(fragment.uid, fragment.uid2, text)
                            }

                            else -> {
                                // A plain message is sent with type "TEXT" and no reply id.
                                fragment.viewModel.sendMessage(
                                    fragment.uid,
                                    fragment.uid2,
                                    text,
                                    "",
                                    fragment.uid,
                                    fragment.uid2,
                                    "TEXT",
                                    null
                                )
                                (fragment.binding as MainScreenBinding).editPreview.root.setGone()
                                fragment.userViewModel.sendChatNotification(fragment.uid, fragment.uid2, text)
                            }
                        }
                    }

                    // Clear input after sending
                    (fragment.binding as MainScreenBinding).inputLayout.messageEt.setText("")
                }
            }
            5 ->{
                val myFragment = (fragmentInstance as MainProfileFragment)
                // Location updates start only with permission; turnGPS_ON runs in both
                // cases.
                if (myFragment.hasLocationPermission()) {
                    myFragment.startLocationUpdates()
                    Timber.tag("tag---->1").d("ok")
                }
                myFragment.turnGPS_ON()
            }
            6 ->{
                val cameraObj = (fragmentInstance as AddImageFragment)
                // The slot number 3 is fixed here rather than read from the clicked view.
                cameraObj.clearImageSlot(3)
            }
            7 ->{
                val passionFrag = (fragmentInstance as PassionFragment)
                // The passion named by the results binding's titleText view is handed to
                // removePassion.
                passionFrag.removePassion((passionFrag.binding as ResultsBinding).titleText)
            }
            else -> {
                // Every id not matched above lands here, so the fragment must be a
                // UserLoginRegistrationFragment.
                val fragment = fragmentInstance as UserLoginRegistrationFragment
                // fragment.activity is null once the fragment is detached, so the intent is built
                // only while it is attached.
                if (fragment.isAdded) {
                    val intent = Intent(fragment.activity, WebViewActivity::class.java)
                    intent.putExtra("link", "https://app.example/privacy.html")
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
