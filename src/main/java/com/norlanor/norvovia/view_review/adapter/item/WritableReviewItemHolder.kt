/*
 * Binds one order product to a review item view, handing it the analytics event given to the
 * constructor.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.databinding.WritableReviewItemBinding
import com.norlanor.norvovia.models.OrderProducts

class WritableReviewItemHolder(itemView: View, itemPoint: AnalyticsEvent) : RecyclerView.ViewHolder(itemView) {
    private val binding = WritableReviewItemBinding.bind(itemView)
    private val view = binding.reviewItem
    private val clickPoint = itemPoint

    fun bindOrderProducts(orderProducts: OrderProducts) {
        // The click point is assigned before bindOrderProduct on every bind, so the view already
        // holds it when binding runs.
        view.clickPoint = clickPoint
        view.bindOrderProduct(orderProducts)
    }
}
