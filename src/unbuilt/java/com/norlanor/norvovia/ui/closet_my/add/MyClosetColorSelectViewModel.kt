/*
 * Fetches the color filter for a product query, shows only colors with enough products, and tracks
 * which colors the user toggles. setQueryAndReqColor fills colorListHolder; if no color qualifies
 * or the request fails, it shows a single placeholder and fires emptyEvent. onColorSelected keeps
 * selectedColors and selectionFlag in step, and publishSelectedColors passes the set to
 * colorSelectionEvent.
 */
package com.norlanor.norvovia.ui.closet_my.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import re.CategoryTabType
import color.ColorFilterItem
import color.EmptyColorItem
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.query.ProductListV4QueryMap
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ActionEvent
import pe.ProductListAdapter
import io.reactivex.rxkotlin.addTo
import model.BaseModel
import productusecase.GetProductColorAndDetailFilterUseCase
import ef.SchedulerProvider

class MyClosetColorSelectViewModel(private val getProductColorAndDetailFilterUseCase: GetProductColorAndDetailFilterUseCase) :
    FragmentViewModel() {


    fun publishSelectedColors() {
        // Observers of colorSelectionEvent never receive an empty set.
        if (selectedColors.isEmpty()) return
        colorSelectionEvent.value = selectedColors
    }

    fun onColorSelected(model: ColorFilterItem) {
        model.selection?.let {
            // A null value counts as unselected, so the first tap sets it to true.
            it.value = !(it.value == true)
        }
        // Ids are kept in a set, so tapping one color twice adds and then removes its id; an item
        // with no selection holder always has its id removed.
        if (model.selection?.value == true) selectedColors.add(model.id) else selectedColors.remove(model.id)
        selectionFlagLiveData.value = selectedColors.isNotEmpty()
    }

    fun setColorTitle(info: String) {
        // An empty title leaves the previous title in place.
        if (info.isEmpty()) return
        infoLiveData.value = info
    }


    val colorSelectionEvent by lazy { with(ActionEvent()) { this } }
    val emptyEvent by lazy { ActionEvent() }
    private val selectedColors = mutableSetOf<Long>()
    private val selectionFlagLiveData by lazy { with(MutableLiveData(false)) { this } }

    private val infoLiveData by lazy { with(MutableLiveData<String>()) { this } }

    private val colorListHolder by lazy { with(ProductListAdapter()) { this } }

    val selectionFlag: LiveData<Boolean> get() = selectionFlagLiveData

    private val queryMap = ProductListV4QueryMap()

    private var selectionMode: CategoryTabType = CategoryTabType.NONE

    fun getColorList() = colorListHolder

    val colorTitleLiveData: LiveData<String> get() = infoLiveData

    fun setQueryAndReqColor(queryMap: ProductListV4QueryMap) {
        this.queryMap.clear()
        this.queryMap.putAll(queryMap)
        // The local copy has its colors and detail filters cleared before the request, so neither
        // is sent.
        this.queryMap.colors = null
        this.queryMap.detailFilters = null
        getProductColorAndDetailFilterUseCase.getColorAndDetailFilter(this.queryMap)
            .observeOn(SchedulerProvider.ui())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .subscribe({
                // Only colors with at least 20 products are offered.
                val colorList = it.colorList.fold(mutableListOf<FilterV4ColorEntity>()) { acc, filterV4ColorEntity ->
                    if (filterV4ColorEntity.count >= 20) {
                        acc.add(filterV4ColorEntity)
                    }
                    acc
                }
                colorListHolder.clear()
                colorListHolder.setItems(colorList.toColorFilterItems())
                if (colorList.isEmpty()) {
                    emptyEvent.value = Unit
                }
            }, {
                // On failure the list falls back to the empty placeholder item.
                colorListHolder.clear()
                colorListHolder.setItems(emptyList<FilterV4ColorEntity>().toColorFilterItems())
                emptyEvent.value = Unit
            }).addTo(compositeDisposable)
    }


    private fun List<FilterV4ColorEntity>.toColorFilterItems(): List<BaseModel> {
        // Only the exact string "#FFFFFF" marks an item selective, so "#ffffff" would not; every
        // item gets the current selectionMode.
        return map { ColorFilterItem(entity = it, selective = (it.colorHexCode == "#FFFFFF"), selectionMode = selectionMode) }.toMutableList<BaseModel>().apply {
            // An empty input yields a list with one EmptyColorItem, which is how both the no-match
            // path and the error path show a placeholder.
            if (isEmpty()) {
                add(EmptyColorItem())
            }
        }
    }
}
