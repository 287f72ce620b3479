/*
 * Holds UI state shared between screens, with each piece exposed as LiveData. startCountdown
 * parses a server timestamp and runs a one-second Timer that posts the time left into
 * boostTextLive. The offer text and timer are internal so that OfferCountdownTask can drive them
 * the same way. onCleared cancels whichever timers exist, and the companion's maskSensitiveInfo
 * stars out contact details in text.
 */
package com.tortenor.dating.viewmodel.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.ui.adapter.MasonryAdapter
import com.tortenor.dating.viewmodel.BaseViewModel
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SharedViewModel : BaseViewModel() {
    private val _boostText = MutableLiveData<String>()
    val boostTextLive: LiveData<String> = _boostText
    /**
     * Declared lateinit, so each access outside startCountdown's assignment is guarded by
     * isInitialized, because reading it unset throws.
     */
    private lateinit var boostTimer: Timer

    internal val _offerText = MutableLiveData<String>()
    val offerTextLive: LiveData<String> = _offerText
    internal var offerTimer: Timer? = null

    private val _visible = MutableLiveData<Boolean>()
    val visibleLive: LiveData<Boolean> = _visible

    val enabled = MutableLiveData<Boolean>()

    /** Shared adapter state */
    var adapter: MasonryAdapter? = null


    fun setVisible(v: Boolean) {
        _visible.value = v
    }

    /** Set by MainActivity's destination listener while the chat/match highlight moves. */
    private val _transitionActive = MutableLiveData<Boolean>()

    fun setTransitionActive(active: Boolean) {
        _transitionActive.value = active
    }

    companion object {
        fun maskSensitiveInfo(bioText: String): String {
            var masked = bioText

            val patterns = listOf(
                "(\\+91[\\-\\s]?)?\\d{10}",
                "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}",
                "\\b(fb|facebook|fbook)\\s+[a-zA-Z0-9_.]+",
                "\\b(insta|instagram|ig|gram)\\s+[a-zA-Z0-9_.]+",
                "\\b(tele|telegram|tg)\\s+[a-zA-Z0-9_.]+",
                "\\b(snap|snapchat)\\s+[a-zA-Z0-9_.]+",
                "http[s]?://[a-zA-Z0-9./?=_-]+"
            )

            for (pattern in patterns) {
                val regex = Regex(pattern)
                masked = masked.replace(regex, "*****")
            }

            return masked
        }
    }


    override fun onCleared() {
        if (::boostTimer.isInitialized) boostTimer.cancel()
        offerTimer?.cancel()
    }

    fun startCountdown(serverDateString: String) {

        // The server's time, "Mon Jan 01 2024 10:00:00 GMT+0000 (Coordinated Universal Time)",
        // without its zone name.
        val datePart = serverDateString.substringBefore(" (")

        // Locale.ENGLISH keeps day and month names parsable whatever the device locale is, and
        // 'GMT'Z needs an offset such as +0000 right after the GMT literal.
        val sdf = java.text.SimpleDateFormat(
            "EEE MMM dd yyyy HH:mm:ss 'GMT'Z",
            java.util.Locale.ENGLISH
        )

        // A parse failure is printed and becomes null, which skips the block below and leaves any
        // running countdown untouched.
        val targetFuture = try {
            sdf.parse(datePart)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        targetFuture?.let { target ->
            if (::boostTimer.isInitialized) boostTimer.cancel()
            // The previous timer is cancelled just above, so only one countdown ticks at a time.
            boostTimer = Timer()

            // Starts with no delay and repeats every 1000 ms on the Timer's own thread, which is
            // why the text is set with postValue.
            boostTimer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val now = Date()
                    val diff = target.time - now.time

                    if (diff <= 0) {
                        _boostText.postValue("Boost Now")
                        boostTimer.cancel()
                    } else {
                        val hours = (diff / (1000 * 60 * 60)) % 24
                        val minutes = (diff / (1000 * 60)) % 60
                        val seconds = (diff / 1000) % 60

                        val formattedTime = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            hours, minutes, seconds
                        )
                        _boostText.postValue(formattedTime)
                    }
                }
            }, 0L, 1000L)
        }
    }


}
