/*
 * Loads detail-filter groups for a chosen category and sub-category, shows them as rows in a
 * product list adapter, and tracks which filter items the user picks. setQueryAndReqDetail copies
 * the caller's query, fetches the detail list through the use case, keeps items with a count of at
 * least ten, and turns each remaining group into a group row holding its item rows. Selection
 * lives in two maps: selectedByGroup for individually picked items and pendingGroups for groups
 * checked as a whole. toggleItem and onItemSelected keep a group from being in both, and refresh
 * hasSelection after each change; publishSelectedItems then sends the picked items out.
 */
package com.norlanor.norvovia.ui.closet_my.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.ui.filter.DetailFilterV4ItemModel
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ActionEvent
import pe.ProductListAdapter
import detailfilter.DetailFilterGroup
import detailfilter.DetailFilterItem
import ye.ResourceManager
import ef.SchedulerProvider
import usecase.ClosetAddDetailUseCase
import io.reactivex.rxkotlin.addTo as a

class MyClosetDetailSelectViewModel(
    private val resourceManager: ResourceManager,
    private val getClosetAddDetailUseCase: ClosetAddDetailUseCase
) : FragmentViewModel() {

    val adapterView: ProductListAdapter
        get() = adapter
    private val adapter: ProductListAdapter by lazy { ProductListAdapter() }

    val infoLiveData: LiveData<CharSequence>
        get() = infoText
    private val infoText: MutableLiveData<CharSequence> by lazy { MutableLiveData<CharSequence>() }

    val hasSelectionLiveData: LiveData<Boolean>
        get() = hasSelection
    private val hasSelection: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    private val selectedCount: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    val multiColorLiveData: LiveData<Boolean>
        get() = multiColor
    private val multiColor: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    private var selectedCategory: TabCategoryEntity? = null
    private var selectedSubCategory: TabCategoryEntity? = null

    val selectedItems: ActionEvent<Set<DetailFilterV4ItemModel>> by lazy { ActionEvent<Set<DetailFilterV4ItemModel>>() }

    /**
     * Item picks keyed by group code; a group's set can be left empty after its items are
     * unpicked, so the key alone does not mean anything is selected.
     */
    private val selectedByGroup: MutableMap<String, MutableSet<DetailFilterV4ItemModel>> = mutableMapOf()
    /**
     * Group codes whose group row is checked as a whole; only the key is read, and the stored
     * value is always true.
     */
    private val pendingGroups: MutableMap<String, Boolean> = mutableMapOf()

    val emptyEvent: ActionEvent<Unit> by lazy { ActionEvent() }

    val resetEvent: ActionEvent<Unit> by lazy { ActionEvent() }

    /**
     * Returns true when there are no keys or every set is empty, so a map of {"A": {}} counts as
     * empty.
     */
    private fun isSelectionEmpty(): Boolean{
        if (selectedByGroup.isEmpty()) return true
        return selectedByGroup.entries.all { it.value.isEmpty() }
    }

    private fun emitEmpty(){
        emptyEvent.value = Unit
    }

    /**
     * Private copy used for requests; setQueryAndReqDetail refills it on each call.
     */
    private val queryMap = ProductListV4QueryMap()
    private val coordiQueryMap = CoordiListV4QueryMap()

    private fun updateSelectionFlag(){
        updateHasSelection()
    }

    private fun updateHasSelection() {
        // The flag stays true while any item is selected or any whole group is checked; empty item
        // sets left behind by removals do not count.
        val hasAny = !isSelectionEmpty() || pendingGroups.isNotEmpty()
        hasSelection.value = hasAny
    }

    /**
     * Acts only when the item's group is pending: it drops the code and scans every adapter row to
     * untick the matching group rows.
     */
    private fun removeGroupSelection(item: DetailFilterItem) {
        val groupCode = item.item.groupCode
        if (pendingGroups.containsKey(groupCode)) {
            pendingGroups.remove(groupCode)
            adapter.items.forEach { model ->
                if (model is DetailFilterGroup && model.filter.code == groupCode) {
                    model.isChecked.value = false
                }
            }
        }
    }

    /**
     * Only emits resetEvent; no selection state is cleared here.
     */
    fun requestReset(){
        resetEvent.value = Unit
    }
    /**
     * A check on a group row clears that group's item picks, both the row flags and the
     * selectedByGroup entry, and marks the code pending; an uncheck drops the code. Rows that are
     * not groups change nothing but the flag.
     */
    fun toggleItem(isChecked: Boolean, position: Int) {
        // An out-of-range position gives null, so only the selection flag is refreshed.
        val uiModel = adapterView.items.getOrNull(position)
        if (isChecked) {
            if (uiModel is DetailFilterGroup) {
                // Deselect all items in this group
                uiModel.items.forEach { item ->
                    (item as? DetailFilterItem)?.isSelected?.value = false
                }
                val code = uiModel.filter.code
                if (selectedByGroup.containsKey(code)) {
                    selectedByGroup.remove(code)
                }
                if (pendingGroups[code] == null) {
                    pendingGroups[code] = true
                }
            }
        } else {
            if (uiModel is DetailFilterGroup) {
                pendingGroups.remove(uiModel.filter.code)
            }
        }
        updateSelectionFlag()
    }

    fun publishSelectedItems() {
        // With nothing picked, an empty set is still emitted.
        val payload = mutableSetOf<DetailFilterV4ItemModel>()
        // Only individual item picks go into the payload; whole-group checks in pendingGroups are
        // not added.
        for ((_, items) in selectedByGroup) {
            payload.addAll(items)
        }
        selectedItems.value = payload
    }

    fun onItemSelected(model: DetailFilterItem) {
        // A null isSelected counts as unselected, so the item is added to its group set even
        // though no state can be written to it.
        val newSelected = !(model.isSelected?.value == true)
        model.isSelected?.value = newSelected
        if (newSelected) {
            val groupCode = model.item.groupCode
            selectedByGroup.getOrPut(groupCode) { mutableSetOf() }.add(model.item)
        } else if (selectedByGroup.containsKey(model.item.groupCode)) {
            selectedByGroup[model.item.groupCode]?.remove(model.item)
        }
        // Picking or unpicking a single item cancels its group's whole-group check and unticks
        // that group row, so a group is never both whole-checked and item-selected.
        removeGroupSelection(model)
        updateSelectionFlag()
    }

    /**
     * 設定資訊顯示文字
     */
    fun setInfoText(info: CharSequence) {
        // Empty text is ignored, keeping the earlier info text.
        if (info.isEmpty()) return
        infoText.value = info
    }

    /**
     * 設定 query 與選擇的 category，並請求詳情選單後設定到 adapter
     */
    fun setQueryAndReqDetail(
        selectedCategoryInfo: Pair<TabCategoryEntity?, TabCategoryEntity?>,
        queryMap: ProductListV4QueryMap
    ) {
        // 記錄category,sub_category
        selectedCategory = selectedCategoryInfo.first
        selectedSubCategory = selectedCategoryInfo.second

        // Clearing before putAll stops keys from an earlier request carrying over, and detail
        // filters are set to null before the fetch.
        this.queryMap.clear()
        this.queryMap.putAll(queryMap)
        this.queryMap.setDetailFilters(null)

        // A null category or sub-category is sent as an empty name.
        val disposable = getClosetAddDetailUseCase
            .execute(
                selectedCategory?.name ?: "",
                selectedSubCategory?.name ?: "",
                this.queryMap
            )
            .map { detailList ->
                val detailFlatList = mutableListOf<DetailFilterGroup>()
                for (model in detailList) {
                    // 篩選出 item 的 count >= 10 的
                    val list: List<DetailFilterV4ItemModel> = model.list.filter { eachModel -> eachModel.count >= 10 }
                    // A group whose items all fall below ten is skipped; with item counts 3 and 12
                    // only one item row is kept, and with 3 and 5 the group is dropped.
                    if (list.isEmpty()) continue

                    // 轉型 DetailFilterItem
                    val itemModelList = list.map {
                        DetailFilterItem(item = it)
                    }

                    // 錄進 detailFlatList
                    detailFlatList.add(DetailFilterGroup(model, itemModelList))
                }
                detailFlatList
            }
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(SchedulerProvider.applySchedulers())
            .subscribe({
                // This replaces the rows from any earlier request.
                adapter.clear()
                adapter.addAll(it)

                // 有多個顏色時開啟 multiColor
                queryMap.colors?.let {
                    multiColor.value = it.size > 1
                }

                // The adapter is already cleared, so an empty result leaves no rows and emits
                // emptyEvent.
                if (it.isEmpty()){
                    emitEmpty()
                }
            }, {
                // A failed request clears the rows and emits emptyEvent, the same as an empty
                // result.
                adapter.clear()
                emitEmpty()
            })
        // Adding the subscription to compositeDisposable ties the request to that container's
        // disposal.
        disposable.a(compositeDisposable)
    }


}
