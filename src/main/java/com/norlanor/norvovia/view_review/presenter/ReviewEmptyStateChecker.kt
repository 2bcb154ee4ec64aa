/*
 * Consumer used as a doOnNext step that marks the pager of written-review pages as last once a
 * response brings no more items.
 */
package com.norlanor.norvovia.view_review.presenter

import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.functions.Consumer

class ReviewEmptyStateChecker(private val pager: RecyclerPager<JSendResponse<OrderProductReviewsData>>) : Consumer<JSendResponse<OrderProductReviewsData>> {
    override fun accept(response: JSendResponse<OrderProductReviewsData>) {
        val data = response.data
        val itemList = data?.orderProductReviewsList
        // Starts as true so that missing data or a missing list also ends paging; a list of 3
        // items gives false and an empty list gives true.
        var last = true
        if (data != null && itemList != null) {
            last = itemList.isEmpty()
        }
        pager.setLast(last)
    }
}
