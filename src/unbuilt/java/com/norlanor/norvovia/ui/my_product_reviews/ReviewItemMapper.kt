/*
 * Wraps each WriteReviewV3Entity in a MyWrittenReviewItem, in input order, and returns them as a
 * new mutable list. Empty input gives an empty list. The view model uses this as the mapping step
 * of each review fetch.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import io.reactivex.functions.Function as k_2
import uh.MyWrittenReviewItem

internal object ReviewItemMapper : k_2<List<WriteReviewV3Entity>, MutableList<MyWrittenReviewItem>> {
    override fun apply(t: List<WriteReviewV3Entity>): MutableList<MyWrittenReviewItem> {
        val reviewItems= mutableListOf<MyWrittenReviewItem>()
        t.forEach {
            reviewItems.add(
                MyWrittenReviewItem(
                    reviewItem = it
                )
            )
        }
        return reviewItems
    }
}
