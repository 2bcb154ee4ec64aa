/*
 * Drives a product reviews screen: it reads a partner product id from the fragment arguments, then
 * loads a reviews summary (from MemoryCache or the API), photo reviews, order reviews and external
 * reviews, and hands each result to the view on the main thread. Every subscription is bound to
 * the view lifecycle. Once the view is created, member changes and order-number or review bus
 * events reload the photo and order reviews, and toggle bus events update like state. Each req
 * method and click handler returns early while the id is 0, so arguments must run first to set it.
 */
package com.norlanor.norvovia.view_product.presenter

import timber.log.Timber
import android.os.Bundle
import android.view.View

import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.events.ReviewsBus
import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.PhotoReviewCache
import com.norlanor.norvovia.models.OrderProductReviewsSummariesData
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductReviewsFragmentContract

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductReviewsFragmentPresenter(view: ProductReviewsFragmentContract.View, environment: Environment)
    : ProductReviewsFragmentContract.Presenter(view, environment) {

    /**
     * Zero means no product; requests and navigation stay disabled until arguments supplies a
     * nonzero id.
     */
    private var partnerProductId: Long = 0L

    override fun getPartnerProductId(): Long {
        return partnerProductId
    }

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)

        // A missing key yields 0, which turns every later request into a no-op.
        partnerProductId = arguments.getLong("partner_product_id", 0L)

        (MemoryCache.get("summary") as? OrderProductReviewsSummaryData)?.let {
            Timber.d("bigDataManager: summary from bigDataManager, partnerProductId? ? $partnerProductId")

            view.showReviewsSummary(it)
        } ?: run {
            Timber.d("bigDataManager: summary from arguments, partnerProductId? ? $partnerProductId")
            // Only a positive id is fetched here, whereas the req methods below only test for 0.
            if (partnerProductId > 0) getReviewsSummaries(partnerProductId)
                    .map { it.data?.reviewsSummaries ?: emptyList() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({
                        // Only the first summary is shown; null data maps to an empty list, so
                        // nothing is shown.
                        it.firstOrNull()?.let { summary ->
                            view.showReviewsSummary(summary)
                        }
                    }, Timber::e)
        }

        // These three requests start together with no ordering between their results; each updates
        // its own part of the view.
        reqPhotoReviews()
        reqGetReviews(SortType.RECOMMENDING)
        reqGetExternalReviews(SortType.RECOMMENDING)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The emitted value is ignored, so any event from any of the three sources triggers the
        // reload; external reviews are not reloaded and the sort resets to recommending.
        Flowable.merge(environment.currentMember.flowable(),
                ProductOrderNumBus.toObservable(),
                ReviewsBus.toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // 누군가 변경되었을 때, 모든 사진 리뷰 업데이트
                    view.hideReviewsLoading()
                    reqPhotoReviews()
                    reqGetReviews(SortType.RECOMMENDING)
                }, Timber::e)

        ToggleBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // The pair is forwarded unchanged as its first and second values.
                    view.setReviewLiked(it.first, it.second)
                }, Timber::e)
    }

    override fun onViewAllReviewsClicked() {
        // With no product id the click does nothing, so no screen opens with an id of 0.
        if (partnerProductId == 0L) return
        view.openAllReviews(partnerProductId)
    }

    override fun onViewAllExternalReviewsClicked() {
        if (partnerProductId == 0L) return
        view.openExternalReviews(partnerProductId)
    }

    override fun onViewAllPhotoReviewsClicked() {
        if (partnerProductId == 0L) return
        view.openPhotoReviews(partnerProductId)
    }

    private fun getReviewsSummaries(productId: Long): Flowable<JSendResponse<OrderProductReviewsSummariesData>> {
        // subscribeOn puts the API call on the io scheduler, and lift applies the manager's
        // response transformer to the result.
        return environment.apiManager.getService(ProductApi::class.java)
                .getProductReviewsSummaries(productId)
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
    }

    override fun reqGetExternalReviews(sort: SortType) {
        if (partnerProductId == 0L) return

        // Asks for page 1 with 3 items, using the label of the requested sort.
        environment.apiManager.getService(ProductApi::class.java)
                .getExternalProductReviews(partnerProductId, 1, 3, sort.label)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .map { it.data?.externalProductReviewsList ?: emptyList() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(view::showExternalReviews, {
                    // Only a RetrofitException carrying a message reaches the view; any other
                    // error is dropped without logging.
                    if (it is RetrofitException && it.resMessage != null) view.showExternalReviewError(it.resMessage!!)
                })
    }

    override fun reqGetReviews(sort: SortType) {
        if (partnerProductId == 0L) return

        environment.apiManager.getService(ProductApi::class.java)
                .getOrderProductReviews(partnerProductId, 1, 3, sort.label)
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({
                    // A null list leaves the current reviews on screen unchanged.
                    it.data?.orderProductReviewsList?.let { data ->
                        view.showReviews(data)
                    }
                }, {
                    Timber.e(it, "reqGetReviews: ")
                    if (it is RetrofitException && it.resMessage != null) {
                        view.showReviewError(it.resMessage!!)
                    }
                })
    }

    override fun reqPhotoReviews() {
        if (partnerProductId == 0L) return
        // the first parameter is left at its default value
        environment.apiManager.getService(ProductApi::class.java)
                .getBasePhotoReviewsSearchData(
                        productId = partnerProductId,
                        genderId = environment.preferencesManager.gender,
                        sort = SortType.RECOMMENDING.label,
                        pageNumber = 1,
                        pageSize = 25)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // Null data changes nothing; a non-empty list shows the section, an empty one
                    // hides it.
                    it.data?.let { data ->
                        if (data.basePhotoReviewList.isNotEmpty()) {
                            view.setReviewsVisibility(View.VISIBLE)
                            // PhotoReviewCache is reset to describe this product's first page; a
                            // missing meta stores a count of 0.
                            PhotoReviewCache.page = 1
                            PhotoReviewCache.latestId = partnerProductId
                            PhotoReviewCache.latestCount = data.meta?.totalImageCount ?: 0
                            view.showPhotoReviews(data.basePhotoReviewList)
                        } else view.setReviewsVisibility(View.GONE)
                    }
                }, {
                    Timber.e(it, "reqPhotoReviews: ")
                    // Any failure hides the photo review section rather than leaving stale content
                    // visible.
                    view.setReviewsVisibility(View.GONE)
                })
    }
}
