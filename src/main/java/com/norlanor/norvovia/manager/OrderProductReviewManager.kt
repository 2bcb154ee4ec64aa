/*
 * Loads the logged-in member's written order product reviews into a shared list, 50 per request,
 * and follows pages recursively. The callback fires once, when the paging ends or fails. Callers
 * start at page 1, which clears the list first.
 */
package com.norlanor.norvovia.manager

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object OrderProductReviewManager {
    private var orderProductReviews = arrayListOf<OrderProductReviews>()

    private fun appendReviews(pReviews: List<OrderProductReviews>) {
        orderProductReviews.addAll(pReviews)
    }

    fun fetchMyWriteReviews(environment: Environment, page: Int, completeListener: ReviewDataCallback) {
        if (page == 1) {
            orderProductReviews.clear()
        }
        // When logged out, no request is made and the callback fires at once, after page 1 has
        // already cleared the list.
        if (!environment.currentMember.isLoggedIn()) {
            completeListener.completeGetMyWriteReviewData()
            return
        }
        environment.apiManager.getService(MemberApi::class.java)
            .getOrderProductReviews(page, 50)
            .lift(environment.apiManager.createResponseTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A response with no data ends the load through the elvis branch.
                it.data?.let { reviewsData ->

                    appendReviews(reviewsData.orderProductReviewsList)
                    // A full page of 50 means more reviews may follow
                    if (reviewsData.orderProductReviewsList.size == 0 || reviewsData.orderProductReviewsList.size < 50) {
                        completeListener.completeGetMyWriteReviewData()
                    } else {
                        fetchMyWriteReviews(environment, (page + 1), completeListener)
                    }
                } ?: completeListener.completeGetMyWriteReviewData()
            }) { t: Throwable? ->
                Timber.e(t, "getMyWriteReviewData: ")
                // Reviews appended from earlier pages are kept when a later page fails.
                completeListener.completeGetMyWriteReviewData()

            }

    }

    interface ReviewDataCallback {
        fun completeGetMyWriteReviewData()
    }
}
