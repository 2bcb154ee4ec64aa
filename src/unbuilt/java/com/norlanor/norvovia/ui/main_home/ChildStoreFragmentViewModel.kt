/*
 * Drives a store home screen. It loads a rank category model and the tab categories, fills the tab
 * and category-group adapters, and pages store-with-product results into the home item adapter.
 * onScreenCreated resets paging, starts getCategories and listens for deep link events.
 * getCategories selects either the first category or one named by a deep link. Each selection
 * rebuilds queryMap, resets paging and requests page one, and onLoadPage requests the following
 * pages with the same queryMap. queryMap, rankIndex, selectedCategory and the adapters are shared
 * mutable state that the async callbacks read and write.
 */
package com.norlanor.norvovia.ui.main_home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as u_2
import com.norvovia.model.entity.StoreWithProductList
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.GenderEnum
import com.norvovia.model.enums.StoreSortEnum
import com.norvovia.model.query.StoreListQueryMap
import com.norvovia.model.ui.store.StoreCategoryModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.R.color as ColorResIds
import core.PrefManager
import common.PriceFormatter
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import event.DeepLinkEvent
import bus.EventBus
import extensions.toQueryMap
import rankgroup.RankGroupModel
import header.ProductHeaderModel
import io.reactivex.Single as s_2
import pe.ObservableValue
import pe.ProductListAdapter
import rank.GetSearchRankCategoryUseCase
import rankcategory.RankCategoryModel
import ef.SchedulerProvider
import ng.LoadingState
import store.GetStoreCategoriesUseCase
import store.GetStoreWithProductListUseCase
import re.CategoryTabType
import com.norlanor.norvovia.utils.ViewUtils
import widget.ClosetSpacerItem
import uimodel.RankProductModel
import widget.UiModel
import io.reactivex.rxkotlin.addTo as a
import java.util.concurrent.TimeUnit

class ChildStoreFragmentViewModel(
    internal val resourceManager: ResourceManager,
    private val preferencesManager: PrefManager,
    private val getStoreWithProductListUseCase: GetStoreWithProductListUseCase,
    private val getStoreCategoriesUseCase: GetStoreCategoriesUseCase,
    private val getStoreRankCategoryUseCase: GetSearchRankCategoryUseCase
) : FragmentViewModel() {
    /**
     * Holds the TabCategoryEntity tabs, which selectCategoryByName scans by name and
     * selectCategory looks up with indexOf.
     */
    private val categoryTabs: ProductListAdapter by lazy { ProductListAdapter() }
    /**
     * Receives the header models once after categories load, then one RankProductModel per store
     * for each loaded page.
     */
    private val homeItems: ProductListAdapter by lazy { ProductListAdapter() }

    private var storeCategoryModel: StoreCategoryModel? = null
    private var selectedCategory: TabCategoryEntity? = null
    
    fun getCategoryTabs(): ProductListAdapter = categoryTabs
    fun getHomeItems(): ProductListAdapter = homeItems
    
    /**
     * This is -1 before any selection, and also when indexOf does not find the item in
     * categoryTabs.data.
     */
    private var selectedTabPosition: Int = -1
    /**
     * resetPaging sets this to -1, and each successful page sets it to homeItems.size.
     */
    private val selectedPosition by lazy { ObservableValue(-1) }
    private val tabIndexLive by lazy { u_2<Int>() }
    val selectedPositionLive: LiveData<Int>
        get() = selectedPosition
    val tabIndexLiveData: LiveData<Int>
        get() = tabIndexLive

    fun getProductList(): ProductListAdapter = productList

    /**
     * Holds one RankGroupModel per category, built in emitCategories; selectCategory sets each
     * one's selected flag by comparing names.
     */
    private val productList: ProductListAdapter by lazy { ProductListAdapter() }
    val selectedTabIndexLive by lazy { u_2<Int>() }

    /**
     * Seeded with the saved gender on first use. selectCategory clears and rebuilds it, and each
     * successful page increments pageNo.
     */
    private val queryMap: StoreListQueryMap by lazy {
        StoreListQueryMap().apply {
            gender = preferencesManager.gender
        }
    }

    val loadingState: LoadingState by lazy { LoadingState() }

    /**
     * Running position across pages: each new RankProductModel takes the current value and then
     * increments it. For example, after a first page of 20 stores the next page starts at 20.
     */
    private var rankIndex: Int = 0

    /**
     * Holds a deep link category name that arrived before the tabs loaded, until getCategories
     * consumes it.
     */
    private var deepLinkCategory = ""

    /**
     * Replaces the contents of both adapters and emits the first category. On an empty list,
     * list[0] throws inside the try and is passed on as an error after the adapters were already
     * cleared.
     */
    private fun emitCategories(list: List<TabCategoryEntity>): s_2<TabCategoryEntity> =
        s_2.d<TabCategoryEntity> {
            try {
                categoryTabs.clear()
                categoryTabs.addAll(list)

                productList.clear()

                productList.addAll(list.map { RankGroupModel(it) })
                it.onSuccess(list[0])
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .D(go.b_2.c())

    /**
     * The rank category header is added only when storeCategoryModel is the StoreCategory variant.
     * It is followed by a product header sized from productList.items and a 32dp spacer.
     */
    private fun buildHeaderModels(): List<UiModel> {
        val headers = mutableListOf<UiModel>()
        storeCategoryModel?.let {
            (it as? StoreCategoryModel.StoreCategory)?.run {
                headers.add(
                    RankCategoryModel(
                        list,
                        CategoryTabType.STORE_RANK_CATEGORY_STORE_TAB
                    )
                )
            }
        }
        headers.add(ProductHeaderModel(length = productList.items))
        headers.add(
            ClosetSpacerItem(
                resourceManager.getColor(ColorResIds.spacerColor),
                ViewUtils.dpToPx(32)
            )
        )
        return headers
    }

    /**
     * The rank category result is stored before the tab categories are requested, so
     * storeCategoryModel is already set when buildHeaderModels runs in the success handler.
     */
    private fun getCategories() {

            fetchRankCategory()
                .o {
                    storeCategoryModel = it
                    getStoreCategoriesUseCase()
                        .r(AllCategoryAppender(this))
                }
                .o { emitCategories(it) }
                .e(500, TimeUnit.MILLISECONDS)
                .c(SchedulerProvider.applySingleScheduler())
                .B({
                    bs.a_2.a.a("DeepLinkCategory $deepLinkCategory")
                    // A pending deep link name wins over the first category; if no tab has that
                    // name, selectCategoryByName falls back to tab 0.
                    if (deepLinkCategory.isNotEmpty()) {
                        selectCategoryByName(deepLinkCategory)
                    } else {
                        selectCategory(it, true)
                    }
                    // Headers are added only here. Later page-one requests remove only
                    // RankProductModel items, so these headers stay.
                    homeItems.addAll(buildHeaderModels())
                }) {
                    bs.a_2.a.e(it)
                }
                .a(compositeDisposable)
    }

    private fun initDeepLink() {
        EventBus.listen(DeepLinkEvent::class.java)
            .E { PriceFormatter.matches(it.type, 4) }
            .k(SchedulerProvider.applyObservableScheduler())
            .f0({
                val etc = it.etc
                if (etc?.isNotEmpty() == true) {
                    bs.a_2.a.a("etc: ${etc[0]}")
                    // Prefixing "?" makes Uri.parse read etc[0] as a query string, so
                    // "category=Shoes" gives "Shoes". A missing parameter gives an empty string,
                    // which selectCategoryByName ignores.
                    val category = Uri.parse("?${etc[0]}").getQueryParameter("category") ?: ""
                    bs.a_2.a.a("category: $category")
                    // If the tabs are loaded, the category is selected now; otherwise it waits for
                    // the getCategories success handler.
                    if (categoryTabs.size > 0) {
                        selectCategoryByName(category)
                    } else {
                        deepLinkCategory = category
                    }
                }
            }) {
                // deep link errors are ignored
            }
            .a(compositeDisposable)
    }

    /**
     * Must run before a page-one request so that pageNo, rankIndex and the loading flags start
     * over.
     */
    private fun resetPaging() {
        loadingState.reset()
        queryMap.pageNo = 1
        selectedPosition.update(-1)
        rankIndex = 0
    }

    private fun isNewestSort(): Boolean {
        return queryMap.sort == StoreSortEnum.NEWEST
    }

    /**
     * Empty names return early. With duplicate names, the last matching tab wins because index is
     * overwritten on each match.
     */
    private fun selectCategoryByName(categoryName: String) {
        if (categoryName.isEmpty()) {
            return
        }
        var index = -1
        var category: TabCategoryEntity? = null
        categoryTabs.all.forEachIndexed { idx, tabCategoryEntity ->
            if (categoryName == tabCategoryEntity.name) {
                index = idx
                category = tabCategoryEntity
            }
        }
        if (index > -1) {
            selectedTabIndexLive.m(index)
            category?.let { selectCategory(it, true) }
        } else {
            selectedTabIndexLive.m(0)
            selectCategory(categoryTabs.getItem(0) as TabCategoryEntity, true)
        }
        deepLinkCategory = ""
    }

    private fun requestStoreAndProducts() {
        // On page one the previous category's product rows are removed while the headers are kept;
        // later pages only append.
        if ( queryMap.pageNo == 1 && homeItems.size > 0) {
            homeItems.removeWhere { it is RankProductModel }
        }
        bs.a_2.a.a("API Query ${queryMap}")
        getStoreWithProductListUseCase(queryMap)
            .j {
                loadingState.setLoading(true)
                // The full loading indicator appears only for the first page.
                if (queryMap.pageNo == 1) {
                    showLoading()
                }
            }
            .o { toUiModels(it) }
            .h {
                hideLoading()
            }
            .c(SchedulerProvider.applySingleScheduler())
            .B({
                homeItems.addAll(it)

                loadingState.setLoading(false)
                // With the newest sort, one page (up to 50) is treated as the last; other sorts
                // stop only when a page comes back empty.
                if (isNewestSort()) {
                    loadingState.setLastPage(true)
                } else {
                    loadingState.setLastPage(it.isEmpty())
                }

                // pageNo advances only on success. On error it stays as it was, and the last-page
                // flag is set.
                queryMap.pageNo++

                selectedPosition.update(homeItems.size)
            }) {
                bs.a_2.a.a("ERROR $it")
                loadingState.setLoading(false)
                loadingState.setLastPage(true)
            }
            .a(compositeDisposable)
    }


    private fun fetchRankCategory(): s_2<StoreCategoryModel> {
        return getStoreRankCategoryUseCase()
    }

    private fun createRankProductModel(
        category: TabCategoryEntity?,
        storeWithProductList: StoreWithProductList
    ): UiModel {
        // The "new" category is recognised by comparing its name with the string resource, the
        // same check selectCategory uses.
        val tabType = if (category?.name == resourceManager.getString(StringRes.newCategoryName)) {
            CategoryTabType.STORE_HOME_STORE_TAB_NEW
        } else {
            CategoryTabType.STORE_HOME_STORE_TAB
        }

        // These strings join a fixed prefix and the category code; a null category puts "null"
        // into the template.
        val productContext = "${FAenums.POINT_VALUE_HOME.value}_${category?.code}"
        val store = "${FAenums.POINT_VALUE_HOME_STORE.value}_${category?.code}"
        val list = category?.code
        val hashmap: HashMap<String, String?> = HashMap<String, String?>().also {
            it[FAenums.PARAM_PRODUCT_CONTEXT.value] = productContext
        }

        val ut = UserContextTracking(
            list = list,
            store = store,
            extras = hashmap
        )

        return RankProductModel(
            tabType,
            CategoryTabType.PRD_STORE_TAB,
            rankIndex,
            category,
            storeWithProductList,
            ut
        )
    }



    /**
     * Each result is paired with selectedCategory as it stands when mapped. rankIndex rises once
     * per item, so 3 stores starting at 0 get 0, 1 and 2, leaving rankIndex at 3.
     */
    private fun toUiModels(storeWithProductLists: List<StoreWithProductList>): s_2<List<UiModel>> {
        return s_2.d<List<UiModel>> {
            try {
                it.onSuccess(
                    storeWithProductLists.map {
                        val bundle = createRankProductModel(selectedCategory, it)
                        rankIndex += 1
                        bundle
                    })
            } catch (e: Exception) {
                it.onError(e)
            }
        }.c(SchedulerProvider.applySingleMergeIO())
    }

    /**
     * Resets the page counter, loading state and rank numbering before the first category load.
     */
    private fun start() {
        queryMap.pageNo = 1
        loadingState.reset()
        rankIndex = 0
        getCategories()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        start()
        initDeepLink()
    }

    fun onLoadPage() {
        bs.a_2.a.a("onLoadPage ${queryMap.pageNo}")
        requestStoreAndProducts()
    }

    /**
     * Reruns the current selection without tracking; it does nothing before any category has been
     * selected.
     */
    fun reselectCategory() {
        selectedCategory?.let {
            selectCategory(it, true)
        }
    }

    fun selectCategory(item: TabCategoryEntity, skipTracking: Boolean) {
        bs.a_2.a.a("onSelectedCategory ${item.name} $skipTracking")

        selectedTabPosition = categoryTabs.data.indexOf(item)
        selectedCategory = item
        // Clearing and then reapplying gender and the item's params drops the previous category's
        // filters. Sort and page size are set afterwards, so they override any params: 50 items
        // sorted newest for the "new" category, 20 sorted trending otherwise.
        queryMap.clear()
        queryMap.gender = preferencesManager.gender
        queryMap.putAll(item.formatQueryParams.toQueryMap())
        if (item.name == resourceManager.getString(StringRes.newCategoryName)) {
            queryMap.sort = StoreSortEnum.NEWEST
            queryMap.pageSize = 50
        } else {
            queryMap.sort = StoreSortEnum.TRENDING
            queryMap.pageSize = 20
        }

        // Every call to selectCategory in this class passes true, so tracking here happens only
        // for outside callers that pass false.
        if (!skipTracking) {
            tracker.send(FAenums.HOME_STORE_GROUP) {
                put(FAenums.PARAM_NAME, item.name)
                put(FAenums.PARAM_CODE, item.code)
            }
        }

        (productList.items as List<RankGroupModel>).forEach {
            // Only groups whose category name equals the chosen item's name are marked selected.
            it.selected?.o(it.category.name == item.name)
        }
        // Paging is reset first so that the request below fetches page one with rankIndex 0.
        resetPaging()
        requestStoreAndProducts()
    }

    fun resetTabIndex() {
        tabIndexLive.o(0)
    }
}
