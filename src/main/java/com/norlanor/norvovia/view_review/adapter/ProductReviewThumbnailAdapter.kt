package com.norlanor.norvovia.view_review.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_review.adapter.item.ProductReviewThumbnailItemHolder

/**
 * The same review is passed to every holder, which uses its type to read each item's data.
 */
class ProductReviewThumbnailAdapter(private val review: Any) : SectionedAdapter() {
    override fun getSectionItemViewType(sectionRow: Position) = R.layout.photo_review_item

    override fun createViewHolder(i: Int, view: View) = ProductReviewThumbnailItemHolder(review, view)
}
