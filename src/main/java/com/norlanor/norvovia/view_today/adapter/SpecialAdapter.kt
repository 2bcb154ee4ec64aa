/*
 * Shows the products of one TodayRowData as special-product cards. Each ProductCardHolder receives
 * the optional listener when created, and the row type with its product when bound.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.holder.ProductCardHolder
import com.norlanor.norvovia.view_today.holder.ProductCardHolder.ProductCardListener

class SpecialAdapter(private val listener: SpecialAdapterListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var data: TodayRowData
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductCardHolder(itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_special_product, parent, false), listener = listener)
    }

    override fun getItemCount(): Int = data.products.size

    /**
     * Only a ProductCardHolder is bound; any other holder type falls through the when unchanged.
     * Because onCreateViewHolder only creates ProductCardHolder, that branch is taken for every
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (holder) {
            is ProductCardHolder -> holder.bind(data.type, data.products[index])
        }
    }

    interface SpecialAdapterListener : ProductCardListener
}
