/*
 * Shows one dating profile full screen, with layout and behaviour chosen by the "fragmentType"
 * argument, such as swipeProfile, likeProfile, selectiveProfile, matchProfile, personaProfile,
 * flutrrtunesProfile or ownProfile. onCreate gets the activity-scoped view models. onViewCreated
 * reads the arguments, requests the viewer's user (or the chat partner's, for matchProfile) and
 * registers observers whose emissions call the companion binders, which fill the binding built in
 * createBinding. Quota state from mtState sets the like and super-like counters, and the Translate
 * service is built through a chain of observers. A voice note streams through MediaPlayer under an
 * audio focus request; it is paused in onPause and released in stopVoiceNote or onDestroy.
 */
package com.tortenor.dating.ui.fragment.profile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.Mt
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.model.response.GetMt
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.ProfileActionClickListener
import com.tortenor.dating.ui.adapter.ItemClickListenerSong
import com.tortenor.dating.ui.adapter.MultiActionClickListener2
import com.tortenor.dating.ui.fragment.BackClickListener
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.DetailedActionClickListener
import com.tortenor.dating.ui.fragment.chat.ProfilePopUpClickListener
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.ui.helper.RatingChangeListener
import com.tortenor.dating.ui.helper.SheetExpandOnShowListener
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.TortenorMusicHomeViewModel
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.PersonaViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.TranslateViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import app.binding.ToolbarScreenBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.apmem.tools.layouts.FlowLayout
import timber.log.Timber
import com.google.cloud.translate.Translate
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import com.tortenor.dating.data.remote.ServerUrls

/**
 * The fragment is also the song-click target for lists shown on it, so opening a song passes this
 * screen's arguments on to the song screen.
 */
class SingleSwipeProfileFragment : BaseFragment<ToolbarScreenBinding>(), ItemClickListenerSong {
    /**
     * Builds the arguments for the song screen from the tapped list and position, plus some of
     * this screen's own arguments. requireArguments throws if this fragment was opened without
     * any.
     */
    override fun onSongClick(songList: List<GetOwnSongData>, position: Int, fragmentName: String) {
        val bundle = Bundle()
        // Timber.tag applies only to the next log call on this thread, so the tag pairs with the
        // line below. That line logs size, position, size minus 5 and the fragment name; for
        // example, 12 songs at position 3 from "home" log "12,3,7,home".
        Timber.tag("checkPosition--1")
        Timber.d("${songList.size},$position,${songList.size-5},$fragmentName")
        // The type defaults to "swipeProfile". It is overwritten below only when this screen is a
        // flutrrtunesProfile, which also passes its parcelable profile on under that key.
        bundle.putString("fragmentType", "swipeProfile")
        if (requireArguments().getString("fragmentType") == "flutrrtunesProfile") {
            bundle.putParcelable("flutrrtunesProfile", requireArguments().getParcelable("flutrrtunesProfile"))
            bundle.putString("fragmentType", "flutrrtunesProfile")
        }
        // Copied through unchanged from this screen's arguments. A missing key gives null for the
        // list and the parcelable, and 0 for positionToRemove.
        bundle.putStringArrayList("nextProfileImages", requireArguments().getStringArrayList("nextProfileImages"))
        bundle.putParcelable("swipeProfile", requireArguments().getParcelable("swipeProfile"))
        bundle.putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
        // putParcelableArrayList needs an ArrayList, so the incoming List is copied into one.
        bundle.putParcelableArrayList("data", ArrayList(songList))
        bundle.putInt("position", position)
        bundle.putString("fragmentName", fragmentName)
        navigateTo(R.id.singleBraindtuneFragment,bundle)
    }

    /**
     * Stays null until the translateServiceResult observer in onViewCreated receives a service.
     */
    var translationResult: Translate? = null
    lateinit var translateViewModel: TranslateViewModel
    /**
     * Set true only for likeProfile opened with page "superlike". bindDetailedProfile then shows
     * the super-like message or the love quote.
     */
    var superLikeMode = false
    /**
     * Filled from the mtState observer; it is only written in this class.
     */
    var loveQuote = 0
    var audioManager: AudioManager? = null
    /**
     * Holds the request last passed to requestAudioFocus, so that stopVoiceNote and onDestroy
     * abandon that same request.
     */
    lateinit var audioFocusRequest: AudioFocusRequest
    /**
     * At most one player is kept. playVoiceNote releases the previous one before creating the
     * next, and stopVoiceNote and onDestroy null it after release.
     */
    var mediaPlayer: MediaPlayer? = null
    var phonePeViewModel: PhonePeViewModel? = null
    /**
     * Set true in onCreate whenever arguments exist and false in onDestroy; playVoiceNote never
     * changes it. onPause reads it to reset the voice button.
     */
    var isVoicePlaying = false
    lateinit var personaViewModel: PersonaViewModel
    /**
     * Read from the "muid" argument; when the key is absent it holds the text "null". Only
     * assigned when arguments exist, so reading it without arguments throws.
     */
    lateinit var partnerUid: String
    /**
     * Read from the "trait" argument with the text "null" as default, and sent with fii like and
     * reject actions.
     */
    lateinit var trait: String
    /**
     * The signed-in user's id from shared preferences. It is an empty string when the pref is
     * missing, and stays unset when the fragment has no arguments.
     */
    lateinit var myUid: String
    var idealPartner = false
    var profilePosition = 0
    private val tag = ""
    /**
     * The receiver's id for matchProfile, otherwise the signed-in user's id. The binders pass it
     * to updateMusicLink, and the popups pass it on.
     */
    lateinit var uid: String
    /**
     * Set by the userNetwork and userDetail observers. showRatingAndMatchPopup reads it directly,
     * so it must be set before that is called.
     */
    lateinit var user: User
    lateinit var userViewModel: UserViewModel
    lateinit var userRepository: UserRepository
    lateinit var userViewModelFactory: ViewModelFactory<UserViewModel>
    /**
     * Set in onViewCreated and read by the back handlers and every binder. Each branch compares it
     * to a fixed text, so an unknown or missing type falls to the default behaviour.
     */
    lateinit var fragmentType: String
    lateinit var sharedViewModel: SharedViewModel
    var mainProfileViewModel: MainProfileViewModel? = null
    lateinit var aiMusicRepository: AiMusicRepository
    lateinit var musicHomeViewModelFactory: ViewModelFactory<TortenorMusicHomeViewModel>
    /**
     * Already initialised to the like list screen; the likeProfile branch of the userDetail
     * observer assigns the same value again.
     */
    var backDestinationId: Int = R.id.likeFromSwipeFragment
    /**
     * Replaced with selectiveSwipeProfileFragment once a selectiveProfile is bound.
     */
    var selectiveDestinationId: Int = 2131362095
    /**
     * These quota strings keep their defaults until mtState emits. They stay strings rather than
     * numbers because likeLimit may hold "unlimited".
     */
    var likeLimit = "1"
    /**
     * Written from mtState but not shown by any view in this class.
     */
    var tortenorSelectiveLimit = "0"
    var superLikeLimit = "0"
    /**
     * Replaced with the argument list only for swipeProfile; the !! there throws if that argument
     * is missing.
     */
    var nextProfileImages = ArrayList<String>()
    /**
     * Overwritten in onViewCreated with the argument, which may be null. Only the exact value
     * "yes" shows personaLayout.
     */
    var showForPersona: String? = "no"
    var hasLikeFii: Boolean? = false

    /**
     * Requests exclusive audio focus and, only if it is granted, streams the named voice note from
     * the media server's voice folder. When focus is refused the user sees a toast and no player
     * is created.
     */
    fun playVoiceNote(voiceNote: String) {
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // AudioFocusRequest needs API 26 or later. The listener gets this fragment so focus
        // changes can reach its player.
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(AudioFocusListener(this))
            .build()
        // Stored before the request is made, so a later abandon matches it even when focus was
        // refused.
        audioFocusRequest = request
        val result = audioManager?.requestAudioFocus(request)
        // A null result stands for a missing AudioManager; any answer other than granted is
        // handled as a refusal.
        if (result == null || result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Toast.makeText(context, "Failed to gain audio focus", Toast.LENGTH_SHORT).show()
        } else {
            // The previous player is released first, so two voice notes never play over each
            // other.
            mediaPlayer?.release()
            val player = MediaPlayer()
            try {
                player.setDataSource("${ServerUrls.media}/voice/$voiceNote")
                // prepareAsync() readies the remote source without blocking the calling thread.
                // Playback starts in the prepared callback, only while this screen is resumed. An
                // IOException from setDataSource lands in the catch below.
                player.setOnPreparedListener { prepared ->
                    if (isResumed) {
                        // The voice note animation runs together with playback. The completion
                        // listener is attached only once playback has started.
                        prepared.start()
                        binding.voiceNoteAnimation.playAnimation()
                        prepared.setOnCompletionListener(SingleSwipeProfileAudioCompletionListener(this))
                    }
                }
                player.prepareAsync()
            } catch (e: IOException) {
                Toast.makeText(
                    context,
                    "Failed to prepare the audio for playback. Error: " + e.message,
                    Toast.LENGTH_LONG
                ).show()
            }
            // The player is stored even when setDataSource threw, so stopVoiceNote and onDestroy
            // still release it.
            mediaPlayer = player
        }
    }

    /**
     * Precondition: playVoiceNote must have run at least once, because audioFocusRequest is
     * lateinit and reading it earlier throws UninitializedPropertyAccessException. The player is
     * reset (valid in every state, even one that failed to prepare), released and nulled, so a
     * second call does nothing to the player.
     */
    fun stopVoiceNote() {
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
        // Puts the button and animation back to their idle look; progress 0 rewinds the Lottie
        // animation to its first frame.
        binding.voiceNoteButton.setBackgroundResource(R.drawable.ic_voiceidle)
        binding.voiceNoteAnimation.cancelAnimation()
        binding.voiceNoteAnimation.progress = 0f
        audioManager?.abandonAudioFocusRequest(audioFocusRequest)
    }

    /**
     * Registers a back-press handler that behaves like backButton. Adding it with this fragment as
     * owner removes it when the fragment's lifecycle is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                // fragmentType is lateinit and only set in onViewCreated, so this handler relies
                // on the view having been created. likeProfile returns the scroll positions of
                // both tabs and the page, with delete false.
                if (isAdded && fragmentType == "likeProfile") {
                    val bundle = Bundle()
                    bundle.putInt(
                        "scrollPositionLike",
                        requireArguments().getInt("scrollPositionLike")
                    )

                    bundle.putInt(
                        "scrollPositionSuperLike",
                        requireArguments().getInt("scrollPositionSuperLike")
                    )

                    bundle.putString("page", requireArguments().getString("page"))
                    bundle.putBoolean("delete", false)
                    navigateTo(R.id.likeFromSwipeFragment, bundle)
                } else if (isAdded && fragmentType == "selectiveProfile") {
                    val bundle = Bundle()
                    // Index -1 is passed with delete false as the selective screen's argument.
                    bundle.putInt("selective_index", -1)
                    bundle.putString("page", requireArguments().getString("page"))
                    bundle.putBoolean("delete", false)
                    navigateTo(R.id.selectiveSwipeProfileFragment,bundle)
                } else if (isAdded && fragmentType == "matchProfile") {
                    // matchProfile, flutrrtunesProfile and any other type all pop the back stack;
                    // only likeProfile and selectiveProfile navigate to a fixed screen.
                    navigateBack()
                }
                else if (fragmentType=="flutrrtunesProfile"){
                    navigateBack()
                }
                else {
                    navigateBack()
                }
            }
        }
        // The callback is registered only when isAdded reports true at this point.
        if (isAdded)
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                callback
            )
    }


    /**
     * All view models are scoped to the activity, so their state is shared with the activity's
     * other fragments. requireContext works here because onAttach has already run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userRepository=UserRepository(AppDatabase.invoke(requireContext()))
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        userViewModelFactory = ViewModelFactory { UserViewModel(userRepository) }
        // The factory only matters the first time the activity asks for UserViewModel. After that
        // the existing instance is returned and this fragment's repository is not used.
        userViewModel = ViewModelProvider(requireActivity(), userViewModelFactory)[UserViewModel::class.java]
        translateViewModel = ViewModelProvider(requireActivity())[TranslateViewModel::class.java]
        mainProfileViewModel = ViewModelProvider(requireActivity())[MainProfileViewModel::class.java]
        val bundle = arguments
        // The rest of the setup runs only when arguments exist. Without them personaViewModel and
        // myUid stay unset, and the fii buttons and the profile-view call that read them would
        // throw.
        if (bundle != null) {
            bundle.getInt("positionToRemove")
            phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]

            aiMusicRepository=AiMusicRepository()
            sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
            musicHomeViewModelFactory = ViewModelFactory {
                TortenorMusicHomeViewModel(aiMusicRepository)
            }
            personaViewModel = ViewModelProvider(requireActivity())[PersonaViewModel::class.java]
            val musicViewModel = ViewModelProvider(requireActivity(), musicHomeViewModelFactory)[TortenorMusicHomeViewModel::class.java]
            // getString with a default of "" never returns null here, so myUid is an empty string
            // when no uid is stored.
            myUid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
            // Marks the voice controls for resetting in onPause from the moment the fragment is
            // created with arguments.
            isVoicePlaying = true
        }
    }

    /**
     * The player is released here and any audio focus request is abandoned. isVoicePlaying is
     * cleared for any later onPause check.
     */
    override fun onDestroy() {
        super.onDestroy()
        isVoicePlaying = false
        mediaPlayer?.release()
        mediaPlayer = null
        if (::audioFocusRequest.isInitialized) audioManager?.abandonAudioFocusRequest(audioFocusRequest)
    }

    /**
     * Playback is paused, not released, so the player object survives until stop or destroy; a
     * player that is not playing (still preparing, or failed to) is left as it is. The binding is
     * touched here, so a view must still exist at this point.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        if (isVoicePlaying) {
            binding.voiceButton.setImageResource(R.drawable.ic_voiceidle)
            binding.voiceButtonAnimation.cancelAnimation()
        }
    }


    /**
     * Reads the arguments into fields, records the profile view, requests the user data and
     * registers every observer and click handler. The observers, not this method, call the
     * binders, so binding happens only once data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_animation)
        val bundle = arguments
        if (bundle != null) {
            // toString turns a missing type into the text "null", which matches no branch, so such
            // a screen gets the default behaviour.
            fragmentType = requireArguments().getString("fragmentType").toString()
            val personaType = requireArguments().getBoolean("personaType")
            showForPersona = requireArguments().getString("showForPersona")
            partnerUid = requireArguments().getString("muid", "null")
            trait = requireArguments().getString("trait", "null")
            profilePosition = requireArguments().getInt("position")
            idealPartner = requireArguments().getBoolean("isIdealPartner")
            hasLikeFii =requireArguments().getBoolean("hasLikeFii")
            // Super-like mode requires both the likeProfile type and page "superlike"; any other
            // page leaves it false.
            if (fragmentType == "likeProfile" && requireArguments().getString("page")
                    .toString() == "superlike"
            ) {
                superLikeMode = true
            }
            if (fragmentType == "swipeProfile") {
                // swipeProfile requires the "nextProfileImages" list; !! throws if it is absent.
                nextProfileImages = requireArguments().getStringArrayList("nextProfileImages")!!
            }
        }
        // The view is recorded only for a non-empty partner id; the "null" default still counts as
        // non-empty.
        if(partnerUid.isNotEmpty()){
            userViewModel.profileViewedByUser(myUid,partnerUid,"fii")
        }
        // matchProfile loads the receiver's user from the network and shows a progress bar that
        // the userNetwork observer hides. Every other mode loads the signed-in user
        // through getUserNetworkMatch.
        if (fragmentType == "matchProfile") {
            uid = requireArguments().getString("receiverUid").toString()
            binding.progressBar.setVisible()
            userViewModel.getUserNetwork(uid)
            Timber.tag("receiver_uid_fragment")
            Timber.d(uid)
        } else {
            // Every other type loads the signed-in user, and the userDetail observer below
            // receives it.
            uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
            userViewModel.getUserNetworkMatch(uid)
        }
        // Translation setup is a chain: this loads the API key, the apiResult observer builds
        // the service, and the translateServiceResult observer stores it in translationResult.
        translateViewModel.getTranslateApi()
        if (arguments != null) {
            Timber.tag("single_pro")
            Timber.d(requireArguments().getInt("scrollPositionLike").toString())
        }
        // Receiving the key builds the Translate service. key!! throws if the response has no key.
        translateViewModel.apiResult.observe(viewLifecycleOwner) { response: ApiResponse? ->
            if (response != null) {
                val key = response.key
                translateViewModel.getTranslateService(key!!)
            }
        }

        translateViewModel.translateServiceResult.observe(viewLifecycleOwner) { response: Translate? ->
            if (response != null) {
                translationResult =response
            }
        }

        translateViewModel.translatedBio.observe(viewLifecycleOwner) { text: String? ->
            sharedViewModel.setVisible(false)
            if (text != null) {
                binding.bioText.text = text
            }
        }


        // This observer binds only in matchProfile; for the other types it just stores the user
        // and hides the progress bar.
        userViewModel.userNetwork.observe(viewLifecycleOwner) { user: GetUser? ->
            if (user != null) {
                Timber.tag("user_network")
                Timber.d("called")
                this.user = user.user
                if (fragmentType == "matchProfile") {
                    binding.actionAnimation.setGone()
                    binding.popUpButton.setGone()
                    binding.countsLayout.setGone()
                    bindOwnProfileLike(this, this.user)
                }
                binding.progressBar.setGone()
                // Clearing the value stops LiveData from handing the same user to a new observer,
                // such as after the view is recreated. The null check above ignores this clearing
                // emission.
                userViewModel.userNetwork.value = null
            }
        }

        // Fii profile: like
        binding.fiiLikeButton.setOnClickAction {
            personaViewModel.sendFiiLike(myUid, partnerUid, "like", trait)
            CustomToast(requireContext()).showShortToast("Liked!")
            Analytics().logEvent("fii_profile_like")
            sharedViewModel.setVisible(true)
            // lifecycleScope is tied to the fragment, so the launched navigation is cancelled if
            // the fragment is destroyed first.
            lifecycleScope.launch {
                navigateBack()
            }
        }

        // Fii profile: reject
        binding.fiiRejectButton.setOnClickAction {
            // Same flow as the like button but sends "reject" and shows no toast.
            personaViewModel.sendFiiLike(myUid, partnerUid, "reject", trait)
            Analytics().logEvent("fii_profile_reject")
            sharedViewModel.setVisible(true)
            lifecycleScope.launch {
                navigateBack()
            }
        }

        // Takes the viewer's user from the local database or from the network. A network result
        // counts only with status 1; otherwise a toast is shown and any user bound earlier is
        // kept.
        userViewModel.userDetail.observe(viewLifecycleOwner) { result: UserDetailResult? ->
            Timber.tag("network_user_response_called")
            Timber.d("called")
            if (result is UserDetailResult.localDb) {
                // user!! throws if the local result carries no user.
                user = result.user!!
                bindOwnProfile(this, user)
                Timber.tag("network_user_response_local")
                Timber.d(user.displayName)
            } else if (result is UserDetailResult.fromNetwork) {
                if (result.response.status == 1) {
                    user = result.response.user!!
                    bindOwnProfile(this, user)
                    Timber.tag("network_user_response")
                    Timber.d(user.displayName)
                } else {
                    CustomToast(requireContext()).showShortToast("Something Went Wrong!")
                }
            }
            // Stops here when no user has ever been set, for example when the first emission was a
            // failed network call. bindDetailedProfile needs the viewer's user to compare
            // passions.
            if (!::user.isInitialized) return@observe

            // The detailed profile arrives as a parcelable keyed by the fragment type
            if (fragmentType == "swipeProfile") {
                arguments?.getParcelable<Detailed>("swipeProfile")?.let {
                    bindDetailedProfile(this, it, user)
                }
            } else if (fragmentType == "personaProfile") {
                arguments?.getParcelable<Detailed>("personaProfile")?.let {
                    bindDetailedProfile(this, it, user)
                }
            } else if (fragmentType == "flutrrtunesProfile") {
                arguments?.getParcelable<Detailed>("flutrrtunesProfile")?.let {
                    bindDetailedProfile(this, it, user)
                }
            } else if (fragmentType == "likeProfile") {
                arguments?.getParcelable<Detailed>("likeProfile")?.let {
                    // backDestinationId is reassigned here even though the field already starts
                    // with this value.
                    backDestinationId = R.id.likeFromSwipeFragment
                    bindDetailedProfile(this, it, user)
                    Timber.d("check_parcelable", it)
                }
            } else if (fragmentType == "selectiveProfile") {
                arguments?.getParcelable<Detailed>("selectiveProfile")?.let {
                    selectiveDestinationId = R.id.selectiveSwipeProfileFragment
                    bindDetailedProfile(this, it, user)
                    Timber.d("check_parcelable", it)
                }
            }
        }

        // Reads the type again so that ownProfile and matchProfile can hide the swipe, message,
        // super-like and home sections before any data arrives.
        arguments?.getString("fragmentType")?.let { type ->
            fragmentType = type
            if (type == "ownProfile") {
                binding.swipeActionsLayout.setGone()
                binding.messageButton.setGone()
                binding.superLikeMessageLayout.setGone()
                binding.homeLayout.setGone()
                binding.countsLayout.setGone()
            } else if (type == "matchProfile") {
                // Only the exact text "yes" shows the persona actions; null or any other value
                // hides them.
                if (showForPersona == "yes") {
                    binding.personaLayout.setVisible()
                } else {
                    binding.personaLayout.setGone()
                }
                binding.swipeActionsLayout.setGone()
                binding.messageButton.setGone()
                binding.superLikeMessageLayout.setGone()
                binding.homeLayout.setGone()
            }
        }

        // After a swipe, a report or a block: the answers are cleared, the card leaves the grid
        // and the screen goes back (SingleSwipeProfileFragmentDatObserver1-3).
        userViewModel.swipe.observe(viewLifecycleOwner, SingleSwipeProfileFragmentObserver(SingleSwipeProfileFragmentDatObserver1(this)))
        userViewModel.reportProfile.observe(viewLifecycleOwner, SingleSwipeProfileFragmentObserver(SingleSwipeProfileFragmentDatObserver2(this)))
        userViewModel.block.observe(viewLifecycleOwner, SingleSwipeProfileFragmentObserver(SingleSwipeProfileFragmentDatObserver3(this)))

        // Only status 1 is forwarded to setMt. The mtState observer below then applies the quotas.
        userViewModel.mt.observe(viewLifecycleOwner) { mt: GetMt? ->
            if (mt != null && mt.status==1) {
                userViewModel.setMt(mt.mt)
            }
        }

        // Every quota field is read with !!, so a null field throws. Util.sumQuotas returns a
        // string for each pair, and that string may be "unlimited".
        userViewModel.mtState.observe(viewLifecycleOwner) { mt: Mt? ->
            if (mt != null) {
                likeLimit =Util.sumQuotas(mt.freeLike!!,mt.paidLike!!)
                tortenorSelectiveLimit=Util.sumQuotas(mt.freeTortenorSelective!!,mt.paidTortenorSelective!!)
                Util.sumQuotas(mt.freeRewind!!,mt.paidRewind!!)
                superLikeLimit =Util.sumQuotas(mt.freeSuperLike!!,mt.paidSuperLike!!)
                loveQuote = mt.loveQuote
                // The comparison ignores case, so "Unlimited" and "UNLIMITED" both show ∞; any
                // other text, such as "5", is shown as it is.
                if (likeLimit.lowercase(Locale.ROOT) == "unlimited") {
                    binding.likeLimitText.text = "∞"
                } else {
                    binding.likeLimitText.text = likeLimit
                }
                binding.superLikeLimitText.text = superLikeLimit
                val dailyBoost = mt.B1!!
                val weeklyBoost = mt.B2!!
                val monthlyBoost = mt.B3!!
            }
        }

        // Matches the system back handler, except that the likeProfile branch here has no isAdded
        // check.
        binding.backButton.setOnClickAction {
            if (fragmentType == "likeProfile") {
                val bundle = Bundle()
                bundle.putInt(
                    "scrollPositionLike",
                    requireArguments().getInt("scrollPositionLike")
                )
                bundle.putInt(
                    "scrollPositionSuperLike",
                    requireArguments().getInt("scrollPositionSuperLike")
                )
                bundle.putString("page", requireArguments().getString("page"))
                bundle.putBoolean("delete", false)
                navigateTo(R.id.likeFromSwipeFragment, bundle)
            } else if (isAdded && fragmentType == "selectiveProfile") {
                val bundle = Bundle()
                bundle.putInt("selective_index", -1)
                bundle.putString("page", requireArguments().getString("page"))
                bundle.putBoolean("delete", false)
                navigateTo(R.id.selectiveSwipeProfileFragment,bundle)
            } else navigateBack()
        }
    }

    /**
     * Inflates the layout and looks up each child by id, building the binding from them. A missing
     * child throws at once, before any code can use the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarScreenBinding {
        val view = inflater.inflate(2131558568, container, false)

        // Every child must be present; the first missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val gifLayout = requireView<ConstraintLayout>(2131361816)
        val bioLayout = requireView<LinearLayout>(2131361892)
        val headerLayout = requireView<LinearLayout>(2131362215)
        val backButton = requireView<ImageView>(2131362297)
        val basicsTitle = requireView<TextView>(2131362333)
        val bioText = requireView<TextView>(2131362346)
        // The result is not kept; the lookup only makes a missing view fail here.
        requireView<LinearLayout>(2131362570)
        val drinkingText = requireView<TextView>(2131362727)
        val voiceNoteAnimation = requireView<LottieAnimationView>(2131362776)
        val educationText = requireView<TextView>(2131362782)
        val exerciseText = requireView<TextView>(2131362811)
        val genderText = requireView<TextView>(2131362936)
        val topActionsLayout = requireView<LinearLayout>(2131362950)
        val heightText = requireView<TextView>(2131363012)
        val profileImage1 = requireView<ShapeableImageView>(2131363088)
        val passion1 = requireView<TextView>(2131363150)
        val passion10 = requireView<TextView>(2131363151)
        val passion2 = requireView<TextView>(2131363152)
        val passion3 = requireView<TextView>(2131363153)
        val passion4 = requireView<TextView>(2131363154)
        val passion5 = requireView<TextView>(2131363155)
        val passion6 = requireView<TextView>(2131363156)
        val passion7 = requireView<TextView>(2131363157)
        val passion8 = requireView<TextView>(2131363158)
        val passion9 = requireView<TextView>(2131363159)
        val passionsTitle = requireView<TextView>(2131363162)
        val language1 = requireView<TextView>(2131363183)
        val language2 = requireView<TextView>(2131363184)
        val language3 = requireView<TextView>(2131363185)
        val language4 = requireView<TextView>(2131363186)
        val language5 = requireView<TextView>(2131363187)
        // Looked up only to require that this view exists.
        requireView<FlowLayout>(2131363221)
        val lifestyleTitle = requireView<TextView>(2131363223)
        val likeLimitText = requireView<TextView>(2131363227)
        val likesLayout = requireView<LinearLayout>(2131363228)
        val likeCountText = requireView<TextView>(2131363230)
        val countsLayout = requireView<LinearLayout>(2131363234)
        val homeText = requireView<TextView>(2131363269)
        val homeTitle = requireView<TextView>(2131363270)
        val homeLayout = requireView<LinearLayout>(2131363284)
        val loveQuoteText = requireView<TextView>(2131363308)
        val loveQuoteSubtitle = requireView<TextView>(2131363309)
        val loveQuoteLayout = requireView<LinearLayout>(2131363310)
        val loveQuoteContainer = requireView<RelativeLayout>(2131363317)
        val loveQuoteBackground = requireView<LinearLayout>(2131363321)
        val voiceNoteButton = requireView<ImageView>(2131363404)
        // Looked up only to require that this view exists.
        requireView<LinearLayout>(2131363405)
        val voiceButtonAnimation = requireView<LottieAnimationView>(2131363490)
        val voiceButton = requireView<ImageButton>(2131363491)
        val musicLayout = requireView<ConstraintLayout>(2131363492)
        val musicButton = requireView<ImageView>(2131363493)
        val musicTitle = requireView<TextView>(2131363494)
        val petText = requireView<TextView>(2131363696)
        // Looked up only to require that this view exists.
        requireView<ImageButton>(2131363714)
        val messageButton = requireView<TextView>(2131363804)
        val distanceText = requireView<TextView>(2131363809)
        val profileImage2 = requireView<ShapeableImageView>(2131363813)
        val profileImage3 = requireView<ShapeableImageView>(2131363814)
        val profileImage4 = requireView<ShapeableImageView>(2131363815)
        val profileImage5 = requireView<ShapeableImageView>(2131363816)
        val profileImage6 = requireView<ShapeableImageView>(2131363817)
        val institutionText = requireView<TextView>(2131363820)
        val swipeActionsLayout = requireView<LinearLayout>(2131363821)
        val personaLayout = requireView<LinearLayout>(2131363822)
        val nameAgeText = requireView<TextView>(2131363825)
        val verifiedBadge = requireView<ImageView>(2131363831)
        val workText = requireView<TextView>(2131363833)
        val progressBar = requireView<ProgressBar>(2131363834)
        val religionText = requireView<TextView>(2131363930)
        val popUpButton = requireView<ImageView>(2131363955)
        val actionAnimation = requireView<LottieAnimationView>(2131364062)
        val gifImage = requireView<ImageView>(2131364086)
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        val rootLayout = view as FrameLayout
        val sleepingStyleText = requireView<TextView>(2131364103)
        val smokingText = requireView<TextView>(2131364110)
        // Looked up only to require that this view exists.
        requireView<TextView>(2131364146)
        val languagesTitle = requireView<TextView>(2131364155)
        val superLikesLayout = requireView<LinearLayout>(2131364204)
        val superLikeCountText = requireView<TextView>(2131364205)
        val superLikeLimitText = requireView<TextView>(2131364213)
        val superLikeMessageLayout = requireView<LinearLayout>(2131364216)
        val datIntroButton = requireView<ImageView>(2131364223)
        val fiiLikeButton = requireView<ImageView>(2131364224)
        val datCompatibilityButton = requireView<ImageView>(2131364225)
        val fiiRejectButton = requireView<ImageView>(2131364226)
        val superLikeMessageText = requireView<TextView>(2131364227)
        val datChatButton = requireView<ImageView>(2131364228)
        val optionsButton = requireView<ImageView>(2131364365)
        val superLikeDivider = requireView<View>(2131364458)
        // Looked up only to require that this view exists.
        requireView<LottieAnimationView>(2131364474)
        val voiceNoteTitle = requireView<TextView>(2131364476)
        val voiceNoteHeaderLayout = requireView<LinearLayout>(2131364477)
        val voiceNoteLayout = requireView<LinearLayout>(2131364478)
        val zodiacText = requireView<TextView>(2131364513)
        val extraIconTwo = requireView<ImageView>(R.id.extraIconTwo)
        val shareIcon = requireView<ImageView>(R.id.shareIcon)
        // Arguments are positional, so this order must match the binding constructor's parameter
        // order exactly; two views of the same type placed in swapped slots would still compile.
        return ToolbarScreenBinding(
            rootLayout, gifLayout, bioLayout, headerLayout, backButton, basicsTitle, bioText,
            drinkingText, voiceNoteAnimation, educationText, exerciseText, genderText,
            topActionsLayout, heightText, profileImage1, passion1, passion10, passion2, passion3,
            passion4, passion5, passion6, passion7, passion8, passion9, passionsTitle, language1,
            language2, language3, language4, language5, lifestyleTitle, likeLimitText, likesLayout,
            likeCountText, countsLayout, homeText, homeTitle, homeLayout, loveQuoteText,
            loveQuoteSubtitle, loveQuoteLayout, loveQuoteContainer, loveQuoteBackground,
            voiceNoteButton, voiceButtonAnimation, voiceButton, musicLayout, musicButton,
            musicTitle, petText, messageButton, distanceText, profileImage2, profileImage3,
            profileImage4, profileImage5, profileImage6, institutionText, swipeActionsLayout,
            personaLayout, nameAgeText, verifiedBadge, workText, progressBar, religionText,
            popUpButton, actionAnimation, gifImage, sleepingStyleText, smokingText, languagesTitle,
            superLikesLayout, superLikeCountText, superLikeLimitText, superLikeMessageLayout,
            datIntroButton, fiiLikeButton, datCompatibilityButton, fiiRejectButton,
            superLikeMessageText, datChatButton, optionsButton, superLikeDivider, voiceNoteTitle,
            voiceNoteHeaderLayout, voiceNoteLayout, zodiacText, extraIconTwo, shareIcon
        )
    }
    /**
     * The binders and popups live here as static helpers that take the fragment explicitly and
     * reach its binding, view models and fields through it.
     */
    companion object {
        /**
         * Increments the rate-us counter and may show the rating sheet first. It then always shows
         * the match popup. The fragment's user, uid and view models must already be set.
         */
        fun showRatingAndMatchPopup(
            fragment: SingleSwipeProfileFragment,
            receiverPic: String,
            receiverName: String,
            name: String
        ) {
            val prefs= TortenorApplication.prefs.sharedPreferences

            // Builds a bottom sheet whose rating bar reports to RatingChangeListener along with
            // the dialog, view model and uid. The sheet is found with !!, so the inflated dialog
            // must contain the Material bottom sheet container.
            fun showRatingPopup(f: SingleSwipeProfileFragment) {
                val context = f.requireContext()
                val popUpHelper = PopUpHelper(context, f)
                val userViewModel = f.userViewModel
                val uid = f.uid
                val dialog = BottomSheetDialog(context, 2132083061)
                dialog.setContentView(f.layoutInflater.inflate(2131558776, null))
                val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(sheet)
                dialog.setOnShowListener(SheetExpandOnShowListener(behavior))
                val ratingBar = dialog.findViewById<RatingBar>(2131363877)
                // The safe call means a layout without the rating bar still shows the sheet, just
                // without the listener.
                ratingBar?.setOnRatingBarChangeListener(
                    RatingChangeListener(popUpHelper, ratingBar, dialog, userViewModel, uid)
                )
                dialog.show()
            }

            // The counter goes up on every call, whether or not a popup is shown; for example, a
            // stored 4 becomes 5. It is read through sharedPreferences and written through
            // saveInt.
            val count = TortenorApplication.prefs.sharedPreferences.getInt("rateuscount", 0) + 1
            TortenorApplication.prefs.saveInt(count, "rateuscount")

            val hasRated = prefs.getBoolean("hasrated", false)

            // Once hasrated is true, the rating sheet is never offered again; the counter still
            // increments.
            if (!hasRated) {
                val lastShownDate = prefs.getLong("last_shown_date", 0L)
                val now = System.currentTimeMillis()
                // Midnight today in the device's time zone. For example, if the sheet was last
                // shown at 23:00 yesterday, that time is before today's midnight, so it is shown
                // again; if it was last shown at 08:00 today, it is not.
                val today = Calendar.getInstance().apply {
                    timeInMillis = now
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis

                // The rating popup is shown at most once per day
                if (lastShownDate < today) {
                    // Saves the current time, not midnight, and saves it before the sheet is
                    // built. The default of 0 makes the first call always qualify.
                    prefs.edit().putLong("last_shown_date", now).apply()

                    showRatingPopup(fragment)
                }
            }

            val navController = fragment.findNavController()
            val activity = fragment.requireActivity()
            WelroVio(activity)
            // Logs the match popup to the AppEventsLogger for this activity.
            AppEventsLogger.newLogger(activity).logEvent("fb_match_popup")
            // The viewer's first photo is used, or an empty string when there are none.
            // displayName!! throws if the viewer has no name.
            PopUpHelper(fragment.requireContext(), fragment).showMatchPopup(
                fragment.userViewModel,
                fragment.sharedViewModel,
                fragment.uid,
                name,
                fragment.user.profileImage?.firstOrNull() ?: "",
                receiverPic,
                fragment.user.displayName!!,
                receiverName,
                navController
            )
        }

        /**
         * Fills the screen with the viewer's own profile. It acts only when fragmentType is
         * "ownProfile"; for any other type it does nothing.
         */
        fun bindOwnProfile(fragment: SingleSwipeProfileFragment, user: User) {
            if (fragment.fragmentType == "ownProfile") {
                fragment.binding.apply {
                    topActionsLayout.setGone()
                    popUpButton.setGone()
                    countsLayout.setGone()
                    genderText.text = fragment.localizeGender(user.gender)
                    distanceText.setGone()
                }

                // All six photo slots are hidden first. Only non-empty file names at index 0 to 5
                // are loaded; for example, ["a.jpg", "", "c.jpg"] shows slots 1 and 3 and leaves
                // slot 2 hidden, and a seventh photo is ignored.
                val imageViews = listOf(
                    fragment.binding.profileImage1,
                    fragment.binding.profileImage2,
                    fragment.binding.profileImage3,
                    fragment.binding.profileImage4,
                    fragment.binding.profileImage5,
                    fragment.binding.profileImage6
                )
                val profileImages = user.profileImage
                imageViews.forEach { it.setGone() }
                profileImages.forEachIndexed { index, image ->
                    if (index < imageViews.size && image.isNotEmpty()) {
                        Glide.with(fragment.binding.root.context)
                            .load("${ServerUrls.media}/photos/$image")
                            .into(imageViews[index])

                        imageViews[index].setVisible()
                    }
                }

                val userName = user.displayName
                val age = user.age.toString()
                fragment.binding.nameAgeText.text = "$userName, $age"

                // The badge is hidden only for "2" and "0"; any other value, null included, shows
                // it.
                if (user.selfieVerify != "2" && user.selfieVerify != "0") {
                    fragment.binding.verifiedBadge.setVisible()
                } else {
                    fragment.binding.verifiedBadge.setGone()
                }

                // These if/else blocks only hide. The setTextOrHide calls further down handle work
                // and institution again and also restore visibility, so they decide the final
                // state.
                if (user.work != "")
                    fragment.binding.workText.text = user.work
                else
                    fragment.binding.workText.setGone()

                if (user.institution != "")
                    fragment.binding.institutionText.text = user.institution
                else
                    fragment.binding.institutionText.setGone()

                // A non-empty bio leaves bioLayout's visibility as it was.
                if (user.bio == "")
                    fragment.binding.bioLayout.setGone()
                else {
                    fragment.binding.bioText.text = user.bio

                }
                fragment.binding.passionsTitle.text =
                    fragment.getString(R.string.fii_tell_pickup, user.displayName)

                val passion = user.passion

                val passionViews = listOf(
                    fragment.binding.passion1,
                    fragment.binding.passion2,
                    fragment.binding.passion3,
                    fragment.binding.passion4,
                    fragment.binding.passion5,
                    fragment.binding.passion6,
                    fragment.binding.passion7,
                    fragment.binding.passion8,
                    fragment.binding.passion9,
                    fragment.binding.passion10
                )

                // Up to ten passions are shown, each localized, and slots past the list's end are
                // hidden; an eleventh passion is not shown.
                passionViews.forEachIndexed { index, textView ->
                    if (index < passion.size) {
                        textView.text = fragment.localizePassion(passion[index])
                        textView.visibility = View.VISIBLE
                    } else {
                        textView.visibility = View.GONE
                    }
                }
                val f = fragment.getString(R.string.basics_about, user.displayName)
                fragment.binding.basicsTitle.text = f

                setTextOrHide(fragment.binding.educationText, fragment.localizeCategory(user.educationalQualification))
                setTextOrHide(fragment.binding.institutionText, user.institution)
                setTextOrHide(fragment.binding.workText, user.work)
                setTextOrHide(fragment.binding.heightText, user.height)
                setTextOrHide(fragment.binding.zodiacText, fragment.localizeTag(user.zodiac))
                setTextOrHide(fragment.binding.religionText, fragment.reverseLocalize(user.religion))

                val lifestyle = fragment.getString(R.string.lifestple, user.displayName)
                fragment.binding.lifestyleTitle.text = lifestyle

                if (user.exercise == "")
                    fragment.binding.exerciseText.setGone()
                else
                    fragment.binding.exerciseText.text = user.exercise

                if (user.drinking == "")
                    fragment.binding.drinkingText.setGone()
                else
                    fragment.binding.drinkingText.text = user.drinking

                if (user.smoking == "")
                    fragment.binding.smokingText.setGone()
                else
                    fragment.binding.smokingText.text = user.smoking

                if (user.pet == "")
                    fragment.binding.petText.setGone()
                else
                    fragment.binding.petText.text = user.pet

                if (user.sleepingStyle == "")
                    fragment.binding.sleepingStyleText.setGone()
                else
                    fragment.binding.sleepingStyleText.text = user.sleepingStyle

                val language = fragment.getString(R.string.language, user.displayName)
                fragment.binding.languagesTitle.text = language

                val languageTextViews = listOf(
                    fragment.binding.language1,
                    fragment.binding.language2,
                    fragment.binding.language3,
                    fragment.binding.language4,
                    fragment.binding.language5
                )

                // Duplicates are removed before the first five languages are shown; for example,
                // ["en", "hi", "en"] fills two slots.
                val languagesKnown = user.languagesKnown.distinct()
                languageTextViews.forEachIndexed { index, textView ->
                    if (index < languagesKnown.size) {
                        textView.text = languagesKnown[index]
                        textView.setVisible()
                    } else
                        textView.setGone()
                }

                // The title is only ever hidden here, never made visible again.
                if (languagesKnown.isEmpty())
                    fragment.binding.languagesTitle.setGone()


                if (user.voiceNote == "") {
                    fragment.binding.voiceNoteLayout.setGone()
                    fragment.binding.voiceNoteHeaderLayout.setGone()
                } else {
                    fragment.binding.voiceNoteLayout.setVisible()
                    fragment.binding.voiceNoteHeaderLayout.setVisible()
                    val voiceNote = fragment.getString(R.string.the_voice_note, user.displayName)
                    fragment.binding.voiceNoteTitle.text = voiceNote
                }


                // A non-empty link is passed to updateMusicLink with the fragment's uid before the
                // section is shown.
                if (user.musicLink == "") {
                    fragment.binding.musicTitle.setGone()
                    fragment.binding.musicLayout.setGone()
                } else {
                    fragment.userViewModel.updateMusicLink(fragment.uid,user.musicLink)
                    fragment.binding.musicTitle.setVisible()
                    val f = fragment.resources.getString(R.string.favouries, user.displayName)
                    fragment.binding.musicTitle.text = f
                    fragment.binding.musicLayout.setVisible()
                }
                // Both click handlers are attached even when their sections are hidden.
                fragment.binding.musicButton.setOnClickListener(
                    MultiActionClickListener2(
                        2,
                        fragment,
                        user
                    )
                )
                fragment.binding.voiceNoteButton.setOnClickListener(
                    ProfileClickHandler(
                        0,
                        fragment,
                        user
                    )
                )
            }
        }

        // Fills the profile of the matched user opened from a chat
        fun bindOwnProfileLike(fragment: SingleSwipeProfileFragment, user: User) {
            // Same filling as bindOwnProfile but without the type check or the hiding of the top
            // actions. The userNetwork observer hides the pop-up button, counts and action
            // animation before calling this.
            fragment.binding.genderText.text = fragment.localizeGender(user.gender)
            fragment.binding.distanceText.setGone()

            val imageViews = listOf(
                fragment.binding.profileImage1,
                fragment.binding.profileImage2,
                fragment.binding.profileImage3,
                fragment.binding.profileImage4,
                fragment.binding.profileImage5,
                fragment.binding.profileImage6
            )
            val profileImages = user.profileImage
            imageViews.forEach { it.setGone() }
            // Same photo rule as bindOwnProfile: all six slots are hidden, then non-empty names at
            // index 0 to 5 are loaded and shown.
            profileImages.forEachIndexed { index, image ->
                if (index < imageViews.size && image.isNotEmpty()) {
                    Glide.with(fragment.binding.root.context)
                        .load("${ServerUrls.media}/photos/$image")
                        .into(imageViews[index])

                    imageViews[index].setVisible()
                }
            }

            val userName = user.displayName
            val age = user.age.toString()
            fragment.binding.nameAgeText.text = "$userName, $age"

            if (user.selfieVerify != "2" && user.selfieVerify != "0") {
                fragment.binding.verifiedBadge.setVisible()
            } else {
                fragment.binding.verifiedBadge.setGone()
            }

            if (user.work != "")
                fragment.binding.workText.text = user.work
            else
                fragment.binding.workText.setGone()

            if (user.institution != "")
                fragment.binding.institutionText.text = user.institution
            else
                fragment.binding.institutionText.setGone()

            if (user.bio == "")
                fragment.binding.bioLayout.setGone()
            else
                fragment.binding.bioText.text = user.bio

            fragment.binding.passionsTitle.text =
                fragment.getString(R.string.fii_tell_pickup, user.displayName)

            val passion = user.passion
            val passionViews = listOf(
                fragment.binding.passion1,
                fragment.binding.passion2,
                fragment.binding.passion3,
                fragment.binding.passion4,
                fragment.binding.passion5,
                fragment.binding.passion6,
                fragment.binding.passion7,
                fragment.binding.passion8,
                fragment.binding.passion9,
                fragment.binding.passion10
            )

            passionViews.forEachIndexed { index, textView ->
                if (index < passion.size) {
                    textView.text = fragment.localizePassion(passion[index])
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
            fragment.binding.basicsTitle.text =
                fragment.getString(R.string.basics_about, user.displayName)

            setTextOrHide(fragment.binding.educationText, fragment.localizeCategory(user.educationalQualification))
            setTextOrHide(fragment.binding.institutionText, user.institution)
            setTextOrHide(fragment.binding.workText, user.work)
            setTextOrHide(fragment.binding.heightText, user.height)
            setTextOrHide(fragment.binding.zodiacText, fragment.localizeTag(user.zodiac))
            setTextOrHide(fragment.binding.religionText, fragment.reverseLocalize(user.religion))

            fragment.binding.lifestyleTitle.text =
                fragment.getString(R.string.lifestple, user.displayName)

            if (user.exercise == "")
                fragment.binding.exerciseText.setGone()
            else
                fragment.binding.exerciseText.text = user.exercise

            if (user.drinking == "")
                fragment.binding.drinkingText.setGone()
            else
                fragment.binding.drinkingText.text = user.drinking

            if (user.smoking == "")
                fragment.binding.smokingText.setGone()
            else
                fragment.binding.smokingText.text = user.smoking

            if (user.pet == "")
                fragment.binding.petText.setGone()
            else
                fragment.binding.petText.text = user.pet

            if (user.sleepingStyle == "")
                fragment.binding.sleepingStyleText.setGone()
            else
                fragment.binding.sleepingStyleText.text = user.sleepingStyle

            fragment.binding.languagesTitle.text =
                fragment.getString(R.string.language, user.displayName)

            val languageTextViews = listOf(
                fragment.binding.language1,
                fragment.binding.language2,
                fragment.binding.language3,
                fragment.binding.language4,
                fragment.binding.language5
            )

            // Duplicates are removed and the first five languages shown; the title is hidden when
            // none remain.
            val languagesKnown = user.languagesKnown.distinct()
            languageTextViews.forEachIndexed { index, textView ->
                if (index < languagesKnown.size) {
                    textView.text = languagesKnown[index]
                    textView.setVisible()
                } else
                    textView.setGone()
            }

            if (languagesKnown.isEmpty())
                fragment.binding.languagesTitle.setGone()

            if (user.voiceNote == "") {
                fragment.binding.voiceNoteLayout.setGone()
                fragment.binding.voiceNoteHeaderLayout.setGone()
            } else {
                fragment.binding.voiceNoteLayout.setVisible()
                fragment.binding.voiceNoteHeaderLayout.setVisible()
                fragment.binding.voiceNoteTitle.text =
                    fragment.getString(R.string.the_voice_note, user.displayName)
            }

            if (user.musicLink == "") {
                fragment.binding.musicTitle.setGone()
                fragment.binding.musicLayout.setGone()
            } else {
                fragment.userViewModel.updateMusicLink(fragment.uid, user.musicLink)
                fragment.binding.musicTitle.setVisible()
                fragment.binding.musicTitle.text =
                    fragment.resources.getString(R.string.favouries, user.displayName)
                fragment.binding.musicLayout.setVisible()
            }
            fragment.binding.musicButton.setOnClickListener(MultiActionClickListener2(2, fragment, user))
            fragment.binding.voiceNoteButton.setOnClickListener(ProfileClickHandler(0, fragment, user))
        }

        /**
         * Fills the screen with another user's profile from the parcelable and attaches the swipe,
         * message and count actions. The viewer's user is needed to highlight shared passions. It
         * runs on each userDetail emission, so every view and listener set here is set again each
         * time.
         */
        @SuppressLint("SetTextI18n")
        fun bindDetailedProfile(
            fragment: SingleSwipeProfileFragment,
            swipeProfile: Detailed,
            user: User
        ) {

            // "yes" shows the persona actions in place of the swipe buttons. The distance hidden
            // here is shown again further down unless the type is personaProfile.
            if (fragment.showForPersona == "yes") {
                fragment.binding.personaLayout.setVisible()
                fragment.binding.swipeActionsLayout.setGone()
                fragment.binding.distanceText.setGone()
            } else {
                fragment.binding.personaLayout.setGone()
            }
            if (fragment.fragmentType == "personaProfile")
                fragment.binding.distanceText.setGone()
            if (fragment.fragmentType != "personaProfile") {
                // Outside personaProfile, each bind records a profile view here and below. This
                // method runs again on every userDetail emission, so both calls repeat with
                // it.
                fragment.userViewModel.profileViewedByUser(user.uid, swipeProfile.uid!!, "")

            }
            // Like-list profiles hide the action animation and both quota counters.
            if (fragment.fragmentType == "likeProfile") {
                fragment.binding.actionAnimation.setGone()
                fragment.binding.superLikeLimitText.setGone()
                fragment.binding.likeLimitText.setGone()
            }
            if (fragment.fragmentType != "matchProfile") {
                // The counts container is hidden when both counts are zero and shown again by
                // whichever section has a non-zero count.
                if (swipeProfile.likeCount == 0 && swipeProfile.superlikeCount == 0)
                    fragment.binding.countsLayout.setGone()

                if (swipeProfile.likeCount == 0) {
                    fragment.binding.likesLayout.setGone()
                }
                else {
                    fragment.binding.countsLayout.setVisible()
                    fragment.binding.likesLayout.setVisible()
                    // Counts below 999 are shown as they are; 999 or more reads "999+". For
                    // example, 998 shows "998" and 999 or 1200 shows "999+".
                    if(swipeProfile.likeCount<999) {
                        fragment.binding.likeCountText.text = swipeProfile.likeCount.toString()
                    }
                    else
                        fragment.binding.likeCountText.text = "999+"
                }

                if (swipeProfile.superlikeCount == 0) {
                    fragment.binding.superLikesLayout.setGone()
                    fragment.binding.superLikeDivider.setGone()
                }
                else {
                    fragment.binding.countsLayout.setVisible()

                    fragment.binding.superLikesLayout.setVisible()
                    if(swipeProfile.superlikeCount<999) {
                        fragment.binding.superLikeCountText.text = swipeProfile.superlikeCount.toString()
                    }
                    else
                        fragment.binding.superLikeCountText.text = "999+"
                }

                fragment.binding.likesLayout.setOnClickListener(ProfileDetailClickHandler(0, swipeProfile, fragment))

                fragment.binding.superLikesLayout.setOnClickListener(DetailedActionClickListener(1, swipeProfile, fragment))

                // Counts are hidden for female profiles after the steps above, whatever the
                // numbers are.
                if (swipeProfile.gender?.lowercase(Locale.ROOT) == "female")
                    fragment.binding.countsLayout.setGone()

            }
            if (fragment.fragmentType != "personaProfile") {
                fragment.userViewModel.profileViewedByUser(user.uid, swipeProfile.uid!!, "")
            }
            // These handlers are attached in every mode. The three button ids must exist inside
            // swipeActionsLayout, because findViewById's result is used without a null check.
            fragment.binding.actionAnimation.setOnClickListener(
                ProfileActionClickListener2(fragment, swipeProfile, 1)
            )
            fragment.binding.swipeActionsLayout.findViewById<View>(R.id.likeButton).setOnClickAction(SwipeProfileClickListener(fragment, swipeProfile, user))
            fragment.binding.swipeActionsLayout.findViewById<View>(R.id.rejectButton).setOnClickAction(RejectSwipeClickListener(fragment, swipeProfile))
            fragment.binding.swipeActionsLayout.findViewById<View>(R.id.superLikeButton).setOnClickAction(SingleSwipeProfileUpdateUiOther10(fragment, swipeProfile))
            fragment.binding.voiceButton.setOnClickListener(BackClickListener(fragment, 3))

            // Matches never show the action animation or counts, even when they were made visible
            // above.
            if (fragment.fragmentType == "matchProfile") {
                fragment.binding.actionAnimation.setGone()
                fragment.binding.countsLayout.setGone()
            }
            val localedMap = mapOf(
                "en" to "en",
                "hi" to "hi",
                "bn" to "bn",
                "kan" to "kn",
                "tam" to "ta",
                "tel" to "te",
                "mal" to "ml"
            )

            // gender!! throws if the profile has no gender.
            fragment.binding.genderText.text = fragment.localizeGender(swipeProfile.gender!!)

            // Like-list profiles hide the chat button and the super-like counter.
            if (fragment.fragmentType == "likeProfile") {
                fragment.binding.datChatButton.setGone()
                fragment.binding.superLikeLimitText.setGone()
            }
            // Chat entry point: "chat" for matches, "common" everywhere else
            val chatSource = Ref.ObjectRef<String>()
            // One holder is passed to both the message and pop-up listeners, so both read the same
            // source value.
            chatSource.element = "common"
            if (fragment.fragmentType == "matchProfile")
                chatSource.element = "chat"
            fragment.binding.messageButton.setOnClickListener(
                ProfileActionClickListener(fragment, chatSource, swipeProfile, 3)
            )
            fragment.binding.popUpButton.setOnClickListener(
                ProfilePopUpClickListener(
                    fragment,
                    chatSource,
                    swipeProfile,
                    1
                )
            )


            // A null distance gives an empty text; otherwise the formatting extension's output is
            // shown.
            val distance = swipeProfile.dist
            val f = distance?.toFormattedDistance() ?: ""
            Timber.tag("distance: format")
            Timber.d(f)
            Timber.tag("distance: dist")
            Timber.d(distance.toString())
            fragment.binding.distanceText.text = f



            // Distance is shown for every type except personaProfile, and this undoes the
            // showForPersona hiding above.
            if (fragment.fragmentType != "personaProfile")
                fragment.binding.distanceText.setVisible()
            // The home section shows only for a non-empty home; an empty one hides the whole
            // layout.
            if (swipeProfile.home != "") {
                fragment.binding.homeTitle.text =
                    fragment.getString(R.string.way_from_place, swipeProfile.displayName)
                fragment.binding.homeText.text = swipeProfile.home
            } else
                fragment.binding.homeLayout.setGone()

            // The super-like message shows only when isSuperLike is true; null and false both hide
            // it.
            if (swipeProfile.isSuperLike != null) {
                if (swipeProfile.isSuperLike!!) {
                    fragment.binding.superLikeMessageLayout.setVisible()
                    fragment.binding.superLikeMessageText.text=swipeProfile.superLikeText
                }
                else fragment.binding.superLikeMessageLayout.setGone()
            } else fragment.binding.superLikeMessageLayout.setGone()

            fragment.binding.apply {
                val imageViews = listOf(profileImage1, profileImage2, profileImage3, profileImage4, profileImage5, profileImage6)

                imageViews.forEach { it.visibility = View.GONE }
                // A null image list leaves all six slots hidden. Otherwise the same rule applies:
                // non-empty names at index 0 to 5 are loaded and shown.
                swipeProfile.profileImage?.let { images ->
                    images.forEachIndexed { index, imageUrl ->
                        if (index < imageViews.size && imageUrl.isNotEmpty()) {
                            Glide.with(this.root.context)
                                .load("${ServerUrls.media}/photos/$imageUrl")
                                .into(imageViews[index])
                            imageViews[index].visibility = View.VISIBLE
                        }
                    }
                }
            }

            fragment.userViewModel.profileViewed.observe(fragment.viewLifecycleOwner) {
            }
            val userName = swipeProfile.displayName
            val age = swipeProfile.age.toString()
            fragment.binding.nameAgeText.text = "$userName, $age"

            // In super-like mode the super-like message takes priority. The love quote, with its
            // background and optional GIF, is shown only when that message is empty. superLikeMsg,
            // loveQuoteMsg and gif are read with !! and throw when null.
            if (fragment.superLikeMode) {
                if (swipeProfile.superLikeMsg!!.isNotEmpty()){
                    fragment.binding.superLikeMessageLayout.setVisible()
                    fragment.binding.superLikeMessageText.text=swipeProfile.superLikeMsg

                }
                else{
                    if (swipeProfile.loveQuoteMsg!!.isNotEmpty()) {
                        Timber.tag("loveQuotee-->")
                        Timber.d("check--")
                        fragment.binding.loveQuoteBackground.setVisible()
                        fragment.binding.loveQuoteLayout.setVisible()
                        fragment.binding.loveQuoteText.text = swipeProfile.loveQuoteMsg
                        // The header is hidden so that the love quote layout takes its place.
                        fragment.binding.headerLayout.setGone()
                        // The background is loaded as a Drawable and set as the layout's
                        // background rather than into an ImageView. Glide.with(fragment) ties the
                        // request to the fragment's lifecycle.
                        Glide.with(fragment)
                            .load(swipeProfile.background)
                            .into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    fragment.binding.loveQuoteBackground.background = resource
                                }
                            })
                        if(swipeProfile.gif!!.isNotEmpty()){
                            fragment.binding.gifLayout.setVisible()
                            Glide.with(fragment).asGif().load(swipeProfile.gif).into(fragment.binding.gifImage)
                        }
                        else{
                            fragment.binding.gifLayout.setGone()
                        }
                    }
                }
            }

            // The same badge rule as the own profile: hidden for "2" and "0", shown otherwise.
            if (swipeProfile.selfieVerify == "2" || swipeProfile.selfieVerify == "0") {
                fragment.binding.verifiedBadge.setGone()
            } else {
                fragment.binding.verifiedBadge.setVisible()
            }

            if (swipeProfile.work != "") {
                fragment.binding.workText.text = swipeProfile.work
            } else {
                fragment.binding.workText.setGone()
            }

            if (swipeProfile.institution != "") {
                fragment.binding.institutionText.text = swipeProfile.institution
            } else {
                fragment.binding.institutionText.setGone()
            }

            if (swipeProfile.bio == "") {
                fragment.binding.bioLayout.setGone()
            } else {
                // The trimmed bio is passed through maskSensitiveInfo before it is shown.
                val bio = swipeProfile.bio?.trim().toString()
                val f = SharedViewModel.maskSensitiveInfo(bio)
                fragment.binding.bioText.text = f
            }

            val pickup = fragment.getString(R.string.fii_tell_pickup, swipeProfile.displayName)
            fragment.binding.passionsTitle.text = pickup

            swipeProfile.passion
            val passionViews = listOf(
                fragment.binding.passion1,
                fragment.binding.passion2,
                fragment.binding.passion3,
                fragment.binding.passion4,
                fragment.binding.passion5,
                fragment.binding.passion6,
                fragment.binding.passion7,
                fragment.binding.passion8,
                fragment.binding.passion9,
                fragment.binding.passion10
            )
            // The viewer's passions are compared with the profile's. For example, if the viewer
            // has ["music", "hiking"] and the profile ["hiking", "art"], slot 1 (hiking) is
            // highlighted, slot 2 (art) is plain and slots 3 to 10 are hidden.
            val passion = user.passion
            val passionUidList = swipeProfile.passion

            passionViews.forEachIndexed { index, textView ->
                if (passionUidList != null) {
                    // Empty entries and slots past the list's end are hidden. When the profile's
                    // list is null, no passion view is changed.
                    if (index < passionUidList.size && passionUidList[index].isNotEmpty()) {
                        textView.text = fragment.localizePassion(passionUidList[index])
                        textView.visibility = View.VISIBLE

                        // Passions shared with the viewer are highlighted
                        if (passion.contains(passionUidList[index])) {
                            textView.setBackgroundResource(R.drawable.custom_button_)
                            textView.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.colorPrimary)
                            textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))

                        } else {
                            textView.backgroundTintList = null

                            textView.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.black
                                )
                            )

                        }
                    } else {
                        textView.visibility = View.GONE
                    }
                }
            }
            val f1 = fragment.getString(R.string.basics_about, swipeProfile.displayName)
            fragment.binding.basicsTitle.text = f1
            // Each of these fields is read with !!, so a null value throws; setTextOrHide then
            // hides an empty one and shows any other.
            setTextOrHide(
                fragment.binding.educationText,
                fragment.localizeCategory(swipeProfile.educationalLevel!!)
            )
            setTextOrHide(fragment.binding.institutionText, swipeProfile.institution!!)
            setTextOrHide(fragment.binding.workText, swipeProfile.work!!)
            setTextOrHide(fragment.binding.heightText, swipeProfile.height!!)
            setTextOrHide(
                fragment.binding.zodiacText,
                fragment.localizeTag(swipeProfile.zodiac)
            )
            setTextOrHide(
                fragment.binding.religionText,
                fragment.reverseLocalize(swipeProfile.religion!!)
            )

            fragment.binding.apply {
                val f2 = fragment.getString(R.string.lifestple, swipeProfile.displayName)
                lifestyleTitle.text = f2
            }

            // The lifestyle title is shown when at least one lifestyle field is non-empty; for
            // example, with only pet set, the title and pet row show and the other four rows are
            // hidden.
            val isProfile1Empty = swipeProfile.exercise == ""
            val isProfile2Empty = swipeProfile.drinking == ""
            val isProfile3Empty = swipeProfile.smoking == ""
            val isProfile4Empty = swipeProfile.pet == ""
            val isProfile5Empty = swipeProfile.sleepingStyle == ""

            // The lifestyle title is hidden when every lifestyle field is empty
            if (isProfile1Empty && isProfile2Empty && isProfile3Empty && isProfile4Empty && isProfile5Empty) {
                fragment.binding.lifestyleTitle.setGone()
            } else {
                fragment.binding.lifestyleTitle.setVisible()
            }

            if (isProfile1Empty) {
                fragment.binding.exerciseText.setGone()
            } else {
                fragment.binding.exerciseText.text = swipeProfile.exercise
            }

            if (isProfile2Empty) {
                fragment.binding.drinkingText.setGone()
            } else {
                fragment.binding.drinkingText.text = swipeProfile.drinking
            }

            if (isProfile3Empty) {
                fragment.binding.smokingText.setGone()
            } else {
                fragment.binding.smokingText.text = swipeProfile.smoking
            }

            if (isProfile4Empty) {
                fragment.binding.petText.setGone()
            } else {
                fragment.binding.petText.text = swipeProfile.pet
            }

            if (isProfile5Empty) {
                fragment.binding.sleepingStyleText.setGone()
            } else {
                fragment.binding.sleepingStyleText.text = swipeProfile.sleepingStyle
            }

            val f2 = fragment.getString(R.string.language, swipeProfile.displayName)
            fragment.binding.languagesTitle.text = f2

            val languageTextViews = listOf(
                fragment.binding.language1,
                fragment.binding.language2,
                fragment.binding.language3,
                fragment.binding.language4,
                fragment.binding.language5
            )

            // A null language list leaves all five slots and the title as they were; otherwise the
            // first five distinct languages are shown and the rest hidden.
            swipeProfile.languagesKnown?.distinct()?.let { languagesKnown ->
                languageTextViews.forEachIndexed { index, textView ->
                    if (index < languagesKnown.size) {
                        textView.text = languagesKnown[index]
                        textView.setVisible()
                    } else {
                        textView.setGone()
                    }
                }
            }

            if (swipeProfile.voiceNote == "") {
                fragment.binding.voiceNoteLayout.setGone()
                fragment.binding.voiceNoteHeaderLayout.setGone()
            } else {
                fragment.binding.voiceNoteLayout.setVisible()
                fragment.binding.voiceNoteHeaderLayout.setVisible()
                val f3 = fragment.getString(R.string.the_voice_note, swipeProfile.displayName)
                fragment.binding.voiceNoteTitle.text = f3
            }

            // A null link is not equal to "", so the section is shown without the thumbnail call;
            // a non-null link is passed with the fragment's uid to loadQuoteThumbnail.
            if (swipeProfile.musicLink == "") {
                fragment.binding.musicTitle.setGone()
                fragment.binding.musicLayout.setGone()
            } else {
                swipeProfile.musicLink?.let {
                fragment.userViewModel.loadQuoteThumbnail(fragment.uid,it)
                }
                fragment.binding.musicTitle.setVisible()
                fragment.binding.musicLayout.setVisible()
                val f4 = fragment.resources.getString(R.string.favouries, swipeProfile.displayName)
                fragment.binding.musicTitle.text =f4

            }

            fragment.binding.musicButton.setOnClickListener(MusicLinkClickListener(fragment, swipeProfile))

            fragment.binding.voiceNoteButton.setOnClickListener(VoiceNoteClickListener(0, fragment, swipeProfile))
        }

        /**
         * Unlike the plain if/else blocks in the binders, this also makes the view visible again,
         * so the last call for a view decides whether it shows.
         */
        fun setTextOrHide(textView: TextView, text: String) {
            if (text.isNotEmpty()) {
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.setGone()
            }
        }
    }
}
