/*
 * Runs a registration step where the user fills up to six photo slots from camera or gallery,
 * writes or generates a short bio, and submits everything in one multipart upload before moving on
 * to the home screen. Picked images arrive through onActivityResult, which puts each into the
 * first empty slot up to the tapped one and asks the image view model for checks. Images landing
 * in slot 1 get face detection, followed by celebrity detection, and nudity detection runs for any
 * slot. Those checks need the key and secret that the awsResponse observer stores, so the getAws
 * call from onCreate has to deliver before picks can be vetted. LiveData observers set up in
 * onViewCreated undo rejected slots, toggle the continue button and the shared visibility flag,
 * and on a successful upload clear the view model's results and navigate away.
 */
package com.tortenor.dating.ui.fragment.registration

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.binding.ChatInputBinding
import app.core.EventLogger
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.ImageInfo
import com.tortenor.dating.data.repository.ImageRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.ProfanityTextWatcher
import com.tortenor.dating.utils.getMediaType
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.ImageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * Holds the six slots' state as separate File fields rather than a collection, so each slot number
 * is handled by its own branch in clearImageSlot, onActivityResult, the click wiring and the
 * continue handler; a change to slot behaviour has to be repeated in every one of those branches.
 */
class AddImageFragment : BaseFragment<ChatInputBinding>() {

    /**
     * Filled together with key from an awsResponse with status 1, and passed alongside key to
     * every detection call.
     */
    private var secret: String? = null
    /**
     * Stays null until awsResponse reports status 1; onActivityResult treats a null key as a
     * failed pick and shows an error toast instead of running checks, and on the request code 1
     * path it also resets slot 1.
     */
    private var key: String? = null

    /**
     * Read from shared preferences in onCreate; used for the user fetch, the Crashlytics user id,
     * bio generation and the upload.
     */
    private lateinit var uid: String

    private lateinit var userRepository: UserRepository
    private lateinit var imageRepository: ImageRepository
    private lateinit var factory: ViewModelFactory<ImageViewModel>
    private lateinit var userFactory: ViewModelFactory<UserViewModel>

    /**
     * Bytes of the most recently picked image, overwritten on every successful read; the face
     * observer reads it later to start celebrity detection, so it holds whichever image was picked
     * last, not necessarily the one whose face result has just arrived.
     */
    private var imageBytes: ByteArray? = null

    /**
     * One file per slot, with null meaning the slot is empty; onActivityResult scans these in
     * order to find the first free slot, and the continue handler turns the non-null ones into
     * upload parts.
     */
    private var imageFile1: File? = null
    private var imageFile2: File? = null
    private var imageFile3: File? = null
    private var imageFile4: File? = null
    private var imageFile5: File? = null
    private var imageFile6: File? = null

    /**
     * Used as the request code handed to the image picker; the slot click handlers set it to the
     * tapped slot number after showPickerDialog returns, so onActivityResult receives that number
     * as requestCode.
     */
    private var selectedSlot = 1

    /**
     * Replaced in onCreate by the stored preference; after a successful upload it is lowercased
     * and compared with "female" and "male", and anything else, including an empty value, logs the
     * other registration event.
     */
    var gender: String? = "man"

    /**
     * Pairs each slot's image view with its delete view in slot order, index 0 being slot 1;
     * showPickerDialog searches it for the first view that has no drawable.
     */
    private lateinit var images: List<ImageInfo>

    private lateinit var imageViewModel: ImageViewModel
    private lateinit var sharedViewModel: SharedViewModel

    /**
     * Counts successful bio generations for this fragment instance; the counter text click refuses
     * to request another once it reaches 3.
     */
    var uploadAttempts = 0

    /**
     * Builds the repositories and view models before any view exists and starts the user and
     * credential requests, so their results can already be waiting when onViewCreated attaches
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty-string default makes a missing preference come back as an empty string instead
        // of null.
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        gender = TortenorApplication.prefs.prefs.getString("gender", "").toString()
        // A new database handle is created on each fragment creation and given to the user
        // repository.
        val appDatabase = AppDatabase(requireContext())
        userRepository = UserRepository(appDatabase)
        imageRepository = ImageRepository()
        factory = ViewModelFactory { ImageViewModel(userRepository, imageRepository) }
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        // Both view models come from the activity's store, so other fragments of the same activity
        // share these instances and their LiveData; the factory lambda runs only when no instance
        // exists there yet.
        imageViewModel = ViewModelProvider(requireActivity(), factory)[ImageViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        val userViewModel = ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]
        // Its result isn't observed on this screen; the call only starts the fetch on the shared
        // view model.
        userViewModel.getUser(uid)
        // Starts the credential fetch whose response the awsResponse observer turns into key and
        // secret.
        imageViewModel.getAws()
        // A failure to tag crash reports with the user id is only logged and does not stop the
        // screen from opening.
        try {
            FirebaseCrashlytics.getInstance().setUserId(uid)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the footer progress as full, with the completion label formatted using "6".
        binding.footerBinding.progressBar.progress = 100
        binding.footerBinding.labelText.setVisible()
        binding.footerBinding.labelText.text = resources.getString(
            R.string.registration_completion, "6"
        )

        // When the flag is off, the attach and emoji icons are made invisible rather than gone, so
        // they keep their layout space.
        if (AppData.aiBioEnabled) {
            binding.attachIcon.setVisible()
            binding.emojiIcon.setVisible()
        } else {
            binding.attachIcon.setInvisible()
            binding.emojiIcon.setInvisible()
        }

        // Continue starts disabled; nudity results, a failed upload and some picks re-enable it,
        // while clearing or resetting slot 1 and request code 1 disable it again.
        setButtonEnabled(false)

        // A null response or one whose status isn't 1 triggers another getAws, so the request
        // repeats until a status 1 response arrives; key and secret stay null until then.
        imageViewModel.awsResponse.observe(viewLifecycleOwner) { aws ->
            if (aws != null && aws.status == 1) {
                key = aws.key
                secret = aws.secret
            } else {
                imageViewModel.getAws()
            }
        }

        // A true result rejects the image in slot 1 and writes null back, so a later observer of
        // the shared view model does not receive it again. Any other value, including that written
        // null, takes the else branch, which starts celebrity detection on imageBytes when it is
        // set.
        imageViewModel.faceResult.observe(viewLifecycleOwner) { result ->
            sharedViewModel.setVisible(false)
            if (result == true) {
                resetFirstSlot()
                CustomToast(requireContext()).showShortToast("Upload image with a face!")
                imageViewModel.faceResult.value = null
            } else {
                sharedViewModel.setVisible(true)
                imageBytes?.let {
                    imageViewModel.detectCelebrity(
                        key ?: "",
                        secret ?: "",
                        it
                    )
                }
            }
        }

        // A true result empties slot 1 the same way a rejected face does; any other value only
        // turns the visibility flag off.
        imageViewModel.celebrityResult.observe(viewLifecycleOwner) { result ->
            sharedViewModel.setVisible(false)
            if (result == true) {
                resetFirstSlot()
                CustomToast(requireContext()).showShortToast("Celebrity Image is not Allowed!")
                imageViewModel.celebrityResult.value = null
            }
        }

        // First of two observers on bioResult, and both run for each value. This one writes a
        // successful message into the bio field, moves the cursor to its end and logs the
        // completion event.
        imageViewModel.bioResult.observe(viewLifecycleOwner) { response ->
            sharedViewModel.setVisible(false)
            if (response != null) {
                if (response.status == 1) {
                    val bioMsg = response.message
                    binding.messageInput.setText(bioMsg)
                    binding.messageInput.setSelection(bioMsg.length)
                    Analytics().logEvent("ai_bio_complete")
                }
            }
        }

        // Any value, null included, re-enables continue. When nudity is detected, result.imageView
        // is used as the slot number for clearImageSlot; the picks pass the target slot number as
        // the first argument of detectNudity.
        imageViewModel.nudityResult.observe(viewLifecycleOwner) { result ->
            sharedViewModel.setVisible(false)
            setButtonEnabled(true)
            if (result != null) {
                if (result.detected) {
                    clearImageSlot(result.imageView)
                    CustomToast(requireContext()).showShortToast("Obscene Image is not Allowed!")
                }
                imageViewModel.celebrityResult.value = null
            }
        }

        // Second bioResult observer: each status 1 response increments uploadAttempts and shows
        // how many generations remain. Trace: the first success makes it 1 and shows "2 more", the
        // second makes it 2 and shows "1 more", and the third makes it 3 with no toast, after
        // which the counter click refuses.
        imageViewModel.bioResult.observe(viewLifecycleOwner) { response ->
            sharedViewModel.setVisible(false)
            if (response != null) {
                if (response.status == 1) {
                    uploadAttempts++

                    binding.messageInput.setText(response.message)

                    when (uploadAttempts) {
                        1 -> {
                            CustomToast(requireContext()).showShortToast("2 more attempts remaining")
                        }

                        2 -> {
                            CustomToast(requireContext()).showShortToast("1 more attempt remaining")
                        }
                    }
                }
            }
        }

        // Tapping the counter text requests a new bio while fewer than three have succeeded;
        // responses without status 1 don't increment the counter, so the limit applies to
        // successes, not to taps.
        binding.counterText.setOnClickAction {
            if (uploadAttempts < 3) {
                sharedViewModel.setVisible(true)
                imageViewModel.generateBio(uid)
            } else {
                CustomToast(requireContext()).showShortToast("No more attempt remaining to generate more bio!")
            }
        }

        // On status 1, logs the registration events, clears every result LiveData this screen
        // observes so the activity-scoped view model won't replay them to a later observer, and
        // navigates home. Any other response, null included, only re-enables continue while the
        // fragment is attached.
        imageViewModel.uploadResult.observe(viewLifecycleOwner) { response ->
            sharedViewModel.setVisible(false)

            if (response != null && response.status == 1) {
                Analytics().logEvent("complete_registration")
                gender?.let { Analytics().logRegistration("full", it) }

                if (isAdded) {
                    try {
                        // The WelroVio construction and the Facebook app event share one try
                        // block, so a failure in either is logged without blocking the navigation
                        // below.
                        val hostActivity = requireActivity()
                        WelroVio(hostActivity)
                        AppEventsLogger.newLogger(hostActivity).logEvent("fb_mobile_complete_registration")
                    } catch (e: Exception) {
                        Timber.e("fb_error", e.message.toString())
                    }
                }

                when (gender?.lowercase()) {
                    "female" -> EventLogger.logEvent("registration_woman")
                    "male" -> EventLogger.logEvent("registration_man")
                    else -> EventLogger.logEvent("registration_other")
                }

                imageViewModel.faceResult.value = null
                imageViewModel.celebrityResult.value = null
                imageViewModel.nudityResult.value = null
                imageViewModel.bioResult.value = null
                imageViewModel.uploadResult.value = null

                navigateTo(R.id.action_nav_reg_to_nav_home, null)

                Analytics().logEvent("registration_complete")
            } else {
                if (isAdded) {
                    setButtonEnabled(true)
                }
            }
        }

        // Tapping the header opens the PopUpHelper popup, which is given this fragment.
        binding.headerText.setOnClickAction {
            if (isAdded) {
                val popUpHelper = PopUpHelper(requireContext(), this)
                popUpHelper.showPopup()
            }
        }

        // Only the first entry carries the "1" tag; resetFirstSlot writes the same tag back to
        // image1.
        images = listOf(
            ImageInfo(binding.innerBinding.image1, binding.innerBinding.imgDelete1, "1"),
            ImageInfo(binding.innerBinding.image2, binding.innerBinding.imgDelete2),
            ImageInfo(binding.innerBinding.image3, binding.innerBinding.imgDelete3),
            ImageInfo(binding.innerBinding.image4, binding.innerBinding.imgDelete4),
            ImageInfo(binding.innerBinding.image5, binding.innerBinding.imgDelete5),
            ImageInfo(binding.innerBinding.image6, binding.innerBinding.imgDelete6)
        )

        // Clearing slot 1 disables continue; clearing any other slot leaves the button as it was.
        binding.innerBinding.imgDelete1.setOnClickListener {
            clearImageSlot(1)
        }
        binding.innerBinding.imgDelete2.setOnClickListener {
            clearImageSlot(2)
        }
        binding.innerBinding.imgDelete3.setOnClickListener {
            clearImageSlot(3)
        }
        binding.innerBinding.imgDelete4.setOnClickListener {
            clearImageSlot(4)
        }
        binding.innerBinding.imgDelete5.setOnClickListener {
            clearImageSlot(5)
        }
        binding.innerBinding.imgDelete6.setOnClickListener {
            clearImageSlot(6)
        }

        // showPickerDialog computes its own slot, but the assignment after it runs later, so the
        // picker's request code is the tapped slot number. Example: with slots 1 and 2 filled,
        // tapping slot 5 sends request code 5 and the image lands in slot 3.
        binding.innerBinding.image1.setOnClickAction {
            showPickerDialog()
            selectedSlot = 1
        }
        binding.innerBinding.image2.setOnClickAction {
            showPickerDialog()
            selectedSlot = 2
        }
        binding.innerBinding.image3.setOnClickAction {
            showPickerDialog()
            selectedSlot = 3
        }
        binding.innerBinding.image4.setOnClickAction {
            showPickerDialog()
            selectedSlot = 4
        }
        binding.innerBinding.image5.setOnClickAction {
            showPickerDialog()
            selectedSlot = 5
        }
        binding.innerBinding.image6.setOnClickAction {
            showPickerDialog()
            selectedSlot = 6
        }

        // The watcher's callback empties the entire bio field.
        val watcher = ProfanityTextWatcher(requireContext()) {
            binding.messageInput.setText(null)
        }
        binding.messageInput.addTextChangedListener(watcher)

        // Returning true for Done consumes that action, so the editor's default handling for it is
        // skipped; other actions return false and get the default handling.
        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE
        }

        // Continue is gated on slot 2 holding a file; slot 1 is not checked here.
        binding.continueBtn.setOnClickAction {
            if (imageFile2 == null) {
                CustomToast(requireContext()).showShortToast("Please upload at least 2 photos to continue")
            } else {
                // The bio is trimmed and passed through maskSensitiveInfo before it is uploaded.
                var bio: String = binding.messageInput.text.trim().toString()
                bio = SharedViewModel.maskSensitiveInfo(bio)

                // Empty slots yield no part, so the map holds only filled slots, keyed by the same
                // names that serve as form field names.
                val multipartParts = mutableMapOf<String, MultipartBody.Part>()
                createImagePart(imageFile1, "image1")?.let { multipartParts["image1"] = it }
                createImagePart(imageFile2, "image2")?.let { multipartParts["image2"] = it }
                createImagePart(imageFile3, "image3")?.let { multipartParts["image3"] = it }
                createImagePart(imageFile4, "image4")?.let { multipartParts["image4"] = it }
                createImagePart(imageFile5, "image5")?.let { multipartParts["image5"] = it }
                createImagePart(imageFile6, "image6")?.let { multipartParts["image6"] = it }

                sharedViewModel.setVisible(true)
                // The visibility flag set just before is turned off again by the uploadResult
                // observer.
                imageViewModel.uploadImages(uid, bio, "yes", multipartParts)

                // These events are logged as soon as the upload is dispatched, before its result
                // is known.
                if (imageFile1 != null) {
                    EventLogger.logEvent("file_1_uploaded")
                }
                if (imageFile2 != null) {
                    EventLogger.logEvent("file_2_uploaded")
                }
                if (imageFile3 != null) {
                    EventLogger.logEvent("file_3_uploaded")
                }
                if (imageFile4 != null) {
                    EventLogger.logEvent("file_4_uploaded")
                }
                if (imageFile5 != null) {
                    EventLogger.logEvent("file_5_uploaded")
                }
                if (imageFile6 != null) {
                    EventLogger.logEvent("file_6_uploaded")
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatInputBinding {
        return ChatInputBinding.inflate(inflater, container, false)
    }


    /**
     * Exposes continueBtn to the base fragment as the screen's action button.
     */
    override fun getActionButton(): AppCompatButton {
        return binding.continueBtn
    }

    /**
     * Returns one slot to the empty state. The image view loses its drawable, which
     * showPickerDialog reads as empty, the add icon shows again, the delete icon hides and the
     * slot's file is dropped. Slot numbers outside 1 to 6 do nothing, and only slot 1 also
     * disables continue.
     */
    fun clearImageSlot(slot: Int) {
        when (slot) {
            1 -> {
                binding.innerBinding.image1.setImageURI(null)
                binding.innerBinding.image1.setImageDrawable(null)
                binding.innerBinding.image1.invalidate()
                binding.innerBinding.imgDelete1.setGone()
                binding.innerBinding.imageAdd1.visibility = View.VISIBLE
                imageFile1 = null
                setButtonEnabled(false)
            }
            2 -> {
                binding.innerBinding.image2.setImageURI(null)
                binding.innerBinding.image2.setImageDrawable(null)
                binding.innerBinding.image2.invalidate()
                binding.innerBinding.imgDelete2.setGone()
                binding.innerBinding.imageAdd2.visibility = View.VISIBLE
                imageFile2 = null

            }
            3 -> {
                binding.innerBinding.image3.setImageURI(null)
                binding.innerBinding.image3.setImageDrawable(null)
                binding.innerBinding.image3.invalidate()
                binding.innerBinding.imgDelete3.setGone()
                binding.innerBinding.imageAdd3.visibility = View.VISIBLE
                imageFile3 = null

            }
            4 -> {
                binding.innerBinding.image4.setImageURI(null)
                binding.innerBinding.image4.setImageDrawable(null)
                binding.innerBinding.image4.invalidate()
                binding.innerBinding.imgDelete4.setGone()
                binding.innerBinding.imageAdd4.visibility = View.VISIBLE
                imageFile4 = null

            }
            5 -> {
                binding.innerBinding.image5.setImageURI(null)
                binding.innerBinding.image5.setImageDrawable(null)
                binding.innerBinding.image5.invalidate()
                binding.innerBinding.imgDelete5.setGone()
                binding.innerBinding.imageAdd5.visibility = View.VISIBLE
                imageFile5 = null

            }
            6 -> {
                binding.innerBinding.image6.setImageURI(null)
                binding.innerBinding.image6.setImageDrawable(null)
                binding.innerBinding.image6.invalidate()
                binding.innerBinding.imgDelete6.setGone()
                binding.innerBinding.imageAdd6.visibility = View.VISIBLE
                imageFile6 = null
            }
        }
    }

    /**
     * Does what clearing slot 1 does and also restores image1's "1" tag; used when face or
     * celebrity detection rejects the image or when no key is available.
     */
    private fun resetFirstSlot() {
        binding.innerBinding.image1.setImageURI(null)
        binding.innerBinding.image1.setImageDrawable(null)
        binding.innerBinding.image1.invalidate()
        binding.innerBinding.image1.tag = "1"
        binding.innerBinding.imgDelete1.setGone()
        binding.innerBinding.imageAdd1.visibility = View.VISIBLE
        imageFile1 = null
        setButtonEnabled(false)
    }


    /**
     * Removes the target view's foreground, then starts the cropping picker with selectedSlot as
     * request code, so the result returns to onActivityResult under that number. Camera and
     * gallery use different compression limits, 600 and 1024, and both cap output at 1080 by 1080
     * pixels. The gallery offers only PNG and JPEG types.
     */
    fun launchImagePicker(slot: ImageInfo, isCamera: Boolean) {
        slot.imageView.foreground = null

        if (isCamera) {
            ImagePicker.with(this)
                .cameraOnly()
                .crop()
                .compress(600)
                .maxResultSize(1080, 1080)
                .start(selectedSlot)
        } else {
            ImagePicker.with(this)
                .galleryOnly()
                .crop()
                .compress(1024)
                .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                .maxResultSize(1080, 1080)
                .start(selectedSlot)
        }
    }

    // The picked image goes into the first empty slot up to the requested one
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK requires an intent carrying a URI; the !! on data and on uri.path throw if
        // either is missing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val uri: Uri = data?.data!!
                when (requestCode) {
                    // Request code 1 replaces slot 1 without searching, disables continue, and
                    // runs face and nudity checks. With no key, it resets slot 1 and shows a
                    // toast. With unreadable bytes, the toast appears but the preview and file set
                    // here stay in place.
                    1 -> {
                        setButtonEnabled(false)
                        // The bytes are read through the content resolver and kept for the face
                        // observer's later celebrity check.
                        imageBytes = activity?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        imageFile1 = File(uri.path!!)

                        binding.innerBinding.image1.setImageURI(uri)
                        binding.innerBinding.imageAdd1.setInvisible()
                        binding.innerBinding.imgDelete1.setVisible()
                        sharedViewModel.setVisible(true)
                        if (imageBytes != null) {
                            sharedViewModel.setVisible(true)
                            key?.let {
                                imageViewModel.detectFace(
                                    it,
                                    secret!!,
                                    imageBytes!!
                                )
                                imageViewModel.detectNudity(1, key!!, imageBytes!!, secret!!)
                            }
                            // Checked again after the let block, so a missing key undoes the
                            // preview and file that were just set above.
                            if (key == null) {
                                sharedViewModel.setVisible(false)
                                resetFirstSlot()
                                CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                            }
                        } else {
                            CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                        }
                    }

                    // Request codes 2 to 6 share one pattern. They read the bytes and, if key,
                    // secret or bytes are missing, stop with a toast without touching any slot.
                    // Otherwise the image fills the first empty slot from 1 up to the request
                    // code, falling back to the request code's own slot and replacing whatever it
                    // held. Face detection runs only when the image lands in slot 1.
                    2 -> {
                        imageBytes = activity?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        if (key == null || secret == null || imageBytes == null) {
                            CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                            return
                        }

                        // Landing in slot 1 here enables continue, unlike request code 1, which
                        // disables it; a nudity result re-enables it whenever it arrives.
                        if (imageFile1 == null) {
                            setButtonEnabled(true)
                            imageFile1 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectFace(
                                key!!,
                                secret!!,
                                imageBytes!!
                            )
                            imageViewModel.detectNudity(1, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image1.setImageURI(uri)
                            binding.innerBinding.imageAdd1.setInvisible()
                            binding.innerBinding.imgDelete1.setVisible()
                        } else {
                            // Slot 2 is overwritten here even when it already holds a file.
                            imageFile2 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectNudity(2, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image2.setImageURI(uri)
                            binding.innerBinding.imageAdd2.setInvisible()
                            binding.innerBinding.imgDelete2.setVisible()
                        }
                    }

                    // Same cascade, extended to check slot 2 before falling back to slot 3.
                    3 -> {
                        imageBytes = activity?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        if (key == null || secret == null || imageBytes == null) {
                            CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                            return
                        }

                        if (imageFile1 == null) {
                            setButtonEnabled(true)
                            imageFile1 = File(uri.path!!)
                            sharedViewModel.setVisible(true)

                            imageViewModel.detectFace(
                                key!!,
                                secret!!,
                                imageBytes!!
                            )
                            imageViewModel.detectNudity(1, key!!, imageBytes!!, secret!!)

                            binding.innerBinding.image1.setImageURI(uri)
                            binding.innerBinding.imageAdd1.setInvisible()
                            binding.innerBinding.imgDelete1.setVisible()
                        } else if (imageFile2 == null) {
                            imageFile2 = File(uri.path!!)
                            sharedViewModel.setVisible(true)

                            imageViewModel.detectNudity(2, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image2.setImageURI(uri)
                            binding.innerBinding.imageAdd2.setInvisible()
                            binding.innerBinding.imgDelete2.setVisible()
                        } else {
                            imageFile3 = File(uri.path!!)
                            imageViewModel.detectNudity(3, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image3.setImageURI(uri)
                            binding.innerBinding.imageAdd3.setInvisible()
                            binding.innerBinding.imgDelete3.setVisible()
                        }
                    }

                    // Same cascade, checking slots 1 to 3 before falling back to slot 4.
                    4 -> {
                        imageBytes = activity?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        if (key == null || secret == null || imageBytes == null) {
                            CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                            return
                        }
                        if (imageFile1 == null) {
                            setButtonEnabled(true)
                            imageFile1 = File(uri.path!!)
                            sharedViewModel.setVisible(true)

                            imageViewModel.detectFace(
                                key!!,
                                secret!!,
                                imageBytes!!
                            )
                            imageViewModel.detectNudity(1, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image1.setImageURI(uri)
                            binding.innerBinding.imageAdd1.setInvisible()
                            binding.innerBinding.imgDelete1.setVisible()
                        } else if (imageFile2 == null) {
                            imageFile2 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectNudity(2, key!!, imageBytes!!, secret!!)

                            binding.innerBinding.image2.setImageURI(uri)
                            binding.innerBinding.imageAdd2.setInvisible()
                            binding.innerBinding.imgDelete2.setVisible()
                        } else if (imageFile3 == null) {
                            imageFile3 = File(uri.path!!)
                            imageViewModel.detectNudity(3, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image3.setImageURI(uri)
                            binding.innerBinding.imageAdd3.setInvisible()
                            binding.innerBinding.imgDelete3.setVisible()
                        } else {
                            imageFile4 = File(uri.path!!)
                            imageViewModel.detectNudity(4, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image4.setImageURI(uri)
                            binding.innerBinding.imageAdd4.setInvisible()
                            binding.innerBinding.imgDelete4.setVisible()
                        }
                    }

                    // Same cascade, checking slots 1 to 4 before falling back to slot 5.
                    5 -> {
                        imageBytes = activity?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        if (key == null || secret == null || imageBytes == null) {
                            CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                            return
                        }

                        if (imageFile1 == null) {
                            setButtonEnabled(true)
                            imageFile1 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectFace(
                                key!!,
                                secret!!,
                                imageBytes!!
                            )
                            imageViewModel.detectNudity(1, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image1.setImageURI(uri)
                            binding.innerBinding.imageAdd1.setInvisible()
                            binding.innerBinding.imgDelete1.setVisible()
                        } else if (imageFile2 == null) {
                            imageFile2 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectNudity(2, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image2.setImageURI(uri)
                            binding.innerBinding.imageAdd2.setInvisible()
                            binding.innerBinding.imgDelete2.setVisible()
                        } else if (imageFile3 == null) {
                            imageFile3 = File(uri.path!!)
                            imageViewModel.detectNudity(3, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image3.setImageURI(uri)
                            binding.innerBinding.imageAdd3.setInvisible()
                            binding.innerBinding.imgDelete3.setVisible()
                        } else if (imageFile4 == null) {
                            imageFile4 = File(uri.path!!)
                            imageViewModel.detectNudity(4, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image4.setImageURI(uri)
                            binding.innerBinding.imageAdd4.setInvisible()
                            binding.innerBinding.imgDelete4.setVisible()
                        } else {
                            imageFile5 = File(uri.path!!)
                            imageViewModel.detectNudity(5, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image5.setImageURI(uri)
                            binding.innerBinding.imageAdd5.setInvisible()
                            binding.innerBinding.imgDelete5.setVisible()
                        }
                    }

                    // Deepest cascade: with slots 1 to 5 filled, the image goes into slot 6,
                    // replacing any earlier one there.
                    6 -> {
                        imageBytes = activity?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                        if (key == null || secret == null || imageBytes == null) {
                            CustomToast(requireContext()).showShortToast("something went wrong! Try again")
                            return
                        }

                        if (imageFile1 == null) {
                            setButtonEnabled(true)
                            imageFile1 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectFace(
                                key!!,
                                secret!!,
                                imageBytes!!
                            )

                            imageViewModel.detectNudity(1, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image1.setImageURI(uri)
                            binding.innerBinding.imageAdd1.setInvisible()
                            binding.innerBinding.imgDelete1.setVisible()
                        } else if (imageFile2 == null) {
                            imageFile2 = File(uri.path!!)
                            sharedViewModel.setVisible(true)
                            imageViewModel.detectNudity(2, key!!, imageBytes!!, secret!!)
                            binding.innerBinding.image2.setImageURI(uri)
                            binding.innerBinding.imageAdd2.setInvisible()
                            binding.innerBinding.imgDelete2.setVisible()
                        } else if (imageFile3 == null) {
                            imageFile3 = File(uri.path!!)

                            imageViewModel.detectNudity(3, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image3.setImageURI(uri)
                            binding.innerBinding.imageAdd3.setInvisible()
                            binding.innerBinding.imgDelete3.setVisible()
                        } else if (imageFile4 == null) {
                            imageFile4 = File(uri.path!!)

                            imageViewModel.detectNudity(4, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image4.setImageURI(uri)
                            binding.innerBinding.imageAdd4.setInvisible()
                            binding.innerBinding.imgDelete4.setVisible()
                        } else if (imageFile5 == null) {
                            imageFile5 = File(uri.path!!)
                            imageViewModel.detectNudity(5, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image5.setImageURI(uri)
                            binding.innerBinding.imageAdd5.setInvisible()
                            binding.innerBinding.imgDelete5.setVisible()
                        } else {
                            imageFile6 = File(uri.path!!)

                            imageViewModel.detectNudity(6, key!!, imageBytes!!, secret!!)
                            sharedViewModel.setVisible(true)
                            binding.innerBinding.image6.setImageURI(uri)
                            binding.innerBinding.imageAdd6.setInvisible()
                            binding.innerBinding.imgDelete6.setVisible()
                        }
                    }
                }
            }

            // A picker error is shown using the library's message for the returned intent.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Any other result code, such as a cancelled picker, shows a cancellation toast
                // and leaves all slots unchanged.
                Toast.makeText(requireContext(), "Upload Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows a full-width dialog with a transparent background, anchored to the bottom of the
     * screen, offering camera or gallery. Whichever option is tapped starts the picker and then
     * dismisses the dialog.
     */
    private fun showPickerDialog() {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_app_image_picker)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)

        val openCamera = dialog.findViewById<LinearLayout>(R.id.llCamera)
        val openGallery = dialog.findViewById<LinearLayout>(R.id.llGallery)

        // Example: with images in slots 1 and 2 and slot 3 empty, targetSlot is index 2 and
        // selectedSlot becomes 3. With all six filled, it falls back to the last slot. Only the
        // foreground clearing uses targetSlot, because the caller overwrites selectedSlot
        // afterwards.
        val targetSlot = images.firstOrNull { it.imageView.drawable == null } ?: images.last()
        selectedSlot = images.indexOf(targetSlot) + 1

        openCamera.setOnClickListener {
            launchImagePicker(targetSlot, true)
            dialog.dismiss()
        }
        openGallery.setOnClickListener {
            launchImagePicker(targetSlot, false)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Registers a back callback tied to this fragment's lifecycle, so while the screen is active a
     * back press shows a toast instead of leaving.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    CustomToast(requireContext()).showShortToast("Can't go back!")
                }
            }
        }
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    /**
     * Returns null for an empty slot so the caller can skip it. Otherwise it wraps the file as a
     * form-data part named partName, using the file's own name and the media type from
     * getMediaType.
     */
    private fun createImagePart(file: File?, partName: String): MultipartBody.Part? {
        return file?.let {
            val body = it.asRequestBody(it.getMediaType())
            MultipartBody.Part.createFormData(partName, it.name, body)
        }
    }
}
