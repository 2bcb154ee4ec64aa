/*
 * Shows one row heading of the fit table, which is any header after the first, in the name text
 * view.
 */
package com.norlanor.norvovia.view_basic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.FitSelectRowBinding

class RowTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = FitSelectRowBinding.bind(itemView)

    fun setTitle(title: String?) {
        binding.nameText.text = title
    }
}
