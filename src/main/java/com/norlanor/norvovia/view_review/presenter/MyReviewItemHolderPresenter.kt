/*
 * Sends like and unlike requests for one review from a list item and reflects the result on the
 * item's buttons. Each request runs on the IO scheduler. It touches the shared ViewedIdCache and
 * ToggleBus only when the response reports success, then moves to the main thread to update the
 * view. Neither chain is composed with bindToLifecycle.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.CreateReviewLike
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.MyReviewItemHolderContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyReviewItemHolderPresenter(
    view: MyReviewItemHolderContract.View,
    environment: Environment
) : MyReviewItemHolderContract.Presenter(view, environment) {

    /**
     * The cache add and the ToggleBus publish run only for a successful response, before
     * switching to the main thread. Other listeners therefore see the like only when the
     * server accepted it.
     */
    override fun reqReviewLike(id: Long) {
        environment.apiManager.getService(UserableApi::class.java)
            .createReviewLike(CreateReviewLike(id))
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext { if (it.isSuccess) ViewedIdCache.add(id) }
            .doOnNext { if (it.isSuccess) ToggleBus.publish(id, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    // Only a response with isSuccess reaches this branch. A failed response and a
                    // thrown error both fall through to hideDeleteButton.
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
     * Mirrors reqReviewLike: the id leaves ViewedIdCache and false is published only for a
     * successful response, so listeners never see an unlike the server rejected.
     */
    override fun reqReviewLikeDelete(id: Long) {
        environment.apiManager.getService(UserableApi::class.java)
            .deleteReviewLike(id)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext { if (it.isSuccess) ViewedIdCache.remove(id) }
            .doOnNext { if (it.isSuccess) ToggleBus.publish(id, false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    view.hideLikeButton()
                } else {
                    // A failed response and an error both end here.
                    view.showDeleteButton()
                }
            }, {
                Timber.e(it, "reqReviewLikeDelete: ")
                view.showDeleteButton()
            })
    }
}
