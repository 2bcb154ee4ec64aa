/*
 * Binds the products of one TodayRowData into grid cells. Each TodayProductViewHolder gets the
 * optional listener at creation and the row's type with its product at bind time.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.holder.TodayProductViewHolder
import com.norlanor.norvovia.view_today.holder.TodayProductViewHolder.TodayProductCallbacks

class ProductGridAdapter(private val listener: ProductGridAdapterListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned directly by the caller. It has to be set before the first getItemCount, since
     * reading an unset lateinit throws.
     */
    lateinit var data: TodayRowData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TodayProductViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_product_for_grid, parent, false), listener)

    override fun getItemCount(): Int = data.products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as TodayProductViewHolder).bindProduct(data.type, data.products[position])

    interface ProductGridAdapterListener : TodayProductCallbacks
}
