/*
 * Builds and pages the brand home list: banners, a category section, recommendation items, a tab
 * row, and a ranking that shows either products or stores. start resets all state, loads banners
 * and categories together, replaces the adapter contents with them, then appends recommendations
 * followed by the header and tab items. A tab click goes through selectTab and performRankingTab,
 * which put back the chosen tab's cached ranking rows and request its next page; reloadCurrentTab
 * requests further pages. Each tab keeps its own query page number, rank offset and cache, but
 * both share listModel and loadingState, so loading one tab's first page removes the other tab's
 * rows.
 */
package com.norlanor.norvovia.ui.main_home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.GetProductsUseCase
import bs.Logger
import com.norvovia.domain.usecase.home.GetHomeBrandProductCategoryUseCase
import com.norvovia.model.enums.BannerPositionEnum
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.query.BannerListQueryMap
import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.query.StoreListQueryMap
import com.norvovia.model.ui.BrandRecommendModel
import com.norlanor.norvovia.base.FragmentViewModel
import banner.GetBannerListWithMetaUseCase
import ef.SchedulerProvider
import gd.GetRecommendAndExhibitionUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import store.GetStoreWithProductListUseCase
import com.norlanor.norvovia.utils.ViewUtils
import ng.LoadingState
import oe.OnViewCreated
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.BannerSection
import uh.ClosetSpacerItem
import uh.ExhibitionItem
import uh.HeaderSpacerItem
import uh.KeywordItem
import uimodel.RankProductModel
import uh.RankingProductItem
import uh.SpacerItem
import uh.StoreHeaderItem
import uh.StoreProductItem
import com.norvovia.view.tablayout.TabItem
import uh.UiModel
import com.norlanor.norvovia.R.color as ColorResIds
import core.PrefManager
import ye.ResourceManager
import zh.CategorySection

class ChildBrandFragmentViewModel(
    private val prefManager: PrefManager,
    private val resManager: ResourceManager,
    private val getBannerListWithMetaUseCase: GetBannerListWithMetaUseCase,
    private val getRecommendAndExhibitionUseCase: GetRecommendAndExhibitionUseCase,
    private val getStoreWithProductListUseCase: GetStoreWithProductListUseCase,
    private val getHomeBrandProductCategoryUseCase: GetHomeBrandProductCategoryUseCase,
    private val getProductListV4WithMetaUseCase: GetProductsUseCase,
) : FragmentViewModel() {


    /**
     * One adapter that every loader clears, filters and appends to, so item order is the order in
     * which the loaders append.
     */
    val listModel: ProductListAdapter by lazy {
        ProductListAdapter()
    }


    private val loadingLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val tabState: ObservableValue<Int> by lazy {
        ObservableValue(0)
    }

    private val tabLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val tabs: List<Int> =
        listOf(
            LayoutIds.brand_ranking_tab,
        )

    val loadingData: LiveData<Int>
        get() = loadingLiveData

    val selectedTabData: LiveData<Int>
        get() = tabLiveData


    /**
     * Paging flags shared by both ranking tabs; performRankingTab resets them on each tab switch,
     * and a failed page load sets last page.
     */
    val loadingState: LoadingState by lazy { LoadingState() }
    val expandedState: ObservableValue<Boolean> by lazy { ObservableValue(false) }


    /**
     * Built on first use, so the gender is read from prefManager only once; resets change only the
     * page number and never rebuild the map.
     */
    private val productQueryMap: ProductListV4QueryMap by lazy {
        ProductListV4QueryMap().apply {
            setGender(prefManager.gender)
            setStoreGroup(StoreGroupEnum.BRAND)
        }
    }

    /**
     * Like productQueryMap, the gender is captured on first access and only the page number is
     * changed afterwards.
     */
    private val storeQueryMap: StoreListQueryMap by lazy {
        StoreListQueryMap().apply {
            setGender(prefManager.gender)
            setStoreGroup(StoreGroupEnum.BRAND)
        }
    }

    /**
     * Rank given to the next product row; it grows by the size of each loaded page.
     */
    private var rankingProductOffset = 0
    /**
     * Rank given to the next store; it grows by one per store.
     */
    private var rankingStoreOffset = 0

    // Cached items of the product ranking tab, restored when switching back to it
    private val rankingProducts: MutableList<Any> by lazy {
        mutableListOf()
    }

    // Cached items of the store ranking tab, restored when switching back to it
    private val rankingStores: MutableList<Any> by lazy {
        mutableListOf()
    }

    /**
     * Appends a spacer whose colour is resolved from the resource id through resManager, with the
     * padding given in pixels.
     */
    private fun MutableList<Any>.addResourceItem(color: Int, padding: Int) {
        this.add(
            ClosetSpacerItem(
                resManager.getColor(color),
                padding,
            )
        )
    }

    private fun addRankingProducts() {
        // Loads the product page at productQueryMap's current page number and ranks items from
        // rankingProductOffset, e.g. offset 20 and a page of 20 give ranks 20 to 39 and leave the
        // offset at 40.
        getProductListV4WithMetaUseCase.execute(
            productQueryMap,
            true
        )
            .doOnSubscribe {
                loadingState.setLoading(true)
            }
            .map { result ->
                result.second
                    .mapIndexed { index, productEntity ->
                        RankingProductItem(
                            rankingProductOffset + index,
                            CategoryTabType.PRD_BRAND_TAB_RANKING,
                            productEntity,
                        )
                    }
                    .also {
                        // The offset is advanced in the map step, while the page number only
                        // advances in the success handler.
                        rankingProductOffset += it.size
                    }
            }
            .compose(
                SchedulerProvider.applySingleIO()
            )
            .subscribe(
                { list ->
                    if (productQueryMap.pageNo == 1) {
                        // On the first page the store ranking rows (RankProductModel) are removed
                        // before products are appended, so rows from the other tab do not remain.
                        val filtered = listModel.currentItems().filterNot {
                            it is RankProductModel
                        }
                        listModel.itemList().clear()
                        listModel.addItems(filtered)
                    }
                    listModel.addItems(list)
                    loadingState.apply {
                        // The page advances only on success, and an empty page marks the end of
                        // the ranking.
                        productQueryMap.setPageNo(productQueryMap.pageNo + 1)
                        setLoading(false)
                        setLastPage(list.isEmpty())
                        // The cache collects every loaded page of this tab so performRankingTab
                        // can put it back after a tab switch.
                        appendRankingProducts(list)
                    }
                },
                {
                    // On failure the tab is marked as last page and its page number stays
                    // unchanged.
                    loadingState.setLastPage(true)
                    loadingState.setLoading(false)
                }
            )
            .addTo(compositeDisposable)
    }


    private fun addRankingStores() {
        // Each store becomes one RankProductModel whose list holds the store's product items
        // followed by its header item; rank is the offset before the increment, e.g. offset 3 and
        // two stores give ranks 3 and 4 and leave the offset at 5.
        getStoreWithProductListUseCase.execute(storeQueryMap)
            .doOnSubscribe { loadingState.setLoading(true) }
            .map { list ->
                list.map { item ->
                    mutableListOf<Any>().apply {
                        addAll(item.productList.map {
                            StoreProductItem(CategoryTabType.PRD_BRAND_TAB_RANKING_STORE, it)
                        })
                        add(
                            StoreHeaderItem(
                                CategoryTabType.STORE_HOME_BRAND_RANKING,
                                store = item.store
                            )
                        )
                    }.let { itemList ->
                        RankProductModel(
                            type = CategoryTabType.STORE_HOME_BRAND_RANKING,
                            rank = rankingStoreOffset,
                            store = item.store,
                            list = itemList
                        )
                    }.also { rankingStoreOffset++ }
                }
            }
            .compose(
                SchedulerProvider.applySingleIO()
            )
            .subscribe(
                { list ->
                    if (storeQueryMap.pageNo == 1) {
                        // The first store page removes the product ranking rows before the stores
                        // are appended.
                        val filtered = listModel.currentItems().filterNot {
                            it is RankingProductItem
                        }
                        listModel.itemList().clear()
                        listModel.addItems(filtered)
                    }
                    listModel.addItems(list)
                    loadingState.apply {
                        // Same paging rule as products: advance only on success, last page when
                        // empty.
                        storeQueryMap.setPageNo(storeQueryMap.pageNo + 1)
                        setLoading(false)
                        setLastPage(list.isEmpty())
                        // Kept so the store rows can be restored when the user returns to this
                        // tab.
                        appendRankingStores(list)
                    }
                },
                {
                    loadingState.setLastPage(true)
                    loadingState.setLoading(false)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun buildUiList(items: List<Any>, reload: Boolean = false): Single<Boolean> {
        // The returned Single runs this map only when subscribed: it optionally clears, appends,
        // hides loading on reload, emits true, and delivers it on the main thread.
        return Single.just(items)
            .map { list ->
                if (reload) {
                    // Clearing before appending makes start replace any list already shown.
                    listModel.clearItems()
                }
                listModel.addItems(list)
                if (reload) {
                    hideLoading()
                }
                true
            }
            .observeOn(
                AndroidSchedulers.mainThread()
            )
    }

    private fun selectTab(tabIndex: Int) {
        // Updates both the observable used by TabItem and the LiveData, then swaps the ranking
        // rows.
        tabState.value = tabIndex
        tabLiveData.value = tabIndex
        performRankingTab(tabIndex)
    }

    private fun createHeaderItems(): List<UiModel> {
        return listOf(
            HeaderSpacerItem(),
            TabItem(
                selectedTab = tabState.value!!
            ),
            SpacerItem(
                height = ViewUtils.dpToPx(15)
            )
        )
    }

    private fun getCategoryObservable(): Single<CategorySection> {
        // Wraps the brand categories in a CategorySection tagged for the brand category tab.
        return getHomeBrandProductCategoryUseCase.execute()
            .map {
                CategorySection(
                    it,
                    CategoryTabType.CTG_BRAND_TAB
                )
            }
            .compose(
                SchedulerProvider.applySingleMergeIO()
            )
    }

    private fun loadRecommendations(): Single<List<Any>> {
        return getRecommendAndExhibitionUseCase.execute(
            BannerListQueryMap().apply {
                setStoreGroup(StoreGroupEnum.DEFAULT)
                setPosition(BannerPositionEnum.HOME_BRAND_BOTTOM)
                // Asks for a page size of 2 recommendation entries.
                setPageSize(2)
            }
        )
            .map { items ->
                val list = mutableListOf<Any>()
                // Worked case: keyword, exhibition, keyword yields keyword, bottom spacer,
                // exhibition, top spacer, keyword, bottom spacer; only the first item skips the
                // top spacer.
                items.forEachIndexed { index, item ->
                    when (item) {
                        is BrandRecommendModel.KeywordModel -> {
                            if (index != 0) {
                                list.addResourceItem(
                                    ColorResIds.keywordTopSpacer,
                                    ViewUtils.dpToPx(10)
                                )
                            }
                            list.add(KeywordItem(item))
                            list.addResourceItem(
                                ColorResIds.keywordBottomSpacer,
                                ViewUtils.dpToPx(40)
                            )
                        }
                        is BrandRecommendModel.ExhibitionModel -> {
                            list.add(ExhibitionItem(item))
                        }
                    }
                }

                // Header and tab items go after the recommendations, so ranking rows appended
                // later follow the tab row.
                list.addAll(
                    createHeaderItems()
                )
                list
            }
            .compose(SchedulerProvider.applySingleMergeIO())
    }

    private fun loadBanners(): Single<BannerSection> {
        // Requests brand top banners with page size 99 and keeps only the second element of the
        // result.
        return getBannerListWithMetaUseCase.execute(
            BannerListQueryMap().apply {
                setStoreGroup(StoreGroupEnum.BRAND)
                setPosition(BannerPositionEnum.BRAND_TOP)
                setPageSize(99)
            }
        )
            .map { BannerSection(it.second) }
            .compose(SchedulerProvider.applySingleMergeIO())
    }

    private fun resetState() {
        // Full reset used by start: besides the queries, it clears both caches and returns to the
        // first tab.
        resetQueries()
        tabState.value = 0
        rankingProducts.clear()
        rankingStores.clear()
    }

    private fun resetQueries() {
        // Restarts both tabs at page 1 and rank 0 but keeps the caches and the selected tab.
        loadingState.reset()
        productQueryMap.setPageNo(1)
        storeQueryMap.setPageNo(1)
        rankingProductOffset = 0
        rankingStoreOffset = 0
    }

    fun resetTab() {
        // Observers of loadingData receive 0.
        loadingLiveData.value = 0
    }

    // Restores the cached items of the selected tab, then loads its next page
    private fun performRankingTab(selectedTab: Int) {
        Single.just(selectedTab)
            .map { tabIndex ->
                when (selectedTab) {
                    0 -> {
                        if (rankingProducts.size > 0) {
                            // Replaces store rows with cached product rows; with an empty cache
                            // the list is left as is, and the first page load does the filtering.
                            listModel.items().filterNot { it is RankProductModel }
                                .toMutableList<Any>()
                                .run {
                                    addAll(rankingProducts)
                                    listModel.clearItems()
                                    listModel.addItems(this)
                                }
                        }
                    }
                    else -> {
                        if (rankingStores.size > 0) {
                            // The mirror case: product rows are replaced with cached store rows.
                            listModel.items().filterNot { it is RankingProductItem }
                                .toMutableList<Any>()
                                .run {
                                    addAll(rankingStores)
                                    listModel.clearItems()
                                    listModel.addItems(this)
                                }
                        }
                    }
                }
                tabIndex
            }
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                // Page numbers are not reset here, so the request continues after the last cached
                // page of that tab; the empty error handler drops failures.
                loadingState.reset()
                when (it) {
                    0 -> {
                        addRankingProducts()
                    }
                    else -> {
                        addRankingStores()
                    }
                }
            }, {

            })
            .addTo(compositeDisposable)
    }

    private fun appendRankingProducts(list: List<Any>) {
        rankingProducts.addAll(list)
    }

    private fun appendRankingStores(list: List<Any>) {
        rankingStores.addAll(list)
    }

    fun reloadCurrentTab() {
        // Index 0 loads products, any other index loads stores, each at that tab's current page
        // number.
        when (tabState.value!!) {
            0 -> {
                addRankingProducts()
            }
            else -> {
                addRankingStores()
            }
        }
    }


    fun onTabClick(tabIndex: Int) {
        Logger.log("onTabClick $tabIndex")
        // Clicking the selected tab sends no analytics and triggers no reload.
        if (tabState.value!! == tabIndex) {
            return
        }
        // Sends the same event to both analytics senders, with "item" for index 0 and "store" for
        // any other index.
        this.analytics.send(FAenums.HOME_BRAND_RANKING_TAB) {
            if (tabIndex == 0) {
                putParam(FAenums.PARAM_TAB, "item")
            } else {
                putParam(FAenums.PARAM_TAB, "store")
            }
        }
        this.afAnalytics.send(FAenums.HOME_BRAND_RANKING_TAB) {
            if (tabIndex == 0) {
                putParam(FAenums.PARAM_TAB, "item")
            } else {
                putParam(FAenums.PARAM_TAB, "store")
            }
        }
        selectTab(tabIndex)
    }

    @OnViewCreated
    fun start() {
        resetState()
        // Both requests must succeed; an empty banner section is dropped, but the category section
        // is always added. Ranking pages are not requested in this chain, and any failure only
        // hides loading.
        Single.zip(
            loadBanners(),
            getCategoryObservable(),
            BiFunction<BannerSection, CategorySection, List<Any>> { banner, category ->
                mutableListOf<Any>().apply {
                    if (banner.content.items.isNotEmpty()) {
                        add(banner)
                    }
                    add(category)
                }
            }
        )
            .doOnSubscribe { showLoading() }
            .flatMap { buildUiList(it, reload = true) }
            .flatMap { loadRecommendations() }
            .flatMap { buildUiList(it) }
            .doOnSuccess { loadingState.setLoading(false) }
            .subscribe({}, { hideLoading() })
            .addTo(compositeDisposable)
    }
}
