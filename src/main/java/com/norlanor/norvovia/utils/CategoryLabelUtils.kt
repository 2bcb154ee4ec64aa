/*
 * Shows a category name in a TextView. A name equal to the all-category field string is replaced
 * by its display string, and any other name is shown unchanged.
 */
package com.norlanor.norvovia.utils

import android.widget.TextView
import com.norlanor.norvovia.R

object CategoryLabelUtils {
    fun setCategoryName(textView: TextView, name: String) {
        val context = textView.context
        textView.text = when(name) {
            context.getString(R.string.category_btn_all_field_name) -> context.getString(R.string.category_btn_all_display_name)
            else -> name
        }
    }
}
