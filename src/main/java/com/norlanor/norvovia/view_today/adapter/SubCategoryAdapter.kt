/*
 * Lists subcategories with one highlighted row. Filling or clearing the list refreshes everything,
 * while moving the selection refreshes only the old and new rows. Each bind compares the row
 * position with selectedPosition to decide how the row is drawn.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.ProductCategory
import com.norlanor.norvovia.view_today.holder.SubCategoryHolder
import com.norlanor.norvovia.view_today.holder.SubCategoryHolder.SubCategoryListener

class SubCategoryAdapter(delegate: SubCategoryAdapterListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val subCategories = arrayListOf<ProductCategory>()
    private val listener = delegate
    /**
     * Starts at 0, so the first subcategory shows as selected before setSelectedPosition is ever
     * called. The index is kept across clearSubCategories and a later fill.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubCategoryHolder(itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.itemview_sub_category, parent, false), delegate = listener)
    }

    fun addSubCategories(subCategories: List<ProductCategory>) {
        this.subCategories.addAll(subCategories)
        notifyDataSetChanged()
    }

    fun clearSubCategories() {
        subCategories.clear()
        notifyDataSetChanged()
    }

    /**
     * For example, moving from 0 to 3 notifies row 0, then row 3; repeating 3 returns without any
     * refresh.
     */
    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val previousPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int = subCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        (holder as SubCategoryHolder).let {
            it.bind(subCategories[pos], selectedPosition == pos)
        }
    }

    interface SubCategoryAdapterListener : SubCategoryListener
}
