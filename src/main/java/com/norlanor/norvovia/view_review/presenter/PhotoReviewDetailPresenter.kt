/*
 * Loads one page of photo reviews for a product and keeps each review's like state in step with
 * likes made anywhere in the app. The like and unlike chains write to ViewedIdCache and ToggleBus.
 * The view's like state then changes through the ToggleBus subscription opened in onPostCreate,
 * not inside the request chains. Every chain is bound to the lifecycle and delivered on the main
 * thread.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.CreateReviewLike
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ReviewLikeResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.PhotoReviewDetailContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PhotoReviewDetailPresenter(
    view: PhotoReviewDetailContract.View,
    environment: Environment
) : PhotoReviewDetailContract.Presenter(view, environment) {

    /**
     * Fetches a single page of 25 reviews in RECOMMENDING order for the stored gender. A response
     * with null data leaves the view untouched, and errors are only logged.
     */
    override fun loadBasePhotoReviews(productId: Long, page: Int) {
        environment.apiManager.getService(ProductApi::class.java)
            .getBasePhotoReviewsSearchData(
                productId = productId, genderId = environment.preferencesManager.gender,
                sort = SortType.RECOMMENDING.label, pageNumber = page, pageSize = 25
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                response.data?.let { data ->
                    view.showReviews(data.basePhotoReviewList)
                    // A missing meta or count shows 0 rather than skipping the call.
                    view.showPhotoCount(data.meta?.totalImageCount ?: 0)
                }
            }, Timber::d)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // This receives events from this presenter's own requests as well as from other screens,
        // so it must be subscribed before likes are sent for the view to update.
        ToggleBus.toObservable().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe({ (reviewId, isLiked) ->
                view.updateLikeStatus(reviewId, isLiked)
            }, Timber::d)
    }

    /**
     * Unlike the item-holder presenter, the cache and the bus are updated for every emitted
     * response, whatever its isSuccess value. Loading is switched on at subscription. doFinally
     * switches it off on completion, on error and on disposal by the lifecycle.
     */
    override fun reqReviewLike(reviewId: Long) {
        environment.apiManager.getService(UserableApi::class.java)
            .createReviewLike(CreateReviewLike(reviewId))
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext { ViewedIdCache.add(reviewId) }
            .doOnNext { ToggleBus.publish(reviewId, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setLoading(true) }
            .doFinally { view.setLoading(false) }
            .onErrorResumeNext { t: Throwable ->
                Timber.e(t, "reqReviewLike: ")
                // Turning the error into an empty, typed stream lets it complete normally. The
                // bare subscribe() therefore never receives an error it has no handler for.
                Flowable.empty<JSendResponse<ReviewLikeResponse>>()
            }
            .compose(bindToLifecycle())
            .subscribe()
    }

    /**
     * Same flow as reqReviewLike, but it removes the id from the cache and publishes false.
     */
    override fun reqReviewLikeDelete(reviewId: Long) {
        environment.apiManager.getService(UserableApi::class.java)
            .deleteReviewLike(reviewId)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext { ViewedIdCache.remove(reviewId) }
            .doOnNext { ToggleBus.publish(reviewId, false) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setLoading(true) }
            .doFinally { view.setLoading(false) }
            .onErrorResumeNext { t: Throwable ->
                Timber.e(t, "reqReviewLike: ")
                // Same recovery as in reqReviewLike: log, then complete without emitting.
                Flowable.empty<JSendResponse<ReviewLikeResponse>>()
            }
            .compose(bindToLifecycle())
            .subscribe()
    }
}
