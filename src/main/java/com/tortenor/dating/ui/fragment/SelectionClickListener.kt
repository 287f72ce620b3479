/*
 * Runs a single-choice pill group for one of two fields chosen by key. "education" tracks its
 * selected view in genderLabel and writes education; any other key uses otherGenderView and
 * religion. Tapping the selected pill deselects it and clears the value. Tapping another pill
 * highlights it, resets the previous one to gray and stores the tag.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R

class SelectionClickListener(
    val key: String,
    val fragment: UserBasicDetailsEditFragment,
    val button: TextView,
    val callback: (TextView) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val current = when(key){
            "education"-> fragment.genderLabel
            else->  fragment.otherGenderView
        }

         // The value is first set from button's tag, the TextView passed at construction rather
         // than the clicked view, then cleared or set again below.
         when(key){
             "education"->{
                 button.text.toString()
                 fragment.education = button.tag.toString()

             }
             else->{
                 button.text.toString()
                 fragment.religion = button.tag.toString()

             }
         }

        // Example: with pill A selected, tapping A turns it gray, empties the value and nulls the
        // tracked view; tapping B instead selects B and grays A.
        if (view == current) {
            view.setBackgroundResource(R.drawable.pill_shape_gray)
            when(key){
                "education"->{
                    fragment.education = ""
                }
                else->{
                    fragment.religion = ""

                }
            }
            when(key){
                "education"->{fragment.genderLabel = null
                }
                else->{   fragment.otherGenderView = null }
            }
        } else {
            // The callback receives the clicked view before its background changes.
            callback(view as TextView)
            view.setBackgroundResource(R.drawable.radioselec)
            when(key){
                "education"->{
                    fragment.genderLabel?.setBackgroundResource(R.drawable.pill_shape_gray)
                    fragment.genderLabel = view
                    button.text.toString()
                    fragment.education = button.tag.toString()
                }
                else->{
                fragment.otherGenderView?.setBackgroundResource(R.drawable.pill_shape_gray)
                fragment.otherGenderView = view
                    button.text.toString()
                    fragment.religion = button.tag.toString()
                }
            }

        }
    }
}
