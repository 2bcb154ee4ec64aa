/*
 * Pages pin products from the user API into the view's recycler list, tracks which products are
 * selected in edit mode, and deletes the selected pins. requestMyProducts resets all list state
 * and starts a new pager. Its page loader reads the filter fields each time it fetches a page. A
 * successful requestPinDelete publishes each removed id on LongBus, leaves edit mode, and reloads
 * categories and products. Any event on OrderNumBus closes the screen.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.FilterMode
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.adapter.item.DeletableProductItemHolder
import com.norlanor.norvovia.view_mylookpin.contract.MyProductsContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io
import timber.log.Timber

class MyProductsPresenter(view: MyProductsContract.View,
                          environment: Environment) : MyProductsContract.Presenter(view, environment) {
    /**
     * next() gives the page number for each request, count helps decide the last page, and reset()
     * restarts the numbering on every reload.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Kept so that a reload can dispose the previous pager's stream before it starts a new one.
     */
    private var pagerDisposable: Disposable? = null
    private val pinProducts = ArrayList<Product>()
    /**
     * Holds the products the user switched on in edit mode; requestPinDelete takes its ids from
     * here.
     */
    private val selectedProducts = ArrayList<Product>()

    private var isEditMode = false
    private var isSeeSoldOutProduct = false
    private var categoryQuery: String? = null

    override fun isEditMode(): Boolean = isEditMode

    override fun onDeletableProductItemHolderItemClicked(viewHolder: DeletableProductItemHolder, product: Product) {
        if (isEditMode) {
            // The list is changed based on the old flag and the flag is flipped afterwards, so the
            // two stay in step: two clicks on the same product add it and then remove it, and the
            // count ends where it started.
            if (product.isSelected) selectedProducts.remove(product)
            else selectedProducts.add(product)
            product.isSelected = !product.isSelected
            view.showProductUpdate(product)
            view.showSelectedCount(selectedProducts.size)
        } else {
            // Outside edit mode, only products whose status passes isSaleOrSoldOut open the detail
            // screen, after the entry point and analytics are recorded; all others get the buy
            // error message.
            if (ProductPricing.run { product.status.isSaleOrSoldOut() }) {
                environment.preferencesManager.putString("mall_purchase_point_category", "pin_purchase_mall")
                environment.analyticsManager.run {
                    setEntrancePoint(AnalyticsEvent.POINT_VALUE_PIN.value)
                    sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_PIN.value, product.id)
                    cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_PIN.value)
                }
                view.showProductDetail(product)
            } else {
                view.showMessageRes(R.string.pay_error_message_buy)
            }
        }
    }

    override fun onEditModeActivated(isActivate: Boolean) {
        isEditMode = isActivate

        // Only pages loaded after this call copy the new flag into isMyPinEditMode, and the
        // selection is not cleared here.
        view.setEmptyVisible(isEditMode)
    }

    /**
     * Only stores the filters. Pages fetched after this call use the new values, and restarting
     * from the first page takes a call to requestMyProducts.
     */
    override fun onFilterChanged(isSeeSoldOutProduct: Boolean, categoryQuery: String?) {
        this.isSeeSoldOutProduct = isSeeSoldOutProduct
        this.categoryQuery = categoryQuery
    }

    override fun onPostCreate() {
        super.onPostCreate()

        OrderNumBus.toObservable()
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.finish()
                }, {
                    Timber.e(it, "OrderCreatedEvent: ")
                    view.finish()
                })
    }

    /**
     * The mapper runs after observeOn, so it runs on the main thread; errors are only logged.
     */
    override fun requestMyProductCategories() {
        environment.apiManager.getService(UserableApi::class.java)
                .getMyProductCategories()
                .subscribeOn(io())
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .map(MyProductsCategoryMapper)
                .subscribe(Consumer { view.showCategories(it) }, MyProductsErrorLogger::logError)
    }

    override fun requestMyProducts() {
        // Clears both lists, sets the selected count to zero, disposes the old pager and resets
        // the counter before the new pager is built.
        pinProducts.clear()
        selectedProducts.clear()
        view.hideLoading()
        view.setContentVisible(false)
        view.setLoading(true)
        view.showSelectedCount(0)
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pager: RecyclerPager<JSendResponse<ProductsWithMetaResponse>> = RecyclerPager
                .builder(view.getRecyclerView(), object : PageLoader<JSendResponse<ProductsWithMetaResponse>> {
            override fun loadPage(offset: Int): Flowable<JSendResponse<ProductsWithMetaResponse>> {
                // The pager's offset is ignored and the counter supplies the page. status is null
                // when sold-out products should show and "sale" otherwise, an empty category is
                // sent as null, and each page holds 25 products.
                val status: String? = if (isSeeSoldOutProduct) null else "sale"

                return environment.apiManager.getService(UserableApi::class.java)
                        .getPinProducts(norvoviaPaginationManager.next(), 25, status,
                                if (categoryQuery.isNullOrEmpty()) null else categoryQuery)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(io())
            }
        })
                .build()

        // The last-page check runs before observeOn, on the io thread. It is true when meta is
        // present with nextPage 0, or when nextPage equals count: nextPage 4 with count 4 ends
        // paging, nextPage 4 with count 3 does not, and a missing meta never ends it.
        pagerDisposable = pager.loadPages()
                .doOnNext { response ->
                    val last = (response.data?.meta != null &&
                            response.data?.meta?.nextPage == 0) ||
                            response.data?.meta?.nextPage == norvoviaPaginationManager.count

                    pager.setLast(last)
                }
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(Consumer { response: JSendResponse<ProductsWithMetaResponse> ->
                    environment.analyticsManager.sendViewListEvent("product")

                    view.setLoading(false)

                    // Each page is tagged with the current edit-mode flag, appended and shown; the
                    // summary totals fall back to 0 when meta is absent.
                    response.data?.let { data ->
                        data.products.forEach { p -> p.isMyPinEditMode = isEditMode }
                        pinProducts.addAll(data.products)
                        view.showSelectedSummary(data.meta?.totalCount ?: 0,
                                NumberFormatter.formatNumber(data.meta?.totalPrice ?: 0))
                        view.showProducts(data.products)
                    }

                    // This is true only when data is present and totalCount is exactly 0.
                    view.setContentVisible(response.data != null && response.data?.meta?.totalCount == 0)
                }, Consumer { t: Throwable? ->
                    Timber.e(t, "reqGetMyProducts: ")

                    // Failed pages clear only the loading state.
                    view.setLoading(false)
                })
    }

    override fun requestPinDelete() {
        // Ids are taken before the request. The success handler uses these ids, so the selection
        // may change while the request is in flight.
        val pinIds = selectedProducts.map { product -> product.id }
        // The body pairs the INCLUDE mode label with the ids. An empty selection still sends a
        // request.
        val requestBody = PinDeleteRequestBody(FilterMode.INCLUDE.label, pinIds)

        environment.apiManager.getService(UserableApi::class.java)
                .deleteUserablePins(requestBody)
                .subscribeOn(io())
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    environment.analyticsManager.sendPinDeleteEvent(pinIds.size)

                    // RecentlyViewedProductsPresenter listens on LongBus and removes each
                    // published id from its list.
                    pinIds.forEach {
                        PinIdCache.removePinId(it)
                        LongBus.publish(it)
                    }

                    // Edit mode is turned off before the reload, so products loaded by
                    // requestMyProducts get isMyPinEditMode set to false.
                    onEditModeActivated(false)

                    requestMyProductCategories()
                    requestMyProducts()
                }, MyProductsDeleteErrorLogger::logError)
    }
}
