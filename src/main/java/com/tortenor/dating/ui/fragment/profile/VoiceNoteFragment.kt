/*
 * Records a voice note of up to 20 seconds from the microphone into a 3GP file in the external
 * cache, lets the user play it back or record again, and uploads it as a multipart request. The
 * record button starts a MediaRecorder and a countdown. The stop button and the end of the
 * countdown both run resetRecording, which stops the recorder and switches the screen to its
 * playback controls. Upload passes the file and uid to an activity-scoped view model, and this
 * fragment observes its uploadResult; a status of 1 returns to the edit-profile screen. The
 * lifecycle callbacks release the recorder, player and timer.
 */
package com.tortenor.dating.ui.fragment.profile

import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.CardAnimationBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.VoiceNoteResponse
import com.tortenor.dating.data.repository.VoiceNoteRepository
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.VoiceNoteViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File
import java.io.IOException

class VoiceNoteFragment : BaseFragment<CardAnimationBinding>() {

    /**
     * Non-null only while a recording runs; resetRecording and onPause stop it, release it and set
     * it back to null.
     */
    private var recorder: MediaRecorder? = null
    private var timer: CountDownTimer? = null
    private var player: MediaPlayer? = null
    /**
     * Guards onPause so that stop() is only called on a recorder that was actually started.
     */
    private var isRecording: Boolean = false
    private lateinit var viewModel: VoiceNoteViewModel
    private lateinit var repository: VoiceNoteRepository
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var factory: ViewModelFactory<VoiceNoteViewModel>
    private lateinit var uid: String
    /**
     * Rebuilt from audioPath on each play or upload click.
     */
    private var audioFile: File? = null
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 11021
    /**
     * Empty until the first recording starts; the same path is reused, so each new recording
     * overwrites the previous file.
     */
    private var audioPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per creation and sent as the form body of the upload.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        val database = AppDatabase(requireContext())
        repository = VoiceNoteRepository(database)
        factory = ViewModelFactory { VoiceNoteViewModel(repository) }
        // Scoped to the activity, so the view model and its last upload result outlive this
        // fragment.
        viewModel =
            ViewModelProvider(requireActivity(), factory).get(VoiceNoteViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // Clears any result left by an earlier upload; otherwise observing this activity-scoped
        // LiveData in onViewCreated would redeliver an old status 1 and navigate away at once.
        viewModel.uploadResult.value = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // MediaRecorder.stop() is only valid after start(), so the flag is checked before
        // stopping.
        if (recorder != null && isRecording) {
            recorder?.stop()
            recorder?.release()
            recorder = null
            isRecording = false
            cancelTimer()
        }
        player?.release()
        player = null
        cancelTimer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            // The outcome is not acted on.
            grantResults.all { it == PERMISSION_GRANTED }
        }
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        player = null
        cancelTimer()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        player?.setOnCompletionListener { }
        // Recording is refused with a toast when RECORD_AUDIO is not granted; the permission
        // itself is requested near the end of onViewCreated.
        binding.micRecordLl.setOnClickAction {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.RECORD_AUDIO
                ) != PERMISSION_GRANTED
            ) {
                Toast.makeText(context, "Microphone permission is needed to record", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_left)
            binding.micRecordLl.setGone()
            binding.micStopLl.setVisible()
            binding.mlRecordRipple.startAnimation(animation)
            binding.audioAction.text = requireContext().getString(R.string.tap_to_stop)
            binding.voiceRecordAnimation.playAnimation()
            // A fixed file name in the external cache directory, so recording again overwrites the
            // previous take.
            audioPath = "${activity?.externalCacheDir?.absolutePath}/audiorecord.3gp"
            // The setters follow the order MediaRecorder requires: audio source, then output
            // format, then file and encoder, then prepare before start.
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setOutputFile(audioPath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                prepare()
                start()
            }
            isRecording = true
            startTimer()
        }

        // Stopping early takes the same path as the countdown running out.
        binding.micStopLl.setOnClickAction {
            resetRecording()
        }

        // Only restores the record controls; the old file stays on disk until the next recording
        // overwrites it.
        binding.recordAgainBtn.setOnClickAction {
            binding.micLl.setVisible()
            binding.audioBtnsLl.setGone()
            binding.micBtnPlayLl.setGone()
            binding.playVoiceTv.setGone()
            binding.micRecordLl.setVisible()
            binding.micStopLl.setGone()
            binding.audioAction.text = requireContext().getString(R.string.tap_to_record_your_voice)
        }

        // Nothing is sent if no recording has been written to audioPath yet. Otherwise the request
        // carries the file as the part named voice with an audio/3gp type, and the uid as a
        // multipart/form-data body.
        binding.upload.setOnClickAction {
            audioFile = File(audioPath)
            val file = File(audioPath)
            if (audioFile!!.exists()) {
                val requestFile = file.asRequestBody("audio/3gp".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("voice", file.name, requestFile)
                val fbody: RequestBody = uid.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                viewModel.uploadAudio(fbody, filePart, uid)
                // Set to true here and cleared by the result observer once the upload reports
                // back.
                sharedViewModel.setVisible(true)
            }
        }

        binding.micBtnPlayLl.setOnClickAction {
            binding.voiceRecordAnimation.playAnimation()
            val playFirstBtn = ContextCompat.getDrawable(requireContext(), R.drawable.ic_play1)
            binding.playSecondBtn.background = playFirstBtn
            audioFile = File(audioPath)
            if (!audioFile!!.exists()) {
                Toast.makeText(context, "No audio file found yet", Toast.LENGTH_SHORT).show()
            } else {
                // Any previous player is released first, so two playbacks never overlap.
                player?.release()
                player = null
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setDataSource(audioFile!!.absolutePath)
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                } catch (e: IOException) {
                    mediaPlayer.release()
                    Toast.makeText(
                        context,
                        "Failed to prepare the audio for playback. Error: " + e.message,
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickAction
                }
                player = mediaPlayer
            }

        }

        binding.backCv.setOnClickAction {
            navigateTo(R.id.editProfileFragment, null)
        }

        // Asked on every view creation; the record click checks the grant again on its own.
        requestPermissions(
            arrayOf(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            permissionRequestCode
        )

        // Every emission, null included, first clears the shared visibility flag. Status 1 returns
        // to the edit-profile screen, status 0 shows an error toast, and any other status does
        // nothing more.
        val resultObserver = Observer<VoiceNoteResponse?> {
            sharedViewModel.setVisible(false)
            if (it != null) {
                if (it.status == 1) {
                    Timber.i("voiceObserve, ${it.voiceNote}")
                    navigateTo(R.id.editProfileFragment, null)
                    cancelTimer()
                } else if (it.status == 0) {
                    CustomToast(requireContext()).showLongToast("Something went wrong! Try again")
                    cancelTimer()
                }
            }
        }
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.uploadResult.observe(viewLifecycleOwner, resultObserver)
    }

    /**
     * Cancels the timer without clearing the reference; when there is no timer, or it was already
     * cancelled, nothing happens.
     */
    private fun cancelTimer() {
        timer?.cancel()
    }

    // Limits a recording to 20 seconds and shows the remaining time.
    private fun startTimer() {
        cancelTimer()
        // Counts down 20,000 ms with a tick every 1,000 ms; any running countdown is cancelled
        // first, so only one is ever active.
        timer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder. For example, 14,500 ms left gives 14,
                // which shows as 00:14 / 00:20.
                val remainingTime = millisUntilFinished / 1000
                binding.mlTimer.text = String.format("00:%02d / 00:20", remainingTime)
            }

            override fun onFinish() {
                // Ends the recording on its own after 20 seconds.
                resetRecording()
            }
        }
        timer?.start()
    }

    /**
     * Shared by the stop button and the end of the countdown; the safe call skips stop and release
     * once the recorder has already been cleared.
     */
    private fun resetRecording() {
        binding.micLl.setGone()
        binding.audioBtnsLl.setVisible()
        binding.micBtnPlayLl.setVisible()
        binding.playVoiceTv.setVisible()
        binding.voiceRecordAnimation.pauseAnimation()
        recorder?.apply {
            stop()
            release()
        }
        recorder = null
        isRecording = false
        cancelTimer()
    }


    /**
     * attachToRoot is false, so the inflated view is returned without being added to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardAnimationBinding {
        return CardAnimationBinding.inflate(inflater, container, false)
    }
}
