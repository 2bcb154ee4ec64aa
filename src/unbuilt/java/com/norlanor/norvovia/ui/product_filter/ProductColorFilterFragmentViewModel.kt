/*
 * Builds and maintains the rows of a product filter screen (category header and list, color group,
 * size group, detail groups) inside a ProductListAdapter, and keeps every user choice in one
 * ProductFilterCacheEntity. applyCache seeds that cache and lays out rows in either the
 * category-driven or the default form. The click handlers change the selection sets in the cache,
 * re-sync the selected and hidden flags of rows already in the adapter, and publish the cache
 * through filterLiveData. A category click resets the cache, requests filter data for that
 * category and rebuilds every row below the category header and list. setCategoryFilter and
 * setTabType must be called before applyCache, because bindFilter reads isCategoryFilter and the
 * item builders read tabType when rows are built.
 */
package com.norlanor.norvovia.ui.product_filter

import pe.ObservableValue
import pe.ProductListAdapter
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.entity.filter.FilterV4DetailCombinedEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.norvovia.model.entity.filter.ProductFilterCacheEntity
import com.norvovia.model.ui.FilterColorAndDetailAndSizeModel
import com.norvovia.model.ui.filter.DetailFilterV4Model
import com.norlanor.norvovia.base.FragmentViewModel
import diff.DiffCalculator
import extension.notifyObserver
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
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import io.reactivex.Single as s_2
import java.util.concurrent.TimeUnit
import bs.Logger
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import state.CategoryUiState
import tab.CategoryTabType
import uimodel.UiItem
import uimodel.UiModel
import usecase.GetProductFilterV4CategoryUseCase
import usecase.GetProductFilterV4UseCase

/**
 * The ResourceManager supplies the localized "all" label, the size title and the two category
 * header titles; the category use case returns the category list, and the filter use case returns
 * color, size and detail data for a query map.
 */
class ProductColorFilterFragmentViewModel(
    private val resManager: ResourceManager,
    private val getProductFilterV4UseCase: GetProductFilterV4UseCase,
    private val getProductFilterV4CategoryUseCase: GetProductFilterV4CategoryUseCase
) : FragmentViewModel() {

    /**
     * The localized "all" string plays two roles: it is the code of the synthetic all-colors item,
     * and it is a marker in selectedColorSet meaning "no specific color". Because it is lazy, it
     * is resolved on first use.
     */
    private val allColorCode by lazy {
        resManager.getString(StringRes.filterAll)
    }

    /**
     * The update methods read this adapter's items to find the rows to change, and addUiModels and
     * performCategorySelect change its item list in place.
     */
    private val _productListAdapter: ProductListAdapter by lazy {
        ProductListAdapter()
    }

    /**
     * This is exposed as LiveData<DiffCalculator>, so ObservableValue is a LiveData type.
     * updateCategoryHeader runs calculate on the held calculator and then calls notifyObserver so
     * that observers receive the diff.
     */
    private val _diffCalculatorHolder: ObservableValue<DiffCalculator> by lazy {
        ObservableValue(DiffCalculator())
    }

    /**
     * Holds the index of the selected category within the category section's item list, or -1 when
     * no category is selected.
     */
    private val _scrollPosition: ObservableValue<Int> by lazy {
        ObservableValue<Int>()
    }

    private val _hasSelectionLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posted from showLoading and hideLoading, so a new value may arrive after the chain has moved
     * on. The color, detail and category click guards read its current value.
     */
    private val _loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * This is the only selection state. filterLiveData emits this same instance every time, so
     * observers hold a reference to an object that later clicks keep changing.
     */
    private val productFilterCache: ProductFilterCacheEntity by lazy {
        ProductFilterCacheEntity()
    }

    private val _filterLiveData: MutableLiveData<ProductFilterCacheEntity> by lazy {
        MutableLiveData<ProductFilterCacheEntity>()
    }

    /**
     * These are getters rather than stored values, so they always read the cache's current
     * collections, including any that applyCache replaces.
     */
    private val selectedColorSet get() = productFilterCache.selectedColorFilter
    private val selectedDetailSet get() = productFilterCache.selectedDetailFilter
    private val selectedFilterGroupMap get() = productFilterCache.selectedFilterGroupMap
    private val selectedSizeSet get() = productFilterCache.selectedSizeFilter
    private val detailFilterCombinedMap get() = productFilterCache.detailFilterCombinedMap

    private var tabType = CategoryTabType.NONE
    private var isCategoryFilter = false

    /**
     * With INIT, addUiModels clears the adapter's items before adding the new ones. With UN_KNOWN,
     * the new rows are appended after the existing ones.
     */
    enum class LoadType {
        UN_KNOWN, INIT
    }

    val filterLiveData: LiveData<ProductFilterCacheEntity>
        get() = _filterLiveData

    val productListAdapter: ProductListAdapter
        get() = _productListAdapter

    val diffCalculatorHolder: LiveData<DiffCalculator>
        get() = _diffCalculatorHolder

    val scrollPosition: ObservableValue<Int>
        get() = _scrollPosition

    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    val hasSelectionLiveData: LiveData<Boolean>
        get() = _hasSelectionLiveData

    fun setCategoryFilter(isCategoryFilter: Boolean) {
        this.isCategoryFilter = isCategoryFilter
    }

    fun setTabType(tag: CategoryTabType) {
        tabType = tag
    }

    /**
     * Clearing the selection in category mode also drops the chosen category, so
     * bindCategoryFilter rebuilds the list with the default header title. Otherwise, only the
     * flags of the existing rows are re-synced.
     */
    fun clearFilter() {
        Logger.log("Color onClearFilter")
        productFilterCache.clearSelected()
        if (isCategoryFilter) {
            productFilterCache.selectedDetailCategoryFilterEntity = null
            bindCategoryFilter(productFilterCache)
        } else {
            updateSelectedUi()
        }
        notifyFilterChanged()
    }

    /**
     * Worked example: the set holds {all} and Red is tapped, giving {Red}. Tapping Red again gives
     * {}, and updateColorSelection then restores {all}. Tapping the "all" item while it is
     * unselected empties the set, which updateColorSelection fills again with {all}. Tapping "all"
     * while it is selected does nothing.
     */
    fun onColorClick(model: ColorFilterItem) {
        if (loadingLiveData.value == true) {
            return
        }
        Logger.log("onColorClick $model $selectedColorSet")

        // A missing selected holder or a null value counts as unselected.
        if (model.selected?.value == true) {
            if (model.color.code == allColorCode) return
            if (model.color.code != allColorCode) {
                selectedColorSet.remove(model.color.code)
            }
        } else {
            if (model.color.code == allColorCode) {
                selectedColorSet.clear()
            } else {
                if (selectedColorSet.contains(allColorCode)) {
                    selectedColorSet.remove(allColorCode)
                }
                selectedColorSet.add(model.color.code)
            }
        }

        updateColorSelection()
        productFilterCache.setColorQueryParameter(allColorCode)
        updateHasSelection()
        notifyFilterChanged()
    }

    /**
     * Toggles the tapped item's flag directly. The item's name is recorded against its group name
     * in selectedFilterGroupMap, and updateDetailSelection uses those group names to decide which
     * detail sections stay visible.
     */
    fun onDetailClick(model: DetailFilterItem) {
        if (loadingLiveData.value == true) {
            return
        }
        Logger.log("onDetailClick ${model.item}")
        if (model.selected?.value == true) {
            selectedDetailSet.remove(model.item)
            selectedFilterGroupMap.remove(model.item.name)
            model.selected?.value = false
        } else {
            selectedDetailSet += model.item
            selectedFilterGroupMap[model.item.name] = model.groupName
            model.selected?.value = true
        }

        updateDetailSelection()
        updateHasSelection()
        notifyFilterChanged()
    }

    /**
     * Only a category whose flag is explicitly false is acted on. A null holder or a null value is
     * ignored, as is a category that is already selected. Any exception thrown by
     * performCategorySelect is swallowed by runCatching.
     */
    fun onCategoryClick(model: CategoryItem) {
        if (loadingLiveData.value == true) {
            return
        }
        Logger.log("onProductCategoryClick $model ${loadingLiveData.value}")
        model.selected
            ?.runCatching {
                if (value == false) {
                    performCategorySelect(model)
                }
            }
    }

    /**
     * This reads the same filterAll string as allColorCode. Tapping the "all" size while it is
     * unselected empties the set; tapping it when it is already selected only refreshes. Tapping a
     * specific size removes the "all" name and toggles that size. Example: with the set {M},
     * tapping M gives {}, and updateSizeSelection then selects only the first item, which is
     * "all". Nothing runs when the model's selected holder is null.
     */
    fun onSizeClick(model: SizeFilterItem) {
        val allSizeName = resManager.getString(StringRes.filterAll)

        model.selected?.let {
            if (model.name == allSizeName) {
                if (it.value == false) {
                    selectedSizeSet.clear()
                    it.value = true
                }
            } else {
                if (selectedSizeSet.contains(allSizeName)) {
                    selectedSizeSet.remove(allSizeName)
                }
                if (it.value == true) {
                    selectedSizeSet.remove(model.name)
                    it.value = false
                } else {
                    selectedSizeSet.add(model.name)
                    it.value = true
                }
            }

            updateSizeSelection()
            updateHasSelection()
            notifyFilterChanged()
        }
    }

    /**
     * The combined map and both cache slots are assigned from the incoming entity. Binding then
     * reads the view model's own productFilterCache, so the rows reflect whatever that object
     * holds after these assignments.
     */
    fun applyCache(cacheEntity: ProductFilterCacheEntity) {
        productFilterCache.detailFilterCombinedMap = cacheEntity.detailFilterCombinedMap
        productFilterCache.cacheData = cacheEntity
        productFilterCache.cacheSelected = cacheEntity
        bindFilter(productFilterCache)
    }


    /**
     * This must run after the adapter holds the rows, because every update step looks rows up in
     * currentItems(). The category header and scroll position are touched only in category mode.
     * updateHasSelection runs last so that it sees the normalized color set. It sets LiveData
     * values directly, so it runs on the main thread.
     */
    private fun updateSelectedUi() {
        Logger.log("Selected UI Update Color $selectedColorSet")
        Logger.log("Selected UI Update Detail $selectedDetailSet")

        if (isCategoryFilter) {
            updateCategoryHeader(productFilterCache.selectedDetailCategoryFilterEntity)
            scrollToCategory(productFilterCache.selectedDetailCategoryFilterEntity)
        }

        updateColorSelection()
        updateDetailSelection()
        updateSizeSelection()
        updateHasSelection()
    }

    /**
     * postValue lets loading be toggled from any thread; the value reaches observers later, on the
     * main thread.
     */
    private fun showLoading() {
        _loadingLiveData.postValue(true)
    }

    private fun hideLoading() {
        _loadingLiveData.postValue(false)
    }

    /**
     * All three query parameters are rebuilt from the current sets before publishing. setValue is
     * allowed only on the main thread, so other threads post the value instead.
     */
    private fun notifyFilterChanged() {
        productFilterCache.setColorQueryParameter(allColorCode)
        productFilterCache.setDetailQueryParameter()
        productFilterCache.setSizeQueryParameter()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _filterLiveData.value = productFilterCache
        } else {
            _filterLiveData.postValue(productFilterCache)
        }
    }

    /**
     * Clearing the list and adding to it keeps the same list instance. loadDetailCategories then
     * finds it non-empty and skips the fetch on later binds.
     */
    private fun replaceDetailCategoryList(list: List<TabCategoryEntity>) {
        productFilterCache.detailCategoryList.clear()
        productFilterCache.detailCategoryList.addAll(list)
    }

    private fun setColorAndDetailFromModel(model: FilterColorAndDetailAndSizeModel) {
        productFilterCache.colorList = model.colorList
        productFilterCache.detailFilterMap = model.detailMap
    }

    private fun setSizeFromModel(model: FilterColorAndDetailAndSizeModel) {
        productFilterCache.sizeList = model.sizeList
    }

    /**
     * Always returns exactly two models: a header, whose title is the "selected" text when a
     * category is chosen and the default text otherwise, and a section holding one CategoryItem
     * per category, in input order.
     */
    private fun buildCategoryList(
        cacheEntity: ProductFilterCacheEntity,
        list: List<TabCategoryEntity>
    ): List<UiModel> {
        val categoryModelList = mutableListOf<UiModel>()
        val categoryTitle =
            if (cacheEntity.selectedDetailCategoryFilterEntity != null)
                resManager.getString(StringRes.categoryHeaderSelected) else
                resManager.getString(StringRes.categoryHeaderDefault)
        categoryModelList.add(
            CategoryHeader(
                categoryTitle
            )
        )
        val itemList =
            list.map { CategoryItem(it) }
        categoryModelList.add(
            CategorySection(
                state = CategoryUiState(
                    -1,
                    itemList
                )
            )
        )
        return categoryModelList
    }

    /**
     * Loads categories (from the cache when present), builds the header and category list, and
     * adds them with INIT, which replaces the whole adapter content. A boolean check on whether a
     * category is selected follows, and then the color, size and detail rows for that category are
     * built and appended with UN_KNOWN so they sit below the category list. The last callback
     * hides loading and re-syncs the flags.
     */
    private fun bindCategoryFilter(cacheEntity: ProductFilterCacheEntity) {
        val disposable = loadDetailCategories(cacheEntity)
            .j { showLoading() }
            .r { buildCategoryList(cacheEntity, it) }
            .o { addUiModels(it, LoadType.INIT) }
            .F()
            .i { cacheEntity.selectedDetailCategoryFilterEntity != null }
            .m {
                val modelList = mutableListOf<UiModel>()
                modelList.add(createColorRootItem(cacheEntity.colorList))
                // The size section gets at most one size entry: the one whose division1 equals the
                // selected category's name.
                modelList.add(createSizeSection(findSizeByCategory(cacheEntity.sizeList)))
                modelList.addAll(
                    buildDetailSections(
                        cacheEntity.detailMap
                    )
                )
                modelList
            }
            .j { addUiModels(it, LoadType.UN_KNOWN).F() }
            .b(SchedulerProvider.observableIO())
            .d {
                hideLoading()
                updateSelectedUi()
            }
            .o()
        yo.a_2.a(disposable, compositeDisposable)
    }


    /**
     * Each item carries its group name, which onDetailClick later stores in
     * selectedFilterGroupMap. An item starts selected when selectedDetailSet already contains it.
     */
    private fun buildDetailItems(detailModel: DetailFilterV4Model): List<UiModel> {
        val modelList = mutableListOf<UiModel>()
        val detailSet = selectedDetailSet
        for (detail in detailModel.list) {
            val detailItem = DetailFilterItem(
                tabType = tabType,
                groupName = detailModel.name,
                item = detail
            )
            // setValue throws off the main thread, so a background build posts the flag instead,
            // and that flag is applied later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                detailItem.selected?.value = detailSet.contains(detailItem.item)
            } else {
                detailItem.selected?.postValue(detailSet.contains(detailItem.item))
            }
            modelList.add(detailItem)
        }
        return modelList
    }


    /**
     * A non-empty input produces a leading synthetic "all" item, built unselected, followed by one
     * item per color; for example, three colors give four items. An empty input produces a single
     * EmptyColorItem placeholder.
     */
    private fun buildColorItems(colors: List<FilterV4ColorEntity>): List<UiModel> {
        val colorSet = mutableListOf<UiModel>()

        if (colors.isNotEmpty()) {
            colorSet.add(
                ColorFilterItem(
                    tabType,
                    isSelected = false,
                    color = FilterV4ColorEntity(
                        code = allColorCode,
                        name = allColorCode,
                        isAllColor = true
                    )
                )
            )

            colorSet += colors.map {
                ColorFilterItem(
                    tabType,
                    color = it
                )
            }
        }

        if (colorSet.isEmpty()) {
            colorSet.add(
                EmptyColorItem()
            )
        }
        return colorSet
    }

    /**
     * Unlike the category layout, this one shows every size entry rather than only the one
     * matching a category. The rows are added with INIT, replacing the adapter content, and then
     * loading is hidden and the flags are re-synced.
     */
    private fun bindDefaultFilter(entity: ProductFilterCacheEntity) {
        val disposable = s_2.q(entity)
            .j { showLoading() }
            .r {
                val modelList = mutableListOf<UiModel>()
                modelList.add(createColorRootItem(it.colorList))
                modelList.add(createSizeSection(it.sizeList))
                modelList.addAll(
                    buildDetailSections(
                        it.detailMap
                    )
                )
                modelList
            }
            .o { addUiModels(it, LoadType.INIT) }
            .h { hideLoading() }
            .c(SchedulerProvider.singleIO())
            .k {
                updateSelectedUi()
            }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }

    private fun createColorRootItem(colors: List<FilterV4ColorEntity>): UiModel {
        return ColorFilterRootItem(
            colorItemList = buildColorItems(
                colors
            )
        )
    }

    /**
     * Produces one section per map entry, in the map's iteration order. Each section is named from
     * the model's name, not from the map key.
     */
    private fun buildDetailSections(filterMap: Map<String, DetailFilterV4Model>): List<UiModel> {
        val modelList = mutableListOf<UiModel>()

        for (modelItem in filterMap) {
            modelList.add(
                DetailSection(
                    name = modelItem.value.name,
                    detailItemList = buildDetailItems(modelItem.value)
                )
            )
        }

        return modelList
    }

    /**
     * The layout is chosen from isCategoryFilter as it is at call time.
     */
    private fun bindFilter(entity: ProductFilterCacheEntity) {
        if (isCategoryFilter) {
            bindCategoryFilter(entity)
        } else {
            bindDefaultFilter(entity)
        }
    }

    /**
     * When the input is non-empty, "all" comes first and is followed by the flattened names of
     * every size entry. Example: entries with names [S, M] and [L] give all, S, M, L.
     * updateSizeSelection relies on "all" being at index 0. An empty input yields only an
     * EmptyColorItem, which holds no selection flag.
     */
    private fun buildSizeItems(productSizeList: List<FilterV4SizeEntity>): List<UiModel> {
        val sizeItemList = mutableListOf<UiModel>()

        if (productSizeList.isNotEmpty()) {
            sizeItemList += SizeFilterItem(
                name = resManager.getString(StringRes.filterAll)
            )
        }

        for (productSize in productSizeList) {
            sizeItemList += productSize.names.map { SizeFilterItem(name = it) }
        }

        if (sizeItemList.isEmpty()) {
            sizeItemList += EmptyColorItem()
        }

        return sizeItemList
    }

    /**
     * Scans the first CategorySection and sets the index of the item whose category name matches;
     * if several names match, the last one wins. A null category gives -1. Any exception, such as
     * a failed cast, ends the scan silently through runCatching.
     */
    private fun scrollToCategory(categoryEntity: TabCategoryEntity?) {
        runCatching {
            if (categoryEntity != null) {
                _productListAdapter.currentItems()
                    .firstOrNull { it is CategorySection }?.run {
                        this as CategorySection
                        this.state.itemList.forEachIndexed { index, uiModel ->
                            val categoryItem = (uiModel as UiItem)
                            if (categoryItem is CategoryItem)
                                if (categoryItem.category.name == categoryEntity.name) {
                                    scrollPosition.value = index
                                }
                        }
                    }
            } else {
                scrollPosition.value = -1
            }
        }
    }

    private fun createSizeSection(productSizeList: List<FilterV4SizeEntity>): UiModel {
        return FilterV4SizeItem(
            sizeItemList = buildSizeItems(
                productSizeList
            ),
            title = resManager.getString(StringRes.sizeTitle)
        )
    }

    /**
     * Must run only after the adapter holds rows, because index 0 is read without a check. Nothing
     * happens unless the first row is a CategoryHeader. The title is switched only when it differs
     * from the target text, and only then is a diff calculated and observers notified, so repeated
     * calls do not re-notify.
     */
    private fun updateCategoryHeader(categoryEntity: TabCategoryEntity?) {
        val modelHeaderHolder = _productListAdapter.items()[0] as UiModel
        if (modelHeaderHolder !is CategoryHeader) return

        if (categoryEntity == null) {
            if (modelHeaderHolder.title == resManager.getString(StringRes.categoryHeaderSelected)) {
                modelHeaderHolder.title =
                    resManager.getString(
                        StringRes.categoryHeaderDefault
                    )
                (_diffCalculatorHolder.value as DiffCalculator)
                    .calculate(_productListAdapter.items(), listOf(modelHeaderHolder))
                _diffCalculatorHolder.notifyObserver()
            }

        } else {
            if (modelHeaderHolder.title != resManager.getString(StringRes.categoryHeaderSelected)) {
                modelHeaderHolder.title =
                    resManager.getString(
                        StringRes.categoryHeaderSelected
                    )
                (_diffCalculatorHolder.value as DiffCalculator)
                    .calculate(_productListAdapter.items(), listOf(modelHeaderHolder))
                _diffCalculatorHolder.notifyObserver()
            }
        }
    }

    /**
     * Normalizes the set so that "all" and specific colors never appear together: "all" is removed
     * and is re-added only when the set is then empty. Example: {all, Red} becomes {Red}, and
     * {all} stays {all}. Each ColorFilterItem is then marked selected if its code is in the set.
     * Placeholder rows are skipped.
     */
    private fun updateColorSelection() {
        runCatching {
            val colorSet = selectedColorSet
            colorSet.remove(allColorCode)

            if (colorSet.size == 0) {
                colorSet.add(allColorCode)
            }

            _productListAdapter.currentItems()
                .firstOrNull { it is ColorFilterRootItem }
                ?.let {
                    it as ColorFilterRootItem
                    it.colorItemList
                        .forEach {
                            when (it) {
                                is ColorFilterItem -> {
                                    it.selected?.apply {
                                        value = colorSet.contains(it.color.code)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                }
        }
    }

    // Detail groups outside the combinations allowed by the selected filter groups are hidden.
    private fun updateDetailSelection() {
        // The group names of the selected details form the set that is matched against the
        // combined map. When no combination covers them all and no detail is selected, every flag
        // is cleared. When details are selected, the rows are left as they are.
        runCatching {
            val detailSet = selectedDetailSet
            val filterGroupMap = selectedFilterGroupMap
            val filterGroupSet = filterGroupMap.map { it.value }.toSet()
            val combinedList = collectCombinedNames(
                filterGroupSet,
                detailFilterCombinedMap
            )

            if (combinedList.isEmpty()) {
                if (detailSet.isEmpty()) {
                    resetDetailSelection()
                }
                return@runCatching
            }

            _productListAdapter.currentItems()
                .mapNotNull {
                    when (it) {
                        is DetailSection -> it
                        else -> null
                    }
                }
                .forEach { detailSection ->

                    if (detailSection.detailItemList.isEmpty()) {
                        detailSection.hidden?.value = true
                        return@forEach
                    }

                    val isHidden = detailSection.hidden?.value
                    // If the hidden value is null, a section is neither shown nor hidden here,
                    // because each branch compares against an explicit true or false.
                    if (combinedList.contains(detailSection.name)) {
                        Logger.log("Show Detail Filter ${detailSection.name} $isHidden")
                        if (isHidden == true) {
                            detailSection.hidden?.value = false
                        }
                        detailSection.detailItemList.forEach { detailItem ->
                            when (detailItem) {
                                is DetailFilterItem -> {
                                    detailItem.selected?.apply {
                                        value = detailSet.contains(detailItem.item)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        Logger.log("Hidden Detail Filter ${detailSection.name} $isHidden")
                        if (isHidden == false) {
                            detailSection.hidden?.value = true
                        }
                    }
                }
        }
    }

    /**
     * With no sizes chosen, only index 0 (the leading "all" item) is marked selected. Otherwise,
     * each size item is marked by whether its name is in the set.
     */
    private fun updateSizeSelection() {
        runCatching {
            val sizeSet = selectedSizeSet
            _productListAdapter.currentItems()
                .firstOrNull { it is FilterV4SizeItem }
                ?.let {
                    it as FilterV4SizeItem
                    if (sizeSet.isEmpty()) {
                        it.sizeItemList
                            .forEachIndexed { index, uiModel ->
                                when (uiModel) {
                                    is SizeFilterItem -> {
                                        uiModel.selected?.value =
                                            index == 0
                                    }
                                    else -> {
                                    }
                                }
                            }
                    } else {
                        it.sizeItemList
                            .forEach {
                                when (it) {
                                    is SizeFilterItem -> {
                                        it.selected?.apply {
                                            value = sizeSet.contains(it.name)
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                    }
                }
        }
    }

    /**
     * Clears the selected flag of every detail item and hides empty sections. The hidden state of
     * non-empty sections is left unchanged.
     */
    private fun resetDetailSelection() {
        _productListAdapter.currentItems()
            .mapNotNull {
                when (it) {
                    is DetailSection -> it
                    else -> null
                }
            }
            .forEach { detailSection ->
                if (detailSection.detailItemList.isEmpty()) {
                    detailSection.hidden?.value = true
                    return@forEach
                }
                detailSection.detailItemList.forEach { detailItem ->
                    when (detailItem) {
                        is DetailFilterItem -> {
                            detailItem.selected?.apply {
                                value = false
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
    }

    /**
     * The use case is called only while the cached category list is empty, and its result is
     * stored into that list. If the result is empty, the next bind fetches again.
     */
    private fun loadDetailCategories(cacheEntity: ProductFilterCacheEntity): s_2<List<TabCategoryEntity>> {
        return if (cacheEntity.detailCategoryList.size == 0)
            getProductFilterV4CategoryUseCase.execute()
                .k {
                    replaceDetailCategoryList(
                        it
                    )
                }
        else s_2.q(cacheEntity.detailCategoryList).c(SchedulerProvider.singleMergeIO())
    }

    /**
     * With INIT, the adapter's items are cleared in the same step that adds the new rows, so no
     * moment exists where the old and new rows are mixed. The boolean result is the one returned
     * by addAll.
     */
    private fun addUiModels(itemList: List<UiModel>, type: LoadType): s_2<Boolean> {
        return s_2.q(itemList)
            .r {
                if (type == LoadType.INIT) {
                    _productListAdapter.items().clear()
                }
                _productListAdapter.items().addAll(it)
            }
            .D(b_2.c())
    }

    /**
     * Returns zero or one entries: the first entry whose division1 equals the selected category's
     * name. With no category selected, the comparison is against null, so an entry whose division1
     * is null matches.
     */
    private fun findSizeByCategory(productSizeList: List<FilterV4SizeEntity>): List<FilterV4SizeEntity> {
        val sizeList = mutableListOf<FilterV4SizeEntity>()
        val productSize =
            productSizeList.firstOrNull {
                val size =
                    productFilterCache.selectedDetailCategoryFilterEntity?.name
                it.division1 == size
            }
        productSize?.let { sizeList.add(productSize) }
        return sizeList
    }

    /**
     * Gathers all names from every combination list that contains each selected group. Example:
     * given {k1: [A, B], k2: [B, C]}, the groups {B} give {A, B, C} and the groups {A, B} give {A,
     * B}. An empty group set matches every list, because a count of 0 equals a size of 0, so every
     * combined name is returned.
     */
    private fun collectCombinedNames(
        selectedFilterGroupSet: Set<String>,
        detailFilterCombinedMap: Map<String, List<FilterV4DetailCombinedEntity>>
    ): Set<String> {
        val nameSet = mutableSetOf<String>()
        detailFilterCombinedMap.forEach {
            val combinedNameSet = it.value.map { combined -> combined.name }.toSet()
            // Because the groups form a Set, a count equal to its size means every selected group
            // appears in this combination.
            if (selectedFilterGroupSet
                    .map { s -> combinedNameSet.contains(s) }
                    .count { b -> b } == selectedFilterGroupSet.size
            ) {
                nameSet.addAll(combinedNameSet)
            }
        }
        return nameSet
    }

    /**
     * The result is true when a specific color is chosen (the set is non-empty and does not hold
     * "all"), when any detail is chosen, when a category is selected, or when any size is chosen.
     * It is set directly, so this must run on the main thread.
     */
    private fun updateHasSelection() {
        var hasSelection = !(selectedColorSet.contains(allColorCode))
            && selectedColorSet.size > 0
        if (!hasSelection) {
            hasSelection = selectedDetailSet.size > 0
        }
        if (!hasSelection) {
            hasSelection = productFilterCache.selectedDetailCategoryFilterEntity != null
        }
        if (!hasSelection) {
            hasSelection = selectedSizeSet.size > 0
        }
        _hasSelectionLiveData.value = hasSelection
    }

    /**
     * The header and scroll position update first, so the list reflects the tap before any data
     * arrives. Every row except the category header and category list is then removed.
     */
    private fun performCategorySelect(item: CategoryItem) {
        updateCategoryHeader(item.category)
        scrollToCategory(item.category)

        productListAdapter.removeItems { it !is CategoryHeader && it !is CategorySection }

        val cacheEntity = productFilterCache
        // The reset runs inside runCatching, so an exception at any step silently skips the
        // remaining steps, and the request below still uses whatever query map exists.
        cacheEntity.runCatching {
            clearSelected()
            colorList.clear()
            detailMap.clear()
            sizeList.clear()
            selectedDetailCategoryFilterEntity = item.category
            initQuery()
            setFilterV4Keywords()
            setProductCategoryIdsQueryParameter(item.category.productCategoryIdsQuery)
        }

        Logger.log("API FilterV4 : ${productFilterCache.productQueryMap}")

        val disposable = getProductFilterV4UseCase.execute(productFilterCache.productQueryMap)
            .j { showLoading() }
            .r {
                // The fetched lists are stored in the cache before it is published.
                // notifyFilterChanged chooses setValue or postValue by thread, so calling it here
                // is valid on either thread.
                setColorAndDetailFromModel(it)
                setSizeFromModel(it)
                notifyFilterChanged()

                val modelList = mutableListOf<UiModel>()
                modelList.add(createColorRootItem(it.colorList))
                // As in bindCategoryFilter, only the size entry matching the chosen category is
                // shown. The rows are appended with UN_KNOWN, below the header and category list
                // that were kept.
                modelList.add(createSizeSection(findSizeByCategory(it.sizeList)))
                modelList.addAll(
                    buildDetailSections(
                        it.detailMap
                    )
                )
                modelList
            }
            .e(300L, TimeUnit.MILLISECONDS)
            .o { addUiModels(it, LoadType.UN_KNOWN) }
            .h {
                hideLoading()
            }
            .k {
                updateSelectedUi()
            }
            .i {
                updateSelectedUi()
            }
            .A()
        yo.a_2.a(disposable, compositeDisposable)
    }
}
