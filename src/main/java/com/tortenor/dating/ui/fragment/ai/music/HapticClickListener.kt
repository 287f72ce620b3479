/*
 * Click listener with two behaviours picked by the constructor used: one adds the music home tag
 * to a bundle and opens the song list, the other gives a 50 ms vibration and then runs the
 * supplied callback. The kind, target and owner fields are untyped, so onClick casts them back
 * according to kind.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import app.binding.MusicHomeBinding
import com.tortenor.dating.R

class HapticClickListener: View.OnClickListener {
    /**
     * 0 from the bundle constructor, 1 from the callback constructor; set once and never changed.
     */
    val kind: Int
    val target: Any
    val owner: Any

    constructor(
        bundle: Bundle,
        fragment: TortenorMusicHomeFragment
    ) {
        kind = 0
        target = bundle
        owner = fragment
    }

    constructor(
        binding: View,
        onClick: (View) -> Unit
    ) {
        kind = 1
        target = binding
        owner = onClick
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (owner as TortenorMusicHomeFragment).run {
                    (target as Bundle).run {
                        // The bundle passed in is mutated, so an instance reused across clicks
                        // carries the latest tag.
                        putString("tag", (binding as MusicHomeBinding).tagView.tag.toString())
                        navigateTo(R.id.action_musicHomeFragment_to_viewAllSongFragment, this)
                    }
                }
            }
            else -> {
                val context = (target as View).context
                // VibratorManager exists from API 31; older releases fall back to the deprecated
                // single Vibrator service.
                val vibrator = if (Build.VERSION.SDK_INT >= 31) {
                    val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }

                // A 50 ms one-shot at the device's default strength, started before the callback
                // runs; vibrating needs the VIBRATE permission.
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                (owner as (View) -> Unit).invoke(v)
            }
        }
    }
}
