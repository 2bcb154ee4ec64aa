/*
 * Renders one cell of the fit table. A cell with a value becomes a check box, and an empty or null
 * cell becomes a divider. Clicks go back through the listener, so the owner decides which cell is
 * selected.
 */
package com.norlanor.norvovia.view_basic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.FitSelectBinding
import com.norlanor.norvovia.onClick

class FitCheckHolder(itemView: View, private val delegate: ItemSelectListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = FitSelectBinding.bind(itemView)
    private var selectedText: String? = null

    fun bind(value: String?, selected: Boolean) {
        val isEmpty = value.isNullOrEmpty()
        selectedText = value
        binding.checkBox.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.divider.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.checkBox.isChecked = selected

        // The listener is cleared because a recycled holder may still carry a click handler from
        // an earlier product cell.
        if (isEmpty)
            itemView.setOnClickListener(null)
        else
            itemView.onClick {
                delegate.onSelected(selectedText, adapterPosition)
            }
    }

    interface ItemSelectListener {
        fun onSelected(value: String?, position: Int)
    }
}
