/*
 * Shows one sub-category row and sends taps on it to the view model passed in at construction.
 * onBindView sets the binding's item, and that item supplies the categoryId the click handler
 * passes on, so a tap acts on whichever item was bound last.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.ui.main_home.ChildSaleFragmentViewModel
import com.norlanor.norvovia.ui.main_pin.PinProductFragmentViewModel
import com.norlanor.norvovia.ui.main_pin.PinProductsViewModel
import com.norlanor.norvovia.ui.store_detail.StoreDetailProductFragmentViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ItemSubCategoryBinding
import category.CategoryItem
import com.norlanor.norvovia.onClick as setOnClick
class SubCategoryViewHolder(parent: ViewGroup, d: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_sub_category) {

    init {
        setLifecycleOwner()
        setOnClick(itemView) {
            (binding as ItemSubCategoryBinding).item
                ?.run {
                    // Only the six listed view model types receive the id. A null d, any other
                    // type or an unbound item makes the tap do nothing.
                    when (d) {
                        is StoreDetailProductFragmentViewModel -> d.selectSubCategory(categoryId)
                        is ChildSaleFragmentViewModel -> d.onCategoryClick(categoryId)
                        is CoordiCategoryViewModel -> d.onSubCategoryClick(categoryId)
                        is PinProductFragmentViewModel -> d.selectCategory(categoryId)
                        is PinProductsViewModel -> d.selectCategory(categoryId)
                        is ClosetFragmentViewModel -> d.onClosetTypeSelected(categoryId)
                    }
                }
        }
    }

    override fun onBindView(item: Any) {
        // Items of any other type are dropped without touching the binding, so the row keeps
        // showing the previous item.
        if (item !is CategoryItem) {
            return
        }

        (binding as ItemSubCategoryBinding).run {
            setVariable(28, item)
            z()
        }
    }
}
