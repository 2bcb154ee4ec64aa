/*
 * Keeps the selection state of a product-condition filter bottom sheet. The UI calls selectFilter,
 * which turns the UI item into a domain filter model. applySelection then marks the matching entry
 * in items as selected, re-emits the shipping and best-review observables, posts a clear event and
 * stores the model. submit later posts that stored model through selectionEvent. priceCountLabel
 * turns priceCountState into a formatted count in parentheses.
 */
package com.norlanor.norvovia.ui.product_condition

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import ce.GetProductConditionPopupCountUseCase

import com.norvovia.model.ui.product_condition.ProductConditionFilterModel
import com.norvovia.model.ui.product_condition.ProductConditionFilterUiModel
import com.norlanor.norvovia.base.BottomSheetViewModel

import pe.ActionEvent
import pe.ObservableValue

import uf.LiveDataRefresher

import formatter.PriceFormatter

class ProductConditionFilterBottomSheetViewModel(
    private val getProductConditionPopupCountUseCase: GetProductConditionPopupCountUseCase
) : BottomSheetViewModel() {
    /**
     * Written only by applySelection and read by submit, so submit posts null until a filter has
     * been selected.
     */
    private var selectedModel: ProductConditionFilterModel? = null

    private val clearEvent by lazy { ActionEvent<Unit>() }
    private val selectionEvent by lazy { ActionEvent<ProductConditionFilterModel?>() }

    private val shippingItem by lazy { ObservableValue<ProductConditionFilterUiModel>(ProductConditionFilterUiModel.Shipping) }
    val shippingLiveData: LiveData<ProductConditionFilterUiModel>
        get() = shippingItem

    private val bestReviewItem by lazy { ObservableValue<ProductConditionFilterUiModel>(ProductConditionFilterUiModel.BestReview) }
    val bestReviewLiveData: LiveData<ProductConditionFilterUiModel>
        get() = bestReviewItem

    /**
     * Holds only Shipping and BestReview entries, so the Price and Age branches in applySelection
     * match only if entries of those types are present.
     */
    private val itemList by lazy { mutableListOf<ProductConditionFilterUiModel>(ProductConditionFilterUiModel.Shipping, ProductConditionFilterUiModel.BestReview) }
    val items: List<ProductConditionFilterUiModel>
        get() = itemList

    private val priceCountState by lazy { ObservableValue(0) }
    /**
     * Each read of this getter builds a new mapped LiveData, so an observer should take it once; a
     * count of 0 becomes "(" plus the formatted 0 plus ")".
     */
    val priceCountLabel: LiveData<CharSequence>
        get() = Transformations.map(priceCountState) {
            "(${PriceFormatter.format(PriceFormatter.toNumber(it))})"
        }

    private fun applySelection(filter: ProductConditionFilterModel) {
        // Clearing every flag first leaves at most one item selected, and none when the filter
        // matches no entry.
        items.forEach { it.isSelected = false }
        // Only the first matching item gets selected
        for (item in items) {
            when {
                item is ProductConditionFilterUiModel.Shipping && filter is ProductConditionFilterModel.Shipping -> {
                    item.isSelected = true
                    break
                }

                item is ProductConditionFilterUiModel.BestReview && filter is ProductConditionFilterModel.BestReview -> {
                    item.isSelected = true
                    break
                }

                // Price and Age entries must also match by code, while Shipping and BestReview
                // match by type alone.
                item is ProductConditionFilterUiModel.Price && filter is ProductConditionFilterModel.Price && item.code == filter.code -> {
                    item.isSelected = true
                    break
                }

                item is ProductConditionFilterUiModel.Age && filter is ProductConditionFilterModel.Age && item.code == filter.code -> {
                    item.isSelected = true
                    break
                }
            }
        }

        // Item flags are changed in place, so these observables are re-emitted to make observers
        // redraw.
        LiveDataRefresher.refresh(shippingItem)
        LiveDataRefresher.refresh(bestReviewItem)
        clearEvent.postValue(Unit)

        selectedModel = filter
        notifyChanged()
    }

    fun selectFilter(filter: ProductConditionFilterUiModel) {
        applySelection(toFilterModel(filter))
    }

    private fun notifyChanged() {

    }

    private fun toFilterModel(filterUiModel: ProductConditionFilterUiModel): ProductConditionFilterModel {
        // Any UI model outside these four subtypes throws IllegalStateException, so selectFilter
        // throws for it too.
        return when (filterUiModel) {
            is ProductConditionFilterUiModel.Shipping -> ProductConditionFilterModel.Shipping
            is ProductConditionFilterUiModel.BestReview -> ProductConditionFilterModel.BestReview
            is ProductConditionFilterUiModel.Price -> ProductConditionFilterModel.Price(filterUiModel.code)
            is ProductConditionFilterUiModel.Age -> ProductConditionFilterModel.Age(filterUiModel.code)
            else -> throw IllegalStateException("지정된 타입이 아닙니다.")
        }
    }

    fun submit() {
        selectionEvent.postValue(selectedModel)
    }
}
