/*
 * Backs a bottom sheet that shows products similar to a pinned item. Callers pass the originating
 * tab and the product entities to submitSimilarProducts, which tags each item with a pin tag
 * derived from that origin, fills the adapter and logs an analytics click. showMessage resolves a
 * string resource into the results LiveData, and onDismiss fires the one-off dismiss event. Every
 * holder is created lazily on first access.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import pe.ProductListAdapter
import re.CategoryTabType
import item.CoordiProductItem
import ye.ResourceManager

class PinProductBottomSheetViewModel(private val resManager: ResourceManager) :
    BottomSheetViewModel() {

    private val resultLazy = lazy { MutableLiveData<String>() }
    private val resultLiveData: MutableLiveData<String>
        get() = resultLazy.value

    private val productAdapterLazy = lazy { ProductListAdapter<CoordiProductItem>() }
    val products: ProductListAdapter<CoordiProductItem>
        get() = productAdapterLazy.value

    private val dismissEventLazy = lazy { ActionEvent<Unit>() }
    val dismissEvent: ActionEvent<Unit>
        get() = dismissEventLazy.value

    /**
     * Read-only view of the message holder, so showMessage is the only writer in this class.
     */
    val results: LiveData<String>
        get() = resultLiveData

    fun showMessage(resId: Int) {
        val message = resManager.getString(resId)
        resultLiveData.value = message
    }

    fun submitSimilarProducts(parentUiTag: CategoryTabType, list: List<ProductV3Entity>) {
        // Map the screen the pin came from to the matching "similar products" tag
        val tag = when (parentUiTag) {
            CategoryTabType.PRD_INTEGRATED_SEARCH_PRD_TAB, CategoryTabType.PRD_INTEGRATED_SEARCH_STORE_TAB -> {
                CategoryTabType.PRD_PIN_SIMILAR_INTEGRATED_SEARCH
            }
            CategoryTabType.PRD_WITH_CATEGORY -> {
                CategoryTabType.PRD_PIN_SIMILAR_CTG_SEARCH
            }
            CategoryTabType.COORDI_DETAIL -> {
                CategoryTabType.PRD_PIN_SIMILAR_COORDI_DETAIL
            }
            else -> CategoryTabType.NONE
        }

        // Every item gets the same tag, so an origin with no mapping still fills the list, with
        // items tagged NONE rather than leaving the list empty.
        products.setItems(list.map { CoordiProductItem(tag, it) })


        // Example: a PRD_WITH_CATEGORY origin becomes PRD_PIN_SIMILAR_CTG_SEARCH, which gives
        // POINT_VALUE_CATEGORY_SEARCH; a NONE tag falls through to NOT_SET.
        val pointValue = when (tag) {
            CategoryTabType.PRD_PIN_SIMILAR_INTEGRATED_SEARCH -> FAenums.POINT_VALUE_INTEGRATED_SEARCH
            CategoryTabType.PRD_PIN_SIMILAR_CTG_SEARCH -> FAenums.POINT_VALUE_CATEGORY_SEARCH
            CategoryTabType.PRD_PIN_SIMILAR_COORDI_DETAIL -> FAenums.POINT_VALUE_COORDI_DETAIL
            else -> FAenums.NOT_SET
        }

        // Origins with no mapping send no analytics event at all.
        if (pointValue != FAenums.NOT_SET) {
            analyticsManager3.sendSimpleClickEvent(
                FAenums.PIN_RECOMMEND_ITEM,
                params = { putString(FAenums.PARAM_POINT.value, pointValue.value) })
        }

    }

    fun onDismiss() {
        dismissEvent.value = Unit
    }
}
