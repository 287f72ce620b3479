package com.tortenor.dating.ui.fragment.registration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * The buzz for a wrong OTP: one short pulse at the default strength, as the registration screens'
 * other error vibrations.
 */
object PreferenceFragmentClickListener3 {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createEffect(): VibrationEffect =
        VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
}
