/*
 * Publishes the review id with false on ToggleBus for any response;
 * ProductReviewItemHolderPresenter calls it only on a successful like deletion, after the cache
 * removal.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.events.ToggleBus
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ReviewLikeResponse
import io.reactivex.functions.Consumer

class ReviewLikeDeleteStateHandler(private val id: Long) : Consumer<JSendResponse<ReviewLikeResponse>> {
    override fun accept(response: JSendResponse<ReviewLikeResponse>) {
        ToggleBus.publish(id, false)
    }
}
