/*
 * Shows the products of one TodayRowData as ranked rows in RankViewHolder.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.holder.RankViewHolder
import com.norlanor.norvovia.view_today.holder.RankViewHolder.RankListener

class RankingAdapter(private val listener: RankingAdapterListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before getItemCount runs, because reading an unset lateinit throws.
     */
    lateinit var data: TodayRowData
    /**
     * Holders are built without the listener. onBindViewHolder passes it on every bind, together
     * with the row type and product, so a recycled holder gets the current listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_ranking, parent, false))
    }

    override fun getItemCount(): Int = data.products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        (holder as RankViewHolder).bindProduct(data.type, data.products[index], listener)
    }

    interface RankingAdapterListener : RankListener
}
