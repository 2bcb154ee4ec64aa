package com.norlanor.norvovia.view_review.adapter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_review.adapter.item.MyReviewItemHolder

/**
 * Every row uses product_my_review_item. Holders get this adapter.
 */
class MyReviewAdapter : SectionedAdapter() {

    override fun getSectionItemViewType(sectionRow: Position) =
            R.layout.product_my_review_item

    override fun createViewHolder(i: Int, view: View) = MyReviewItemHolder(view, this)

    /**
     * Only the first payload is checked. An OrderProductReviews payload replaces each section's
     * entry of the same id and rebinds the holder with it. An empty payload list runs the full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, i: Int, payloads: MutableList<Any>) {
        when {
            payloads.isNotEmpty() -> {
                when (payloads[0]) {
                    is OrderProductReviews -> {
                        (payloads[0] as? OrderProductReviews)?.let { item ->
                            sections.forEach { section ->
                                section.filterIsInstance<OrderProductReviews>()
                                        .find { i -> item.id == i.id }
                                        ?.let {
                                            (section as ArrayList<Any>)[section.indexOf(it)] = item

                                            holder.bindData(item)
                                        }
                            }
                        }
                    }
                }
            }
            else -> super.onBindViewHolder(holder, i, payloads)
        }
    }

    /**
     * In each section, only the first review with this id changes. isPlus false subtracts one. The
     * item's index across all sections is passed to notifyItemChanged.
     */
    fun updateLikeCount(id: Long, isPlus: Boolean) {
        sections
                .forEach { section ->
                    section.filterIsInstance<OrderProductReviews>()
                            .find { it.id == id }
                            ?.let {
                                if (isPlus) {
                                    it.likeCount = it.likeCount + 1
                                } else {
                                    it.likeCount = it.likeCount - 1
                                }

                                notifyItemChanged(indexOfItem(it))
                            }

                }
    }
}
