/*
 * Sends like and like-delete requests for a single review and updates the item view from the
 * outcome. Each request goes through the API manager's response transformer on the io scheduler.
 * On success, a ViewedIdCache handler runs first and a ToggleBus handler second, before the view
 * is updated on the main thread. The two methods mirror each other and differ only in the
 * endpoint, the handlers and the view calls.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.models.CreateReviewLike
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.ProductReviewItemHolderContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ProductReviewItemHolderPresenter(
    view: ProductReviewItemHolderContract.View,
    environment: Environment
) : ProductReviewItemHolderContract.Presenter(view, environment) {

    /**
     * Both doOnNext handlers run before observeOn moves to the main thread. They ignore the
     * response body and run only for emitted responses whose isSuccess is true.
     */
    override fun reqReviewLike(id: Long) {
        environment
            .apiManager
            .getService(UserableApi::class.java)
            .createReviewLike(CreateReviewLike(id))
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext { if (it.isSuccess) ReviewLikeSuccessHandler(id).accept(it) }
            .doOnNext { if (it.isSuccess) ReviewLikeStateHandler(id).accept(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response whose isSuccess is false and any error both end in hideDeleteButton,
                // so the view is updated on every outcome; the handler side effects happen only on
                // success.
                if (it.isSuccess) {
                    view.showLikeButton()
                } else {
                    view.hideDeleteButton()
                }
            }, {
                Timber.e(it, "reqReviewLike: ")
                view.hideDeleteButton()
            })
    }

    /**
     * Passes the id straight to deleteReviewLike instead of wrapping it in CreateReviewLike; on a
     * failed response or an error, showDeleteButton is called.
     */
    override fun reqReviewLikeDelete(id: Long) {
        environment
            .apiManager
            .getService(UserableApi::class.java)
            .deleteReviewLike(id)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext { if (it.isSuccess) ReviewLikeDeleteSuccessHandler(id).accept(it) }
            .doOnNext { if (it.isSuccess) ReviewLikeDeleteStateHandler(id).accept(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    view.hideLikeButton()
                } else {
                    view.showDeleteButton()
                }
            }, {
                Timber.e(it, "reqReviewLikeDelete: ")
                view.showDeleteButton()
            })
    }
}
