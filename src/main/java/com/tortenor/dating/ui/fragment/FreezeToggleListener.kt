/*
 * Opens a confirmation dialog when the freeze switch changes, using the unfreeze layout if the
 * switch became checked and the freeze layout otherwise. Confirm hands the new checked state to
 * FreezeConfirmClickListener, and cancel goes to MultiActionClickListener2 with id 1.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.MultiActionClickListener2
import unnamed.WindowHelper

class FreezeToggleListener(val fragment: SettingsFragment): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The dialog appears only while fragment.suppressToggle is true. Otherwise the change
        // passes with no dialog.
        if(fragment.suppressToggle){
            val lay : Int? = if(isChecked) R.layout.tortenor_unfreeze_account else R.layout.tortenor_freeze_account
            Dialog(fragment.requireActivity()).apply {
                setContentView(lay!!)
                window?.let { WindowHelper.applyBackgroundColor(0, it) }
                val btn_confirm: AppCompatButton = findViewById(R.id.btn_freeze_account)
                val btn_cancel: AppCompatButton = findViewById(R.id.btn_cancel)
                btn_cancel.setOnClickListener(MultiActionClickListener2(1,fragment,this))
                btn_confirm.setOnClickListener(FreezeConfirmClickListener(isChecked,fragment,this))
                show()
            }
        }
    }


}
