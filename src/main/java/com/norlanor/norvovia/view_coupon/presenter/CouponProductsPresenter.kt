/*
 * Drives the screen listing a coupon's products. Once an intent brings a coupon id, it loads a
 * one-shot pick list and a paged product list; both lists get review summaries attached before the
 * view shows them. Each page request reads the current sort, price bounds, delivery filter and
 * group filter from fields. A change to any of these only takes effect when reqGetProducts
 * disposes the old pager and builds a new one, which every sort and filter callback does after
 * updating its fields.
 */
package com.norlanor.norvovia.view_coupon.presenter

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.OrderProductReviewsSummariesData
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.CouponProductsContract

class CouponProductsPresenter(view: CouponProductsContract.View, environment: Environment) : CouponProductsContract.Presenter(view, environment) {
    /**
     * A value of 0 means no coupon was passed. intent() then finishes the view, so both loaders
     * only ever run with a nonzero id.
     */
    private var couponId = 0
    private var selectedSort = Sort(SortType.TRENDING, R.string.popular_product_sort)
    private var lowestPrice = 0
    private var highestPrice = 0
    private var selectedDeliveryFilter: DeliveryFilter = DeliveryFilter.DEFAULT
    private var selectedGroup: ListSource = ListSource.ALL
    /**
     * Shared between loadPage, which calls next() for each request, and the last-page check, which
     * reads count. It is reset on each reload so page numbering starts over.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Held so that a reload can dispose the previous pager's stream. Without this, pages from the
     * old sort or filters could still reach the view.
     */
    private var pagerDisposable: Disposable? = null

    override fun intent(intent: Intent) {
        super.intent(intent)
        // A missing extra also yields 0, which is handled the same as an explicit 0.
        couponId = intent.getIntExtra("coupon_id", 0)
        if (couponId == 0) {
            view.finish()
            return
        }

        // The pick list and the paged list are requested independently and each finishes on its
        // own. Neither waits for the other.
        reqGetMdsPickProducts()
        reqGetProducts()
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // Each LongBus event is passed as-is to view.setPinChanged on the main thread until the
        // lifecycle binding ends the subscription.
        LongBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(view::setPinChanged, Timber::e)

        // selectedSort is the trending entry, so it sits second in the options and is also passed
        // as the initial selection.
        val sorts = mutableListOf(
                Sort(SortType.NEWEST, R.string.new_product_sort),
                selectedSort,
                Sort(SortType.RISING, R.string.rising_product_sort),
                Sort(SortType.CHEAP, R.string.cheap_product_sort)
        )
        view.showSortOptions(sorts, selectedSort)
        view.showMessageRes(selectedSort.resId)
    }

    /**
     * Disposal, counter reset and pager construction must happen in this order. A pager built
     * before the reset would request pages after the old count.
     */
    override fun reqGetProducts() {
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()
        val rpm = RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<ProductsWithMetaResponse>> {
            override fun loadPage(page: Int): Flowable<JSendResponse<ProductsWithMetaResponse>> {
                // next() advances the shared counter on each page load. Pages hold 25 products,
                // in the selected sort and narrowed by the selected filters.
                return environment.apiManager.getService(CouponApi::class.java).getProductsOfCoupon(couponId, norvoviaPaginationManager.next(), 25,
                        order = selectedSort.key.label,
                        priceGte = with(NumberFormatter) { lowestPrice.toIntegerOrNullIfZero(highestPrice) }?.toString(),
                        priceLte = with(NumberFormatter) { highestPrice.toIntegerOrNull() }?.toString(),
                        shipping = selectedDeliveryFilter.originalValue,
                        // With FAVORITES no store group is sent; only_like_stores=true is sent instead.
                        storeGroupId = if (selectedGroup == ListSource.FAVORITES) null else selectedGroup.defaultLabel,
                        onlyLikeStores = selectedGroup == ListSource.FAVORITES)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
            }
        }).build()

        // Paging stops when the server's nextPage is 0 or equals the counter's count. Missing meta
        // gives null, which matches neither and leaves paging open. A null data body maps to an
        // empty list, which then reaches the view with no summary request.
        pagerDisposable = rpm.loadPages()
                .doOnNext { rpm.setLast(it.data?.meta?.nextPage == 0 || it.data?.meta?.nextPage == norvoviaPaginationManager.count) }
                .map { it.data?.products ?: listOf() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // This runs only while the manager's count is still 0. The list is cleared
                    // before the pager starts, since it loads its first page only into an empty
                    // list.
                    if (norvoviaPaginationManager.count == 0) {
                        view.showEmptyView()
                        view.setProgressVisible(false)
                        view.setLoading(true)
                    }
                }
                .compose(bindToLifecycle())
                .subscribe(::getReviewsSummariesData) { e ->
                    Timber.e(e, "reqGetProducts: ")
                    // On failure only the loading state is cleared. Nothing is passed to
                    // showProducts, so the view keeps whatever it already shows.
                    view.setLoading(false)
                }
    }

    /**
     * All three filters are stored before the single reload, so the first new page already uses
     * the complete filter set.
     */
    override fun onDetailFilterAcceptClick(lowPrice: Int, highPrice: Int, deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource) {
        setDetailPriceFilter(lowPrice, highPrice)
        setDetailDeliveryFilter(deliveryFilterEnum)
        setDetailGroupFilter(groupFilterEnum)
        reqGetProducts()
    }

    override fun onDetailFilterInitClick(lowPrice: Int, highPrice: Int, deliveryFilterEnum: DeliveryFilter, groupFilterEnum: ListSource) {
        // Price bounds, group and delivery are reset to the passed values.
        setFilterClear(groupFilterEnum, deliveryFilterEnum, lowPrice, highPrice)
        reqGetProducts()
    }

    override fun onFilterClick() {
        // This only resets the view's filter options. Fields and the list stay unchanged until
        // accept or init is clicked.
        view.clearFilterOptions()
    }

    override fun onSortClick() {
        view.showSortDialog()
    }

    override fun onSortSelected(sort: Sort) {
        // The sort is stored before reloading because loadPage reads selectedSort.key each time it
        // requests a page.
        selectedSort = sort
        view.showMessageRes(sort.resId)
        reqGetProducts()
    }

    /**
     * One request for the coupon's pick list. Each emission shows the filter dialog before
     * summaries are fetched for the picks.
     */
    override fun reqGetMdsPickProducts() {
        environment.apiManager.getService(CouponApi::class.java).getCouponMdPick(couponId)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .map { it.data?.products ?: listOf() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.showFilterDialog() }
                .compose(bindToLifecycle())
                .subscribe(::getMdsPickReviewsSummariesData, Timber::e)
    }

    /**
     * Takes the comma-joined product ids as one key. The request runs on the io scheduler, and
     * callers switch back to the main thread.
     */
    private fun reviewSummaries(ids: String): Flowable<JSendResponse<OrderProductReviewsSummariesData>> {
        return environment.apiManager.getService(ProductApi::class.java)
                .getProductReviewsSummariesByKey(ids)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Product ids are joined with commas, so ids 12 and 40 give "12,40". The string is empty only
     * for an empty list. Summaries are assigned by position, so the n-th summary goes to the n-th
     * product and null entries are skipped. If the summary request fails, the products are still
     * shown, just without summaries.
     */
    private fun getReviewsSummariesData(products: List<Product>) {
        val ids = products.joinToString(",") { it.id.toString()}
        if (ids.length == 0) {
            view.setLoading(false)
            view.showProducts(products)
        } else {
            reviewSummaries(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ rsp ->
                    rsp.data?.reviewsSummaries?.forEachIndexed { index, summary ->
                        summary?.let { products[index].orderProductReviewsSummaryData = it }
                    }
                    view.setLoading(false)
                    view.showProducts(products)
                }) { e ->
                    Timber.e(e, "getReviewsSummariesData: ")
                    view.setLoading(false)
                    view.showProducts(products)
                }
        }
    }

    /**
     * Follows the same steps as getReviewsSummariesData, except that the pick section's visibility
     * follows whether the list is empty.
     */
    private fun getMdsPickReviewsSummariesData(products: List<Product>) {
        val ids = products.joinToString(",") { it.id.toString()}
        if (ids.length == 0) {
            // This branch only runs for an empty list, so here the pick section is always hidden.
            view.setMdsPickVisible(products.isNotEmpty())
            view.showMdsPickProducts(products)
        } else {
            reviewSummaries(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ rsp ->
                    rsp.data?.reviewsSummaries?.forEachIndexed { index, summary ->
                        summary?.let { products[index].orderProductReviewsSummaryData = it }
                    }
                    // Products that got no summary keep whatever orderProductReviewsSummaryData
                    // they already had.
                    view.setMdsPickVisible(products.isNotEmpty())
                    view.showMdsPickProducts(products)
                }) { e ->
                    Timber.e(e, "getReviewsSummariesData: ")
                    view.setMdsPickVisible(products.isNotEmpty())
                    view.showMdsPickProducts(products)
                }
        }
    }

    /**
     * The raw bounds are stored unchanged. loadPage decides through NumberFormatter whether each
     * bound is sent, for example when it is zero.
     */
    private fun setDetailPriceFilter(LowPrice: Int, HFighPrice: Int) {
        lowestPrice = LowPrice
        highestPrice = HFighPrice
    }

    private fun setDetailDeliveryFilter(deliveryFilterEnum: DeliveryFilter) {
        selectedDeliveryFilter = deliveryFilterEnum
    }

    private fun setDetailGroupFilter(groupFilterEnum: ListSource) {
        selectedGroup = groupFilterEnum
    }

    /**
     * Unlike the accept path, this sets all four values in a single call. The caller then reloads.
     */
    private fun setFilterClear(GroupfilterReset: ListSource, DelifilterReset: DeliveryFilter, LowerReset: Int, Higher: Int) {
        selectedGroup = GroupfilterReset
        selectedDeliveryFilter = DelifilterReset
        lowestPrice = LowerReset
        highestPrice = Higher
    }
}
