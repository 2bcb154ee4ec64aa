/*
 * Binds one sub category item with its selected state and label, and reports taps to the delegate.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.SubCategoryItemBinding
import com.norlanor.norvovia.models.ProductCategory
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.CategoryLabelUtils

class SubCategoryHolder(itemView: View, private val delegate: SubCategoryListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = SubCategoryItemBinding.bind(itemView)

    interface SubCategoryListener {
        fun onSubCategoryClicked(position: Int, key: String)
    }

    fun bind(subCategory: ProductCategory, selected: Boolean) {
        binding.apply {
            // The selected state is set on every bind, so a recycled item never keeps another
            // category's selection.
            itemView.isSelected = selected
            titleText.let {
                CategoryLabelUtils.setCategoryName(it, subCategory.name)
            }
        }
        itemView.onClick {
            // adapterPosition is read when the tap happens, not at bind, so it reflects any moves
            // since then. The key sent is the category's name.
            delegate.onSubCategoryClicked(adapterPosition, subCategory.name)
        }
    }
}
