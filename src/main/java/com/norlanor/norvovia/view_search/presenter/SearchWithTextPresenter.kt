/*
 * Runs a product search by text: intent() reads a keyword and a sort label from the launching
 * Intent, the filter setters store group, delivery and price choices, and requestSearchData()
 * builds a new RecyclerPager that fetches 25-product pages from ProductApi.search using those
 * fields. Each page goes to ProductsResponseHandler, which fetches review summaries for that page
 * before passing the products to the view, and also updates the price range. setRecyclerView must
 * be called before requestSearchData, because recyclerView is lateinit. The page counter is
 * shared: loadPage advances it, while the last-page check and the handler read its count, and
 * count == 1 marks the first page.
 */
package com.norlanor.norvovia.view_search.presenter

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.events.LabelBus
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.SearchWithTextContract

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SearchWithTextPresenter(view: SearchWithTextContract.View, environment: Environment) :
    SearchWithTextContract.Presenter(view, environment) {

    private lateinit var recyclerView: RecyclerView
    /**
     * Public so the nested handler can read count; reset at the start of every new search, and its
     * next() supplies the page number sent to the API.
     */
    val norvoviaPaginationManager = PageCounter()
    /**
     * Holds the running pager chain so that a new search can dispose of it before starting.
     */
    private var pagerDisposable: Disposable? = null
    private var selectedGroup: ListSource = ListSource.ALL
    /**
     * Default sort; intent() puts this same instance into the option list, so it can be matched
     * and shown as selected.
     */
    private var selectedSort: Sort = Sort(SortType.TRENDING, R.string.popular_product_sort)
    private var selectedDeliveryFilter: DeliveryFilter = DeliveryFilter.DEFAULT
    private var selectedQuery: String = ""
    /**
     * Zero means no bound is set; while highestPrice is zero, the handler also refreshes
     * currentCategoryMaxPrice from each response.
     */
    private var highestPrice = 0
    private var lowestPrice = 0
    /**
     * Upper end of the slider range, taken from the response meta and kept unchanged while a
     * highest price is set.
     */
    var currentCategoryMaxPrice = 0

    override fun getSearchTextQuery(): String {
        return selectedQuery
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        val keyword = intent.getStringExtra("keyword") ?: ""
        val order = intent.getStringExtra("order")
        // A missing order extra, or one that fromLabel does not know, falls back to TRENDING.
        val sortType = order?.let { SortType.fromLabel(it) } ?: SortType.TRENDING
        // The list order is the order in which the options are shown to the user.
        val sorts = listOf(
            Sort(SortType.NEWEST, R.string.new_product_sort),
            selectedSort,
            Sort(SortType.RISING, R.string.rising_product_sort),
            Sort(SortType.CHEAP, R.string.cheap_product_sort)
        )
        // A label mapped to CHEAP selects the CHEAP entry; a type with no entry in the list keeps
        // the current sort.
        selectedSort = sorts.firstOrNull { it.key == sortType } ?: selectedSort
        // An empty keyword leaves the query and the search box untouched and the keyboard open.
        if (keyword.isNotEmpty()) {
            setSearchTextQuery(keyword)
            view.setSearchText(selectedQuery, true)
            view.hideKeyboard()
        }
        view.setSortOptions(sorts, selectedSort)
        view.showMessageRes(selectedSort.resId)
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // Any OrderNumBus event, or any error on that stream, closes the screen; bindToLifecycle
        // ends all three subscriptions with the lifecycle.
        OrderNumBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.finish() }, { Timber.e(it, "OrderCreatedEvent: ") ; view.finish() })
        // Each value from LongBus is passed to openProduct.
        LongBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::openProduct, Timber::d)
        // Each label from LabelBus is written into the search box.
        LabelBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe( {view.setSearchText(it, true)}, Timber::d)
    }


    override fun onSortClick() {
        view.hideSortMenu()
    }

    override fun onSortSelected(sort: Sort) {
        selectedSort = sort
        view.showMessageRes(sort.resId)
        requestSearchData()
    }

    override fun requestSearchData() {
        view.hideFilter()
        view.setFilterVisibility(View.GONE)
        view.setLoading(true)
        // The old pager is disposed before the counter is reset, so it cannot advance the counter
        // after the reset.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        // loadPage ignores its page argument and takes the page number from
        // norvoviaPaginationManager.next() instead.
        val builder = RecyclerPager.builder(recyclerView, object : PageLoader<JSendResponse<ProductsWithMetaResponse>> {
            override fun loadPage(page: Int): Flowable<JSendResponse<ProductsWithMetaResponse>> {
                // The fields are read each time a page loads, so a filter changed between pages
                // also affects later pages of the same search.
                return environment.apiManager
                    .getService(ProductApi::class.java)
                    .search(
                        name = selectedQuery,
                        pageSize = 25,
                        pageNumber = norvoviaPaginationManager.next(),
                        order = selectedSort.key.label,
                        priceGte = with(NumberFormatter) { lowestPrice.toIntegerOrNullIfZero(
                            highestPrice
                        ) }?.toString(),
                        priceLte = with(NumberFormatter) { highestPrice.toIntegerOrNull() }
                            ?.toString(),
                        onlyLikeStores = selectedGroup == ListSource.FAVORITES,
                        storeGroupId = if (selectedGroup == ListSource.FAVORITES) null else selectedGroup.defaultLabel,
                        genderId = environment.preferencesManager.gender,
                        contextSource = "product_search",
                        shipping = selectedDeliveryFilter.originalValue
                    )
                    .lift(environment.apiManager.createResponseTransformer())
                    .subscribeOn(Schedulers.io())
            }
        }).build()

        // For example, with count 3 and meta.nextPage 3, or with nextPage 0, the pager is marked
        // last; if meta is missing, neither comparison holds and paging continues.
        pagerDisposable = builder.loadPages()
            .doOnNext {
                // The last page is reached when there is no next page or it equals the current one
                val last = it.data?.meta?.nextPage == 0
                        || it.data?.meta?.nextPage == norvoviaPaginationManager.count
                builder.setLast(last)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSubscribe {
                // Analytics are sent once per new search, when the chain is subscribed, not once
                // per page.
                sendFilterEvent()
            }
            .subscribe(
                ProductsResponseHandler(this),
                {
                    Timber.e(it, "requestProducts: ")
                    view.setLoading(false)
                    view.setFilterVisibility(View.VISIBLE)
                }
            )
    }

    /**
     * isFiltering counts active filters, for example a FAVORITES group with a CHEAP sort gives 2,
     * and this count goes with the search event.
     */
    private fun sendFilterEvent() {
        var isFiltering = 0
        if (selectedGroup !== ListSource.ALL) {
            environment.analyticsManager.sendItemFilterEvent(
                AnalyticsEvent.ITEM_FILTER_KEY_TODAY_NEW.value,
                if (selectedGroup === ListSource.SHOPPING_MALL) "mall" else selectedGroup.defaultLabel
            );
            isFiltering++
        }

        if (selectedSort.key != SortType.TRENDING) {
            environment.analyticsManager.sendItemFilterEvent(AnalyticsEvent.ITEM_FILTER_KEY_TODAY_NEW.value, selectedSort.key.label)
            isFiltering++
        }

        if (selectedDeliveryFilter != DeliveryFilter.DEFAULT) {
            environment.analyticsManager.sendItemFilterEvent(AnalyticsEvent.ITEM_FILTER_KEY_TODAY_NEW.value, selectedDeliveryFilter.originalValue)
            isFiltering++
        }

        // The price counts as a filter only when both bounds are non-zero, and it sends no filter
        // event of its own.
        if (lowestPrice != 0 && highestPrice != 0) {
            isFiltering++
        }

        environment.analyticsManager.sendItemSearchEvent(AnalyticsEvent.POINT_VALUE_SEARCH.value, selectedQuery, isFiltering)
    }

    /**
     * The setters below only store values; they take effect at the next requestSearchData call.
     */
    override fun setDetailDeliveryFilter(deliveryFilterEnum: DeliveryFilter) {
        selectedDeliveryFilter = deliveryFilterEnum
    }

    override fun setDetailGroupFilter(groupFilterEnum: ListSource) {
        selectedGroup = groupFilterEnum
    }

    override fun setDetailPriceFilter(lowestPrice: Int, highestPrice: Int) {
        this.lowestPrice = lowestPrice
        this.highestPrice = highestPrice
    }

    override fun setFilterClear(deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource, lowestPrice: Int, highestPrice: Int) {
        selectedGroup = groupFilterEnum
        selectedDeliveryFilter = deliveryFilterEnum
        this.lowestPrice = lowestPrice
        this.highestPrice = highestPrice
    }

    override fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun setSearchTextQuery(searchText: String) {
        selectedQuery = searchText
    }

    /**
     * Handles three cases: no products on the first page, a non-null product list, and a null list
     * on a later page.
     */
    private class ProductsResponseHandler(private val presenter: SearchWithTextPresenter) :
        Consumer<JSendResponse<ProductsWithMetaResponse>> {
        override fun accept(response: JSendResponse<ProductsWithMetaResponse>) {
            val products = response.data?.products
            // An empty or missing first page stops the loading state and shows the filter, leaving
            // nothing on screen to list.
            if (products.isNullOrEmpty() && presenter.norvoviaPaginationManager.count == 1) {
                presenter.view.setLoading(false)
                presenter.view.setFilterVisibility(View.VISIBLE)
            } else if (products != null) {
                // Builds the key for the summaries request, for example ids 12 and 34 give
                // "12,34".
                val productIds = products.joinToString(",") { product -> product.id.toString() }
                if (productIds.isNotEmpty()) {
                    presenter.environment.apiManager
                        .getService(ProductApi::class.java)
                        .getProductReviewsSummariesByKey(productIds)
                        .lift(presenter.environment.apiManager.createResponseTransformer())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(presenter.bindToLifecycle())
                        .subscribe(
                            Consumer { data ->
                                data.data?.reviewsSummaries?.let { reviewSummaries ->
                                    reviewSummaries.forEachIndexed { index, reviewSummary ->
                                        reviewSummary?.run {
                                            // Summaries are matched to products by position, and
                                            // null entries leave the product unchanged.
                                            products[products.indexOf(products[index])]
                                                .orderProductReviewsSummaryData = this
                                        }
                                    }
                                }
                                // The page is shown only after the summaries request finishes,
                                // whether it succeeds or fails, so summaries are attached before
                                // display when they are available.
                                presenter.view.setLoading(false)
                                presenter.view.showProductList(
                                    products,
                                    presenter.norvoviaPaginationManager.count == 1
                                )
                            },
                            Consumer { e ->
                                Timber.e(e, "getReviewsSummaries: ")
                                // On failure, the same products are shown without review
                                // summaries.
                                presenter.view.setLoading(false)
                                presenter.view.showProductList(
                                    products,
                                    presenter.norvoviaPaginationManager.count == 1
                                )
                            })

                    // The price range is updated at once, without waiting for the summaries
                    // request.
                    val meta = response.data?.meta
                    // While no highest price is set, the slider maximum follows the latest
                    // response, and a missing maxPrice gives 0.
                    if (presenter.highestPrice == 0) {
                        presenter.currentCategoryMaxPrice = meta?.maxPrice?.toInt() ?: 0
                    }
                    presenter.view.setPriceRange(
                        presenter.lowestPrice.toLong(),
                        presenter.highestPrice.toLong(),
                        presenter.currentCategoryMaxPrice.toLong()
                    )
                }
            } else {
                // A null product list on a later page only stops the loading state.
                presenter.view.setLoading(false)
                presenter.view.setFilterVisibility(View.VISIBLE)
            }
        }
    }
}
