/*
 * Loads and shows a paged, filterable product list for one "today" or ranking product type, and
 * handles pinning and analytics for its items. `intent` must run first: it reads the product type,
 * initial filters and sort from the launching Intent and sends the title, filters and sort options
 * to the view. `requestMainCategory` and the filter and sort callbacks update the shared selection
 * fields (query, sort, group, delivery, price range), then call `requestData`. `requestData`
 * builds a `RecyclerPager` whose loader picks one of four request methods by product type, reading
 * those fields at each page load. Each page response sets the last-page flag and fetches review
 * summaries before the products reach the view.
 */
package com.norlanor.norvovia.view_today.presenter

import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_today.contract.TodayTabProductListContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Presenter behind `TodayTabProductListContract.View`. Every `view` call made from an Rx
 * subscriber runs on the main thread through `observeOn(AndroidSchedulers.mainThread())`.
 */
class TodayTabProductListPresenter(
    view: TodayTabProductListContract.View,
    environment: Environment
) : TodayTabProductListContract.Presenter(view, environment) {

    /**
     * Set only in `intent`, and read by the page loader in `requestData`, so `intent` must run
     * first or the loader throws `UninitializedPropertyAccessException`. Any value outside the
     * four handled types gives an empty title and `Flowable.empty()` pages.
     */
    private lateinit var productType: String

    /**
     * Reset by each `requestData`; its `next()` supplies the page number of every request, and its
     * `count` is compared with the response's `nextPage` to decide the last page.
     */
    private val norvoviaPaginationManager = PageCounter()

    /**
     * Sent as `name` to every product endpoint; it is also set from the first main category in
     * `requestMainCategory`.
     */
    private var selectedQuery: String? = null
    /**
     * This default instance is also placed in the sort options list in `intent`, so it stays
     * selected when no option matches.
     */
    private var selectedSort: Sort = Sort(SortType.TRENDING, R.string.popular_product_sort)
    private var selectedGroup: ListSource = ListSource.ALL
    private var selectedDeliveryFilter: DeliveryFilter = DeliveryFilter.DEFAULT
    private var currentMainCategoryName: String? = null
    /**
     * A value of 0 in either price bound means no bound was chosen; `onMainCategoryClicked` resets
     * both to 0.
     */
    private var lowestPrice: Int = 0
    private var highestPrice: Int = 0
    /**
     * Taken from the response's `meta.maxPrice` only while `highestPrice` is 0. `setFilterClear`
     * uses it as the cleared upper bound.
     */
    private var currentCategoryMaxPrice: Int = 0
    /**
     * Running count of products across all pages of one pager subscription; reset in
     * `doOnSubscribe`.
     */
    private var totalSize = 0
    /**
     * Holds the current page stream so that the next `requestData` or `clearOnDestroy` can cancel
     * it before pages from an old filter arrive.
     */
    private var requestProductsDisposable: Disposable? = null
    override val mainCategoryName: String?
        get() = currentMainCategoryName

    /**
     * Only the page stream is disposed here; the other subscriptions in this class use
     * `bindToLifecycle()` or return their own `Disposable`.
     */
    override fun clearOnDestroy() {
        requestProductsDisposable?.dispose()
    }

    override fun onFilterClick() {
        view.showEmpty()
    }

    override fun onSortClick() {
        view.showRetry()
    }

    override fun intent(intent: Intent) {
        super.intent(intent)

        // A missing extra becomes an empty string, which falls to the `else` branches: empty title
        // and no pages loaded.
        productType = intent.getStringExtra("product_type") ?: ""
        currentMainCategoryName = intent.getStringExtra("top_category")

        val deliveryFilter: String? = intent.getStringExtra("delivery_filter_start_value")
        val groupFilter: String? = intent.getStringExtra("group_filter_start_value")
        val sort: String? = intent.getStringExtra("order_filter_start_value")

        // When the extra is absent, `TRENDING` is used.
        val sortType: SortType = sort?.let { SortType.fromLabel(it) } ?: SortType.TRENDING
        // Initial group and delivery filters go through the same setters the filter dialog uses,
        // so requests read them from the same fields.
        setDetailGroupFilter(ListSource.fromLabel(groupFilter))
        setDetailDeliveryFilter(DeliveryFilter.fromValue(deliveryFilter))

        // The list order is the order the view shows. The current `selectedSort` (trending by
        // default) sits second.
        val sortOptions: MutableList<Sort> = mutableListOf(
            Sort(SortType.NEWEST, R.string.new_product_sort),
            selectedSort,
            Sort(SortType.RISING, R.string.rising_product_sort),
            Sort(SortType.CHEAP, R.string.cheap_product_sort)

        )

        // The remote-config key is itself read from a string resource; only a `true` value adds
        // the expensive sort option.
        if (environment.remoteConfig.getBoolean(environment.applicationContext.getString(R.string.order_filter_using_expensive)))
            sortOptions.add(Sort(SortType.EXPENSIVE, R.string.expensive_product_sort))

        // For example, an extra naming `EXPENSIVE` while the flag is off matches no option, so
        // `selectedSort` keeps its default.
        selectedSort = sortOptions.firstOrNull { it.key == sortType } ?: selectedSort
        val title: String = when (productType) {
            "today:new" -> environment.applicationContext.getString(R.string.header_today_new)
            "today:rank" -> environment.applicationContext.getString(R.string.header_today_rank)
            "ranking" -> environment.applicationContext.getString(R.string.ranking_tab_name)
            "today:fast" -> environment.applicationContext.getString(R.string.title_fast_shipping)
            else -> ""
        }
        view.showTitle(title)

        // The view receives the type, filters and sort only after the fields are settled, so it
        // shows the same values the first request will send.
        view.navigateToProductList(productType)
        view.applyFilter(productType, selectedDeliveryFilter, selectedGroup)
        view.showSortOptions(sortOptions, selectedSort)
        view.showWarning(selectedSort.resId)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Product ids published on `LongBus` (by `pinProduct` and `unpinProduct` below, among any
        // other publishers) are forwarded to `view.pinProduct` until the lifecycle ends.
        LongBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe(view::pinProduct, Timber::d)
    }

    override fun requestData() {
        // The old stream is cancelled and the counter reset, so a filter or sort change starts
        // again from the first page instead of appending to stale results.
        requestProductsDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pager: RecyclerPager<JSendResponse<ProductsWithMetaResponse>> = RecyclerPager.builder(
            view.getRecyclerView(), object : PageLoader<JSendResponse<ProductsWithMetaResponse>> {
                // The pager's `page` argument is not used; the page number comes from
                // `norvoviaPaginationManager.next()`, with 25 items per page for every type.
                override fun loadPage(page: Int): Flowable<JSendResponse<ProductsWithMetaResponse>> {
                    return when (productType) {
                        "today:new" -> reqNewProducts(
                            pageNumber = norvoviaPaginationManager.next(),
                            pageSize = 25
                        )
                        "today:fast" -> reqFastShippingProducts(
                            pageNumber = norvoviaPaginationManager.next(),
                            pageSize = 25
                        )
                        "today:rank" -> reqTodayRising(
                            pageNumber = norvoviaPaginationManager.next(),
                            pageSize = 25
                        )
                        "ranking" -> reqProductRanking(
                            pageNumber = norvoviaPaginationManager.next(),
                            pageSize = 25
                        )
                        else -> Flowable.empty()
                    }
                }
            }
        ).build()

        // Runs before `observeOn`, so the pager learns about the last page on the emission thread
        // ahead of the UI work. For example, `nextPage` 0 means last; `nextPage` 4 with `count` 3
        // means more pages. A missing `data` or `meta` gives null, which equals neither 0 nor
        // `count`, so the page is not treated as last.
        requestProductsDisposable = pager.loadPages().doOnNext { it: JSendResponse<ProductsWithMetaResponse> ->
            val isLast = if (it.data?.meta?.nextPage == 0)
                true
            else
                it.data?.meta?.nextPage == norvoviaPaginationManager.count
            pager.setLast(isLast)
        }.observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSubscribe {
                // The total restarts with each subscription, which happens once per `requestData`.
                totalSize = 0
                // Filters are cleared and the spinner shown only while `count` is 0, meaning no
                // page has been requested yet.
                if (norvoviaPaginationManager.count == 0) {
                    view.clearFilters()
                    view.setLoading(true)
                }
            }.subscribe({
                // Loading is hidden on every page, including pages whose `data` is null.
                view.setLoading(false)

                it.data?.let {

                    val responseProductDatas = it.products
                    totalSize += responseProductDatas.size
                    // Uses the cumulative total, so the filter becomes hidden once any page has
                    // returned products.
                    view.setFilterVisible(totalSize <= 0)

                    // Products are not shown here; they reach the view after the review-summary
                    // lookup, or at once when the page is empty.
                    getReviewsSummariesData(responseProductDatas)

                    val meta = it.meta

                    // The category maximum is captured only while no upper price is set. After the
                    // user sets a range, the view keeps the maximum from the unfiltered result. A
                    // missing `meta` or `maxPrice` stores 0.
                    if (highestPrice == 0) {
                        currentCategoryMaxPrice = meta?.maxPrice?.toInt() ?: 0
                    }

                    view.setPriceRange(lowestPrice.toLong(), highestPrice.toLong(), currentCategoryMaxPrice.toLong())
                }
            }, {
                // An error ends the stream, so no more pages load until the next `requestData`.
                Timber.e(it, "requestData: ")
                view.setLoading(false)
            })
    }

    /**
     * Each setter below only stores its value; it takes effect at the next `requestData`.
     */
    override fun setSearchTextQuery(searchText: String?) {
        this.selectedQuery = searchText
    }

    override fun setDetailGroupFilter(groupFilterEnum: ListSource) {
        this.selectedGroup = groupFilterEnum
    }

    override fun setDetailDeliveryFilter(deliveryFilterEnum: DeliveryFilter) {
        this.selectedDeliveryFilter = deliveryFilterEnum
    }

    override fun setDetailPriceFilter(lowestPrice: Int, highestPrice: Int) {
        this.lowestPrice = lowestPrice
        this.highestPrice = highestPrice
    }

    /**
     * `highestPrice` becomes the captured category maximum, not 0. Because it is then usually
     * nonzero, `requestData` skips re-capturing `currentCategoryMaxPrice`.
     */
    override fun setFilterClear(deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource) {
        this.selectedGroup = groupFilterEnum
        this.selectedDeliveryFilter = deliveryFilterEnum
        this.lowestPrice = 0
        this.highestPrice = currentCategoryMaxPrice
    }

    override fun onDetailFilterAcceptClick(
        lowPrice: Int,
        highPrice: Int,
        deliveryFilterEnum: DeliveryFilter,
        groupFilterEnum: ListSource
    ) {
        // State is stored before `requestData`, because the page loader reads these fields when
        // each request is built.
        setDetailPriceFilter(lowPrice, highPrice)
        setDetailDeliveryFilter(deliveryFilterEnum)
        setDetailGroupFilter(groupFilterEnum)
        requestData()
    }

    override fun onDetailFilterInitClick(
        lowPrice: Int,
        highPrice: Int,
        deliveryFilterEnum: DeliveryFilter,
        groupFilterEnum: ListSource
    ) {
        // The `lowPrice` and `highPrice` arguments are ignored; the price range resets to 0 and
        // the captured category maximum.
        setFilterClear(deliveryFilterEnum, groupFilterEnum)
        requestData()
    }

    override fun requestSubCategory(mainCategoryName: String) {
        // Asks for the sub-categories of the given main category for the user's stored gender, and
        // passes only `productCategories` to the view.
        environment.apiManager.getService(ProductApi::class.java)
            .getProductCombinationCategories(categoryName = mainCategoryName, genderId = environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe({
                it.data?.let {
                    view.showSubCategories(it.productCategories)
                }
            }, Timber::d)
    }

    private fun reqNewProducts(
        pageNumber: Int,
        pageSize: Int
    ): Flowable<JSendResponse<ProductsWithMetaResponse>> {
        // For `priceGte`, the `NumberFormatter` conversion also receives `highestPrice`, so the
        // lower bound sent can depend on the upper bound.
        return environment.apiManager.getService(ProductApi::class.java)
            .todayNew(
                genderId = environment.preferencesManager.gender,
                pageNumber = pageNumber,
                pageSize = pageSize,
                name = selectedQuery,
                shipping = selectedDeliveryFilter.originalValue,
                storeGroupId = when (selectedGroup) {
                    // With FAVORITES no store group is sent; only_like_stores=true is sent instead.
                    ListSource.FAVORITES -> null
                    else -> selectedGroup.defaultLabel
                },
                priceGte = with(NumberFormatter) { lowestPrice.toIntegerOrNullIfZero(highestPrice) }?.toString(),
                priceLte = with(NumberFormatter) { highestPrice.toIntegerOrNull() }?.toString(),
                order = selectedSort.key.label,
                onlyLikeStores = selectedGroup == ListSource.FAVORITES
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    }

    private fun reqTodayRising(
        pageNumber: Int,
        pageSize: Int
    ): Flowable<JSendResponse<ProductsWithMetaResponse>> {
        // Same filter parameters as `reqNewProducts`, but sent to the rising-products endpoint.
        return environment.apiManager.getService(ProductApi::class.java)
            .getTodayRisingProducts(
                genderId = environment.preferencesManager.gender,
                pageNumber = pageNumber,
                pageSize = pageSize,
                name = selectedQuery,
                shipping = selectedDeliveryFilter.originalValue,
                storeGroupId = when (selectedGroup) {
                    ListSource.FAVORITES -> null
                    else -> selectedGroup.defaultLabel
                },
                order = selectedSort.key.label,
                priceGte = with(NumberFormatter) { lowestPrice.toIntegerOrNullIfZero(highestPrice) }?.toString(),
                priceLte = with(NumberFormatter) { highestPrice.toIntegerOrNull() }?.toString(),
                onlyLikeStores = selectedGroup == ListSource.FAVORITES
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    }

    private fun reqFastShippingProducts(
        pageNumber: Int,
        pageSize: Int
    ): Flowable<JSendResponse<ProductsWithMetaResponse>> {
        // Uses the generic search endpoint. `contextSource` is sent only when a non-empty query
        // exists; a null or empty query sends null.
        return environment.apiManager.getService(ProductApi::class.java).search(
            genderId = environment.preferencesManager.gender,
            shipping = selectedDeliveryFilter.originalValue,
            storeGroupId = when (selectedGroup) {
                ListSource.FAVORITES -> null
                else -> selectedGroup.defaultLabel
            },
            order = selectedSort.key.label,
            priceGte = with(NumberFormatter) { lowestPrice.toIntegerOrNullIfZero(highestPrice) }?.toString(),
            priceLte = with(NumberFormatter) { highestPrice.toIntegerOrNull() }?.toString(),
            onlyLikeStores = selectedGroup == ListSource.FAVORITES,
            name = selectedQuery,
            contextSource = if (selectedQuery.isNullOrEmpty()) null else "category_search",
            pageNumber = pageNumber,
            pageSize = pageSize
        ).lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    }

    private fun reqProductRanking(
        pageNumber: Int,
        pageSize: Int
    ): Flowable<JSendResponse<ProductsWithMetaResponse>> {
        // Also uses search, but always sends `category_search` as `contextSource`, whether or not
        // a query is set.
        val api = environment.apiManager.getService(ProductApi::class.java)
        return api
            .search(
                genderId = environment.preferencesManager.gender,
                order = selectedSort.key.label,
                priceGte = with(NumberFormatter) { lowestPrice.toIntegerOrNullIfZero(highestPrice) }?.toString(),
                priceLte = with(NumberFormatter) { highestPrice.toIntegerOrNull() }?.toString(),
                onlyLikeStores = selectedGroup == ListSource.FAVORITES,
                name = selectedQuery,
                contextSource = "category_search",
                storeGroupId = when (selectedGroup) {
                    ListSource.FAVORITES -> null
                    else -> selectedGroup.defaultLabel
                },
                shipping = selectedDeliveryFilter.originalValue,
                pageNumber = pageNumber,
                pageSize = pageSize
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    }

    override fun requestMainCategory() {
        // The `map` below runs on the main thread because `observeOn` comes before it.
        environment.apiManager.getService(ProductApi::class.java)
            .getProductMainCategories(type = "product", genderId = environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .map {
                // Only the first main category whose name equals NorvoviaConfigManager.getDefaultLabel()
                // is removed, and it is removed from the response list in place before that list
                // is returned.
                it.data?.productMainCategories?.let { mainCategories ->
                    mainCategories.indexOfFirst { category -> category.name == NorvoviaConfigManager.getDefaultLabel() }
                        .let { index ->
                            if (index >= 0) mainCategories.removeAt(index)
                        }
                }
                // Returns the same list that may have been trimmed above; a missing `data` gives
                // an empty list, and the view is told about it too.
                return@map it.data?.productMainCategories ?: emptyList()
            }
            .subscribe({
                view.showMainCategories(it)
                // An empty category list triggers no load.
                if (it.isNotEmpty()) {
                    if (currentMainCategoryName.isNullOrEmpty()) {
                        // With no current category, the first category's name becomes the search
                        // query (or null when it equals the literal checked here), and the list is
                        // loaded at once.
                        setSearchTextQuery(if (it.first().name == "전체") null else it.first().name)
                        requestData()
                    } else {
                        // With a current category, each item whose name matches is passed to
                        // `onMainCategoryClicked`; that method does not call `requestData` itself.
                        currentMainCategoryName?.let { currentName ->
                            it.forEachIndexed { index, item ->
                                if (currentName == item.name) onMainCategoryClicked(index, currentName)
                            }
                        }
                    }
                }
            }, Timber::d)
    }

    override fun onMainCategoryClicked(position: Int, categoryName: String) {
        currentMainCategoryName = categoryName
        // The price range resets to 0/0, so the next page response re-captures the category's
        // maximum price.
        setDetailPriceFilter(0, 0)
        view.selectMainCategory(position, categoryName)
    }

    override fun onSubCategoryClicked(position: Int, subCategoryName: String) {
        view.selectSubCategory(position, subCategoryName)
    }

    override fun onSortSelected(sort: Sort) {
        // A new sort applies at once: the warning text follows the sort's resource, and the list
        // reloads from the first page.
        selectedSort = sort
        view.showWarning(sort.resId)
        requestData()
    }

    override fun onTodayProductClicked(type: String, product: Product) {
        // Analytics and `TickBus` run only for the three today types. The status check below runs
        // for every type.
        when (type) {
            "today:new" -> {
                environment.analyticsManager
                    .sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_NEW_MORE.value, product.id)
                environment.analyticsManager
                    .cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_NEW_MORE.value)
                environment.analyticsManager.setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_NEW_MORE.value)
                TickBus.publish()
            }
            "today:fast" -> {
                environment.analyticsManager
                    .sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_FAST_MORE.value, product.id)
                environment.analyticsManager
                    .cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_FAST_MORE.value)
                environment.analyticsManager.setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_FAST_MORE.value)
                TickBus.publish()
            }
            "today:rank" -> {
                environment.analyticsManager
                    .sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_TODAY_RANK_MORE.value, product.id)
                environment.analyticsManager
                    .cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_RANK_MORE.value)
                environment.analyticsManager.setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_RANK_MORE.value)
                TickBus.publish()
            }
        }
        if (with(ProductPricing) { product.status.isSaleOrSoldOut() }) {
            view.unpinProduct(product.id)
        } else {
            view.showMessage(R.string.pay_error_message_buy)
        }
    }

    override fun onTodayProductPinClicked(type: String, isPinned: Boolean, product: Product) {
        // Unpinning sends no analytics. Pinning from an unlisted type still pins, just without an
        // event.
        if (isPinned) {
            unpinProduct(product.id)
        } else {
            when (type) {
                "today:new" -> environment.analyticsManager.sendPinEvent(
                    product.store.name,
                    AnalyticsEvent.POINT_VALUE_TODAY_NEW_MORE.value,
                    product
                )
                "today:fast" -> environment.analyticsManager.sendPinEvent(
                    product.store.name,
                    AnalyticsEvent.POINT_VALUE_TODAY_FAST_MORE.value,
                    product
                )
                "today:rank" -> environment.analyticsManager.sendPinEvent(
                    product.store.name,
                    AnalyticsEvent.POINT_VALUE_TODAY_RANK_MORE.value,
                    product
                )
            }
            pinProduct(product.id)
        }
    }

    private fun unpinProduct(productId: Long): Disposable {
        // On a successful delete, the id leaves `PinIdCache`, is published on `LongBus` (which
        // `onPostCreate` routes to `view.pinProduct`), and the cancel message is shown.
        return environment.apiManager.getService(UserableApi::class.java)
            .deleteUserablePins(PinDeleteRequestBody(productIds = listOf(productId)))
            .subscribeOn(Schedulers.io())
            .doOnNext { PinIdCache.removePinId(productId) }
            .doOnNext { LongBus.publish(productId) }
            .map { R.string.store_product_pin_cancel }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::showMessage, Timber::d)
    }

    private fun pinProduct(productId: Long): Disposable {
        // On success, the id is added to `PinIdCache` and published on `LongBus` before the empty
        // view is hidden on the main thread.
        return environment.apiManager.getService(UserApi::class.java).addUserPin(PinBody(productId))
            .subscribeOn(Schedulers.io())
            .doOnNext { PinIdCache.addPinId(productId) }
            .doOnNext { LongBus.publish(productId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideEmptyView()
            }, Timber::d)
    }

    private fun getReviewsSummariesData(products: MutableList<Product>) {
        // For example, products with ids 11, 12 and 13 give "11,12,13". An empty page gives an
        // empty string and skips the request.
        val ids = products.joinToString(",") {
            it.id.toString()
        }
        if (ids.isEmpty()) {
            view.showProducts(products)
        } else {
            environment.apiManager.getService(ProductApi::class.java)
                .getProductReviewsSummariesByKey(ids)
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .subscribe({
                    it.data?.reviewsSummaries?.let {
                        it.forEachIndexed { i, item ->
                            if (item != null) {
                                // Summaries are matched to products by position, so entry `i`
                                // belongs to `products[i]`. A null entry leaves that product's
                                // summary unchanged.
                                products[i].orderProductReviewsSummaryData = item
                            }
                        }
                    }
                    view.showProducts(products)
                }, {
                    Timber.e(it, "getReviewsSummariesData: ")
                    // When the lookup fails, the products are still shown, just without summaries.
                    view.showProducts(products)
                })
        }
    }
}
