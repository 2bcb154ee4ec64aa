/*
 * Pages through a product's photo reviews in a grid as the RecyclerView scrolls. RecyclerPager
 * calls the PageLoader for each page. The loader takes its page number from a PageCounter that the
 * result handler also reads, and that handler stores the count in PhotoReviewCache. Each response
 * updates the grid and the image count, and decides whether paging should stop.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.manager.PhotoReviewCache
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.BasePhotoReviewsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.PhotoReviewGridContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PhotoReviewGridPresenter(
    view: PhotoReviewGridContract.View,
    environment: Environment
) : PhotoReviewGridContract.Presenter(view, environment) {

    /**
     * Shared by the page loader and the result handler, so both see the same count.
     */
    private val norvoviaPaginationManager = PageCounter()

    override fun loadBaseReviewsWithImages(productId: Long) {
        // Reset before a new pager is built so a repeated call does not continue the previous
        // call's page sequence.
        norvoviaPaginationManager.reset()

        val pager = RecyclerPager.builder(view.getRecyclerView(),
            object : PageLoader<JSendResponse<BasePhotoReviewsResponse>> {
                // The requested page comes from the pagination counter, not from the argument
                override fun loadPage(page: Int): Flowable<JSendResponse<BasePhotoReviewsResponse>> {
                    return environment.apiManager.getService(ProductApi::class.java).getBasePhotoReviewsSearchData(
                        productId = productId, genderId = environment.preferencesManager.gender,
                        sort = SortType.RECOMMENDING.label, pageNumber = norvoviaPaginationManager.next(), pageSize = 25
                    ).lift(environment.apiManager.createResponseTransformer()).subscribeOn(Schedulers.io())
                }
            }).build()

        // End of list is decided per response by comparing totalImageCount with the grid's item count. A
        // null data or meta never matches, so paging goes on.
        pager.loadPages()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                PhotoReviewCache.page = norvoviaPaginationManager.count
                response.data?.let { data ->
                    view.showReviews(data.basePhotoReviewList)
                    view.showImageCount(data.meta?.totalImageCount ?: 0)
                    // itemCount is read after showReviews. With totalImageCount 30, 30 items marks
                    // the last page, while 25 items keeps loading. A null adapter counts as 0
                    // items, so only a total of 0 stops paging then.
                    pager.setLast(data.meta?.totalImageCount?.let { it <= (view.getRecyclerView().adapter?.itemCount ?: 0) } ?: false)
                }
            }, { e ->
                Timber.e(e, "loadBaseReviewsWithImages: ")
                // Any error ends this subscription, so no further pages are loaded and the empty
                // view stays.
                view.showEmptyView()
            })
    }
}
