/*
 * Drives a coordination filter bottom sheet: it keeps a working CoordiFilterCacheEntity, exposes
 * UI state through LiveData and observable values, and re-counts matching results whenever a
 * filter group changes. applyCache has to run first. It copies the caller's cache in and calls
 * subscribeCoordinationCount, which builds a Flowable and stores its emitter, wrapped in
 * CountEmitter, as queryCallback. After that, each pushQueryParams sends the cache's query through
 * this callback, and the count comes back to totalCountLiveData, filterCache.totalCount and the
 * loading flag. apply2 checks the budget, then publishes the cache and its accept model through
 * tabLayoutState.
 */
package com.norlanor.norvovia.ui.coordi_filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import category.CategoryTabType
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.view.tablayout.TabLayoutItem
import com.norlanor.norvovia.base.BottomSheetViewModel
import com.norlanor.norvovia.ui.coordi_filter.CoordinationFilterTab.FilterTabType
import disposable.disposedBy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import bs.Logger
import ye.ResourceManager as IResourceManager
import com.norlanor.norvovia.R
import resource.hasFlag
import ef.SchedulerProvider
import tracking.AmplitudeEventMapper
import usecase.GetCoordiFilterV4CategoryUseCase
import usecase.GetCoordiListV4WithMetaUseCase
import java.util.concurrent.TimeUnit

class CoordinationFilterBottomSheetViewModel(
    private val resManager: IResourceManager,
    private val getCoordiListV4WithMetaUseCase: GetCoordiListV4WithMetaUseCase,
    private val getCoordiFilterV4CategoryUseCase: GetCoordiFilterV4CategoryUseCase
) : BottomSheetViewModel() {
    /**
     * Written only through setSelectedCount; nothing in this class reads it.
     */
    private val selectedCountLiveData: ObservableValue<Int> by lazy { ObservableValue(0) }
    /**
     * One-shot event carrying the working cache and its accept model; only apply2 fires it, and
     * only after validatePriceFilter passes.
     */
    private val tabLayoutLiveData: ActionEvent<Pair<CoordiFilterCacheEntity, CoordinationFilterAcceptEntity>> by lazy { ActionEvent() }
    private val errorLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    private val tabList: ProductListAdapter by lazy { ProductListAdapter() }
    private val selectedTabLiveData: MutableLiveData<TabLayoutItem?> by lazy { MutableLiveData() }
    /**
     * Holds the model last passed to applyCache. filterCache is a separate instance that copies
     * from it, so confirm callbacks change filterCache but not this value.
     */
    private val filterCacheLiveData: ObservableValue<CoordiFilterCacheEntity> by lazy { ObservableValue(CoordiFilterCacheEntity()) }
    /**
     * Single working state: every confirm callback, reset, validation and count request reads or
     * writes this instance.
     */
    private val filterCache: CoordiFilterCacheEntity by lazy { CoordiFilterCacheEntity() }
    private val totalCountLiveData: ObservableValue<Int> by lazy { ObservableValue(0) }

    private val isLoadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val isLoading: LiveData<Boolean> get() = isLoadingLiveData

    val selectedTabState: LiveData<TabLayoutItem?> get() = selectedTabLiveData

    /**
     * Stays null until the Flowable in subscribeCoordinationCount is subscribed. While it is null,
     * pushQueryParams raises the loading flag but sends no request.
     */
    private var queryCallback: CountRequester? = null

    val cacheLiveData: LiveData<CoordiFilterCacheEntity> get() = filterCacheLiveData

    val tabLayoutState: ActionEvent<Pair<CoordiFilterCacheEntity, CoordinationFilterAcceptEntity>> get() = tabLayoutLiveData

    val tabs: ProductListAdapter get() = tabList

    /**
     * initTabs and updateTabState both test hasFlag(searchMode, 2), so it should be set before
     * initTabs and left unchanged afterwards, or tab indexes will not match the built tabs.
     */
    var searchMode: Int = 1

    val errorState: MutableLiveData<String> get() = errorLiveData

    val selectedCountLiveDataState: ObservableValue<Int> get() = selectedCountLiveData

    /**
     * Each access maps the count into a new LiveData; for example, a count of 120 becomes the
     * coordi_filter_total_count string formatted with 120.
     */
    val totalCountText: LiveData<String>
        get() = totalCountLiveData.map {
            resManager.getRes().getString(
                R.string.coordi_filter_total_count,
                it
            )
        }

    private var screenType =
        CategoryTabType.NONE

    /**
     * logFilterApplyEvent reads this property, while logFilterResetEvent reads screenType
     * directly; both see the same value.
     */
    var searchType: CategoryTabType
        get() = screenType
        set(value) {
            screenType = value
        }

    /**
     * Clears the selections, restores the default main category, clears the selected tab and
     * unchecks every tab item. It then requests a new count and logs the reset.
     */
    fun reset() {
        filterCache.clearSelected()
        filterCache.selectedCoordiMainCategory = filterCache.defaultTabCategory
        selectedTabLiveData.value = null
        // Any exception while unchecking tab items is swallowed, so the count request and the
        // reset event still run.
        try {
            tabList.tabs.forEach {
                it.value?.value = false
            }
        } catch (ignore: Throwable) {
        }
        pushQueryParams()
        logFilterResetEvent()
    }

    /**
     * Only a passing budget check builds the accept model, logs it and emits the pair; on failure,
     * errorState already holds the message.
     */
    fun apply2() {
        if (validatePriceFilter()) {
            val acceptModel = CoordinationFilterAcceptEntity.toAcceptModel(filterCache)
            logFilterApplyEvent(
                filterCache,
                acceptModel
            )
            tabLayoutLiveData.trigger(filterCache to acceptModel)
        }
    }

    /**
     * Each confirm callback merges one filter group from the given entity into filterCache and
     * then asks for a fresh count.
     */
    fun onColorAndDetailConfirm(filter: CoordiFilterCacheEntity) {
        Logger.debug("Recv Cache Color Filter ${filterCache.selectedColorFilter} Detail Filter ${filterCache.selectedDetailFilter}")
        filterCache.setColorAndDetailAndSizeFilterConfirm(filter)
        pushQueryParams()
    }

    fun onStyleAndTpoConfirm(filter: CoordiFilterCacheEntity) {
        Logger.debug("Event Style And Tpo Data ${filter.selectedTagFilter}")
        filterCache.setStyleAndTpoConfirm(filter)
        pushQueryParams()
    }

    fun onPriceAndCategoryConfirm(filter: CoordiFilterCacheEntity) {
        Logger.debug("Event Price And Category Data ${filter.selectedPriceFilter} ${filter.selectedCategoryFilter}")
        filterCache.setPriceAndCategoryConfirm(filter)
        pushQueryParams()
    }

    /**
     * Maps a tab type to an adapter position. With the flag set, the tabs are only price and
     * style, so STYLE maps to 1 and every other type maps to 0; otherwise type.index is used.
     */
    fun updateTabState(type: FilterTabType, selected: Boolean) {
        try {
            val safeId = if (hasFlag(searchMode, 2)) {
                when(type) {
                    FilterTabType.STYLE -> 1
                    else -> 0
                }
            } else {
                type.index
            }
            // A missing position or any other exception is swallowed, leaving the tabs unchanged.
            tabList.getItem(safeId).value?.value = selected
        } catch (ignore: Throwable) {
        }
    }


    /**
     * Init 하는 구간
     */
    fun initTabs() {
        // Builds [price, style]. Without flag 2, color is inserted at position 0, giving [color,
        // price, style].
        tabList.setItems(
            listOf(
                TabLayoutItem(resManager.getString(R.string.coordi_filter_tab_price)),
                TabLayoutItem(resManager.getString(R.string.coordi_filter_tab_style))
            )
        )
        if (!hasFlag(searchMode, 2)) {
            tabList.addItem(0, TabLayoutItem(resManager.getString(R.string.coordi_filter_tab_color)))
        }
    }

    fun setSelectedCount(count: Int) {
        selectedCountLiveData.value = count
    }

    /**
     * Stores sortType for later logging. Even when model is null, the count subscription still
     * starts.
     */
    fun applyCache(model: CoordiFilterCacheEntity?, sortType: SortEnum) {
        this.sortType = sortType
        // A null model leaves filterCache, filterCacheLiveData and the total count untouched.
        if (model == null) {
        } else {
            filterCacheLiveData.value = model
            filterCache.setCacheSelected(model)
            filterCache.setCacheData(model)
            totalCountLiveData.value = model.totalCount
        }
        subscribeCoordinationCount()
    }

    /**
     * 예산 필터의 최소값이 최대값 이상이거나 최대값이 0이면 에러를 표시하고 false 반환
     */
    private fun validatePriceFilter(): Boolean {
        // Only the entry keyed by the coordi_filter_budget string is checked; first is the minimum
        // and second the maximum. For example, (50000, 30000) and (10000, 10000) both fail because
        // min >= max, and the first failing entry returns false at once.
        filterCache.selectedPriceFilter.entries.forEach {
            val minBudget = it.value.first
            val maxBudget = it.value.second
            if (it.key != resManager.getString(R.string.coordi_filter_budget)) {
                // Bypass it
                // Budget 필터가 아님
            } else {
                if (minBudget >= maxBudget) {
                    // 최소 예산이 최대 예산 이상
                    errorLiveData.value = resManager.getString(R.string.coordi_filter_budget_error)
                    return false
                } else if (maxBudget == 0) {
                    // 예산이 0
                    errorLiveData.value = resManager.getString(R.string.coordi_filter_budget_error)
                    return false
                }
            }
        }
        return true
    }

    private fun subscribeCoordinationCount() {
        // The create lambda hands its emitter to CountEmitter, so counts are pushed into this
        // stream from requestCount instead of being pulled from it.
        Flowable.create<Int>({ queryCallback = CountEmitter(it) }, BackpressureStrategy.BUFFER)
            .compose(SchedulerProvider.flowableMergeIO())
            .doOnNext {
                Logger.debug("Coordination Total Count $it")
                totalCountLiveData.value = it
                filterCache.totalCount = it
                // Loading is cleared once a count arrives or the stream errors; pushQueryParams
                // sets it again for the next request.
                if (isLoading.value == true) {
                    isLoadingLiveData.value = false
                }
            }
            .doOnError {
                if (isLoading.value == true) {
                    isLoadingLiveData.value = false
                }
            }
            .subscribe()
            .disposedBy(compositeDisposable)
        // The first count is requested before loadDetailCategoryTabs runs, so any category query
        // params it adds only affect later requests.
        pushQueryParams()
        loadDetailCategoryTabs()
    }

    /**
     * Inner class, so it can reach the count use case. It keeps at most one request in flight.
     */
    inner class CountEmitter(private val emitter: FlowableEmitter<Int>) : CountRequester {
        private var disposable: Disposable? = null

        private fun clearDisposable() {
            if (disposable?.isDisposed == false) disposable?.dispose()
            disposable = null
        }

        override fun requestCount(queryMap: CoordiListV4QueryMap) {
            // Disposes the earlier request first, so a slow older response cannot emit after a
            // newer one; changes made within the 200 ms delay cancel the earlier count.
            clearDisposable()
            // Only totalCount is read from the result, so a single-item page is enough.
            queryMap.pageSize = 1
            Logger.debug("Coordination Count $queryMap")
            // A missing meta yields 0, and an error also emits 0, so the stream keeps receiving
            // values. The empty subscribe handlers swallow the error itself.
            disposable = getCoordiListV4WithMetaUseCase.execute(queryMap)
                .delay(200, TimeUnit.MILLISECONDS)
                .map { it.first?.totalCount ?: 0 }
                .doOnSuccess { emitter.onNext(it) }
                .doOnError { emitter.onNext(0) }
                .subscribe({ }, { })

        }
    }

    private fun pushQueryParams() {
        // Raises the loading flag only if it is not already true.
        if (isLoading.value == false || isLoading.value == null) {
            isLoadingLiveData.value = true
        }
        queryCallback?.requestCount(filterCache.getCoordinationQueryParameter())
    }

    private var sortType = SortEnum.TRENDING

    private fun loadDetailCategoryTabs() {
        // Returns early, adding nothing, when no main category is selected.
        val tempTakeCategory = filterCache.selectedCoordiMainCategory ?: return
        //메인 카테코리 처리
        val disposableCategory: Disposable = if (filterCache.detailCategoryList.size == 0){
            getCoordiFilterV4CategoryUseCase.execute()
                .map { cacheCategoryList ->
                    filterCache.categoryList = cacheCategoryList
                    return@map cacheCategoryList
                }
        } else {
            Single.just(filterCache.detailCategoryList)
                .compose(SchedulerProvider.singleMergeIO())
        }.doOnSuccess {
            // Adds the query params of the first category whose name equals the selected main
            // category; null or empty params are skipped.
            it.firstOrNull { it.name == tempTakeCategory }?.queryParams.run {
                if (this == null || this.isEmpty()) return@run
                filterCache.additionalCoordiQueryParams.add(this)
            }
        }
            .subscribe()

        disposableCategory.disposedBy(compositeDisposable)
    }

    interface CountRequester {
        fun requestCount(queryMap: CoordiListV4QueryMap)
    }

    private fun logFilterApplyEvent(
        originEntity: CoordiFilterCacheEntity,
        acceptEntity: CoordinationFilterAcceptEntity
    ) {
        // The main log covers only three screen types; every other type maps to NOT_SET and is not
        // logged.
        val positionInCoordiHome = when (searchType) {
            CategoryTabType.COORDI_FILTER_COORDI_TAB -> FAenums.POINT_VALUE_COORDI_MAIN
            CategoryTabType.COORDI_FILTER_COORDI_CTG_SEARCH -> FAenums.POINT_VALUE_COORDI_CATEGORY
            CategoryTabType.COORDI_FILTER_COORDI_SEARCH -> FAenums.POINT_VALUE_COORDI_SEARCH
            else -> FAenums.NOT_SET
        }

        if (positionInCoordiHome != FAenums.NOT_SET) {
            analyticsManager3.logFilterApply(
                FAenums.COORDI_FILTER,
                positionInCoordiHome,
                sortType.value,
                originEntity,
                acceptEntity
            )
        }


        // Unlike the mapping above, this one also covers integrated search and uses distinct
        // category and search point values.
        val amplitudePoint = when (searchType) {
            CategoryTabType.COORDI_FILTER_COORDI_TAB -> FAenums.POINT_VALUE_COORDI_MAIN
            CategoryTabType.COORDI_FILTER_COORDI_CTG_SEARCH -> FAenums.POINT_VALUE_COORDI_CATEGORY_SEARCH
            CategoryTabType.COORDI_FILTER_COORDI_SEARCH -> FAenums.POINT_VALUE_ONLY_COORDI_SEARCH
            CategoryTabType.COORDI_FILTER_INTEGRATED_SEARCH -> FAenums.POINT_VALUE_INTEGRATED_SEARCH
            else -> FAenums.NOT_SET
        }

        if (amplitudePoint != FAenums.NOT_SET) {
            analytics.send(FAenums.COORDI_FILTER_APPLY) {
                putExtra(FAenums.PARAM_POINT, amplitudePoint)
                AmplitudeEventMapper.filter(this, originEntity, acceptEntity, sortType)
            }

            // A second apply event is sent only when a color or detail filter is selected.
            if (originEntity.selectedColorFilter.isNotEmpty() || originEntity.selectedDetailFilter.isNotEmpty()) {
                analytics.send(FAenums.COORDI_OMNIOUS_FILTER_APPLY) {
                    putExtra(FAenums.PARAM_POINT, amplitudePoint)
                    AmplitudeEventMapper.coordiOmniousFilter(this, originEntity)
                }
            }

        }
    }

    /**
     * Uses the same point mapping as the main apply log, and integrated search is not logged here.
     */
    private fun logFilterResetEvent() {
        val amplitudePoint = when (screenType) {
            CategoryTabType.COORDI_FILTER_COORDI_TAB -> FAenums.POINT_VALUE_COORDI_MAIN
            CategoryTabType.COORDI_FILTER_COORDI_CTG_SEARCH -> FAenums.POINT_VALUE_COORDI_CATEGORY
            CategoryTabType.COORDI_FILTER_COORDI_SEARCH -> FAenums.POINT_VALUE_COORDI_SEARCH
            else -> FAenums.NOT_SET
        }

        if (amplitudePoint != FAenums.NOT_SET) {
            analytics.send(FAenums.COORDI_FILTER_RESET) {
                putExtra(FAenums.PARAM_POINT, amplitudePoint)
            }
        }
    }
}
