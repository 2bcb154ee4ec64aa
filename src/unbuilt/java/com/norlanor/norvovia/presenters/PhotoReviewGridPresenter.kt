/*
 * Loads an item's photo reviews page by page and keeps every fetched page in reviewList, so the
 * whole list can be sent to the view again later. Each load resets the paging state and the list,
 * then appends each page as it arrives and records the manager's nextPage in ReviewPageCache.
 * After onPostCreate, each ReviewReportChangeEvent clears that page cache and resends the whole
 * accumulated list with the true flag.
 */
package com.norlanor.norvovia.presenters

import bs.a_2
import bus.ReviewReportChangeEvent
import bus.RxBus
import com.norvovia.model.entity.BasePhotoReviewsEntity
import com.norvovia.model.query.PagingQueryMap
import com.norlanor.norvovia.contracts.PhotoReviewGridContract
import com.norlanor.norvovia.libs.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import paging.PaginationController
import paging.PaginationManager
import reviews.ReviewPageCache

class PhotoReviewGridPresenter(
    view: PhotoReviewGridContract.View,
    environment: Environment
) : PhotoReviewGridContract.Presenter(view, environment) {

    private val norvoviaPaginationManager: PaginationManager = PaginationManager()
    /**
     * Both fields are built on first use by the factory objects, which lazy accepts because they
     * are () -> T functions.
     */
    private val reviewList: ArrayList<BasePhotoReviewsEntity> by lazy(ReviewListFactory)
    private val queryMap: PagingQueryMap by lazy(QueryMapFactory)

    override fun loadBaseReviewsWithImages(norvoviaItemCode: Long) {
        norvoviaPaginationManager.reset()
        reviewList.clear()
        val pageController = PaginationController.create(view.pageSize()) {
            // One query map serves all pages, so each request overwrites pageNo with the manager's
            // currentPage.
            queryMap.pageNo = norvoviaPaginationManager.currentPage
            environment.dataRepository.photoReviewRepository
                .fetchPhotoReviews(norvoviaItemCode, queryMap).toFlowable()
        }.build()
        pageController.observe()
            .doOnNext { pageController.hasNextPage(it.totalImageCnt == view.totalPhotosCount()) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                ReviewPageCache.addFetchedPage(norvoviaPaginationManager.nextPage)
                reviewList.addAll(response.legacyList)
                view.updateReviewList(response.legacyList, false)
                view.updateTotalPhotoCount(response.totalImageCnt)
            }, {
                a_2.a.c(it, "loadBaseReviewsWithImages: ")
                view.showError()
            })
    }

    override fun onPostCreate() {
        super.onPostCreate()

        RxBus.bus.events(ReviewReportChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                a_2.a.a("포토 리뷰 리스트 페이지 업데이트 ${ReviewPageCache.fetchedPages.size}")
                ReviewPageCache.clearFetchedPages()
                view.updateReviewList(reviewList, true)
            }, ReportErrorLogger)

    }


}
