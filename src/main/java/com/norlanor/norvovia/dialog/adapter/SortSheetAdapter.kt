/*
 * Shows a list of sorts in a bottom sheet with one of them marked as selected. Clicks go from each
 * SortHolder straight to the delegate, and the mark moves only when the owner calls
 * setSelectedSort.
 */
package com.norlanor.norvovia.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.dialog.holder.SortHolder
import com.norlanor.norvovia.models.Sort

class SortSheetAdapter(
        private val sorts: List<Sort>,
        defSort: Sort,
        private val delegate: Delegate
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var selectedSort: Sort = defSort

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_selectable_bottom_sheet, parent, false)
        return SortHolder(view, delegate)
    }

    fun setSelectedSort(sort: Sort) {
        selectedSort = sort
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sorts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sort = sorts[position]
        if (holder is SortHolder) {
            // Selection is matched by key, so a Sort with the same key as selectedSort is marked
            // even when it is a different instance.
            holder.bindSort(sort, sort.key == selectedSort.key)
        }
    }

    interface Delegate: SortHolder.SortOptionListener
}
