/*
 * Callback that receives the current text as a String whenever it changes.
 */
package com.norlanor.norvovia.customview.deletable

interface TextInputListener {
    fun onTextChanged(text: String)
}
