/*
 * Lists a store's categories as selectable bottom-sheet rows and marks one of them as selected.
 * Clicks are handled by CategoryViewHolder, which reports them to the delegate. Every change to
 * the list or to the selection calls notifyDataSetChanged, so all rows rebind and the highlight
 * moves without tracking positions.
 */
package com.norlanor.norvovia.view_store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.view_store.category.CategoryViewHolder

class CategoryAdapter(
        private val delegate: CategoryItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matched by name alone in onBindViewHolder, so an equal name on a different instance is still
     * highlighted, and null highlights nothing.
     */
    private var selectedCategory: ProductCategoryInStore? = null
    private val categories: MutableList<ProductCategoryInStore> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CategoryViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(
                                    R.layout.item_selectable_bottom_sheet,
                                    parent,
                                    false
                            ), delegate
            )

    /**
     * Leaves selectedCategory set, so a later list with the same name shows it highlighted again.
     */
    fun clearCategories() {
        categories.clear()
        notifyDataSetChanged()
    }

    fun setSelectedCategory(category: ProductCategoryInStore) {
        selectedCategory = category
        notifyDataSetChanged()
    }

    /**
     * Returns addAll's result, for example false for an empty list, but notifies in every case.
     */
    fun addCategories(categories: List<ProductCategoryInStore>): Boolean {
        return this.categories.addAll(categories).apply { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        (holder as? CategoryViewHolder)?.bindCategory(category, selectedCategory?.name == category.name)
    }

    /**
     * Extends the view holder's click listener so the delegate can be handed to each holder
     * unchanged.
     */
    interface CategoryItemListener : CategoryViewHolder.CategoryClickListener
}
