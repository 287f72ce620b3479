/*
 * Shows short and long toasts with the given context. The long toast also gets a custom
 * background, which is applied only when the toast has a view.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.widget.Toast
import com.tortenor.dating.R

class CustomToast(private val context: Context) {
    fun showShortToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
    fun showLongToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).apply {
            view?.setBackgroundResource(R.drawable.toast_background)
        }.show()
    }
}
