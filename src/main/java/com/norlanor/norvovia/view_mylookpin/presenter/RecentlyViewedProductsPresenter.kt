/*
 * Pages recently viewed products into the view's recycler list and keeps that list in step with
 * pin changes made elsewhere. loadRecentlyViewProducts disposes any earlier pager, resets the page
 * counter and starts a new stream. Each page is mapped to a product list and checked for emptiness
 * before it reaches the main thread. Ids published on LongBus remove products from the view, and
 * PingBus events make the view refresh.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.RecentlyViewedProductsContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io
import timber.log.Timber

class RecentlyViewedProductsPresenter(view: RecentlyViewedProductsContract.View,
                                      environment: Environment) : RecentlyViewedProductsContract.Presenter(view, environment) {

    /**
     * Supplies the page numbers and is reset on every load, so each load starts from the first
     * page.
     */
    private val norvoviaPaginationManager = PageCounter()
    private var pagerDisposable: Disposable? = null

    override fun loadRecentlyViewProducts() {
        view.hideLoading()
        view.setContentVisible(false)
        view.setLoading(true)

        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pager = RecyclerPager
                .builder(view.getRecyclerView(), object : PageLoader<JSendResponse<ProductsResponse>> {
                    // The pager's offset is ignored; the counter gives the page, and each page
                    // holds 25 products.
                    override fun loadPage(offset: Int): Flowable<JSendResponse<ProductsResponse>> =
                            environment.apiManager.getService(UserableApi::class.java)
                                    .getRecentProducts(norvoviaPaginationManager.next(), 25)
                                    .lift(environment.apiManager.createResponseTransformer())
                                    .subscribeOn(io())
                })
                .build()

        // Mapping and the empty-page check run on the io thread. The first empty page, including
        // one whose data is null, marks the pager as last.
        pagerDisposable = pager.loadPages()
                .map(RecentlyViewedProductsMapper)
                .doOnNext(RecentlyViewedEmptyStateUpdater(pager))
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    view.setLoading(false)
                    view.showProducts(it)
                }, Consumer {
                    Timber.e(it, "loadRecentlyViewProducts: ")
                    view.setLoading(false)
                })
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // LongBus carries the ids of pins deleted in MyProductsPresenter.
        LongBus.toObservable()
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(Consumer(RecentlyViewedPinChangeListener(view)::onPinChanged),
                        RecentlyViewedErrorLogger::logError)

        PingBus.toObservable()
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    view.refreshView()
                }, RecentlyViewedRefreshErrorLogger::logError)
    }
}
