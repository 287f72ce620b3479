/*
 * A Runnable that carries one of two deferred actions, picked by which constructor built it:
 * moving a ViewPager2 to the page after position, wrapping past the last page, or reporting an
 * aborted capture sequence to a camera capture callback. The mode set by the constructor selects
 * the branch in run, which casts the untyped target and extra back to the types that constructor
 * took.
 */
package com.tortenor.dating.ui.helper

import android.hardware.camera2.CameraCaptureSession
import androidx.viewpager2.widget.ViewPager2
import com.tortenor.dating.ui.adapter.MtViewPagerAdapter

class DeferredCallback : Runnable {
    private val mode: Int
    private val position: Int
    private val target: Any
    private val extra: Any

    constructor(position: Int, target: MtViewPagerAdapter, extra: ViewPager2) {
        this.mode = 0
        this.position = position
        this.target = target
        this.extra = extra
    }

    /**
     * In this mode, position is passed on as the aborted sequence id. target is the capture
     * callback the camera library's executor wrapper held.
     */
    constructor(target: CameraCaptureSession.CaptureCallback, extra: CameraCaptureSession, position: Int) {
        this.mode = 1
        this.target = target
        this.extra = extra
        this.position = position
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                val adapter = this.target as MtViewPagerAdapter
                val viewPager = this.extra as ViewPager2
                // The adapter must have at least one item, since itemCount is the modulo divisor.
                // For example, position 4 with itemCount 5 gives (4 + 1) % 5 = 0, so the pager
                // wraps back to the first page.
                viewPager.currentItem = (this.position + 1) % adapter.itemCount
            }

            else -> {
                (this.target as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
                    this.extra as CameraCaptureSession,
                    this.position
                )
            }
        }
    }
}
