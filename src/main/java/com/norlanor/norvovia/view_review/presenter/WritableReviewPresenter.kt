/*
 * Loads the member's reviewable order products page by page into a recycler list and reloads them
 * whenever the member, the order group filter, product order numbers or reviews change. Each
 * reload resets the page counter and builds a new RecyclerPager whose loader asks for the
 * counter's next page. The new page subscription then replaces the previous one. The last-page
 * flag is worked out from each response's meta before the results reach the view on the main
 * thread.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.events.ReviewsBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.OrderProductsResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.WritableReviewContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WritableReviewPresenter(
    view: WritableReviewContract.View,
    environment: Environment
) : WritableReviewContract.Presenter(view, environment) {

    /**
     * Page number source shared by every loadPage call; it is reset at the start of each reload so
     * numbering starts over.
     */
    private val norvoviaPaginationManager = PageCounter()

    private var pagesDisposable: Disposable? = null

    override fun completeGetMyWriteReviewData() {
        requestWritableReviews()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Flowable
            .merge<Any>(
                environment
                    .currentMember
                    .flowable(),
                OrderGroupFilterSubject.observeOrderGroupFilter(),
                ProductOrderNumBus.toObservable(),
                ReviewsBus.toObservable()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                requestWritableReviews()
            }, Timber::d)
    }

    override fun requestWritableReviews() {
        view.hideLoading()
        view.showEmptyView()
        view.setListVisible(false)
        norvoviaPaginationManager.reset()
        val pager = RecyclerPager
            .builder(view.getRecyclerView(),
                object : PageLoader<JSendResponse<OrderProductsResponse>> {
                    override fun loadPage(offset: Int): Flowable<JSendResponse<OrderProductsResponse>> = environment
                        .apiManager
                        .getService(MemberApi::class.java)
                        .getOrderProducts(norvoviaPaginationManager.next(), 25, null, null, null, null, "reviewable")
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
                })
            .build()
        // Disposing the earlier pager's stream first keeps an older reload from still delivering
        // pages into the list.
        pagesDisposable?.dispose()
        pagesDisposable = pager.loadPages()
            .doOnNext {
                // Paging ends when meta.nextPage is 0 or equals the counter's count. For example,
                // nextPage 4 with count 4 is last, while nextPage 4 with count 3 keeps loading.
                // Missing meta gives null, which matches neither check.
                var last = it.data?.meta?.nextPage == 0
                if (!last) {
                    last = it.data?.meta?.nextPage == norvoviaPaginationManager.count
                }
                pager.setLast(last)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                val myWriteReview = it.data?.orderProducts ?: listOf()
                view.showWritableProducts(myWriteReview)
                view.showEmptyView()
                // The argument is true only when meta.totalCount is exactly 0; missing data or
                // meta passes false.
                view.setListVisible(it.data?.meta?.totalCount == 0)
            }, {
                Timber.e(it, "requestWritableReviews: ")
                view.showMessage(environment.apiManager.getErrorMessage(it))
            })
    }
}
