/*
 * Adds the review id to ViewedIdCache whatever the response holds;
 * ProductReviewItemHolderPresenter calls it only on a successful like, before the ToggleBus
 * publish.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ReviewLikeResponse
import io.reactivex.functions.Consumer

class ReviewLikeSuccessHandler(private val id: Long) : Consumer<JSendResponse<ReviewLikeResponse>> {
    override fun accept(response: JSendResponse<ReviewLikeResponse>) {
        ViewedIdCache.add(id)
    }
}
