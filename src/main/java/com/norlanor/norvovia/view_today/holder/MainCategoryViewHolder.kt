/*
 * Binds one main-category cell: selection state, an icon loaded by Glide, a title set through
 * CategoryLabelUtils, and a subtitle that appears only for the category named like
 * NorvoviaConfigManager's default label. Clicks go to the MainCategoryListener given at
 * construction, with the position and the category name.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.databinding.MainCategoryItemBinding
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.CategoryLabelUtils

class MainCategoryViewHolder(itemView: View, val delegate: MainCategoryListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = MainCategoryItemBinding.bind(itemView)

    interface MainCategoryListener {
        fun onMainCategoryClicked(position: Int, categoryName: String)
    }

    fun bindCategory(category: ProductMainCategory, selected: Boolean) {
        // Set on every bind from the caller's flag, so a recycled cell never keeps another
        // category's selection.
        itemView.isSelected = selected

        binding.run {
            // Exact name equality decides this; only the category whose name equals the default
            // label shows the subtitle.
            subtitleText.visibility = if (category.name == NorvoviaConfigManager.getDefaultLabel()) View.VISIBLE else View.GONE

            Glide.with(iconImage)
                    .load(category.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iconImage)

            CategoryLabelUtils.setCategoryName(titleText, category.name)
        }

        // adapterPosition is evaluated when the click happens, not at bind time, and is sent with the
        // category name.
        itemView.onClick { delegate.onMainCategoryClicked(adapterPosition, category.name) }
    }
}
