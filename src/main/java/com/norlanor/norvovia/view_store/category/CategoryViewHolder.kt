/*
 * Renders one store category as a selectable row and reports taps through a listener supplied by
 * whoever creates the holder; each bind shows the name with its formatted count and sets the
 * selected state.
 */
package com.norlanor.norvovia.view_store.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.databinding.SelectableSheetItemBinding
import com.norlanor.norvovia.onClick

class CategoryViewHolder(itemView: View, private val delegate: CategoryClickListener) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = SelectableSheetItemBinding.bind(itemView)

    fun bindCategory(category: ProductCategoryInStore, isSelected: Boolean) {
        itemView.isSelected = isSelected
        binding.labelText.text = getString(
            R.string.format_category_count,
            category.name,
            NumberFormatter.formatNumber(category.count)
        )
        // The click handler is replaced on every bind, so a recycled row reports the category it
        // currently shows.
        itemView.onClick {
            delegate.onCategoryClick(category)
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: ProductCategoryInStore)
    }
}
