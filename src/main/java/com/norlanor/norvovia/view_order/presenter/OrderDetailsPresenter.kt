/*
 * Drives an order-detail screen. It reads a product order number from the launching intent, loads
 * that product once a member is available, and then pages through the other products of the same
 * order. onPostCreate wires four lifecycle-bound streams. An empty member clears the list, each
 * member emission or order-group filter change reloads the detail, and any OrderNumBus event
 * closes the screen. requestOrderHistoryDetail hands the parent order number to
 * requestOtherOrderProducts. That method rebuilds the pager on every call and shares one page
 * counter with the loader it creates.
 */
package com.norlanor.norvovia.view_order.presenter

import android.app.Activity
import android.content.Intent
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.OrderProductResponse
import com.norlanor.norvovia.models.responses.OrderProductsResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.OrderDetailsContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class OrderDetailsPresenter(
        view: OrderDetailsContract.View,
        environment: Environment
) : OrderDetailsContract.Presenter(view, environment) {

    /**
     * Set only from the intent extra and null when that extra is missing. It is also used to drop
     * the shown product from the other-products list.
     */
    private var productOrderNum: String? = null
    /**
     * Page counter shared by every loader built in requestOtherOrderProducts. It is reset before
     * each rebuild.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Keeps the current pager stream so that a rebuild can dispose the previous one first.
     */
    private var pagerDisposable: Disposable? = null

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        // Any result other than RESULT_OK, a cancel included, closes this screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }

    override fun intent(intent: Intent) {
        super.intent(intent)

        productOrderNum = intent.getStringExtra("product_order_num")
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // Without a member the login screen opens. Loading happens only from loggedInMember.
        environment.currentMember.emptyMemberStateFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.clearOrderProducts() }, Timber::e)


        environment.currentMember.memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({

                    // Reloads on every member emission, not only the first. If no order number
                    // came from the intent, the empty state is shown instead.
                    productOrderNum?.run {
                        requestOrderHistoryDetail(this)

                    } ?: view.showEmptyState()

                }, Timber::e)


        // Both an event and an error on the bus close the screen. The event's value is never read.
        OrderNumBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.finish()

                }, { e ->
                    Timber.d(e, "OrderCreatedEvent: ")
                    view.finish()
                })


        OrderGroupFilterSubject.observeOrderGroupFilter()
                .compose(bindToLifecycle())
                .subscribe({
                    // A filter change reloads only when an order number is known. Unlike the
                    // member path, a missing number does nothing here.
                    productOrderNum?.run {
                        requestOrderHistoryDetail(this)
                    }

                }, { e ->
                    Timber.d(e, "OrderStatusChangedEvent: ")
                    view.finish()
                })
    }

    /**
     * A null number is sent as an empty string. Progress is shown on subscribe and hidden in
     * doFinally, so it clears on success, on error and on disposal.
     */
    override fun requestOrderHistoryDetail(productOrderNum: String?) {
        environment.apiManager.getService(MemberApi::class.java)
                .getOrderProduct(productOrderNum.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setProgressVisible(true) }
                .doFinally {
                    view.setProgressVisible(false)
                }
                .compose(bindToLifecycle<Response<JSendResponse<OrderProductResponse>>>())
                .subscribe({ response ->
                    response.body()?.data?.orderProductDetail?.run {
                        view.showOrderProduct(this)

                        // The other-products query is keyed by the parent order's number, not the
                        // product order number. A null order falls back to an empty string.
                        requestOtherOrderProducts(order?.orderNum ?: "")
                    }

                }, Timber::d)
    }

    override fun requestOtherOrderProducts(orderNum: String) {
        view.hideLoading()
        // Disposing the old pager and resetting the counter together make a reload start again
        // from the counter's beginning rather than carry on the previous sequence.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val norvoviaPagination = RecyclerPager
                .builder(view.getRecyclerView(),
                        object : PageLoader<JSendResponse<OrderProductsResponse>> {
                            // The offset argument is ignored. The page value comes from the shared
                            // counter's next(), with 25 items per page, filtered by the parent
                            // order number.
                            override fun loadPage(offset: Int): Flowable<JSendResponse<OrderProductsResponse>> =
                                environment.apiManager.getService(MemberApi::class.java)
                                        .getOrderProducts(
                                                norvoviaPaginationManager.next(),
                                                25,
                                                orderOrderNum = orderNum
                                        )
                                        .lift(environment.apiManager.createResponseTransformer())
                                        .subscribeOn(Schedulers.io())
                        }).build()


        // The pager is marked last when meta.nextPage is 0 or equals the counter's count. A
        // missing data or meta compares false on both, so paging is not stopped.
        pagerDisposable = norvoviaPagination.loadPages()
                .doOnNext { response -> norvoviaPagination.setLast(response.data?.meta?.nextPage == 0
                        || response.data?.meta?.nextPage == norvoviaPaginationManager.count) }
                .map { it.data?.orderProducts ?: emptyList() }
                .map {
                    // Compares against the field taken from the intent, not the parent order
                    // number, so the product already shown at the top is removed.
                    it.filter {
                        it.productOrderNum != productOrderNum
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ res ->
                    view.showTotalCount(res.size + 1)
                    view.showOtherOrderProducts(res)

                }, Timber::d)
    }
}
