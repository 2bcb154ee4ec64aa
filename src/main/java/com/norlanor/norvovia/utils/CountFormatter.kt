/*
 * Fills the format_few_string resource with a count, showing any value above 99 as "99+".
 */
package com.norlanor.norvovia.utils

import android.content.Context
import com.norlanor.norvovia.R

object CountFormatter {
  fun formatCount(context: Context, n: Int): String {
    return context.getString(R.string.format_few_string, if (n > 99) "99+" else n.toString())
  }
}
