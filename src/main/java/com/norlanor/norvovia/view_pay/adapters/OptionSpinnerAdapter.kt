/*
 * Styles spinner entries with entry 0 gray and disabled and the others black. Every entry is
 * clipped to one line with an end ellipsis and set to the height from option_spinner_height.
 * getView and getDropDownView both pass their view through styleView.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.norlanor.norvovia.R

class OptionSpinnerAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {

    private fun styleView(view: View, position: Int): AppCompatTextView {
        return (view as AppCompatTextView).apply {
            setTextColor(if (position == 0) Color.GRAY else Color.BLACK)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            // Writing layoutParams back after the height change makes the view request a new
            // layout.
            val params = layoutParams
            params.height = resources.getDimension(R.dimen.option_spinner_height).toInt()
            layoutParams = params
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return styleView(super.getDropDownView(position, convertView, parent), position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return styleView(super.getDropDownView(position, convertView, parent), position)
    }

    override fun isEnabled(position: Int): Boolean = position != 0
}
