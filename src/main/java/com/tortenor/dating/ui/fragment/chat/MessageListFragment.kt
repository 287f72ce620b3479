/*
 * Runs the one-to-one chat screen between the signed-in user, whose uid is read from shared
 * preferences, and a receiver whose uid, name, age and photo come from the fragment arguments.
 * Messages arrive through the activity-scoped MessageViewModel and its socket events, get merged
 * into MessageAdapter's list so that local reactions and edits survive refreshes, and are sent
 * back through the same view model, with a push notification through UserViewModel. A second list,
 * fed by PrivateChatViewModel and keyed by a chatId built from both uids, replaces the first while
 * the shared private mode is on, and the observer of that mode restyles the whole screen. A picked
 * image goes through handleImageResult to an upload, and the uploaded URL comes back through
 * chatImage to be sent as an IMAGE message. onViewCreated sets uid2 and chatId, which onDestroy
 * and onDetach then read.
 */
package com.tortenor.dating.ui.fragment.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.data.remote.SocketHandler
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MultiActionClickListener
import com.tortenor.dating.ui.adapter.PrivateChatAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone as hide
import com.tortenor.dating.utils.setVisible as show
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.PrivateChatViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.chat.MessageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import app.binding.MainScreenBinding
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber
import unnamed.MessageAdapter
import java.io.File
import java.io.FileOutputStream
import com.tortenor.dating.data.remote.ServerUrls

class MessageListFragment : BaseFragment<MainScreenBinding>() {
    /**
     * Receiver uids held in the "usersMessaged" preference set, reloaded on every userDetail
     * emission; canSend may consult it for the current receiver.
     */
    var usersMessaged: HashSet<String> = HashSet()
    var selfieVerify:String = ""
    private var gender: String = "male"

    lateinit var viewModel: MessageViewModel
    private val messages = mutableListOf<Message>()
    lateinit var messageAdapter: MessageAdapter

    lateinit var uid: String
    lateinit var uid2: String
    lateinit var receiverName: String
    lateinit var receiverPhoto: String
    lateinit var receiverAge: String

    private var pendingText: String? = null
    var replyToId: String = ""
    var isEditMode:Boolean = false
    var selectedMessageId:String = ""


    val requestCodeGallery = 101
    val requestCodeCamera = 102
    /**
     * Decides what tapping lottieView does: true opens the gallery picker, false navigates to the
     * referral screen; it is recomputed on every userDetail emission.
     */
    var canSend: Boolean = true
    /**
     * Mirrors the latest privateChatMode value, written only by the observer in onViewCreated.
     */
    var isRespectful = false
    var isPendingSend = false

    lateinit var user: User
    lateinit var phonePeViewModel: PhonePeViewModel
    lateinit var userViewModel: UserViewModel

    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    lateinit var chatAdapter: PrivateChatAdapter

    /**
     * Copied from the loveQuote field of each non-null mt emission.
     */
    var loveQuote: Int = 0

    /**
     * Fragment-scoped, unlike MessageViewModel, so this view model and its observers are dropped
     * together with the fragment.
     */
    private val viewModelLazy = viewModels<PrivateChatViewModel>()

    val chatViewModel: PrivateChatViewModel
        get() = viewModelLazy.value

    /**
     * Set in onViewCreated from both uids in sorted order; onDestroy, onDetach and every
     * private-chat call depend on it being set.
     */
    lateinit var chatId: String
    /**
     * Receives the results of startActivityForResult; anything other than RESULT_OK is ignored,
     * and a result whose Intent or Uri is null does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both picker results are handled as images
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                requestCodeGallery -> {
                    val imageUri = data?.data
                    imageUri?.let { uri ->
                        handleImageResult(uri)
                    }
                }

                requestCodeCamera -> {
                    val imageUri = data?.data
                    imageUri?.let { uri ->
                        handleImageResult(uri)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        // Scoped to the activity, so its messages, loading and autoReply values outlive this view;
        // that is why onDestroyView resets parts of it.
        viewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]

        // Each onCreate builds a fresh repository, but the UserViewModel below is scoped to the
        // activity, so the factory only runs the first time that instance is created.
        val database = AppDatabase(requireContext())
        userRepository = UserRepository(database)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        userViewModel =
            ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]

        // Starts the loads that the userDetail and mt observers in onViewCreated react to; they
        // are started here, before the view exists, and LiveData delivers the latest value once
        // those observers attach.
        userViewModel.getUser(uid)
        userViewModel.fetchMt(uid)


        // Scoped to this fragment, not to the activity.
        phonePeViewModel = ViewModelProvider(this)[PhonePeViewModel::class.java]

        ViewModelProvider(this)[SharedViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        // Switches the shared private mode for this chat off when the fragment goes away; chatId
        // must already have been set by onViewCreated.
        chatViewModel.setPrivateChatMode(chatId, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so its listener reference is dropped here together
        // with the view.
        viewModel.chatListener = null
        // Because the view model is activity-scoped, old messages would otherwise be redelivered
        // the moment the next chat screen starts observing.
        viewModel._messages.value = emptyList() // clear messages
    }

    override fun onDetach() {
        super.onDetach()
        // Same switch-off as in onDestroy, repeated when the fragment detaches from its activity.
        chatViewModel.setPrivateChatMode(chatId, false)

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding {
        return MainScreenBinding.inflate(inflater, container, false)
    }

    /**
     * Wires every view, observer and socket emit of the screen; the argument reads and the chatId
     * derivation must come before the private-chat calls that use chatId.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The private list gets a plain layout manager, while chatRv below stacks from the end.
        binding.privateChatRv.layoutManager = LinearLayoutManager(requireContext())

        // Fires for both users of the chat, since both observe the same mode for this chatId: true
        // shows the private list and its purple theme, false clears the private messages and goes
        // back to the normal list.
        chatViewModel.privateChatMode.observe(viewLifecycleOwner) { isRespectfulItem ->
            isRespectful = isRespectfulItem
            if (isRespectfulItem) {
                binding.chatRv.hide()
                binding.privateChatRv.show()
                binding.inputLayout.sendBtn.hide()
                binding.respectfulLl.hide()
                binding.textChipLl.hide()

                binding.contentCl.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pd
                    )
                )

                binding.respectfulSwitch.isChecked = true

                binding.respectfulLl.hide()
                binding.textChipLl.hide()

                binding.switchLabelTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_300_react_selected
                    )
                )

                binding.modeIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_300_react_icon
                    )
                )

                binding.contentCl.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pd))
                binding.headerCl.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_200
                    )
                )
                binding.mainCl.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_200
                    )
                )

                // femaleLl is shown only when the stored gender is exactly "female", ignoring
                // case; the same check runs in the other branch and in both userDetail cases.
                if (gender.lowercase() == "female") {
                    binding.femaleLl.show()

                } else {
                    binding.femaleLl.hide()
                }

                binding.nameTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_300_react_selected
                    )
                )

                binding.modeTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_300_react_selected
                    )
                )

            } else {

                // Clears the stored private messages of this chat
                chatViewModel.privateChatRepository.reference.child(chatId).child("messages").setValue(null)

                // Setting isChecked here calls the switch listener again, which shows or hides the
                // two lists to match.
                binding.respectfulSwitch.isChecked = false

                binding.chatRv.show()
                binding.privateChatRv.hide()
                binding.inputLayout.sendBtn.show()
                binding.modeIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.purple_200))

                binding.contentCl.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.bgColor)
                )
                binding.mainCl.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_300_react_selected
                    )
                )
                binding.switchLabelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_200))
                binding.headerCl.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_300_react_selected
                    )
                )
                binding.nameTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_200))

                binding.contentCl.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.bgColor)
                )

                if (gender.lowercase() == "female") {
                    binding.femaleLl.show()

                } else {
                    binding.femaleLl.hide()
                }

                // Removes the input's background tint only in this branch; the private branch does
                // not set it back.
                ViewCompat.setBackgroundTintList(binding.inputLayout.messageEt, null)
                binding.modeTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_200
                    )
                )
                binding.inputLayout.messageEt.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_200
                    )
                )

            }
        }


        // Screens opened from a notification or a link have no proper back stack, so back goes to
        // the home screen instead of popping.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (AppData.openedFromNotification || AppData.openedFromLink) {
                    navigateTo(R.id.homeFragment, null)
                } else {
                    navigateBack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )


        if (arguments != null) {
            // getString returns null for a missing key and toString turns that into the text
            // "null", so every field is a non-null String.
            uid2 = arguments?.getString("receiverUid").toString()
            receiverAge = arguments?.getString("receiverAge").toString()
            receiverName = arguments?.getString("receiverName").toString()
            receiverPhoto = arguments?.getString("receiverPhoto").toString()
            pendingText = arguments?.getString("text").toString()
            // A pending text given by the caller is sent once as soon as the view exists, and the
            // receiver is notified as for a normal send.
            if (pendingText != "null") {
                viewModel.sendMessage(
                    uid, uid2, pendingText!!, "", uid, uid2, "TEXT",
                    null
                )
                userViewModel.sendChatNotification(uid, uid2, pendingText!!)
                // The arguments bundle persists when the view is recreated, so removing "text"
                // keeps the same message from being sent again.
                arguments?.remove("text")
            }

        }
        // Sorting the two uids makes the id the same on both phones; for example uid "b7" with
        // uid2 "a3" gives "a3b7" on either side.
        chatId = if (uid < uid2) uid + uid2 else uid2 + uid
        viewModel.setCurrentConversation(uid2)

        // Each emission builds a new adapter from the whole list and jumps to the last item, with
        // no diffing.
        chatViewModel.chatMessages.observe(viewLifecycleOwner) { messagesList ->
            chatAdapter = PrivateChatAdapter(messagesList, uid)
            binding.privateChatRv.adapter = chatAdapter
            binding.privateChatRv.scrollToPosition(chatAdapter.itemCount - 1)
        }

        chatViewModel.loadChatMessages(chatId)


        // Starts the subscription that feeds privateChatMode; it needs chatId set above.
        chatViewModel.observePrivateChatMode(chatId)

        // The list swap here is immediate and local; the full restyle follows once the mode comes
        // back through privateChatMode.
        binding.respectfulSwitch.setOnCheckedChangeListener { _, isChecked ->
            PrivateChatToggleListener(this).onCheckedChanged(binding.respectfulSwitch, isChecked) // writes the mode both users observe
            if (isChecked) {
                binding.privateChatRv.show()
                binding.chatRv.hide()
            } else {
                binding.privateChatRv.hide()
                binding.chatRv.show()
            }
        }


        binding.lottieView.setOnClickListener {
            if (canSend) {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK).setType("image/*"),
                    requestCodeGallery
                )
            } else {
                navigateTo(R.id.action_messageListFragment_to_referralFragment, null)
            }
        }


        // Tells the server over the socket that this receiver's messages were seen; if there is no
        // socket, the safe call skips the emit.
        val map = mapOf(
            "userId" to uid2,
        )
        val jsonObject = JSONObject(map)
        SocketHandler.socket?.emit("seen", jsonObject)


        binding.chatRv.layoutManager = LinearLayoutManager(requireContext()).apply {
            // New items are laid out from the bottom, so a short chat sits just above the input.
            stackFromEnd = true
        }

        // Starts with an empty list; the messages observer replaces it on every emission.
        messageAdapter = MessageAdapter(
            messages = emptyList(),
            currentUserId = uid,
            onMessageClick = { message, _ ->
                showEditPreview(message, true)
            },
            onMessageSelect = { message ->
                showEditPreview(message, false)
                viewModel.getAiReply(message.text)
            },
            onMessageLongClick = { message, view ->
                if (uid == message.msgByUserId) {
                    showReactPopup(this, message, true, false)
                } else {
                    showReactPopup(this, message, false, true)

                }
                true
            }, onReactionClick = { message, view ->
                val context = requireContext()
                val popUpHelper = PopUpHelper(context, this@MessageListFragment)
                val imageUrl = message.media?.imageUrl!!
                val builder = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
                builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                builder.setCancelable(true)
                builder.setCanceledOnTouchOutside(true)

                builder.setContentView(R.layout.custom_zoom_layout)
                val img = builder.findViewById<ShapeableImageView>(R.id.dialog_imageview)
                Glide.with(context).load(imageUrl).into(img)
                builder.show()
            }
        )




        // Both result kinds run the same rules: reload the messaged set, store the user and
        // gender, recompute canSend and show or hide femaleLl; any other result kind changes
        // nothing.
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.localDb -> {
                    usersMessaged = (TortenorApplication.prefs.sharedPreferences
                        .getStringSet("usersMessaged", emptySet()) ?: emptySet()).toHashSet()
                    selfieVerify = result.user.selfieVerify
                    this.user = result.user
                    gender = this.user.gender
                    if (selfieVerify != "") {
                        if (gender.lowercase() != "woman" && gender.lowercase() != "female") {
                            if (selfieVerify != "" && selfieVerify != "" || gender.lowercase() != "" && gender.lowercase() != "male") {
                                canSend = true
                            } else {
                                canSend = !usersMessaged.contains(uid2)
                            }
                        } else {
                            canSend = true
                        }
                    } else {
                        canSend = true
                    }
                    if (gender.lowercase() == "female") {
                        binding.femaleLl.show()
                    } else {
                        binding.femaleLl.hide()
                    }

                }

                is UserDetailResult.fromNetwork -> {
                    usersMessaged = (TortenorApplication.prefs.sharedPreferences
                        .getStringSet("usersMessaged", emptySet()) ?: emptySet()).toHashSet()
                    selfieVerify = result.response.user.selfieVerify
                    this.user = result.response.user

                    gender = this.user.gender
                    if (selfieVerify != "") {
                        if (gender.lowercase() != "woman" && gender.lowercase() != "female") {
                            if (selfieVerify != "" && selfieVerify != "" || gender.lowercase() != "" && gender.lowercase() != "male") {
                                canSend = true
                            } else {
                                if (usersMessaged.contains(uid2)) {
                                    canSend = false
                                    Timber.tag("can_send_contains").d(canSend.toString())
                                } else {
                                    canSend = true
                                    Timber.tag("can_send_contains_else").d(canSend.toString())
                                }
                            }
                        } else {
                            canSend = true
                        }
                    } else {
                        canSend = true
                    }

                    if (gender.lowercase() == "female") {
                        binding.femaleLl.show()
                    } else {
                        binding.femaleLl.hide()
                    }

                }

                else -> {
                }
            }
        }


        // Only an emission with status 1 is passed on to setMt; a null emission is skipped.
        userViewModel.mt.observe(viewLifecycleOwner) {
            it?.let {
                if (it.status == 1) {
                    userViewModel.setMt(it.mt)
                }
            }
        }


        // A second observer on the same LiveData; both run for each emission, in the order they
        // were added.
        userViewModel.mt.observe(viewLifecycleOwner) {
            it?.let {
                loveQuote = it.mt.loveQuote
            }
        }

        binding.chatRv.adapter = messageAdapter
        // The photo URL is the CDN base plus "/photos/" and the receiver's photo name from the
        // arguments.
        Glide.with(binding.profileIv).load("${ServerUrls.cdn}/photos/${receiverPhoto}")
            .into(binding.profileIv)
        binding.nameTv.text = receiverName

        binding.backButton.setOnClickListener {
            // popBackStack returns false when mainProfileFragment is not on the stack, and only
            // then does this navigate home.
            if (!findNavController().popBackStack(R.id.mainProfileFragment, false)) navigateTo(R.id.homeFragment)
        }

        // Must be running for the messages and typing LiveData below to receive socket updates.
        viewModel.listenForSocketEvents()


        val map1 = mapOf(
            "userId" to uid2,
        )
        val jsonObject1 = JSONObject(map1)
        // Tells the server over the socket which conversation page is open, using the same payload
        // shape as "seen".
        SocketHandler.socket?.emit("message-page", jsonObject1)


        // Each chip only copies its text into the input; nothing is sent until the send button is
        // tapped.
        binding.chip1Tv.setOnClickListener {
            binding.inputLayout.messageEt.setText(binding.chip1Tv.text)
        }

        binding.chip2Tv.setOnClickListener {
            binding.inputLayout.messageEt.setText(binding.chip2Tv.text)
        }

        binding.chip3Tv.setOnClickListener {
            binding.inputLayout.messageEt.setText(binding.chip3Tv.text)
        }

        binding.chip4Tv.setOnClickListener {
            binding.inputLayout.messageEt.setText(binding.chip4Tv.text)
        }
        // Reads nameTv's text, so it must run after receiverName was put there.
        binding.startTalkTv.text = requireContext().resources.getString(R.string.activity_chat_start_talk_with_friend, binding.nameTv.text)

        binding.inputLayout.sendBtn.setOnClickListener {
            val text = binding.inputLayout.messageEt.text.toString().trim()
            if (text.isNotEmpty()) {
                viewModel.sendMessage(uid, uid2, text, "", uid, uid2, "TEXT", null)
                userViewModel.sendChatNotification(uid, uid2, text)
                binding.inputLayout.messageEt.setText("")
            }
        }
        // the full send (replies, edits, links, private mode, the profanity check)
        binding.inputLayout.sendBtn.setOnClickListener(unnamed.FragmentClickListener(this, 4))


        // While loading, the progress bar is shown and the list and empty-state views are hidden;
        // when loading ends, the messages observer decides what shows again.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.isVisible = loading
            if (loading) {
                binding.chatRv.hide()
                binding.respectfulLl.hide()
                binding.textChipLl.hide()
            }
        }

        binding.inputLayout.suggestBtn.setOnClickListener {
            // Uses the last message of the locally held list; an empty list asks for nothing.
            messages.lastOrNull()?.let { viewModel.getAiReply(it.text) }
        }

        viewModel.autoReply.observe(viewLifecycleOwner) {
            it?.let {
                binding.inputLayout.messageEt.setText(it.reply)
                // The reply is cleared after use, because LiveData would deliver it again to a new
                // observer and overwrite what the user typed.
                viewModel._autoReply.value = null
            }
        }

        binding.backIv.setOnClickListener {
            if (!findNavController().popBackStack(R.id.mainProfileFragment, false)) navigateTo(R.id.homeFragment)
        }

        binding.profileIv.setOnClickListener {
            navigateTo(R.id.userProfileFragment, bundleOf("receiverUid" to uid2))
        }

        binding.nameTv.setOnClickListener {
            navigateTo(R.id.userProfileFragment, bundleOf("receiverUid" to uid2))
        }

        binding.inputLayout.messageEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty input shows the AI icon on the suggest button, and any text switches it
                // to the round background.
                binding.inputLayout.suggestBtn.background = ContextCompat.getDrawable(
                    requireContext(),
                    if (s.isNullOrEmpty()) R.drawable.ic_lib_ai else R.drawable.round_background
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // A non-empty list shows the chat and hides the empty state; an empty or null list does
        // the opposite.
        viewModel.messages.observe(viewLifecycleOwner) { msgList ->

            if (!msgList.isNullOrEmpty()) {
                    binding.chatRv.show()
                    binding.respectfulLl.hide()
                    binding.textChipLl.hide()

                    messages.clear()
                    messages.addAll(msgList)

                    // Merges by message id so local state survives a server refresh: if the
                    // adapter holds m1 with a reaction and the new m1 has none, the old reaction
                    // is kept; if the adapter's m1 is edited and the new one is not, the old text
                    // and edited flag are kept. The reaction case is checked first, so when both
                    // apply only the reaction is copied.
                    val currentMap = messageAdapter.messages.associateBy { it.id }
                    messageAdapter.messages = messages.map { message ->
                        val existing = currentMap[message.id]
                        when {
                            existing == null -> message
                            existing.reaction.isNotEmpty() && message.reaction.isEmpty() ->
                                message.copy(reaction = existing.reaction)
                            existing.isEdited && !message.isEdited ->
                                message.copy(text = existing.text, isEdited = true)
                            else -> message
                        }
                    }
                    messageAdapter.notifyDataSetChanged()
                    // Checks the fragment's list, but scrolls by the adapter's size; the two hold
                    // the same number of items after the map.
                    if (messages.isNotEmpty()) {
                        binding.chatRv.smoothScrollToPosition(messageAdapter.messages.size - 1)
                    }

            } else {
                binding.chatRv.hide()
                binding.respectfulLl.show()
                binding.textChipLl.show()
            }
        }

        viewModel.typing.observe(viewLifecycleOwner) { isTyping ->
            if (isTyping) {
                // Only a true value changes the status text; a false value leaves it as it is.
                binding.statusTv.text = "typing..."
            }
        }

        viewModel.chatImage.observe(viewLifecycleOwner) {
            // Fires once an upload from handleImageResult finishes; the image URL goes out as an
            // IMAGE message and the value is cleared so it is not sent again when the view is
            // recreated.
            it?.let {
                val url = it.image
                viewModel.sendMessage(
                    uid, uid2, "sent a photo \uD83D\uDCF7", url, uid, uid2,
                    "IMAGE", null
                )
                userViewModel.sendChatNotification(uid, uid2, "Sent a photo")
                viewModel._chatImageLiveData.value = null
            }
        }


    }

    /**
     * Shows the chosen text above the input and stores its id and mode in selectedMessageId and
     * isEditMode; closing only hides the preview and leaves both fields as they were.
     */
    fun showEditPreview(message: Message, edit:Boolean) {
        binding.editPreview.root.show()
        binding.editPreview.previewTv.text = message.text
        selectedMessageId = message.id
        isEditMode = edit
        binding.editPreview.closeBtn.setOnClickListener {
            binding.editPreview.root.hide()
        }
    }

    /**
     * Link preview fields; any tag that is not found stays an empty string.
     */
    data class OgData2(
        val title: String = "",
        val description: String = "",
        val image: String = ""
    )

    companion object {
        /**
         * Reads Open Graph meta tags by regex, for example <meta property="og:title" content="Hi">
         * gives "Hi". The pattern only matches when property comes before content inside the tag;
         * the title falls back to the <title> element, and all three values are trimmed. Progress
         * is printed to standard output.
         */
        fun parseOgData(fragment: MessageListFragment, html: String): OgData2 {
            fun getMetaContent(property: String): String? {
                val regex = Regex(
                    """<meta[^>]*property\s*=\s*["']$property["'][^>]*content\s*=\s*["'](.*?)["'][^>]*>""",
                    RegexOption.IGNORE_CASE
                )
                // Group 1 is the content value; the lazy .*? stops at the first closing quote.
                return regex.find(html)?.groupValues?.get(1)
            }
            val titleRegex =
                Regex("""<title>(.*?)</title>""", RegexOption.IGNORE_CASE)

            println("HTML Content Length: ${html.length}")
            println("HTML Preview: ${html.take(500)}")

            val title = getMetaContent("og:title")
                ?: titleRegex.find(html)?.groupValues?.get(1)
                ?: ""
            println("Found Title: $title")

            val description = getMetaContent("og:description") ?: ""
            println("Found Description: $description")

            val image = getMetaContent("og:image") ?: ""
            println("Found Image: $image")

            return OgData2(title.trim(), description.trim(), image.trim())
        }


        /**
         * Builds a bottom sheet for one message: isSender shows the reply row, and editMode shows
         * the author label and the reaction row. Every action that does something closes the sheet
         * afterwards.
         */
        private fun showReactPopup(messageListFragment: MessageListFragment, message: Message, isSender: Boolean, editMode: Boolean) {
            val bottomSheetDialog = BottomSheetDialog(messageListFragment.requireContext())
            val view = messageListFragment.layoutInflater.inflate(R.layout.react_options_layout, null)
            bottomSheetDialog.setContentView(view)

            val reactionRecyclerView = view.findViewById<RecyclerView>(R.id.reactionRecyclerView)
            val messageText = view.findViewById<TextView>(R.id.message)
            val reply = view.findViewById<LinearLayout>(R.id.reply)
            val options = view.findViewById<LinearLayout>(R.id.options)
            val reactedBtn = view.findViewById<LinearLayout>(R.id.reactedBtn)
            val copy = view.findViewById<LinearLayout>(R.id.copy)
            val forward = view.findViewById<LinearLayout>(R.id.forward)
            val msgBy = view.findViewById<TextView>(R.id.msgBy)


            messageText.text = message.text
            if (isSender) {
                reply.show()

            } else {
                reply.hide()
            }


            if (editMode) {
                msgBy.show()
                reactionRecyclerView.show()
            } else {
                msgBy.hide()
                reactionRecyclerView.hide()
            }

            // The list's size sets how many reaction items the row shows, and each entry is both
            // displayed and passed to reactMessage as it is.
            val emojiList = listOf("", "", "", "", "", "", "")

            reactionRecyclerView.layoutManager = LinearLayoutManager(messageListFragment.context,
                RecyclerView.HORIZONTAL, false)

            // An inline adapter created for each sheet, so its click handlers capture this message
            // and this dialog.
            val reactionAdapter = object : RecyclerView.Adapter<ReactionViewHolder>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.reaction_item_layout, parent, false)
                    return ReactionViewHolder(view)
                }


                override fun onBindViewHolder(
                    holder: ReactionViewHolder,
                    position: Int
                ) {
                    val emoji = emojiList[position]
                    holder.emoji.text = emoji
                    holder.itemView.setOnClickListener {
                        messageListFragment.viewModel.reactMessage(message, emoji)
                        bottomSheetDialog.dismiss()
                    }
                }


                override fun getItemCount() = emojiList.size

            }

            reactionRecyclerView.adapter = reactionAdapter


            reply.setOnClickListener {
                // Reply reuses the edit preview in edit mode rather than a separate reply path.
                messageListFragment.showEditPreview(message, true)
                bottomSheetDialog.dismiss()
            }
            options.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            reactedBtn.setOnClickListener {
                messageListFragment.viewModel.reactMessage(message, "")
                bottomSheetDialog.dismiss()
            }
            copy.setOnClickListener {
                MultiActionClickListener(messageListFragment, message, bottomSheetDialog, 2).onClick(it)
                bottomSheetDialog.dismiss()
            }
            forward.setOnClickListener{
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.show()
        }

        /**
         * Holds the single emoji TextView of reaction_item_layout.
         */
        class ReactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val emoji: TextView = view.findViewById(R.id.emoji)
        }

    }

    /**
     * Copies the picked image into the cache directory so it can be sent as a file, then uploads
     * it in a multipart request with an "image" part and a plain-text uid part. The result comes
     * back through the chatImage observer, which sends the message.
     */
    private fun handleImageResult(uri: Uri) {
        try {
            // A stream the resolver cannot open ends the method quietly, without an upload.
            val inputStream = requireActivity().contentResolver.openInputStream(uri) ?: return
            inputStream.use { stream ->
                val inputStreamBS = stream.readBytes()
                // The file name comes from the current time in milliseconds, so each pick gets its
                // own cache file.
                val file = File(requireContext().cacheDir, "IMG_" + System.currentTimeMillis())

                FileOutputStream(file).use { fos ->
                    fos.write(inputStreamBS)
                }

                val contentResolver = requireContext().contentResolver
                val mimeType = contentResolver.getType(uri)
                val mediaType = mimeType?.toMediaTypeOrNull() ?: "image/*".toMediaTypeOrNull()

                val requestBody = file.asRequestBody(mediaType)
                val filePart =
                    MultipartBody.Part.createFormData("image", file.name, requestBody)
                val uidPart = uid.toRequestBody("text/plain".toMediaTypeOrNull())

                // Tied to the fragment's lifecycle, so the upload call is cancelled if the
                // fragment is destroyed first.
                lifecycleScope.launch {
                    viewModel.uploadChatImage(uidPart, filePart)
                }
            }

        } catch (e: Exception) {
            // Any failure while reading, writing or building the request is only logged; no
            // message is sent.
            Log.e("ImagePicker", "Error handling image: ${e.message}", e)
        }
    }


}
