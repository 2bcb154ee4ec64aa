/*
 * Shows main categories with at most one row marked as selected. Adding or clearing categories
 * refreshes the whole list, while a selection change refreshes only the rows it affects. Each bind
 * compares the row's position with selectedPosition to decide how the row is drawn.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.view_today.holder.MainCategoryViewHolder
import com.norlanor.norvovia.view_today.holder.MainCategoryViewHolder.MainCategoryListener

class MainCategoryAdapter(delegate: MainCategoryAdapterListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listener = delegate
    /**
     * -1 means no row is selected, so no position matches in onBindViewHolder until
     * setSelectedPosition is called.
     */
    private var selectedPosition = -1
    private val categories = arrayListOf<ProductMainCategory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            MainCategoryViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemview_main_category, parent, false), listener)

    fun addCategories(mainCategories: List<ProductMainCategory>) {
        categories.addAll(mainCategories)
        notifyDataSetChanged()
    }

    fun clearCategories() {
        categories.clear()
        notifyDataSetChanged()
    }

    /**
     * Rebinds just the old and new rows. For example, moving from 2 to 5 notifies row 2, then row
     * 5. Calling again with 5 returns early with no refresh. The position is not checked against
     * the list size.
     */
    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val previousPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MainCategoryViewHolder).bindCategory(categories[position], selectedPosition == position)
    }

    interface MainCategoryAdapterListener : MainCategoryListener
}
