/*
 * Binds one row of the today list: an optional title header above a horizontal list of pinned
 * products. Each holder owns one PinProductAdapter and sets up its inner RecyclerView once in
 * init. bind then updates the header and pushes the whole row into that same adapter, so a
 * recycled holder shows new data without building a new adapter.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.TodayPinProductItemBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.adapter.PinProductAdapter
import com.norlanor.norvovia.view_today.listener.TodayHeaderListener

class HorizontalRowHolder(itemView: View, private val listener: HorizontalRowListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * One listener object serves both header taps and the nested adapter's pin product callbacks.
     */
    interface HorizontalRowListener : TodayHeaderListener, PinProductAdapter.PinProductAdapterListener

    private val binding = TodayPinProductItemBinding.bind(itemView)
    private val adapter = PinProductAdapter(listener)

    init {
        binding.productRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            // This runs in init rather than bind, so the spacing decoration is added once and does
            // not stack each time the holder is rebound.
            it.addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(it.context, 12f)))
        }
    }

    fun bind(data: TodayRowData) {
        binding.let {
            if (data.title.isNullOrBlank()) {
                it.headerBinding.titleText.visibility = View.GONE
            } else {
                it.headerBinding.titleText.visibility = View.VISIBLE
                it.headerBinding.titleText.text = data.title
                // The handler is set only when a title shows. A hidden header keeps any earlier
                // handler, but a gone view cannot be tapped.
                it.headerBinding.titleText.onClick {
                    listener?.onTodayHeaderClicked(data.type)
                }
            }
            it.productRecyclerView.adapter = adapter
        }
        adapter.setData(data)
        adapter.notifyDataSetChanged()
    }
}
