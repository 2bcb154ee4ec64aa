/*
 * Backs the coordination main screen: it loads a paged list of coordination items, filter
 * combination groups with banners, tab categories and the cart count, and exposes each to the
 * fragment as LiveData or list holders. start(), run from onScreenCreated, resets the query and
 * loads the first page together with the server's default sort. Later pages and re-queries go
 * through requestCoordiList, which appends to mainItemList. queryMap, pagingState, filterCache and
 * sortCache are shared state: both list requests read queryMap, and each successful load advances
 * queryMap.pageNo. Sort and filter confirmations rewrite the query, reset paging and reload from
 * page one.
 */
package com.norlanor.norvovia.ui.main_coordi

import analytics.AmplitudeEventMapper
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import basket.GetBasketCountUseCase
import category.CategoryTabType
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.config.CoordiFilterCombineGroupEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.ui.coordi_filter_combine_group.CoordiFilterCombineGroupModel
import com.norvovia.model.ui.main.CoordiOnboardingPopup
import com.norvovia.presentation.models.coordi_search.CoordiSearchIntentModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.ui.coordi_filter.CoordiFilterContract
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchActivity
import com.norlanor.norvovia.R.string as CommonStrings
import common.sortResult
import coordimain.CoordiFilterGroupItem
import coordimain.CoordiListResult
import core.AccountManager
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import filterstate.FilterState
import header.HeaderItem
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import item.BannerUiModel
import item.BaseItem
import item.ClosetCoordiItem
import java.io.IOException
import pe.ActionEvent
import pe.ProductListAdapter as ListLiveData
import pe.ObservableValue as NonNullLiveData
import bs.Logger
import onboarding.GetCoordiOnboardingUseCase
import ng.LoadingState as PagingState
import paging.SortOrderType
import ef.SchedulerProvider as RxSchedulers
import sort.SortContract
import usecase.GetCoordiBannerUseCase
import usecase.GetCoordiDefaultOrderUseCase
import usecase.GetCoordiFilterCombineGroupUseCase
import usecase.GetCoordiListUseCase
import usecase.GetMainCoordiTabCategoryUseCase

/**
 * Implements both listener contracts, so the filter and sort screens report confirmed choices
 * here; every Rx subscription is added to the inherited compositeDisposable.
 */
class CoordiFragmentViewModel(
        private val accountManager: AccountManager,
        private val resManager: ResourceManager,
        private val getCoordiListUseCase: GetCoordiListUseCase,
        private val getCoordiDefaultOrderUseCase: GetCoordiDefaultOrderUseCase,
        private val getCoordiBannerUseCase: GetCoordiBannerUseCase,
        private val getBasketCountUseCase: GetBasketCountUseCase,
        private val prefManager: PrefManager,
        private val getMainCoordiTabCategoryUseCase: GetMainCoordiTabCategoryUseCase,
        private val getCoordiOnboardingUseCase: GetCoordiOnboardingUseCase,
        private val getCoordiFilterCombineGroupUseCase: GetCoordiFilterCombineGroupUseCase,
) : FragmentViewModel(), CoordiFilterContract.Listener, SortContract.Listener {

    /**
     * Set to 0 each time the list restarts from page one, through resetListPosition.
     */
    private val listPositionMutable by lazy { MutableLiveData<Int>() }

    /**
     * True after start or refreshAll, false after a sort confirm, and filter.isInitFilter after a
     * filter confirm.
     */
    private val initFilterMutable by lazy { MutableLiveData<Boolean>() }

    /**
     * Holds the items of every page loaded so far, with an optional HeaderItem first; resetQuery
     * empties it and requestStart replaces its content.
     */
    private val mainItemList by lazy { ListLiveData<BaseItem>() }

    /**
     * Starts at 0, is set to -1 by resetQuery, and after each successful load holds the number of
     * non-header items in mainItemList.
     */
    private val totalCountMutable by lazy { NonNullLiveData(0) }

    private val categoryList by lazy { ListLiveData<Any>() }

    private val bannerList by lazy { ListLiveData<BannerUiModel>() }

    private val selectedTabMutable by lazy { MutableLiveData<CoordiFilterContract.CoordiTab>() }

    val refreshEvent by lazy { ActionEvent<Unit>() }

    val onboardingPopupEvent by lazy { ActionEvent<CoordiOnboardingPopup.Popup>() }

    /**
     * A single tab, so tab selection here never has more than one choice.
     */
    val tabList = listOf(CommonStrings.coordiTab)

    private val progressMutable by lazy { NonNullLiveData(false) }

    private val filterStateMutable by lazy { NonNullLiveData(FilterState()) }

    /**
     * Request parameters read by every list call; paging state lives in pageNo, which resetQuery
     * sets back to 1.
     */
    private val queryMap by lazy { CoordiListV4QueryMap() }

    /**
     * isLoading is true from subscription until applyLoadedItems runs; isLoadingFinished is set
     * when a page brings no non-header items or a request fails.
     */
    val pagingState by lazy { PagingState() }

    private val defaultOrderTypeMutable by lazy { MutableLiveData<SortOrderType>() }

    private val filterCache by lazy { CoordiFilterCacheEntity() }

    private val sortCache by lazy { SortCacheEntity() }

    private val cartCountMutable by lazy { NonNullLiveData(0) }

    private val filterEnabledEvent by lazy { ActionEvent<Boolean>() }

    private val searchIntentEvent by lazy { ActionEvent<CoordiSearchIntentModel>() }

    /**
     * Each of the three group lists holds at most three items, because applyFilterGroups takes
     * only the first three of each source list.
     */
    private val firstGroupList by lazy { ListLiveData<CoordiFilterGroupItem>() }
    private val secondGroupList by lazy { ListLiveData<CoordiFilterGroupItem>() }
    private val thirdGroupList by lazy { ListLiveData<CoordiFilterGroupItem>() }

    private val bannerVisibleEvent by lazy { ActionEvent<Boolean>() }

    /**
     * The query is reset with filters cleared before the request, so the reload uses the default
     * sort and no filters; the filter state and labels are reset afterwards.
     */
    fun refreshAll() {
        resetListPosition()
        setInitFilterVisible(true)
        resetQuery()
        requestCoordiList()
        updateFilterLabels()
        resetFilterState()
        showMessage(resManager.getString(StringRes.filterResetMessage))
        trackFilterReset()
    }

    fun checkTutorialPopup() {
        // Once the flag is stored the popup use case is not called again.
        if (prefManager.getBoolean("coordi_tutorial_popup", false)) return
        getCoordiOnboardingUseCase.execute()
            .compose(RxSchedulers.applySingleMain())
            .doOnSuccess { popup ->
                if (popup !is CoordiOnboardingPopup.Popup) return@doOnSuccess
                onboardingPopupEvent.value = popup
                trackOnboardingPopup(popup)
                // The flag is written only after a Popup arrives, so any other result leaves it
                // unset and the check runs again on the next call.
                prefManager.putBoolean("coordi_tutorial_popup", true)
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun onFilterItemClick(item: CoordiFilterCombineGroupEntity) {

        // Keywords are joined with commas, e.g. ["denim","street"] gives "denim,street"; null
        // filters or null keywords give an empty text.
        val filters = item.filters
        val keywords = filters?.keywords
        val txt = keywords?.joinToString(",") ?: ""
        // The search always opens with trending sort, whatever sort this screen currently uses.
        val sort = SortEnum.TRENDING
        val model = CoordiSearchIntentModel(
            txt,
            sort,
            coordiCategory = filters?.coordiCategory,
            colors = filters?.colors,
            sizes = filters?.sizes,
            detailFilters = filters?.details,
            priceRanges = filters?.coordiPriceRanges,
            priceDivision1Names = filters?.coordiPriceDivision1Names,
            isCombineFilter = true,
            )
        trackFilterCombination(item)
        searchIntentEvent.value = model

    }

    fun openCart() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running cart activity to the front
        // instead of stacking a new one.
        startActivity(ActivityIntentBuilder(BasketV2Activity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        trackCartClick()
    }

    fun openSearch() {
        startActivity(ActivityIntentBuilder(CoordinationSearchActivity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        trackSearchClick()
    }

    /**
     * Loads the page at the current pageNo and appends it, with no reset, so calling it repeatedly
     * pages through the list.
     */
    fun reloadList() {
        requestCoordiList()
    }

    fun selectTab(tab: CoordiFilterContract.CoordiTab) {
        selectedTabMutable.value = tab
    }

    /**
     * Only fires the event; nothing here reloads data in response.
     */
    fun requestRefresh() {
        refreshEvent.value = Unit
    }

    private fun setInitFilterVisible(visible: Boolean) {
        initFilterMutable.value = visible
    }

    private fun requestBanners() {
        // zip waits for both requests, so nothing below runs unless both the groups and the
        // banners load.
        Single.zip(
            getCoordiFilterCombineGroupUseCase.execute(),
            getCoordiBannerUseCase.execute()
        ) { groupModel, banners -> groupModel to banners }
            .compose(RxSchedulers.applySingleMain())
            .doOnSuccess { (groupModel, banners) ->
                applyFilterGroups(groupModel)
                bannerList.clear()
                val bannerItems = banners.map { BannerUiModel(it) }
                bannerList.addAll(bannerItems)
                // Banners show only when at least one exists and the group type is not "C".
                bannerVisibleEvent.value = banners.isNotEmpty() && groupModel.type != "C"
                // True only when all three group lists, just filled by applyFilterGroups, are
                // non-empty.
                val isFilterEnum = getFirstGroup().value.isNotEmpty()
                        && getSecondGroup().value.isNotEmpty()
                        && getThirdGroup().value.isNotEmpty()
                // Only type "B" shows the combination filter.
                val item = when (groupModel.type) {
                    "A" -> false
                    "B" -> true
                    "C" -> false
                    else -> false
                }

                // Example: type "B" with groups of 3, 2 and 1 items gives true; type "B" with an
                // empty third group, or type "A" with full groups, gives false.
                filterEnabledEvent.value = (isFilterEnum && item)

            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Each successful load replaces the whole category list.
     */
    private fun requestCategories() {
        getMainCoordiTabCategoryUseCase.execute()
                .map { it.toMainCategories() }
                .compose(RxSchedulers.applySingleMain())
                .doOnSuccess {
                    categoryList.clear()
                    categoryList.addAll(it)
                }
                .subscribe()
                .addTo(compositeDisposable)
    }

    /**
     * Appends to the existing items rather than replacing them; callers that need a fresh list
     * call resetQuery first.
     */
    private fun requestCoordiList() {
        getCoordiListUseCase.execute(queryMap)
                .doOnSubscribe { beginLoading() }
                .map { buildItemListOf(it.second) }
                .compose(RxSchedulers.applySingleMain())
                .doOnSuccess {
                    // Items must be added before applyLoadedItems, which counts mainItemList to
                    // set the total.
                    mainItemList.addAll(it)
                    applyLoadedItems(true, it)

                }.doOnError { applyLoadedItems(false, emptyList()) }
                .subscribe()
                .addTo(compositeDisposable)
    }

    private fun trackCartClick() {
        analyticsManager.send(FAenums.VIEW_CART) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MAIN.value)
        }
        analyticsManager.setPoint(FAenums.POINT_VALUE_MAIN, FirebaseActionEnum.MAIN_BASKET)

        amplitudeTracker.send(FAenums.CART_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN)
        }
    }

    /**
     * Each text info becomes "left right" and these are joined by spaces, e.g. two entries give
     * "Casual Look Summer Pick"; filterText is null when textInfos is null.
     */
    private fun trackFilterCombination(item: CoordiFilterCombineGroupEntity) {
        val filterText = item.textInfos?.joinToString(" ") { "${it.leftWord} ${it.rightWord}" }
        amplitudeTracker.send(FAenums.COORDI_FILTER_COMBINATION) {
            putIfNotNull(FAenums.PARAM_FILTER_NAME, filterText)
        }
    }

    private fun trackFilterApply() {
        // Any exception from the analytics calls is swallowed, so tracking failures do not
        // interrupt onSortConfirm.
        runCatching {
            analyticsManager.send(FAenums.COORDI_FILTER) {
                put(FAenums.PARAM_ORDER, sortCache.selectSort.value)
            }
            amplitudeTracker.send(FAenums.COORDI_FILTER_APPLY) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN)
                AmplitudeEventMapper.applyFilterParams(
                    this,
                    getFilterCacheEntity(),
                    CoordinationFilterAcceptEntity.toAcceptModel(getFilterCacheEntity()),
                    sortCache.selectSort
                )
            }
        }
    }

    private fun trackFilterReset() {
        runCatching {
            val faEvent = FAenums.COORDI_FILTER_RESET
            analyticsManager.send(faEvent) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN.value)
            }
            amplitudeTracker.send(faEvent) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN)
            }
        }
    }

    private fun trackSearchClick() {
        val faEvent = FAenums.COORDI_SEARCH_CLICK
        analyticsManager.send(faEvent) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN.value)
        }
        amplitudeTracker.send(faEvent) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_MAIN)
        }
    }

    private fun trackOnboardingPopup(popup: CoordiOnboardingPopup.Popup) {
        amplitudeTracker.send(FAenums.COORDI_ONBOARDING_POPUP) {
            putIfNotNull(FAenums.PARAM_PRODUCT_EVENT_ID, popup.eventId)
        }
    }

    /**
     * Produces one item per group in the same order.
     */
    private fun toFilterGroupItems(groups: List<CoordiFilterCombineGroupEntity>): List<CoordiFilterGroupItem> {
        val items = ArrayList<CoordiFilterGroupItem>()
        for (group in groups) {
            items.add(CoordiFilterGroupItem(group, resManager))
        }
        return items
    }

    /**
     * All three lists are cleared first, so groups from an earlier load never remain.
     */
    private fun applyFilterGroups(groups: CoordiFilterCombineGroupModel) {
        firstGroupList.clear()
        secondGroupList.clear()
        thirdGroupList.clear()

        val firstGroup = toFilterGroupItems(groups.firstList.take(3))
        val secondGroup = toFilterGroupItems(groups.secondList.take(3))
        val thirdGroup = toFilterGroupItems(groups.thirdList.take(3))

        firstGroupList.addAll(firstGroup)
        secondGroupList.addAll(secondGroup)
        thirdGroupList.addAll(thirdGroup)
    }

    /**
     * Example: page 1 returns a header and 20 items; mainItemList then has 21 entries, the total
     * becomes 20, pageNo becomes 2 and paging continues; a later page with no items sets
     * isLoadingFinished.
     */
    private fun applyLoadedItems(success: Boolean, list: List<BaseItem>) {
        if (success) {
            // Header items are not counted.
            val list1 = getMainItems().value.filter { it !is HeaderItem }
            val list2 = list.filter { it !is HeaderItem }
            // pageNo advances only on success, so a failed request leaves it unchanged.
            queryMap.pageNo++
            totalCountMutable.value = list1.size
            pagingState.isLoadingFinished = list2.isEmpty()
            pagingState.isLoading = false
        } else {
            pagingState.isLoadingFinished = true
            pagingState.isLoading = false
        }
        setProgressVisible(false)
    }

    private fun setProgressVisible(visible: Boolean) {
        // LiveData setValue may only run on the main thread, so other threads go through
        // postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            progressMutable.value = visible
        } else {
            progressMutable.postValue(visible)
        }
    }

    /**
     * Every item of the page shares one UserContextTracking built from the current filter cache
     * and queryMap.sort.
     */
    private fun buildItemListOf(coordiList: List<CoordiV3Entity>): List<BaseItem> {
        val mapper = AmplitudeEventMapper
        val tabType = CategoryTabType.COORDI_COORDI_TAB
        val exposureSet = mapper.toFaEnum(tabType)
        val filterCacheEntity = getFilterCacheEntity()
        val sort = queryMap.sort
        val context = hashMapOf(
            FAenums.PARAM_PRODUCT_CONTEXT.value to exposureSet.value
        )
        val userContext = UserContextTracking(filterCacheEntity, sort = sort, context = context)
        val itemList = ArrayList<BaseItem>()
        // The first page starts with a header showing the current sort text.
        if (queryMap.pageNo == 1) {
            val text = getFilterStateLive().value?.sortTextLive?.value ?: ""
            val headerItem = HeaderItem(-1L, text)
            if (headerItem.title.isNotEmpty()) {
                itemList.add(headerItem)
            }
        }

        val coordiItems = ArrayList<BaseItem>()
        for (coordi in coordiList) {
            val coordiItem = ClosetCoordiItem("", tabType, coordi, false)
            coordiItem.userContextTracking = userContext
            coordiItems.add(coordiItem)
        }
        itemList.addAll(coordiItems)
        return itemList
    }

    override fun onResume() {
        super.onResume()
        // The cart count is refreshed on every resume, not only on creation.
        onCartCount()
    }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        start()
    }

    override fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        Logger.d("onSortConfirm $selectSort CacheEntity $cacheEntity")
        // sortCache is updated first so selectSortTxt and isSortChange below read the new
        // selection.
        sortCache.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        // Any exception while updating the filter state is swallowed; the query still changes
        // below.
        try {
            filterStateMutable.value.let {
                it.sortText.value = sortCache.selectSortTxt
                it.sortChanged.value = sortCache.isSortChange
            }
        } catch (e: Throwable) {
        }

        // The new sort is set before resetQuery(false), which keeps the sort and filters and only
        // restarts paging from page one.
        queryMap.sort = selectSort
        resetListPosition()
        setInitFilterVisible(false)
        resetQuery(false)
        requestCoordiList()
        resetFilterState()
        trackFilterApply()
    }

    override fun onFilterConfirm(cacheEntity: CoordiFilterCacheEntity, filter: CoordinationFilterAcceptEntity) {
        Logger.d("onFilterConfirm $filter")

        //필터 캐시.
        filterCache.setCacheSelected(cacheEntity)
        filterCache.setCacheData(cacheEntity)
        filterStateMutable.value.applyFilter(filter)

        resetFilterState()
        resetListPosition()
        setInitFilterVisible(filter.isInitFilter)
        resetQuery(false)
        // Assigned after resetQuery(false), so at this point queryMap.pageNo is 1 and the list is
        // empty.
        filter.queryMap = queryMap
        requestCoordiList()
        showMessage(resManager.getString(StringRes.filterAppliedMessage))
    }

    /**
     * setLabels runs inside runCatching, so sortCache.clearSelected below runs even if it throws.
     */
    private fun updateFilterLabels() {
        val labels = filterStateMutable.value
        kotlin.runCatching {
            labels.setLabels(
                sortCache.defSortTxt,
                resManager.getString(StringRes.filterClear),
                resManager.getString(StringRes.filterQuickShop),
                resManager.getString(StringRes.filterSale),
                resManager.getString(StringRes.filterSingleSale),
                resManager.getString(StringRes.filterPrice),
                resManager.getString(StringRes.filterColor),
            )
        }
        sortCache.clearSelected()
    }

    private fun resetFilterState() {
        filterStateMutable.value.clear()
    }

    fun resetListPosition() {
        listPositionMutable.value = 0
    }

    /**
     * The three requests run independently; their completion order is not fixed.
     */
    fun start() {
        requestStart()
        requestCategories()
        requestBanners()
    }

    private fun requestStart() {
        // Filters are cleared before the zipped load, so the first page always uses the default
        // query.
        resetListPosition()
        resetQuery()
        resetFilterState()

        // Both the default order and the first page must load; on success the list content is
        // replaced rather than appended, and on failure paging ends.
        Single.zip(requestDefaultOrder(), requestInitialList()) { orderType, items -> CoordiListResult(orderType, items) }
            .doOnSubscribe { beginLoading() }
            .compose(RxSchedulers.applySingleMain())
            .doOnSuccess { result ->
                updateFilterLabels()
                defaultOrderTypeMutable.value = result.orderType
                mainItemList.clear()
                mainItemList.addAll(result.items)
                applyLoadedItems(true, result.items)
            }
            .doOnError {
                applyLoadedItems(false, emptyList())
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Example: a server value equal to SortEnum.NEWEST.value gives newest text with
     * NEW_AND_TRENDING; any other value, unknown ones included, gives trending with
     * TRENDING_AND_NEW.
     */
    private fun requestDefaultOrder(): Single<SortOrderType> =
        getCoordiDefaultOrderUseCase.execute()
            .map {
                val newest = SortEnum.NEWEST
                if (it == newest.value) {
                    sortResult(getSortCacheEntity(), resManager.getString(StringRes.sortNewest), newest, SortOrderType.NEW_AND_TRENDING)
                } else {
                    sortResult(getSortCacheEntity(), resManager.getString(StringRes.sortTrending), SortEnum.TRENDING, SortOrderType.TRENDING_AND_NEW)
                }
            }
            .compose(RxSchedulers.applySingleMergeIO())

    /**
     * Runs with the freshly reset queryMap, so pageNo is 1 and buildItemListOf may add the header.
     */
    private fun requestInitialList(): Single<List<BaseItem>> =
        getCoordiListUseCase.execute(queryMap)
            .map { buildItemListOf(it.second) }
            .compose(RxSchedulers.applySingleMergeIO())

    private fun onCartCount() {
        // Logged-out users get 0 without a request; a failed request is ignored, so the last count
        // stays.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                .compose(RxSchedulers.applySingleMain())
                .subscribe({
                    cartCountMutable.value = it
                }, { })
                .addTo(compositeDisposable)
        } else {
            cartCountMutable.value = 0
        }
    }

    /**
     * The default clears every filter and the sort; with false, only paging and the list restart
     * while filters and sort stay.
     */
    private fun resetQuery(isFilterClear: Boolean = true) {
        pagingState.clear()
        mainItemList.clear()
        // -1 stays until the next successful load writes the real count.
        totalCountMutable.value = -1
        queryMap.pageNo = 1
        if (isFilterClear) {
            queryMap.sort = sortCache.defSort
            queryMap.priceRange = null
            queryMap.priceDivisionNames = null
            queryMap.coordiTags = null
            queryMap.keywords = null
            queryMap.colors = null
            queryMap.detailFilters = null
            queryMap.sizes = null
            queryMap.dynamicQueryParams.clear()

            // The cache selection is cleared along with the query so both describe the same
            // unfiltered state.
            getFilterCacheEntity().clearSelected()
        }
    }

    private fun beginLoading() {
        // The progress indicator shows only for the first page; later pages only mark pagingState
        // as loading.
        if (queryMap.pageNo == 1) setProgressVisible(true)
        pagingState.isLoading = true
    }

    /**
     * The mutable holders are returned typed as LiveData, so observers can read but not write
     * them; the list holders are returned as they are.
     */
    fun getInitFilterLive(): LiveData<Boolean> = initFilterMutable

    fun getProgressLive(): LiveData<Boolean> = progressMutable

    fun getBannerVisibleLive(): LiveData<Boolean> = bannerVisibleEvent

    fun getFilterEnabledLive(): LiveData<Boolean> = filterEnabledEvent

    fun getBanners() = bannerList

    fun getFilterCacheEntity() = filterCache

    fun getSortCacheEntity() = sortCache

    fun getCartCountLive(): LiveData<Int> = cartCountMutable

    fun getMainItems() = mainItemList

    fun getTotalCountLive(): LiveData<Int> = totalCountMutable

    fun getFilterStateLive(): LiveData<FilterState> = filterStateMutable

    fun getFirstGroup() = firstGroupList

    fun getSecondGroup() = secondGroupList

    fun getThirdGroup() = thirdGroupList

    fun getCategories() = categoryList

    fun getListPositionLive(): LiveData<Int> = listPositionMutable

    fun getDefaultOrderTypeLive(): LiveData<SortOrderType> = defaultOrderTypeMutable

    fun getSearchIntentLive(): LiveData<CoordiSearchIntentModel> = searchIntentEvent

    fun getSelectedTabLive(): LiveData<CoordiFilterContract.CoordiTab> = selectedTabMutable
}
