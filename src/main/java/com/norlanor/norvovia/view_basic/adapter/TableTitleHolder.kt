/*
 * Shows the fit table's top heading, which is the first header of the product data, in the title
 * text view.
 */
package com.norlanor.norvovia.view_basic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.FitSelectHeadBinding

class TableTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = FitSelectHeadBinding.bind(itemView)

    fun setTitle(title: String?) {
        binding.titleText.text = title
    }
}
