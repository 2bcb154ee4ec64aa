/*
 * Shows OrderProducts in WritableReviewItemHolder rows inflated from itemholder_writable_review,
 * each holder receiving the AnalyticsEvent given to the adapter. clearOrders empties the list and
 * addOrders fills it, and both redraw every row with notifyDataSetChanged rather than item-level
 * notifications.
 */
package com.norlanor.norvovia.view_review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.view_review.adapter.item.WritableReviewItemHolder

/**
 * 리뷰작성 아이템 어댑터
 */
class WritableReviewAdapter(private val itemPoint: AnalyticsEvent): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * addOrders appends without filtering, so calling it twice without clearOrders repeats the
     * orders.
     */
    private val orders: ArrayList<OrderProducts> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemholder_writable_review, parent, false)
        return WritableReviewItemHolder(view, itemPoint)
    }

    /**
     * 쌓여있는 리스트 삭제
     */
    fun clearOrders() {
        orders.clear()
        notifyDataSetChanged()
    }

    /**
     * 리스트 추가
     */
    fun addOrders(orders: List<OrderProducts>) {
        this.orders.addAll(orders)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates WritableReviewItemHolder.
        with(holder as WritableReviewItemHolder) {
            val order = orders[position]
            bindOrderProducts(order)
        }
    }
}
