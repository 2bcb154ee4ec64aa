/*
 * Publishes the review id with true on ToggleBus for any response;
 * ProductReviewItemHolderPresenter calls it only on a successful like, after ViewedIdCache is
 * updated.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ReviewLikeResponse
import io.reactivex.functions.Consumer

class ReviewLikeStateHandler(private val id: Long) : Consumer<JSendResponse<ReviewLikeResponse>> {
    override fun accept(response: JSendResponse<ReviewLikeResponse>) {
        ToggleBus.publish(id, true)
    }
}
