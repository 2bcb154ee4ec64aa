/*
 * Lists the products of one TodayRowData as pin thumbnails. Each ThumbnailViewHolder gets the
 * optional listener when it is created, and the row's type with its product when it is bound.
 */
package com.norlanor.norvovia.view_today.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.holder.ThumbnailViewHolder
import com.norlanor.norvovia.view_today.holder.ThumbnailViewHolder.ThumbnailListener

class PinProductAdapter(private val listener: PinProductAdapterListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set through setData before RecyclerView asks for the count, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var data: TodayRowData
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThumbnailViewHolder(
                itemView = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_pin_product, parent, false),
                listener = listener
        )
    }

    override fun getItemCount(): Int = data.products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        (holder as ThumbnailViewHolder).bindProduct(data.type, data.products[index])
    }

    /**
     * Only swaps the reference and sends no change notification, so the rows show the new data the
     * next time they are bound.
     */
    fun setData(data: TodayRowData) {
        this.data = data
    }

    interface PinProductAdapterListener : ThumbnailListener
}
