/*
 * Reads the phone number typed into the bind-tutor dialog and passes it to the callback when it is
 * not blank.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.rj.injoypay.R

internal class BindTutorSureClick(private val dialog: Dialog, private val onSure: (String) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val phoneView = dialog.findViewById<EditText>(R.id.etPhoneNumber)
        val phone = phoneView.text?.toString()
        if(phone.isNullOrBlank()) {
            ToastUtil.showErrorToast(com.rj.payinjoy.R.string.please_input_phone_number)
        } else {
            onSure(phone)
        }
        // Runs in both branches, so a blank entry shows the error toast and still closes the
        // dialog.
        dialog.dismiss()
    }
}
