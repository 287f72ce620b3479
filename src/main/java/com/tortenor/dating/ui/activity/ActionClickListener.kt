/*
 * Handles a click in one of two ways chosen by type: 0 casts target to MainActivity and opens the
 * complete-profile screen, and any other value copies the clicked view's text into the target
 * EditText.
 */
package com.tortenor.dating.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tortenor.dating.R

class ActionClickListener(private val target: KeyEvent.Callback?, private val type:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 -> {
                (target as MainActivity).mainNavController.navigate(R.id.completeProfileFragment)
            }else -> {
                (target as EditText).apply {
                    // The clicked view must be a TextView; otherwise this cast throws.
                    val text = (view as TextView).text.toString()
                    setText(text)
                }

            }


        }

    }

}
