/*
 * Binds a today row made of an optional title header and a nested RecyclerView backed by
 * ProductGridAdapter. The holder creates the adapter once and exposes it publicly. Each bind
 * rewrites the header, attaches the adapter and replaces the adapter's data with the whole row.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.ItemTodayFastShippingProductBinding
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.adapter.ProductGridAdapter
import com.norlanor.norvovia.view_today.listener.TodayHeaderListener

class NestedGridHolder(itemView: View, private val listener: NestedGridListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * A single listener handles both header taps and the grid adapter's item callbacks.
     */
    interface NestedGridListener : TodayHeaderListener, ProductGridAdapter.ProductGridAdapterListener

    private val binding = ItemTodayFastShippingProductBinding.bind(itemView)
    val adapter = ProductGridAdapter(listener)

    init {
        binding.recyclerView.setReusableView(true)
    }

    fun bind(data: TodayRowData) {
        binding.let {
            if (data.title.isNullOrBlank()) {
                it.contentHeader.titleText.visibility = View.GONE
            } else {
                it.contentHeader.titleText.visibility = View.VISIBLE
                it.contentHeader.titleText.text = data.title
                // The tap reports the row type captured from the data of the latest bind.
                it.contentHeader.titleText.onClick {
                    listener?.onTodayHeaderClicked(data.type)
                }
            }
            it.recyclerView.adapter = adapter
        }
        // The whole nested list is replaced, so notifyDataSetChanged follows the data assignment.
        adapter.data = data
        adapter.notifyDataSetChanged()
    }
}
