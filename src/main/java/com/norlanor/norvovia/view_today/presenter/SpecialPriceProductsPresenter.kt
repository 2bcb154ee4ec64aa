/*
 * Loads today's special-price products into a paged recycler view and pins or unpins products for
 * the user. requestData clears the view, resets the shared page counter and builds a RecyclerPager
 * whose loader asks the product API for the counter's next page of 25. Each response's meta
 * decides whether the pager is on its last page. Pin and unpin calls update PinIdCache and publish
 * the product id on LongBus, which onPostCreate forwards to the view on the main thread.
 */
package com.norlanor.norvovia.view_today.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.requests.PinBody
import com.norlanor.norvovia.models.requests.PinDeleteRequestBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.SpecialPriceProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_today.contract.SpecialPriceProductsContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SpecialPriceProductsPresenter(
    view: SpecialPriceProductsContract.View,
    environment: Environment
) : SpecialPriceProductsContract.Presenter(view, environment) {
    /**
     * Page numbers sent to the API come from this counter, not from the pager's page argument.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Kept so a repeated requestData can dispose the previous pager's stream.
     */
    private var pagerDisposable: Disposable? = null

    override fun onPostCreate() {
        super.onPostCreate()
        // Ids published by pinProduct or unpinProduct arrive here, and errors are only logged.
        LongBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.pinProduct(it) }) { Timber.d(it) }
    }

    override fun onTodayProductClicked(type: String, product: Product) {
        val tracker = environment.analyticsManager
        tracker.sendProductDetailEvent(
            product.store.name,
            AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL_MORE.value,
            product.id
        )
        tracker.cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL_MORE.value)
        tracker.setEntrancePoint(AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL_MORE.value)

        view.unpinProduct(product.id)
    }

    /**
     * isPinned is the current state, so true unpins, and only pinning sends an analytics event.
     */
    override fun onTodayProductPinClicked(type: String, isPinned: Boolean, product: Product) {
        if (isPinned) {
            unpinProduct(product.id)
        } else {
            environment.analyticsManager
                .sendPinEvent(
                    product.store.name,
                    AnalyticsEvent.POINT_VALUE_TODAY_SPECIAL_MORE.value,
                    product
                )
            pinProduct(product.id)
        }
    }

    override fun requestData() {
        view.clearProducts()
        view.setLoading(true)

        // Disposing first stops a load from the old pager adding products after clearProducts. The
        // reset then restarts page numbering.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pager = RecyclerPager.builder(
            view.getRecyclerView(),
            object : PageLoader<JSendResponse<SpecialPriceProductsWithMetaResponse>> {
                // Each call advances the shared counter, so pages are requested in the order
                // loadPage is invoked.
                override fun loadPage(page: Int): Flowable<JSendResponse<SpecialPriceProductsWithMetaResponse>> =
                    reqSpecialProducts(norvoviaPaginationManager.next(), 25)
            }
        ).build()

        pagerDisposable = pager.loadPages()
            .doOnNext {
                // Example: with count at 3, a nextPage of 3 or 0 marks the last page. A missing
                // meta or any other value leaves paging open.
                val jSendMeta = it.data?.meta

                // Mark the pager as finished when there is no further page to load
                if (jSendMeta != null && (jSendMeta.nextPage == 0)
                    || jSendMeta != null && (jSendMeta.nextPage == norvoviaPaginationManager.count)
                ) {
                    pager.setLast(true)
                } else {
                    pager.setLast(false)
                }
            }
            .map { it.data?.products ?: emptyList() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ products ->
                view.setLoading(false)
                // Missing data or products become an empty list, so the view is still called.
                view.showProducts(products)
            }) {
                // An error ends the stream, so paging stops until requestData runs again.
                Timber.e(it, "requestData: ")
                view.setLoading(false)
            }
    }

    /**
     * Sends the preferred gender and fetches on the IO scheduler.
     */
    private fun reqSpecialProducts(
        pageNumber: Int,
        pageSize: Int
    ): Flowable<JSendResponse<SpecialPriceProductsWithMetaResponse>> =
        environment.apiManager.getService(ProductApi::class.java)
            .getTodaySpecialPriceProducts(
                environment.preferencesManager.gender,
                pageNumber,
                pageSize
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())

    /**
     * The cache update and publish run on the IO thread only after success. A failure is logged
     * and leaves the cache unchanged.
     */
    private fun pinProduct(productId: Long) =
        environment.apiManager.getService(UserApi::class.java)
            .addUserPin(PinBody(productId))
            .subscribeOn(Schedulers.io())
            .doOnNext { PinIdCache.addPinId(productId) }
            .doOnNext { LongBus.publish(productId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showEmptyView() }) { Timber.d(it) }

    /**
     * On success the id leaves the cache before LongBus is told, then the view shows the
     * pin-cancel string.
     */
    private fun unpinProduct(productId: Long) =
        environment
            .apiManager.getService(com.norlanor.norvovia.api.UserableApi::class.java)
            .deleteUserablePins(
                PinDeleteRequestBody(
                    productIds = listOf(productId)
                )
            )
            .subscribeOn(Schedulers.io())
            .doOnNext { PinIdCache.removePinId(productId) }
            .doOnNext { LongBus.publish(productId) }
            .map { R.string.store_product_pin_cancel }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message -> view.showMessage(message) }) { Timber.d(it) }
}
