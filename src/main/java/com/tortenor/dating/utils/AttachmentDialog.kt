/*
 * A full-screen dialog that shows four tappable panels over a blurred snapshot of another view.
 * onCreate draws targetView into a bitmap and has Glide blur it (radius 25, sampling 3). The
 * result becomes the content background once it loads. Each panel calls its own callback, and
 * tapping the content area dismisses the dialog.
 */
package com.tortenor.dating.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.createBitmap
import app.binding.FourPanelLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortenor.dating.R
import jp.wasabeef.glide.transformations.BlurTransformation

class AttachmentDialog(
    private val context: Context,
    private val targetView: View,

    val onPrimaryAction: (() -> Unit),
    val onSecondaryAction: (() -> Unit),
    val onSendStickers: (() -> Unit),
    val onSendGif: (() -> Unit)

) : Dialog(context, R.style.CenterDialog) {

    private lateinit var binding: FourPanelLayoutBinding

    init {
        // The layout is set in init so the dialog window fills the screen before any content is
        // shown.
        window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FourPanelLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Snapshot of the target view, blurred and used as the dialog background
        val bitmap = createBitmap(targetView.width, targetView.height).also { bitmap ->
            targetView.draw(Canvas(bitmap))
        }

        val requestBuilder = Glide.with(context).asDrawable().load(bitmap)
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        // The load runs asynchronously, so the panels are usable at once and the blurred
        // background appears when onResourceReady fires.
        requestBuilder.apply(requestOptions)
            .transform(BlurTransformation(25, 3))
            .into(object : CustomTarget<Drawable>() {
                // Nothing is released here, so the background keeps the last blurred drawable.
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.contentLayout.background = resource
                }
            })

        // The panel listeners never call dismiss themselves; a callback must dismiss the dialog if
        // it should close.
        binding.bottomPanel.setOnClickListener {
            onPrimaryAction.invoke()
        }

        binding.rightPanel.setOnClickListener {
            onSecondaryAction.invoke()
        }

        binding.topPanel.setOnClickListener {
            onSendStickers.invoke()
        }

        binding.leftPanel.setOnClickListener {
            onSendGif.invoke()
        }

        binding.contentLayout.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
