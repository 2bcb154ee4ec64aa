/*
 * Binds one Sort option row: it marks the row selected, sets the label from the sort's string
 * resource, and forwards taps to the listener.
 */
package com.norlanor.norvovia.dialog.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.SelectableSheetItemBinding
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.onClick

class SortHolder(itemView: View, private val delegate: SortOptionListener) : RecyclerView.ViewHolder(itemView) {

    interface SortOptionListener{
        fun onSortSelected(sort: Sort)
    }

    private val binding = SelectableSheetItemBinding.bind(itemView)

    fun bindSort(sort: Sort, selected: Boolean) {
        binding.apply {
            itemView.isSelected = selected
            labelText.setText(sort.resId)
            // Set again on each bind, so a recycled row reports the Sort it now displays.
            itemView.onClick { delegate.onSortSelected(sort) }

        }
    }
}
