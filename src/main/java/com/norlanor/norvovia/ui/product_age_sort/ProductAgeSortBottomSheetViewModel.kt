/*
 * Keeps the age-range sort rows for a bottom sheet and reports the row the user confirms.
 * loadItems rebuilds the adapter and marks the row whose index matches the stored sort type.
 * selectModel clears each row's selected flag before setting the chosen one. confirmSelection
 * takes the first selected row and emits its model through the confirmed-sort event.
 */
package com.norlanor.norvovia.ui.product_age_sort

import androidx.lifecycle.LiveData
import bs.Logger
import com.norvovia.model.ui.filter.ProductAgeRangeSortItemModel
import com.norlanor.norvovia.base.BottomSheetViewModel
import hh.ProductAgeSortItem
import pe.ActionEvent
import pe.ProductListAdapter

class ProductAgeSortBottomSheetViewModel : BottomSheetViewModel() {

    private val confirmedSortData by lazy { ActionEvent<ProductAgeRangeSortItemModel>() }
    fun getConfirmedSortLiveData(): LiveData<ProductAgeRangeSortItemModel> = confirmedSortData

    private val sortItemsHolder by lazy { ProductListAdapter<ProductAgeSortItem>() }

    fun getSortItems(): ProductListAdapter<ProductAgeSortItem> {
        return sortItemsHolder
    }

    fun confirmSelection() {
        val target = getSortItems().items
            .firstOrNull { (it as? ProductAgeSortItem)?.getSelectedState()?.value == true }
            ?.run { this as ProductAgeSortItem }
        Logger.debug("onConfirm. $target")
        // With no row selected, nothing is emitted and observers keep their last value.
        if (target != null) {
            confirmedSortData.value = target.model
        }
    }

    fun selectModel(model: ProductAgeSortItem) {
        getSortItems().items.forEach {
            if (it is ProductAgeSortItem) {
                it.getSelectedState()?.value = false
            }
        }
        model.getSelectedState()?.value = true
    }

    fun loadItems(selectedSortType: Int, items: List<ProductAgeRangeSortItemModel>) {
        sortItemsHolder.clear()
        sortItemsHolder.setItems(items.mapIndexed { index, model ->
            ProductAgeSortItem(model).apply {
                // For example, selectedSortType 2 selects only the third row; a negative or
                // out-of-range value selects none.
                getSelectedState()?.value = selectedSortType == index
            }
        })
    }
}
