/*
 * Drives a filter screen where the user picks colors, sizes, detail filters and, in one display
 * mode, a category, and keeps the picks in a single CoordiFilterCacheEntity. bindCacheEntity seeds
 * that entity and builds the list: either a category header and section followed by color, size
 * and detail sections, or just those three sections. The three sections are pushed into
 * listAdapter in the order color, size, detail. Each click handler edits one selection set on the
 * shared entity, pushes the new states into the items already in the adapter, recomputes the apply
 * flag and publishes the entity through cacheLiveData. Choosing a category clears the old
 * selections and filter lists, then fetches new filter data and appends fresh sections below the
 * category items.
 */
package com.norlanor.norvovia.ui.coordi_filter

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber as a_2
import category.CategoryUiState
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.ui.CoordiFilterMetaModel
import com.norvovia.model.ui.filter.DetailFilterV4Model
import com.norlanor.norvovia.base.FragmentViewModel
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import common.isDisplayType
import diff.DiffCalculator
import extension.LiveDataRefresher
import filteritem.CategoryHeader
import filteritem.CategoryItem
import filteritem.CategorySection
import filteritem.ColorFilterItem
import filteritem.ColorFilterRootItem
import filteritem.DetailFilterItem
import filteritem.DetailSection
import filteritem.EmptyColorItem
import filteritem.FilterV4SizeItem
import filteritem.SizeFilterItem
import io.reactivex.Single as s_2
import java.util.concurrent.TimeUnit
import ef.SchedulerProvider
import tab.CategoryTabType
import pe.ObservableValue
import pe.ProductListAdapter
import uimodel.UiModel
import usecase.GetCoordiDetailFilterUseCase
import usecase.GetCoordiFilterV4CategoryUseCase
import yo.a

class CoordiColorFilterFragmentViewModel(
    private val resManager: ResourceManager,
    private val getCoordiDetailFilterUseCase: GetCoordiDetailFilterUseCase,
    private val getCoordiFilterV4CategoryUseCase: GetCoordiFilterV4CategoryUseCase
) : FragmentViewModel() {
    /**
     * Tells addUiModelList whether to clear the adapter first (INIT) or append to what is already
     * there (UN_KNOWN).
     */
    enum class LoadType {
        UN_KNOWN,
        INIT
    }

    /**
     * The localized "all" text is used as a value inside the selection sets. It is the code and
     * name of the synthetic first color item, and the label checked against size items.
     */
    private val allLabel by lazy { resManager.getString(StringRes.all) }
    /**
     * Holds the selection sets, the filter lists and the chosen category, and every handler reads
     * and writes it. Because it is created once per view model, bindCacheEntity loads into it
     * rather than replacing it.
     */
    private val cacheEntity by lazy { CoordiFilterCacheEntity() }
    private val cacheData by lazy { MutableLiveData<CoordiFilterCacheEntity>() }
    private val listAdapter by lazy { ProductListAdapter() }
    private val applyEnabledData by lazy { MutableLiveData<Boolean>() }
    private val categoryController by lazy { ObservableValue<DiffCalculator>(DiffCalculator()) }
    private val loadingData by lazy { MutableLiveData<Boolean>() }
    /**
     * Starts at -1, the same value selectCoordiTab sends when no category name is set.
     */
    private val tabSelector by lazy { ObservableValue<Int>(-1) }

    private var displayMode: Int = 1
    private var selectedTag: CategoryTabType = CategoryTabType.NONE

    private fun getSelectedColors() = cacheEntity.selectedColorFilter

    private fun getSelectedDetails() = cacheEntity.selectedDetailFilter

    private fun getSelectedSizes() = cacheEntity.selectedSizeFilter

    private fun getAllColorCode() = allLabel

    val cacheLiveData: LiveData<CoordiFilterCacheEntity>
        get() = cacheData

    val listAdapter_: ProductListAdapter
        get() = listAdapter

    val categoryLiveData: LiveData<DiffCalculator>
        get() = categoryController

    val tabController: ObservableValue<Int>
        get() = tabSelector

    val loadingLiveData: LiveData<Boolean>
        get() = loadingData

    val applyEnabledLiveData: LiveData<Boolean>
        get() = applyEnabledData

    /**
     * Build methods capture selectedTag into each item they create, so set it before
     * bindCacheEntity.
     */
    fun setSelectedTag(tag: CategoryTabType) {
        this.selectedTag = tag
    }

    /**
     * requestFilter and the click paths read displayMode through isCoordiMode, so set it before
     * bindCacheEntity; it stays 1 until then.
     */
    fun setDisplayMode(it: Int) {
        this.displayMode = it
    }

    /**
     * Passes the incoming cache to setCacheData and setCacheSelected on the view model's own
     * entity, then builds the list from that entity.
     */
    fun bindCacheEntity(cache: CoordiFilterCacheEntity) {
        cacheEntity.setCacheData(cache)
        cacheEntity.setCacheSelected(cache)

        requestFilter(cacheEntity)
    }

    /**
     * In coordi mode the main category is reset to defaultTabCategory, and the whole list is
     * rebuilt with the category section. Otherwise only the existing items are resynced to the
     * cleared selection.
     */
    fun onClearFilter() {
        a_2.a.a("onClearFilter ")
        cacheEntity.clearSelected()
        if (isCoordiMode()) {
            cacheEntity.selectedCoordiMainCategory = cacheEntity.defaultTabCategory
            bindCategoryFilter(cacheEntity)
        } else {
            refreshSelectionUi()
        }
    }

    /**
     * Clicks are dropped while f() on loadingLiveData gives true; showLoading and hideLoading pass
     * true and false to that same data. Example: the set is {all}, and tapping an unselected red
     * removes "all" and adds red, giving {red}. Tapping red again removes it, leaving {}, and
     * syncColorSelection then puts "all" back.
     */
    override fun onColorClick(model: ColorFilterItem) {
        if (loadingLiveData.f() == true) {
            return
        }
        a_2.a.a("onColorClick $model ${getSelectedColors()}")
        if (model.selectedState?.f() == true) {
            // The "all" item cannot be switched off by tapping it; it turns off only when a
            // concrete color is picked.
            if (model.color.code == getAllColorCode()) {
                return
            }

            if (model.color.code != getAllColorCode()) {
                getSelectedColors().remove(model.color.code)
            }
        } else {
            // Picking "all" empties the set, and syncColorSelection then refills it with just the
            // "all" code.
            if (model.color.code == getAllColorCode()) {
                getSelectedColors().clear()
            } else {
                if (getSelectedColors().contains(getAllColorCode())) {
                    getSelectedColors().remove(getAllColorCode())
                }
                getSelectedColors().add(model.color.code)
            }
        }
        syncColorSelection()
        updateApplyEnabled()
        postCacheData()
    }

    /**
     * Toggles the item's filterKey in the detail set and flips the item's own state, then resyncs
     * every detail section from the set so items sharing a key stay consistent.
     */
    override fun onDetailClick(model: DetailFilterItem) {
        if (loadingLiveData.f() == true) {
            return
        }
        a_2.a.a("onDetailClick ${model.filterKey}")
        if (model.selectedState?.f() == true) {
            getSelectedDetails().remove(model.filterKey)
            model.selectedState?.o(false)
        } else {
            getSelectedDetails().add(model.filterKey)
            model.selectedState?.o(true)
        }
        syncDetailSelection()
        updateApplyEnabled()
        postCacheData()
    }

    /**
     * Only a selectedState of exactly false triggers a change. Tapping the current category, or an
     * item whose state is null, does nothing.
     */
    override fun onProductCategoryClick(model: CategoryItem) {
        if (loadingLiveData.f() == true) {
            return
        }
        a_2.a.a("onProductCategoryClick $model")
        val selected = model.selectedState?.f()
        if (selected == false) {
            handleSelectCategory(model)
        }
    }

    /**
     * This handler has no loading guard, unlike the other click handlers. The block runs only when
     * selectedState is non-null.
     */
    override fun onFilterSizeClick(model: SizeFilterItem) {
        val allLabel = resManager.getString(StringRes.all)
        model.selectedState?.also { size ->
            if (model.label == allLabel) {
                if (size.f() == false) {
                    getSelectedSizes().clear()
                    size.o(true)
                }
            } else {
                // Picking a concrete size drops any "all" entry and toggles that label. Example:
                // {S} plus a tap on M gives {S, M}.
                if (getSelectedSizes().contains(allLabel)) {
                    getSelectedSizes().remove(allLabel)
                }
                if (size.f() == true) {
                    getSelectedSizes().remove(model.label)
                    size.o(false)
                } else {
                    getSelectedSizes().add(model.label)
                    size.o(true)
                }
            }
            syncSizeSelection()
            updateApplyEnabled()
            postCacheData()
        }
    }

    /**
     * Uses the cached category list when the passed entity already has one. Otherwise it calls the
     * use case, whose result is stored on this view model's cacheEntity through setCategoryList.
     */
    private fun getCacheOrRequest(cacheEntity: CoordiFilterCacheEntity): s_2<List<TabCategoryEntity>> {
        return if (cacheEntity.detailCategoryList.size == 0)
            getCoordiFilterV4CategoryUseCase().k { this.cacheEntity.setCategoryList(it) }
        else
            s_2.q(cacheEntity.detailCategoryList).c(SchedulerProvider.singleMergeIO())
    }

    private fun buildCategoryItems(
        cacheEntity: CoordiFilterCacheEntity,
        list: List<TabCategoryEntity>
    ): List<UiModel> {
        val models = mutableListOf<UiModel>()

        // The header reads "none" when no main category is chosen, null and empty alike, and
        // "selected" otherwise. updateCategoryLabel relies on this header being the first item.
        val header = if (cacheEntity.selectedCoordiMainCategory.isNullOrEmpty())
            resManager.getString(StringRes.filterCategoryNone)
        else
            resManager.getString(StringRes.filterCategorySelected)
        models.add(CategoryHeader(header))

        val categories = list.map { CategoryItem(it) }
        // Starts the section with -1, matching tabSelector's "none" value. selectCoordiTab later
        // sets the real index from the category name.
        val detailList = CategoryUiState(-1, categories)
        models.add(CategorySection(uiState = detailList))

        return models
    }

    private fun buildDetailItems(model: DetailFilterV4Model): List<UiModel> {
        val detailItems = mutableListOf<UiModel>()
        val selectedDetails = getSelectedDetails()
        model.list.forEach { sub ->
            val item = DetailFilterItem(
                selectedTag = selectedTag,
                parentLabel = model.name,
                subFilter = sub
            )
            // Selection is only written here on the main thread. Items built elsewhere get their
            // state later from syncDetailSelection in refreshSelectionUi.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                item.selectedState?.o(selectedDetails.contains(item.filterKey))
            }
            detailItems.add(item)
        }
        return detailItems
    }

    /**
     * A non-empty color list gets a leading "all" item whose code is allLabel, so it matches the
     * set entry that syncColorSelection keeps. An empty list yields a single EmptyColorItem, so
     * the section is never empty.
     */
    private fun buildColorItems(colors: List<FilterV4ColorEntity>): List<UiModel> {
        val colorFilters = mutableListOf<UiModel>()
        if (colors.isNotEmpty()) {
            colorFilters.add(
                ColorFilterItem(
                    selectedTag = selectedTag,
                    checked = false,
                    color = FilterV4ColorEntity(
                        code = getAllColorCode(),
                        name = getAllColorCode(),
                        selected = true
                    )
                )
            )
            colorFilters.addAll(colors.map { color -> ColorFilterItem(selectedTag = selectedTag, color = color) })
        }

        if (colorFilters.isEmpty()) {
            colorFilters.add(EmptyColorItem())
        }
        return colorFilters
    }

    private fun buildColorSection(colors: List<FilterV4ColorEntity>): UiModel {
        return ColorFilterRootItem(color = buildColorItems(colors))
    }

    /**
     * Makes one DetailSection per map entry in the map's iteration order; the keys themselves are
     * not used.
     */
    private fun buildDetailSections(map: Map<*, DetailFilterV4Model>): List<UiModel> {
        val detailList = mutableListOf<UiModel>()
        map.entries.forEach {
            detailList.add(
                DetailSection(
                    name = it.value.name,
                    list = buildDetailItems(it.value)
                )
            )
        }
        return detailList
    }

    /**
     * INIT clears the adapter before adding, and UN_KNOWN appends after the current items. The
     * result is always true.
     */
    private fun addUiModelList(list: List<UiModel>, type: LoadType): s_2<Boolean> {
        return s_2.q(list)
            .r {
                if (type == LoadType.INIT) {
                    listAdapter.clear()
                }
                listAdapter.addAll(it)
                true
            }
            .D(go.b_2.c())
    }

    /**
     * The lambdas here show loading, build the header and category section, and add them with
     * INIT. Then, only when selectedCoordiMainCategory is non-null, they build the color, size and
     * detail sections and append them with UN_KNOWN. The last lambda hides loading and resyncs the
     * selection.
     */
    private fun bindCategoryFilter(cacheEntity: CoordiFilterCacheEntity) {
        getCacheOrRequest(cacheEntity)
            .j { showLoading() }
            .r { buildCategoryItems(cacheEntity = cacheEntity, list = it) }
            .o { addUiModelList(list = it, type = LoadType.INIT) }
            .F()
            .i { cacheEntity.selectedCoordiMainCategory != null }
            .m {
                val list = mutableListOf<UiModel>()
                list.add(buildColorSection(cacheEntity.colorList))
                list.add(FilterV4SizeItem(parentLabel = cacheEntity.selectedCoordiMainCategory, list = cacheEntity.sizeList))
                list.addAll(buildDetailSections(cacheEntity.detailMap))
                list
            }
            .j { addUiModelList(list = it, type = LoadType.UN_KNOWN).F() }
            .b(SchedulerProvider.maybeMergeIO())
            .d {
                hideLoading()
                refreshSelectionUi()
            }
            .o()
            .a(compositeDisposable)
    }

    /**
     * Without the category part, the color, size and detail sections replace the adapter contents
     * (INIT). After the list is built, the selection is resynced onto the new items.
     */
    private fun bindDefaultTab(cacheEntity: CoordiFilterCacheEntity) {
        s_2.q(cacheEntity)
            .j { showLoading() }
            .r {
                val list = mutableListOf<UiModel>()
                list.add(buildColorSection(it.colorList))
                list.add(FilterV4SizeItem(
                    parentLabel = cacheEntity.selectedCoordiMainCategory,
                    list = it.sizeList
                ))
                list.addAll(buildDetailSections(it.detailMap))
                list
            }
            .o { addUiModelList(list = it, type = LoadType.INIT) }
            .h { hideLoading() }
            .c(SchedulerProvider.singleIO())
            .k {
                refreshSelectionUi()
            }
            .A()
            .a(compositeDisposable)
    }

    /**
     * The mode picks which list shape is built: the version with the category section, or the
     * three filter sections alone.
     */
    private fun requestFilter(entity: CoordiFilterCacheEntity) {
        a_2.a.a("bindUiModel Color ${entity.colorList.size} Detail ${entity.detailMap.size}")
        if (isCoordiMode()) {
            bindCategoryFilter(entity)
        } else {
            bindDefaultTab(entity)
        }
    }

    /**
     * Categories without queryParams are ignored. For the rest, the header and tab are updated
     * first, then the old filter sections are removed, leaving the header and category items in
     * place.
     */
    private fun handleSelectCategory(categoryItem: CategoryItem) {
        val category = categoryItem.category
        val params = categoryItem.category.queryParams ?: return

        updateCategoryLabel(category.name)
        selectCoordiTab(category.name)
        listAdapter.removeItems {
            it is ColorFilterRootItem ||
                it is DetailSection ||
                it is FilterV4SizeItem
        }

        // Clears all selections and the color, detail and size lists before the new query
        // parameters are set. This stops old picks from leaking into the new category; any
        // exception thrown here is swallowed.
        runCatching {
            cacheEntity.apply {
                clearSelected()
                colorList.clear()
                detailMap.clear()
                sizeList.clear()
                selectedCoordiMainCategory = category.name
                setAdditionalCoordiQueryParams(params)
                defaultDynamicCoordiQueryParams?.also {
                    additionalCoordiQueryParams.add(it)
                }
            }
        }

        // The request is built from the entity updated just above. The response replaces the
        // colors, detail map and sizes and publishes the entity. Its sections are then appended
        // after the category items, and both of the last two lambdas resync the selection.
        getCoordiDetailFilterUseCase(cacheEntity.coordinationQueryParameter)
            .j { showLoading() }
            .r {
                applyColorAndDetail(it)
                applySizeList(it)

                postCacheData()

                val list = mutableListOf<UiModel>()
                list.add(buildColorSection(it.colorList))
                list.add(FilterV4SizeItem(parentLabel = cacheEntity.selectedCoordiMainCategory, list = it.sizeList))
                list.addAll(buildDetailSections(it.detailMap))
                list
            }
            .e(300, TimeUnit.MILLISECONDS)
            .o {
                addUiModelList(list = it, type = LoadType.UN_KNOWN)
            }
            .h {
                hideLoading()
            }
            .k {
                refreshSelectionUi()
            }
            .i {
                refreshSelectionUi()
            }
            .A()
            .a(compositeDisposable)
    }

    private fun isCoordiMode(): Boolean {
        return isDisplayType(displayMode, 4)
    }

    /**
     * Reads adapter item 0 and returns if it is not a CategoryHeader. The title is only rewritten,
     * and a diff pushed to categoryController, when the text really changes. A null label switches
     * "selected" to "none", and any other label switches the header to "selected".
     */
    private fun updateCategoryLabel(label: String?) {
        val header = listAdapter.currentList()[0]
        if (header !is CategoryHeader) {
            return
        }
        if (label == null) {
            if (header.title == resManager.getString(StringRes.filterCategorySelected)) {
                header.title = resManager.getString(StringRes.filterCategoryNone)
                categoryController.f().calculate(
                    oldList = listAdapter.currentList(),
                    newList = listOf(header)
                )
                LiveDataRefresher.refresh(categoryController)
            }
        } else {
            if (header.title != resManager.getString(StringRes.filterCategorySelected)) {
                header.title = resManager.getString(StringRes.filterCategorySelected)
                categoryController.f().calculate(
                    oldList = listAdapter.currentList(),
                    newList = listOf(header)
                )
                LiveDataRefresher.refresh(categoryController)
            }
        }
    }

    /**
     * Finds the CategorySection and scans all of its items without stopping at the first match.
     * Each item whose name matches sets the tab index and the query parameters, so with duplicate
     * names the last one wins. Example: the items are [Tops, Pants] and the name is Pants, so the
     * tab is set to 1.
     */
    private fun selectCoordiTab(name: String?) {
        runCatching {
            if (name.isNullOrEmpty()) {
                tabSelector.o(-1)
            } else {
                listAdapter.uiModels().firstOrNull { it is CategorySection }?.also { section ->
                    section as CategorySection
                    val categories = section.uiState.items
                    for (i in 0 until categories.size) {
                        val item = categories[i]
                        if (item is CategoryItem && item.category.name == name) {
                            tabSelector.o(i)
                            cacheEntity.setAdditionalCoordiQueryParams(item.category.queryParams)
                            cacheEntity.defaultDynamicCoordiQueryParams?.also {
                                cacheEntity.additionalCoordiQueryParams.add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the set in one of two shapes, either only the "all" code or only concrete codes, which
     * onColorClick and updateApplyEnabled expect. Each color item's state is then set to whether
     * its code is in the set.
     */
    private fun syncColorSelection() = runCatching {
        val selected = getSelectedColors()
        selected.remove(getAllColorCode())
        if (selected.size == 0) {
            selected.add(getAllColorCode())
        }
        val root = listAdapter.uiModels().firstOrNull { it is ColorFilterRootItem }
        if (root is ColorFilterRootItem) {
            root.color.forEach {
                if (it is ColorFilterItem) {
                    it.selectedState?.o(selected.contains(it.color.code))
                }
            }
        }
    }

    /**
     * Empty sections are hidden, while non-empty ones are shown again and each item is marked by
     * whether its filterKey is in the detail set.
     */
    private fun syncDetailSelection() = runCatching {
        val selected = getSelectedDetails()
        listAdapter.uiModels().forEach {
            if (it is DetailSection) {
                if (it.list.isEmpty()) {
                    it.hidden?.o(true)
                } else {
                    a_2.a.a("Show Detail Filter ${it.name} ${it.hidden?.f()}")
                    if (it.hidden?.f() == true) {
                        it.hidden?.o(false)
                    }
                    it.list.forEach { item ->
                        // sync detail items
                        if (item is DetailFilterItem) {
                            item.selectedState?.o(selected.contains(item.filterKey))
                        }
                    }
                }
            }
        }
    }

    private fun syncSizeSelection() = runCatching {
        val selected = getSelectedSizes()
        listAdapter.uiModels().firstOrNull { it is FilterV4SizeItem }?.also { model ->
            val sizeModel = model as FilterV4SizeItem
            // With no sizes chosen, only the first entry (index 0) is marked selected, with the
            // index counted across all items. Otherwise each size is marked by whether its label
            // is in the set.
            if (selected.isEmpty()) {
                sizeModel.items.forEachIndexed { index, item ->
                    if (item is SizeFilterItem) {
                        item.selectedState?.o(index == 0)
                    }
                }
            } else {
                sizeModel.items.forEach { item ->
                    if (item is SizeFilterItem) {
                        item.selectedState?.o(selected.contains(item.label))
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        loadingData.m(false)
    }

    private fun showLoading() {
        loadingData.m(true)
    }

    /**
     * Branches on the calling thread: o is used on the main looper and m on any other, so the
     * method can be called from the build code inside the request chain.
     */
    private fun postCacheData() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cacheData.o(cacheEntity)
        } else {
            cacheData.m(cacheEntity)
        }
    }

    /**
     * Replaces the color list and passes the detail map to setDetailFilterMap; it is called when a
     * category's filter data arrives.
     */
    private fun applyColorAndDetail(model: CoordiFilterMetaModel) {
        cacheEntity.colorList = model.colorList
        cacheEntity.setDetailFilterMap(model.detailMap)
    }

    private fun applySizeList(model: CoordiFilterMetaModel) {
        cacheEntity.sizeList = model.sizeList
    }

    /**
     * The apply action is enabled if any one of these holds: a concrete color is chosen, any
     * detail is chosen, either category field is non-null, or any size is chosen. Example: colors
     * {all}, no details, both categories null and sizes {} gives false. A non-null
     * defaultTabCategory alone makes the result true.
     */
    private fun updateApplyEnabled() {
        var updated = false
        if (!getSelectedColors().contains(getAllColorCode()) && getSelectedColors().size > 0) {
            updated = true
        }
        if (!updated) {
            if (getSelectedDetails().size > 0) {
                updated = true
            }
        }
        if (!updated) {
            if (cacheEntity.defaultTabCategory != null || cacheEntity.selectedCoordiMainCategory != null) {
                updated = true
            }
        }
        if (!updated) {
            if (getSelectedSizes().size > 0) {
                updated = true
            }
        }

        applyEnabledData.o(updated)
    }

    /**
     * In coordi mode the header and tab are brought in line first. Then every item is resynced
     * from the selection sets, and the apply flag is recomputed last.
     */
    private fun refreshSelectionUi() = with(a_2.a) {
        a("Selected UI Update Color ${getSelectedColors()}")
        a("Selected UI Update Detail ${getSelectedDetails()}")
        if (isCoordiMode()) {
            updateCategoryLabel(cacheEntity.selectedCoordiMainCategory)
            selectCoordiTab(cacheEntity.selectedCoordiMainCategory)
        }
        syncColorSelection()
        syncDetailSelection()
        syncSizeSelection()
        updateApplyEnabled()
    }
}
