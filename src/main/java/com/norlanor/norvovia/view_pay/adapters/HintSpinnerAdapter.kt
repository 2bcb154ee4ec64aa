/*
 * Backs a spinner whose first entry acts as a hint: it is drawn gray and cannot be picked, while
 * every other entry is black. getView and getDropDownView style the closed and the open spinner
 * the same way, clipping each label to one line with an end ellipsis.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class HintSpinnerAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast assumes the resource given to the constructor inflates a TextView; any other
        // root throws ClassCastException.
        val view = super.getDropDownView(position, convertView, parent)
        (view as TextView).apply {
            if (position == 0) {
                setTextColor(Color.GRAY)
            } else {
                // Black is set explicitly because convertView may be a recycled row that was last
                // drawn gray as the hint.
                setTextColor(Color.BLACK)
            }
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as TextView).apply {
            if (position == 0) {
                setTextColor(Color.GRAY)
            } else {
                setTextColor(Color.BLACK)
            }
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        return view
    }

    // The first entry is shown in gray and cannot be selected.
    override fun isEnabled(position: Int): Boolean = position != 0
}
