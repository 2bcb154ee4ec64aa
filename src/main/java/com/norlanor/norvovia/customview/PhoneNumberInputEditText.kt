package com.norlanor.norvovia.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.norlanor.norvovia.utils.InputValidator

/**
 * Phone number field of the verification screens. phoneNumber is the typed text without spaces
 * and hyphens, and the text-changed callback runs after every edit.
 */
class PhoneNumberInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    val phoneNumber: String
        get() = InputValidator.normalizePhone(text?.toString() ?: "")

    fun setOnTextChangedListener(listener: () -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                listener()
            }
        })
    }
}
