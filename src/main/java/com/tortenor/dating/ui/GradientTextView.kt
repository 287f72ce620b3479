/*
 * Paints its text with a vertical three-color gradient. onDraw applies the shader on each draw
 * while useGradient holds, and setTextColor or setUseGradient(false) fall back to a plain color.
 */
package com.tortenor.dating.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tortenor.dating.R

class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs, 0) {

    /**
     * Built once, after the superclass constructor, from the textSize resolved from XML. A later
     * size change does not rebuild it, and CLAMP holds the end colors beyond that height.
     */
    private val gradient = LinearGradient(
        0f, 0f,
        0f, textSize.toFloat(),
        intArrayOf(
            context.getColor(R.color.gradientStart),
            context.getColor(R.color.gradientMid),
            context.getColor(R.color.gradientEnd)
        ),
        null,
        Shader.TileMode.CLAMP
    )

    private var useGradient = true

    fun setUseGradient(enable: Boolean) {
        useGradient = enable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.shader = if (useGradient) gradient else null
        super.onDraw(canvas)
    }

    override fun setTextColor(color: Int) {
        useGradient = false
        super.setTextColor(color)
    }
}
