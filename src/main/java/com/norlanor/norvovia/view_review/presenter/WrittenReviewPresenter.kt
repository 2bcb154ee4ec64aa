/*
 * Loads the member's written product reviews page by page into a recycler list, reloads them on
 * member, product order number or review events, and applies like-state changes to the shown
 * items. getWrittenReviews resets the page counter and builds a RecyclerPager whose loader
 * requests the counter's next page of 25. It then swaps in the new page subscription.
 * ReviewEmptyStateChecker ends paging once a page comes back empty or without data.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.events.ReviewsBus
import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.WrittenReviewContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WrittenReviewPresenter(
    view: WrittenReviewContract.View,
    environment: Environment
) : WrittenReviewContract.Presenter(view, environment) {

    private val norvoviaPaginationManager = PageCounter()

    /**
     * Holds the current pager's stream; it is disposed before each new load so only one pager
     * feeds the list.
     */
    private var pagesDisposable: Disposable? = null

    override fun getWrittenReviews() {
        view.hideLoading()
        view.setListVisible(false)
        norvoviaPaginationManager.reset()
        val pager = RecyclerPager
            .builder(view.getRecyclerView(),
                object : PageLoader<JSendResponse<OrderProductReviewsData>> {
                    // Unlike the writable list, this loader switches to the main thread itself, so
                    // ReviewEmptyStateChecker runs there too.
                    override fun loadPage(offset: Int): Flowable<JSendResponse<OrderProductReviewsData>> = environment
                        .apiManager
                        .getService(MemberApi::class.java)
                        .getOrderProductReviews(norvoviaPaginationManager.next(), 25)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                })
            .build()
        pagesDisposable?.dispose()
        pagesDisposable = pager.loadPages()
            .doOnNext(ReviewEmptyStateChecker(pager))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // A response with null data skips the view call entirely.
                it
                    .data
                    ?.let(view::showWrittenReviews)
            }, {
                Timber.e(it, "getWrittenReviews: ")
                view.showMessage(environment.apiManager.getErrorMessage(it))
            })
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Flowable
            .merge<Any>(environment.currentMember.flowable(),
                ProductOrderNumBus.toObservable(),
                ReviewsBus.toObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                getWrittenReviews()
            }, Timber::d)

        // ToggleBus gets the id with true from ReviewLikeStateHandler and with false from
        // ReviewLikeDeleteStateHandler; each item's first and second go to updateLikeStatus
        // without reloading the list.
        ToggleBus
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.updateLikeStatus(it.first, it.second)
            }, Timber::d)
    }
}
