/*
 * Shows one column heading of the fit table by putting the given title, null included, into the
 * column text view.
 */
package com.norlanor.norvovia.view_basic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.FitSelectColumnBinding

class ColumnTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = FitSelectColumnBinding.bind(itemView)

    fun setTitle(title: String?) {
        binding.columnText.text = title
    }
}
