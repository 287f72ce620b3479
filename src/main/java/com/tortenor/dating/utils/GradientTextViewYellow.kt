/*
 * A TextView that paints its text with a vertical yellow gradient until a solid color is set.
 * Calling setUseGradient turns the gradient back on or off and redraws the view.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tortenor.dating.R

class GradientTextViewYellow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    /**
     * The gradient runs from y = 0 to the text size in pixels at construction time. CLAMP keeps
     * the end color below that point, and a later size change does not rebuild the gradient.
     */
    private val gradient: LinearGradient = LinearGradient(
        0f, 0f, 0f, textSize,
        intArrayOf(
            context.getColor(R.color.new_light_yellow),
            context.getColor(R.color.yellow)
        ),
        null, Shader.TileMode.CLAMP
    )

    private var useGradient = true

    override fun onDraw(canvas: Canvas) {
        // The shader is set again on every draw, so switching the flag takes effect on the next
        // onDraw.
        paint.shader = if (useGradient) gradient else null
        super.onDraw(canvas)
    }

    override fun setTextColor(color: Int) {
        useGradient = false // Disable gradient when a solid color is set
        super.setTextColor(color)
    }

    fun setUseGradient(use: Boolean) {
        useGradient = use
        invalidate() // Forces onDraw to be called again
    }
}
