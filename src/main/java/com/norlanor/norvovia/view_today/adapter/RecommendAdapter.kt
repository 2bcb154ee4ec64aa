/*
 * Shows the products of one TodayRowData as recommendation items. The data is swapped in through
 * setData, and the listener is supplied at bind time rather than at creation.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.holder.RecommendProductItemHolder
import com.norlanor.norvovia.view_today.holder.RecommendProductItemHolder.ProductItemListener

class RecommendAdapter(private val listener: RecommendAdapterListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var data: TodayRowData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommend_product, parent, false)

        // The holder gets no listener here; onBindViewHolder passes it with each product instead.
        return RecommendProductItemHolder(item)
    }

    override fun getItemCount(): Int = data.products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        (holder as RecommendProductItemHolder).bind(data.type, data.products[index], listener = listener)
    }

    /**
     * Sends no change notification, so the count and bindings reflect the new row only when
     * RecyclerView next asks. Reading data before the first call throws, because it is lateinit.
     */
    fun setData(data: TodayRowData) {
        this.data = data
    }

    interface RecommendAdapterListener : ProductItemListener
}
