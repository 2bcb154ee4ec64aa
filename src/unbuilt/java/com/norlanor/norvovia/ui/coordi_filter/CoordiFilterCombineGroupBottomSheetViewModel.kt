/*
 * Backs a bottom sheet that lists filter combinations and turns a chosen one into a coordination
 * search request. bindButtonGroupModel fills the shared adapter and sets the sheet title. bindItem
 * converts the selected entity into a CoordiSearchIntentModel, sends an analytics event, then
 * emits the request through result.
 */
package com.norlanor.norvovia.ui.coordi_filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.norvovia.model.entity.config.CoordiFilterCombineGroupEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.ui.product_category_search.ProductCategorySearchCoordiButtonGroupModel
import com.norvovia.presentation.models.coordi_search.CoordiSearchIntentModel
import com.norlanor.norvovia.base.BottomSheetViewModel

import pe.ActionEvent
import pe.ProductListAdapter

import item.CoordiFilterCombineItem

import ye.ResourceManager

class CoordiFilterCombineGroupBottomSheetViewModel(private val resManager: ResourceManager) : BottomSheetViewModel() {

    /**
     * Starts empty, which bindButtonGroupModel reads as "no title yet".
     */
    private val titleLiveData by lazy {
        MutableLiveData<String>("")
    }

    val title: LiveData<String> get() = titleLiveData

    private val itemsHolder by lazy {
        ProductListAdapter()
    }

    val items get() = itemsHolder

    private val resultLiveData by lazy {
        ActionEvent<CoordiSearchIntentModel>()
    }

    val result: LiveData<CoordiSearchIntentModel> get() = resultLiveData

    /**
     * Each text info is joined with spaces, and a null text becomes empty: texts "Black" and null
     * give "Black ". If textInfos is null, the event is still sent, with a null name.
     */
    private fun trackFilterText(entity: CoordiFilterCombineGroupEntity) {
        entity.textInfos
            ?.joinToString(" ") { it.text.orEmpty() }
            .also { filterString ->
                userTracker.send(FAenums.COORDI_FILTER_COMBINATION) {
                    putString(FAenums.PARAM_NAME, filterString)
                    putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PRODUCT_CATEGORY_SEARCH_FLOATING)
                }
            }
    }

    fun bindItem(item: CoordiFilterCombineGroupEntity) {
        // Keywords are comma-joined, so ["a","b"] gives "a,b", and a null filters or keywords list
        // gives "". The sort is fixed to trending.
        CoordiSearchIntentModel(
            keywordString = item.filters
                ?.keywords
                ?.joinToString(",") ?: "",
            sortEnum = SortEnum.TRENDING,
            no = item.filters?.coordiCategory,
            colors = item.filters?.colors,
            sizes = item.filters?.sizes,
            details = item.filters?.details,
            coordiPriceRanges = item.filters?.coordiPriceRanges,
            coordiPriceDivision1Names = item.filters?.coordiPriceDivision1Names,
            isCombine = true
        ).also {
            // The analytics event is sent before observers of result receive the request.
            trackFilterText(item)
            resultLiveData.value = it
        }
    }

    fun bindButtonGroupModel(buttonGroupModel: ProductCategorySearchCoordiButtonGroupModel) {
        // Only the first 10 combinations are shown
        buttonGroupModel.coordiFilterCombines
            ?.map { CoordiFilterCombineItem(it, resManager) }
            ?.take(10)
            ?.also {
                // When coordiFilterCombines is null, the adapter keeps its current items.
                itemsHolder.replaceItems(it)
            }
        // The title is written only while the current title is empty, so once a non-empty title is
        // set, later calls keep it.
        title.value?.isEmpty()?.also {
            if (it) {
                buttonGroupModel.title.also { title ->
                    titleLiveData.value = title
                }
            }
        }
    }
}
