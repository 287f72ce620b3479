/*
 * A text view that paints its glyphs with a vertical three-color red gradient by putting a linear
 * shader on its paint before each normal draw.
 */
package com.tortenor.dating.ui.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tortenor.dating.R

class GradientTextViewRed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,) : AppCompatTextView(context, attrs, 0) {

    /**
     * Built once at construction from the text size at that moment, so the gradient runs from y 0
     * to that size and CLAMP repeats the edge colors past it. Later text size changes do not
     * rebuild it.
     */
    private val gradient = LinearGradient(
        0f, 0f, 0f, textSize,
        intArrayOf(
            context.getColor(R.color.red_gradient_1),context.getColor(R.color.red_gradient_2),context.getColor(R.color.red_gradient_3)
        ), null, Shader.TileMode.CLAMP
    )

    override fun onDraw(canvas: Canvas) {
        paint.shader = gradient
        super.onDraw(canvas)
    }
}
