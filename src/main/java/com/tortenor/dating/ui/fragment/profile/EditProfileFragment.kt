package com.tortenor.dating.ui.fragment.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.room.i_2
import app.binding.EditProfileBinding
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.ViewModelFactory
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.ImageInfo
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.ImageRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionListener
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.shared.ImageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel

/**
 * Edit-profile hub: music link with its YouTube thumbnail, voice note playback and removal,
 * languages known, photo picking. The split-out listeners of this package act on its members.
 */
class EditProfileFragment : BaseFragment<EditProfileBinding>() {

    var uid = ""
    var user: User? = null

    val userRepository = lazy { UserRepository(AppDatabase(requireContext())) }
    val imageRepository = lazy { ImageRepository() }

    lateinit var userViewModel: UserViewModel
    lateinit var imageViewModel: ImageViewModel
    lateinit var sharedViewModel: SharedViewModel

    var mediaPlayer: MediaPlayer? = null
    var audioManager: AudioManager? = null
    var audioFocusRequest: AudioFocusRequest? = null

    // Set by key and touch events on the music-link field.
    var textChangeEnabled = false

    // Kept across view re-creation and restored by i_2 once the view is laid out.
    var scrollPosition = 0

    private var pickedImage: ImageInfo? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditProfileBinding =
        EditProfileBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        userViewModel = ViewModelProvider(requireActivity(), ViewModelFactory { UserViewModelProvider(this)() as UserViewModel })[UserViewModel::class.java]
        imageViewModel = ViewModelProvider(requireActivity(), ViewModelFactory { ImageViewModelProvider(this)() as ImageViewModel })[ImageViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AsyncInflateLayoutAction(requireContext(), this).invoke(binding)

        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.inputField.onFocusChangeListener = ClipboardFocusListener(clipboard, this)
        binding.inputField.setOnTouchListener(ClipboardTouchListener(clipboard, this))
        binding.inputField.setOnEditorActionListener(ProfileEditorActionListener(this))
        binding.musicLinkEdittext.setOnKeyListener(EditProfileKeyListener(this))
        binding.musicLinkEdittext.setOnTouchListener(ProfileTouchListener(this, ProfileTouchListener.TOUCH_NAME_EDIT))
        binding.musicLinkEdittext.setOnEditorActionListener(ProfileEditorActionListener(this))

        binding.recordVoiceNoteLayout.setOnClickListener {
            navigateTo(R.id.action_editProfileFragment_to_editAudioProfileFragment, null)
        }
        binding.deleteVoiceNoteButton.setOnClickListener(VoiceNoteResetAction(this))
        // The rows to each edit screen, on the hub's listeners where the tree has them.
        view.findViewById<View>(R.id.basicDetailsTv).setOnClickListener { navigateTo(R.id.action_edit_profile_to_select_your_gender, null) }
        view.findViewById<View>(R.id.passionsTv).setOnClickListener(FragmentActionListener(this, 5))
        view.findViewById<View>(R.id.languagesKnownTv).setOnClickListener(ProfileActionClickListener(this, ProfileActionClickListener.ACTION_LANGUAGE))
        view.findViewById<View>(R.id.lifestyleTv).setOnClickListener { navigateTo(R.id.userLifestyleDetailsEditFragment, null) }
        view.findViewById<View>(R.id.lookingForTv).setOnClickListener { navigateTo(R.id.userLookingForEditFragment, null) }
        view.findViewById<View>(R.id.interestsTv).setOnClickListener { navigateTo(R.id.userInterestEditFragment, null) }

        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.localDb -> showUser(result.user)
                is UserDetailResult.fromNetwork -> showUser(result.response.user)
                null -> {}
            }
        }
        userViewModel.thumbnailUrl.observe(viewLifecycleOwner) { url ->
            Glide.with(binding.videoThumbnail).load(url).into(binding.videoThumbnail)
            binding.videoThumbnail.setVisible()
            binding.editDeleteMusicTv.setVisible()
            val link = binding.musicLinkEdittext.text.toString()
            // Only a typed link that differs from the stored one is saved.
            if (link.isNotEmpty() && link != user?.musicLink) {
                userViewModel.updateMusicLink(uid, link)
            }
        }
        userViewModel.getUser(uid)

        binding.scrollView.post(i_2(this, 1))
    }

    private fun showUser(user: User) {
        this.user = user
        if (user.musicLink.isEmpty()) {
            binding.musicLinkEdittext.setText("")
            setGone(binding.videoThumbnail)
            setGone(binding.editDeleteMusicTv)
        } else {
            binding.musicLinkEdittext.setText(user.musicLink)
            userViewModel.loadQuoteThumbnail(uid, user.musicLink)
        }
        if (user.voiceNote.isEmpty()) {
            setGone(binding.voiceNoteLayout)
            setVisible(binding.recordVoiceNoteLayout)
            setGone(binding.voiceNoteDetails)
            setGone(binding.deleteVoiceNoteButton)
        } else {
            setVisible(binding.voiceNoteLayout)
            setGone(binding.recordVoiceNoteLayout)
            setVisible(binding.voiceNoteDetails)
            setVisible(binding.deleteVoiceNoteButton)
            binding.voiceNotePlayButton.setOnClickListener(VoiceNotePlayAction(this, user))
        }
    }

    /** Stops and frees the voice-note player, gives up audio focus and shows the play icon. */
    fun releaseAudio() {
        mediaPlayer?.release()
        mediaPlayer = null
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        _binding?.voiceNoteAnimation?.pauseAnimation()
        _binding?.voiceNotePlayButton?.setBackgroundResource(R.drawable.ic_play)
    }

    /** Bottom sheet of the app's languages; the checked ones are saved as languages known. */
    fun showLanguageKnownBottomSheet() {
        val dialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.sheet_languages_known, null)
        dialog.setContentView(view)
        val list = view.findViewById<LinearLayout>(R.id.languagesKnownList)
        val selectedItems = ArrayList<String>()
        user?.let { selectedItems.addAll(it.languagesKnown) }
        for (language in resources.getStringArray(R.array.languages)) {
            val checkBox = CheckBox(requireContext())
            checkBox.text = language
            checkBox.isChecked = selectedItems.contains(language)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedItems.add(language) else selectedItems.remove(language)
            }
            list.addView(checkBox)
        }
        view.findViewById<AppCompatButton>(R.id.languagesKnownDone)
            .setOnClickListener(ConfirmSelectionClickListener(this, selectedItems, dialog))
        dialog.show()
    }

    /** Opens the camera or the gallery for the photo slot; the picked image is shown in it. */
    fun openImagePicker(imageInfo: ImageInfo, isCamera: Boolean) {
        pickedImage = imageInfo
        if (isCamera) {
            ImagePicker.with(this)
                .cameraOnly()
                .crop()
                .compress(600)
                .maxResultSize(1080, 1080)
                .start(0)
        } else {
            ImagePicker.with(this)
                .galleryOnly()
                .crop()
                .compress(1024)
                .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                .maxResultSize(1080, 1080)
                .start(0)
        }
    }

    @Deprecated("ImagePicker returns through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri -> pickedImage?.imageView?.setImageURI(uri) }
        }
    }

    override fun onPause() {
        super.onPause()
        _binding?.let { scrollPosition = it.scrollView.scrollY }
        releaseAudio()
    }
}
