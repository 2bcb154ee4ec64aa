/*
 * Builds and refreshes the row list for a child home screen and feeds it into a
 * ProductListAdapter. `start` resets paging and waits for three sources: the top model, the
 * curation for the account's creation time, and the content rows. It turns the top model into
 * banner, category and onboarding rows, then builds the curation or product rows: a first ranking
 * page, personalized products, or curation items. `applyCurationState` then replaces the adapter
 * contents and records a `RecommendMode`. `productQuery`, `productIndex` and `contentItems` are
 * shared by every builder, so `resetPaging` and `getContents` must finish before any rows are
 * built. Reloads come from debounced bus events, three preference keys, and a flag checked on
 * resume in AI mode.
 */
package com.norlanor.norvovia.ui.main_home

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.norvovia.domain.usecase.home.ChildHomeTopModelUseCase
import com.norvovia.domain.usecase.home.GetChildHomeCurationUseCase
import com.norvovia.domain.usecase.home.HomeContentsUseCase
import com.norvovia.model.entity.contents.ContentItemEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.home.ChildHomeCurationModel
import com.norvovia.model.ui.home.ChildHomeProductListModel
import com.norvovia.model.ui.home.ChildHomeTopUiModel
import com.norvovia.model.ui.store.StoreCategoryModel
import com.norlanor.norvovia.base.FragmentViewModel
import util.DateUtils
import ef.SchedulerProvider
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.norlanor.norvovia.R.layout as LayoutIds
import core.AccountManager
import com.norlanor.norvovia.R.color as ColorResIds
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import be.GetProductsUseCase
import bs.Logger
import bus.EventBus
import mf.dp
import re.CategoryTabType
import pe.ProductListAdapter
import oe.OnViewCreated
import item.ClosetSpacerItem
import item.CouponProductItem
import item.ProductItem
import item.UiModel
import mapper.toUiItem
import curation.CoordiCurationItem
import curation.OnboardRecommendCoordiItem
import curation.ProductCurationItem
import home.CategoryItem
import home.ChildHomeHeaderItem
import home.ChildHomeTitleItem
import home.ChildHomeTopBannerItem
import home.ChildHomeTopBannerListItem
import home.ChildHomeTopSmallBannerItem
import home.ChildHomeTopSmallBannerListItem
import state.BannerState
import ng.LoadingState
import store.StoreRankCategoryItem

/**
 * The three constructor parameters without `val` are copied into private fields by the `init`
 * block at the end of the class.
 */
class ChildHomeFragmentViewModel(
    private val preferencesManager: PrefManager,
    private val resourceManager: ResourceManager,
    private val accountManager: AccountManager,
    private val getChildHomeCurationUseCase: GetChildHomeCurationUseCase,
    getProductListV4WithMetaUseCase: GetProductsUseCase,
    getHomeContentsUseCase: HomeContentsUseCase,
    getChildHomeTopModelUseCase: ChildHomeTopModelUseCase,
) : FragmentViewModel() {
    private val topModelUseCase: ChildHomeTopModelUseCase
    private val productListUseCase: GetProductsUseCase
    /**
     * Created on first access and exposed through `adapter`; every builder writes into this single
     * instance.
     */
    private val productAdapter by lazy { ProductListAdapter() }
    val adapter: ProductListAdapter
        get() = productAdapter
    /**
     * `refreshProducts` sets this to 0 each time; only the emission matters to observers, not the
     * value.
     */
    private val refreshTrigger by lazy { MutableLiveData<Int>() }
    val refreshData: LiveData<Int>
        get() = refreshTrigger
    /**
     * Mutable paging state shared by `fetchProducts`, `getRankingProducts` and
     * `selectPageContents`; `resetPaging` sets it back to page 1 with page size 100.
     */
    private val productQuery by lazy { ProductQueryParameter() }
    val loadingState by lazy { LoadingState() }
    val tabIds = listOf(LayoutIds.first, LayoutIds.second)
    private val homeContentsUseCase: HomeContentsUseCase
    /**
     * Filled by `getContents`. `insertContentItems` and `selectPageContents` read `first()` and
     * `last()` as the lowest and highest positions, so the list is expected in ascending position
     * order.
     */
    private val contentItems: MutableList<ContentItemEntity> = mutableListOf()
    /**
     * Running absolute product position across pages. After a first page of 100 products, the next
     * page's items are numbered from 100.
     */
    private var productIndex: Int = 0
    /**
     * Snapshot of the age query string taken on view creation and compared in
     * `onPreferenceChanged` to detect a real change.
     */
    private var lastUserAgeParams: String? = null
    private val gson = Gson()

    /**
     * Set by `applyCurationState` after each load and read by `checkPersonalizeRefresh` and the
     * age-parameter handler; RANK until the first curation arrives.
     */
    private var recommendMode = RecommendMode.RANK

    /**
     * On resume only AI mode reacts, through `checkPersonalizeRefresh`.
     */
    override fun onDirectResumed() {
        Logger.d("onDirectResumed")
        super.onDirectResumed()
        checkPersonalizeRefresh()
    }

    override fun onDirectViewCreated() {
        super.onDirectViewCreated()
        // Any bus event reloads the screen, but bursts within 500 ms collapse into a single
        // `start` on the main thread. The subscription ends with `compositeDisposable`.
        EventBus.instance.observe()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .compose(SchedulerProvider.mainObservable())
            .doOnNext { start() }
            .subscribe()
            .addTo(compositeDisposable)

        // Clears a leftover refresh flag, so the first resume after view creation does not trigger
        // an extra reload.
        preferencesManager.putBoolean("is_personalize_product_refresh", false)

        // The snapshot is taken before the listener is registered, so the first age change is
        // compared against the value present at view creation.
        lastUserAgeParams = preferencesManager.getString("user_age_query_params")
        preferencesManager.registerOnChangeListener(preferenceListener)
    }

    /**
     * `pageNo` was already advanced by the previous successful load, so this requests the next
     * page.
     */
    fun loadPage() {
        Logger.d("onLoadPage ${productQuery.pageNo}")
        fetchProducts()
    }

    fun refreshProducts() {
        refreshTrigger.value = 0
    }

    /**
     * Each call restarts from page 1 and rebuilds the whole list; it can run many times during the
     * view's life.
     */
    @OnViewCreated
    fun start() {
        resetPaging()

        val account = accountManager.account
        // `createdAt` is null when there is no account, and is passed on as is.
        val createdAt = account?.createdAt

        // The combiner runs only after all three sources succeed. `getContents` never fails, but a
        // failure of the top model or curation skips everything and just hides loading. `flatMap`
        // then builds the rows, `contentItems` being filled by then, and the adapter is updated on
        // the main thread.
        Single.zip(
            topModelUseCase.load().compose(SchedulerProvider.ioSingle()),
            getChildHomeCurationUseCase.invoke(createdAt).compose(SchedulerProvider.ioSingle()),
            getContents(),
            Function3 { topModel: ChildHomeTopUiModel, curation: ChildHomeCurationModel, isContents: Boolean ->
                val topItems = buildTopItems(topModel)
                // `getContents` reports false both for an empty result and for an error. On error
                // its `doOnSuccess` never ran, so without this clear the content rows from a
                // previous `start` would be inserted again.
                if (!isContents) {
                    contentItems.clear()
                }
                // Pair order is (top rows, curation); `buildCurationSingle` takes them in that
                // order and returns (curation, full list).
                topItems to curation
            })
            .doOnSubscribe { showLoading() }
            .flatMap { p -> buildCurationSingle(p.first, p.second) }
            .compose(SchedulerProvider.mainSingle())
            .doOnSuccess { p -> applyCurationState(p.first, p.second) }
            .subscribe({}, { hideLoading() })
            .addTo(compositeDisposable)
    }

    /**
     * Kept as a field so the same listener instance stays referenced for as long as the ViewModel
     * lives.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener(::onPreferenceChanged)

    /**
     * Reacts only in AI mode. If the flag is set it reloads and notifies observers, and in either
     * case it clears the flag, so each set flag causes at most one reload.
     */
    private fun checkPersonalizeRefresh() {
        when (recommendMode) {
            RecommendMode.AI -> {
                val needRefresh = preferencesManager.getBoolean("is_personalize_product_refresh")
                Logger.d("checkPersonalizeProductRefresh: $needRefresh")
                if (needRefresh) {
                    start()
                    refreshProducts()
                }
                preferencesManager.putBoolean("is_personalize_product_refresh", false)
            }
            else -> {}
        }
    }

    /**
     * Loads one page for infinite scroll. Page 1 gets a title row, and products carry absolute
     * positions from `productIndex` with content rows interleaved for this page. `pageNo` advances
     * only on success, so a failed page is requested again with the same number on the next
     * `loadPage`. Errors only update `loadingState`; the empty `subscribe` handlers swallow them.
     */
    private fun fetchProducts() {
        productListUseCase.invoke(productQuery, true)
            .doOnSubscribe { loadingState.setLoading(true) }
            .map { (_, products) ->
                val list = ArrayList<UiModel>().apply {
                    if (productQuery.pageNo == 1) {
                        val title = resourceManager.getString(StringRes.ALL)
                        add(ChildHomeTitleItem(title = title))
                    }
                    addAll(
                        selectPageContents(
                            products.mapIndexed { index, item ->
                                ProductItem(
                                    position = productIndex + index,
                                    tabType = CategoryTabType.PRD_HOME_TAB,
                                    product = item,
                                )
                            }
                        )
                    )
                }
                // Advanced inside `map`, before the rows reach the adapter, so the next page
                // continues numbering even if this page is discarded later.
                productIndex += products.size
                list
            }
            .compose(SchedulerProvider.mainSingle())
            .doOnSuccess { list ->
                productAdapter.addItems(list)

                productQuery.pageNo++

                loadingState.setLoading(false)
                // An empty page marks the empty state. On page 1 the title row keeps the list
                // non-empty even with no products.
                loadingState.setEmpty(list.isEmpty())
            }
            .doOnError {
                loadingState.setEmpty(true)
                loadingState.setLoading(false)
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * Replaces `contentItems` wholesale on success and reports whether any content exists. Errors
     * become false, so this source cannot fail the zip in `start`.
     */
    private fun getContents(): Single<Boolean> {
        return homeContentsUseCase.load()
            .doOnSuccess {
                contentItems.clear()
                contentItems.addAll(it)
            }
            .compose(SchedulerProvider.ioSingle())
            .map { it.isNotEmpty() }
            .onErrorReturn { false }
    }

    /**
     * Builds the MD curation rows: a spacer, an optional header, then product groups A, B and C in
     * that order. Content rows are interleaved only among the product rows, so content positions
     * count products, not the spacer or header.
     */
    private fun buildMdItems(mdCuration: ChildHomeCurationModel.MDCuration): List<UiModel> {
        return ArrayList<UiModel>().apply {
            add(
                ClosetSpacerItem(
                    resourceManager.getColor(ColorResIds.SPACER),
                    // 헤더가 없는 경우에만 상단 여백 20dp
                    heightPx = dp(if (mdCuration.header.isEmpty()) 20 else 0)
                )
            )
            if (mdCuration.header.isNotEmpty()) {
                add(
                    ChildHomeHeaderItem(
                        header = mdCuration.header
                    )
                )
            }
            val mdItems = ArrayList<UiModel>().apply {
                addAll(
                    mdCuration.groupA.map { product ->
                        CouponProductItem(
                            tabType = CategoryTabType.PRD_HOME_MD_PRODUCT_GROUP_A,
                            product = product
                        )
                    }
                )
                addAll(
                    mdCuration.groupB.map { product ->
                        CouponProductItem(
                            tabType = CategoryTabType.PRD_HOME_MD_PRODUCT_GROUP_B,
                            product = product
                        )
                    }
                )
                // Mapping an empty group would add nothing anyway; when C is empty only A and B
                // appear.
                if (mdCuration.groupC.isNotEmpty()) {
                    addAll(
                        mdCuration.groupC.map { product ->
                            CouponProductItem(
                                tabType = CategoryTabType.PRD_HOME_MD_PRODUCT_GROUP_C,
                                product = product
                            )
                        }
                    )
                }
            }
            addAll(insertContentItems(mdItems))
        }
    }

    /**
     * Fetches the first ranking page right after `resetPaging`, so it requests page 1 and always
     * adds the title row. It does not advance `pageNo`; `applyCurationState` does that in its
     * ranking branch, so the next `loadPage` asks for page 2.
     */
    private fun getRankingProducts(
        defaults: List<UiModel>,
        curation: ChildHomeCurationModel.None,
    ): Single<Pair<ChildHomeCurationModel, List<UiModel>>> {
        return productListUseCase.invoke(productQuery, true)
            .compose(SchedulerProvider.ioSingle())
            .map { (_, products) ->
                products to resourceManager.getString(StringRes.ALL)
            }
            .map { (products, title) ->
                val uiList = ArrayList<UiModel>().apply {
                    addAll(defaults)
                    add(ChildHomeTitleItem(title = title))
                    addAll(
                        selectPageContents(
                            products.mapIndexed { index, item ->
                                ProductItem(
                                    position = productIndex + index,
                                    tabType = CategoryTabType.PRD_HOME_TAB,
                                    product = item,
                                )
                            }
                        )
                    )
                }
                productIndex += products.size
                Pair<ChildHomeCurationModel, List<UiModel>>(curation, uiList)
            }
    }

    /**
     * Inserts content rows into a single list by their position index. Items with no UI form
     * (`toUiItem` returns null) are skipped. If the list reaches past the first content position,
     * each item is inserted in turn at its position or appended when past the end. Later inserts
     * see the shifted list: 5 products with contents at 1 and 3 give content at indices 1 and 3 of
     * 7 rows. Otherwise the else branch handles it.
     */
    private fun insertContentItems(prdUiList: List<UiModel>): List<UiModel> {
        if (contentItems.isEmpty()) return prdUiList

        val contentsList = mutableListOf<UiModel>().apply { addAll(prdUiList) }
        val firstPosition = contentItems.first().position
        when {
            (contentsList.size > firstPosition) -> {
                contentItems.forEach { item ->
                    toUiItem(item)?.let { newItem ->
                        if (item.position <= contentsList.size) {
                            contentsList.add(item.position, newItem)
                        } else {
                            contentsList += newItem
                        }
                    }
                }
            }
            else -> {
                // 목록 범위 안의 콘텐츠는 제 위치에, 나머지는 끝에 붙인다
                val items = contentItems.partition { it.position < contentsList.size }
                items.apply {
                    first.forEach { item ->
                        toUiItem(item)?.let { newItem ->
                            contentsList.add(item.position, newItem)
                        }
                    }
                    second.forEach { item ->
                        toUiItem(item)?.let { newItem ->
                            contentsList += newItem
                        }
                    }
                }
            }
        }
        return contentsList
    }

    /**
     * Places content rows for the current page only. For page 2 with size 100 the range is 100
     * until 200. Each content item in range goes at its position minus 100, minus the number of
     * content items before 100. With contents at 5 and 120, the second goes at 120 - 100 - 1 = 19,
     * capped at the list size.
     */
    private fun selectPageContents(prdUiList: List<UiModel>): List<UiModel> {
        if (contentItems.isEmpty()) return prdUiList
        val pageFrom = (productQuery.pageNo - 1) * productQuery.pageSize
        val pageTo = pageFrom + productQuery.pageSize
        val lastPosition = contentItems.last().position

        // A page that starts past the last content item's position gets no content rows and is
        // returned unchanged.
        if (pageFrom > lastPosition) return prdUiList

        val contentsList = mutableListOf<UiModel>().apply { addAll(prdUiList) }
        val pageContents = contentItems.filter { it.position in pageFrom until pageTo }
        // Counts content items placed on earlier pages, so the offset accounts for rows those
        // pages already inserted.
        val befPageCnt = contentItems.filter { it.position < pageFrom }.size

        if (pageContents.isNotEmpty()) {
            pageContents.forEach {
                val pos = (it.position - pageFrom - befPageCnt).coerceAtMost(contentsList.size)
                val content = toUiItem(it)
                content?.let { item -> contentsList.add(pos, item) }
            }
        }

        return contentsList
    }

    /**
     * The second argument is the whole assembled list from `buildCurationSingle`, top rows
     * included. The adapter is cleared first, so a repeated `start` replaces rows instead of
     * appending them. Each branch sets the empty flag and the `RecommendMode` that later refresh
     * triggers depend on.
     */
    private fun applyCurationState(
        curation: ChildHomeCurationModel,
        topItems: List<UiModel>,
    ) {
        hideLoading()
        productAdapter.clearItems()

        productAdapter.addItems(topItems)

        val productItems = curation.childHomeProductListModel
        when (curation) {
            is ChildHomeCurationModel.None -> {
                when (productItems) {
                    is ChildHomeProductListModel.PersonalizeRecommend -> {
                        loadingState.setEmpty(true)
                        loadingState.setLoading(false)

                        recommendMode = RecommendMode.AI
                    }
                    else -> {
                        // `getRankingProducts` already loaded page 1, so the page number is
                        // advanced here for `loadPage`.
                        productQuery.pageNo++

                        loadingState.setEmpty(false)
                        loadingState.setLoading(false)

                        recommendMode = RecommendMode.RANK
                    }
                }
            }
            is ChildHomeCurationModel.ProductCuration,
            is ChildHomeCurationModel.CoordiCuration,
            is ChildHomeCurationModel.StaffProductAndCoordiCuration,
            -> {
                when (productItems) {
                    is ChildHomeProductListModel.PersonalizeRecommend -> {
                        loadingState.setEmpty(true)
                        loadingState.setLoading(false)

                        recommendMode = RecommendMode.AI
                    }
                    else -> {
                        // Curation types do not advance `pageNo`, so a later `loadPage` here
                        // starts from page 1 and adds its title row.
                        loadingState.setEmpty(false)
                        loadingState.setLoading(false)

                        recommendMode = RecommendMode.RANK
                    }
                }
            }
            is ChildHomeCurationModel.MDCuration -> {
                loadingState.setEmpty(true)
                loadingState.setLoading(false)

                // MD mode ignores both the personalize flag on resume and age-parameter changes.
                recommendMode = RecommendMode.MD
            }
            else -> Unit
        }
    }

    /**
     * Must run before any row building, since `productIndex`, `pageNo` and the query parameters
     * feed every builder; it also clears `loadingState`.
     */
    private fun resetPaging() {
        productIndex = 0
        productQuery.pageNo = 1
        productQuery.pageSize = 100
        productQuery.dynamicQueryParams.clear()
        loadingState.reset()
    }

    /**
     * Chooses how the rows are built. A None curation with personalized products is built at once
     * and wrapped in `Single.just`. A None curation with anything else fetches the ranking page.
     * Every other curation is built on the io scheduler. Any exception there yields an empty list,
     * so `applyCurationState` clears the adapter and shows no rows, top rows included.
     */
    private fun buildCurationSingle(
        defaults: List<UiModel>,
        curation: ChildHomeCurationModel,
    ): Single<Pair<ChildHomeCurationModel, List<UiModel>>> {
        return when (curation) {
            is ChildHomeCurationModel.None -> {
                when (val productItems = curation.childHomeProductListModel) {
                    is ChildHomeProductListModel.PersonalizeRecommend -> {
                        val list = ArrayList<UiModel>().apply {
                            addAll(defaults)
                            addAll(buildProductListItems(productItems))
                        }

                        Single.just<Pair<ChildHomeCurationModel, List<UiModel>>>(curation to list)
                    }
                    else -> {
                        getRankingProducts(
                            defaults = defaults,
                            curation = curation
                        )
                    }
                }
            }
            else -> {
                Single.create<Pair<ChildHomeCurationModel, List<UiModel>>> { emitter ->
                    try {
                        val list = ArrayList<UiModel>().apply {
                            addAll(defaults)
                            addAll(buildCurationItems(curation))
                        }
                        emitter.onSuccess(curation to list)
                    } catch (e: Exception) {
                        emitter.onSuccess(curation to emptyList())
                    }
                }.subscribeOn(Schedulers.io())
            }
        }
    }

    /**
     * Null, empty or malformed JSON all give an empty map, so callers never handle parse errors.
     */
    private fun jsonToMap(json: String?): Map<String, Any> =
        if (json.isNullOrEmpty()) {
            emptyMap()
        } else {
            try {
                gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception) {
                emptyMap()
            }
        }

    /**
     * Returns the stored recommend info, or an empty map when nothing valid is stored.
     */
    private fun loadRecommendInfo(): Map<String, Any> {
        return jsonToMap(
            preferencesManager.getString("personalize_recommend_user_info")
        ).apply {
            Logger.d("loadRecommendInfo]$this")
        }
    }

    private fun saveRecommendInfo(recommendInfo: JsonObject) {
        preferencesManager.putString("personalize_recommend_user_info", recommendInfo.toString())
        Logger.d("saveRecommendInfo]$recommendInfo")
    }

    /**
     * Values are stored as their JSON text (`JsonElement.toString`), so string values keep their
     * quotes. The comparison includes `receivedDate`, so identical info is tracked and saved again
     * whenever the formatted date differs from the stored one. All exceptions are swallowed so row
     * building continues.
     */
    private fun updateRecommendInfo(recommendInfo: JsonObject) {
        try {
            val oldInfo = loadRecommendInfo()
            val receivedDate = DateUtils.format(Calendar.getInstance(Locale.KOREA).time)
            val newInfo = JsonObject().apply {
                recommendInfo.entrySet().forEach { addProperty(it.key, it.value.toString()) }
                addProperty("receivedDate", receivedDate)
            }
            if (oldInfo != jsonToMap(newInfo.toString())) {
                // The analytics event gets the received fields without `receivedDate`; only the
                // stored copy carries the date.
                trackRecommendInfo(recommendInfo)
                saveRecommendInfo(newInfo)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each field of the info becomes one analytics parameter holding the element's JSON text.
     */
    private fun trackRecommendInfo(recommendInfo: JsonObject) {
        analyticsLogger.log(FAenums.RECOMMEND_INFO) {
            recommendInfo.entrySet().forEach { param(it.key, it.value.toString()) }
        }
    }

    /**
     * Reloads and notifies observers for three keys: a non-empty style selection, a changed age
     * query while in RANK mode, and a positive age-input completion time. Other keys are ignored.
     */
    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            "onboarding_style_select_ids" -> {
                val ids = preferencesManager.getList("onboarding_style_select_ids", String::class.java)
                if (ids.isNotEmpty()) {
                    start()
                    refreshProducts()
                }
            }
            "user_age_query_params" -> {
                Logger.d("KEY_USER_AGE_QUERY_PARAMS")
                if (recommendMode == RecommendMode.RANK) {
                    val ageParams = preferencesManager.getString(key)
                    val oldAgeParams = lastUserAgeParams
                    // A change counts only when the previous value was non-empty and differs: ""
                    // to "a" stores "a" without reloading, while "a" to "b" reloads.
                    if (oldAgeParams != null && oldAgeParams.isNotEmpty() &&
                        oldAgeParams != ageParams
                    ) {
                        start()
                        refreshProducts()
                    }
                    // Updated only while in RANK mode, so changes made in AI or MD mode are
                    // compared later against the older snapshot.
                    lastUserAgeParams = ageParams
                }
            }
            "age_input_v1_complete_time" -> {
                val time = preferencesManager.getLong("age_input_v1_complete_time", 0L)
                if (time > 0L) {
                    start()
                    refreshProducts()
                }
            }
        }
    }

    /**
     * Adds the head row for the curation type; other types such as StaffProductAndCoordiCuration
     * get none. Then it appends the personalized product rows, which exist only when the product
     * list model is PersonalizeRecommend.
     */
    private fun buildCurationItems(model: ChildHomeCurationModel): List<UiModel> {
        return ArrayList<UiModel>().apply {
            when (model) {
                is ChildHomeCurationModel.ProductCuration -> {
                    add(ProductCurationItem(model))
                }
                is ChildHomeCurationModel.CoordiCuration -> {
                    add(CoordiCurationItem(model))
                }
                is ChildHomeCurationModel.MDCuration -> {
                    addAll(buildMdItems(model))
                }
                else -> Unit
            }

            val products = buildProductListItems(productItems = model.childHomeProductListModel)
            if (products.isNotEmpty()) {
                addAll(products)
            }
        }
    }

    /**
     * Produces rows only for PersonalizeRecommend: a title, the products with content rows
     * interleaved, a larger `productIndex`, and updated recommend info. Any other model gives an
     * empty list.
     */
    private fun buildProductListItems(productItems: ChildHomeProductListModel) =
        ArrayList<UiModel>().apply {
            when (productItems) {
                is ChildHomeProductListModel.PersonalizeRecommend -> {
                    val title = resourceManager.getString(StringRes.PERSONALIZE_TITLE)
                    add(ChildHomeTitleItem(title = title))
                    addAll(
                        insertContentItems(
                            productItems.products.mapIndexed { index, product ->
                                ProductItem(
                                    position = productIndex + index,
                                    tabType = CategoryTabType.PRD_HOME_TAB_PERSONALIZE_RECOMMEND,
                                    product = product
                                )
                            }
                        )
                    )
                    productIndex += productItems.products.size

                    updateRecommendInfo(recommendInfo = productItems.userInfo)
                }
                else -> Unit
            }
        }

    /**
     * Builds the fixed top rows in display order: banners, store ranking categories, category
     * list, then onboarding coordination products.
     */
    private fun buildTopItems(model: ChildHomeTopUiModel): List<UiModel> =
        ArrayList<UiModel>().apply {
            if (model.banners.isNotEmpty()) {
                model.banners.apply {
                    // Both banner kinds use the same state rule: with more than one banner the
                    // carousel is infinite and starts at item 1, so 3 banners give currentItem 1
                    // and infinite true, while 1 banner gives 0 and false.
                    if (model.isSmallBanner) {
                        val banners = map { ChildHomeTopSmallBannerItem(banner = it) }
                        add(
                            ChildHomeTopSmallBannerListItem(
                                bannerState = BannerState(
                                    currentItem = if (banners.size > 1) 1 else 0,
                                    isInfinite = banners.size > 1,
                                    list = banners
                                )
                            )
                        )
                    } else {
                        val banners = map { ChildHomeTopBannerItem(banner = it) }
                        add(
                            ChildHomeTopBannerListItem(
                                bannerState = BannerState(
                                    currentItem = if (banners.size > 1) 1 else 0,
                                    isInfinite = banners.size > 1,
                                    list = banners
                                )
                            )
                        )
                    }
                }
            }

            when (val storeCategory = model.storeCategory) {
                is StoreCategoryModel.StoreCategory -> {
                    add(
                        StoreRankCategoryItem(
                            list = storeCategory.list,
                            tabType = CategoryTabType.STORE_RANK_CATEGORY_HOME_TAB
                        )
                    )
                }
                else -> Unit
            }

            if (model.categoryList.isNotEmpty()) {
                // The 4 dp spacer before the category row is added only in the small-banner
                // layout.
                if (model.isSmallBanner) {
                    add(
                        ClosetSpacerItem(
                            resourceManager.getColor(ColorResIds.SPACER),
                            heightPx = dp(4)
                        )
                    )
                }
                add(CategoryItem(model.categoryList, CategoryTabType.CTG_HOME_TAB))
            }

            if (model.onboardCoordiRecommendPrdList.isNotEmpty()) {
                add(
                    OnboardRecommendCoordiItem(
                        model = model,
                        tabType = CategoryTabType.PRD_ONBOARDING_RECOMMEND_COORDI
                    )
                )
                // A 40 dp spacer always follows the onboarding row to separate it from the rows
                // built next.
                add(
                    ClosetSpacerItem(
                        resourceManager.getColor(ColorResIds.SPACER),
                        heightPx = dp(40)
                    )
                )
            }
        }

    /**
     * Fills the private fields from the constructor parameters declared without `val`.
     */
    init {
        this.topModelUseCase = getChildHomeTopModelUseCase
        this.productListUseCase = getProductListV4WithMetaUseCase
        this.homeContentsUseCase = getHomeContentsUseCase
    }

    /**
     * RANK is the default and is also set for ranking and non-personalized curation lists, AI for
     * personalized recommendations, MD for MD curation.
     */
    enum class RecommendMode {
        AI,
        MD,
        RANK,
    }
}
