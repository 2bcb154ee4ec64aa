/*
 * Drives a paged list of trending products for the current gender, and adds review summaries to
 * each page before handing it to the view. reqGetProducts builds a RecyclerPager over the view's
 * RecyclerView whose loader calls the search endpoint. Each page it emits passes through
 * getReviewsSummariesData to view.showProducts. The PageCounter field and pagerDisposable are
 * shared state: each reload disposes the previous stream and resets the counter before paging
 * starts again. Gender changes on GenderBus trigger that reload.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.events.GenderBus
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.ProductRankingFragmentContract
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProductRankingFragmentPresenter(view: ProductRankingFragmentContract.View, environment: Environment)
    : ProductRankingFragmentContract.Presenter(view, environment) {

    private val norvoviaPaginationManager = PageCounter()
    private var pagerDisposable: Disposable? = null

    /**
     * Fetches review summaries for one page and copies them onto the products by position, so
     * entry i of the response lands on products[i]. A null entry leaves its product unchanged. The
     * view receives the page on every path, with or without summaries.
     */
    private fun getReviewsSummariesData(products: List<Product>) {
        val ids = products.joinToString(",") { it.id.toString() }
        // An empty page gives an empty id string, so no request is made and the empty list goes
        // straight to the view.
        if (ids.isEmpty()) {
            view.showProducts(products)
        } else {
            environment.apiManager.getService(ProductApi::class.java)
                .getProductReviewsSummariesByKey(ids)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe({ response ->
                    response.data?.reviewsSummaries
                            ?.forEachIndexed { index, productReviewsSummaryData ->
                                productReviewsSummaryData?.let { products[index].orderProductReviewsSummaryData = it }
                            }
                    view.showProducts(products)
                }, {
                    // A failed summary request still shows the page, only without summary data.
                    Timber.e(it, "getReviewsSummariesData: ")
                    view.showProducts(products)
                })
        }
    }

    /**
     * Each bus subscription is bound to the lifecycle and delivered on the main thread, so no
     * manual disposal is needed here.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        // A gender change restarts paging from the beginning, because reqGetProducts resets the
        // counter and the search reads the stored gender.
        GenderBus
            .toObservable()
            .observeOn(mainThread())
            .compose(bindToLifecycle())
            .subscribe({ reqGetProducts() }, { Timber.e(it) })

        LongBus
            .toObservable()
            .observeOn(mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::openProduct, { Timber.e(it) })

        PingBus
            .toObservable()
            .observeOn(mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.showEmptyView() }, { Timber.e(it) })
    }

    override fun reqGetProducts() {
        view.hideProgress()
        // Disposing the old stream first keeps pages from the previous query out of the view after
        // a reload. Resetting the counter makes the next request start from the beginning again.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pager = com.norlanor.norvovia.manager
            .pagination
            .RecyclerPager
            .builder(
                view.getRecyclerView(),
                object : PageLoader<JSendResponse<ProductsWithMetaResponse>> {
                    // The page argument is not used; the position comes from
                    // norvoviaPaginationManager.next(), 25 items per request.
                    override fun loadPage(page: Int) =
                        environment.apiManager.getService(ProductApi::class.java)
                            .search(
                                null,
                                25,
                                norvoviaPaginationManager.next(),
                                SortType.TRENDING.label,
                                null,
                                null,
                                false,
                                ListSource.ALL.defaultLabel,
                                environment.preferencesManager.gender,
                                null,
                                null)
                            .lift(environment.apiManager.createResponseTransformer())
                            .subscribeOn(Schedulers.io())
                }
            )
            .build()

        // doOnNext runs before observeOn, so the last-page flag is set on the IO thread before the
        // page is delivered. When data or meta is null, both comparisons are false and paging
        // stays open.
        pagerDisposable = pager
            .loadPages()
            // The last page is reached when there is no next page or it repeats the current one.
            .doOnNext { pager.setLast(it.data?.meta?.nextPage == 0 || it.data?.meta?.nextPage == norvoviaPaginationManager.count) }
            .observeOn(mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // A response with no data or no product list shows nothing for that page.
                it
                    .data
                    ?.products
                    ?.let {
                        getReviewsSummariesData(it)
                    }
            },
                {
                    // An error ends this pager subscription. The user sees the API manager's
                    // message, and paging only resumes after another reqGetProducts call.
                    Timber.e(it, "reqGetProducts: ")
                    view.showError(environment.apiManager.getErrorMessage(it))
                })
    }
}
