/*
 * Sectioned list that inflates photo_review_item for every row and hands the constructor's
 * reviewId to each PhotoReviewItemHolder it creates.
 */
package com.norlanor.norvovia.view_review.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_review.adapter.item.PhotoReviewItemHolder

class PhotoReviewAdapter(private val reviewId: Long) : SectionedAdapter() {
    override fun getSectionItemViewType(sectionRow: Position) =
            R.layout.photo_review_item

    override fun createViewHolder(i: Int, view: View) = PhotoReviewItemHolder(view, reviewId)
}
