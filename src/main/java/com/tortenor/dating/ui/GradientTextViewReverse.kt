/*
 * Draws text filled with a three-color vertical gradient by setting a shader on the text paint
 * before each draw.
 */
package com.tortenor.dating.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.JvmOverloads

class GradientTextViewReverse @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs, 0) {

    val gradient: LinearGradient
    init {
        val colors = intArrayOf(
            context.getColor(2131099682),
            context.getColor(2131099763),
            context.getColor(2131099762)
        )
        // Sized once from textSize at construction, so later size changes keep the old span; CLAMP
        // holds the last color below it.
        gradient = LinearGradient(
            0f, 0f, 0f, textSize, // Vertical gradient by using 0f width
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Set before super.onDraw so the text is painted with it.
        paint.shader = gradient
        super.onDraw(canvas)
    }
}
