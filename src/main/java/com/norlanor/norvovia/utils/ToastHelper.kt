/*
 * Shows one toast at a time: each call cancels the toast held in currentToast, then shows a new
 * one with its text restyled.
 */
package com.norlanor.norvovia.utils

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.norlanor.norvovia.R

object ToastHelper {
  private var currentToast: Toast? = null

  private fun cancelCurrentToast() {
    currentToast?.cancel()
  }

  fun show(context: Context, text: String, duration: Int) {
    // Empty text shows nothing and leaves any current toast on screen.
    if (text.isEmpty()) {
      return
    }

    cancelCurrentToast()

    val toast = Toast.makeText(context, text, duration)
    val toastContainerLayout = toast.view
    // Restyling happens only when the toast view is a LinearLayout whose first child is a
    // TextView; otherwise the toast appears unstyled.
    if (toastContainerLayout is LinearLayout) {
      val toastTextView = toastContainerLayout.getChildAt(0) as? TextView
      if(toastTextView != null) {
        toastTextView.setPadding(0, 0, 0, 0)
        toastTextView.includeFontPadding = false
        toastTextView.typeface = ResourcesCompat.getFont(context, R.font.spoqa_han_sans_neo_regular)
      }
    }

    currentToast = toast
    toast.show()
  }
}
