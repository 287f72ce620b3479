/*
 * Custom view that draws one circle of radius 30 pixels with a default Paint at (lightX, lightY);
 * setting those fields does not redraw until invalidate() is called.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

class MovingLightView(context: Context) : View(context) {

    var lightX: Float = 0f
    var lightY: Float = 0f
    private val paint: Paint =  Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(lightX, lightY, 30f, paint)
    }
}
