/*
 * Shows external product reviews in a single layout and lets a caller change a review's like count
 * in place. updateLikeCount looks through every section for an OrderProductReviews with the given
 * id, moves its likeCount by one and redraws that row.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.view.View

import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.base.SectionedAdapter.Position
import com.norlanor.norvovia.view_review.adapter.item.ExternalReviewItemHolder

class ExternalReviewAdapter : SectionedAdapter() {

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> = ExternalReviewItemHolder(view)

    override fun getSectionItemViewType(sectionRow: Position): Int = R.layout.item_external_product_review

    fun updateLikeCount(id: Long, increase: Boolean) {
        // return@forEach only skips a section with no match, so a matching review in each of
        // several sections is changed in each.
        sections.forEach { section ->
            val item = section.filterIsInstance(OrderProductReviews::class.java)
                .firstOrNull { it.id == id } ?: return@forEach
            if (increase) {
                item.likeCount += 1
            } else {
                item.likeCount -= 1
            }
            // The index is taken across all sections, as the adapter counts its rows.
            notifyItemChanged(indexOfItem(item))
        }
    }
}
