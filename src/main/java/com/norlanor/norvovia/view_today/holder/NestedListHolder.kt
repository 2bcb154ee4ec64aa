/*
 * Binds a today row with an optional title header and a nested RecyclerView driven by
 * BannerAdapter. The adapter is built once per holder from the same listener that receives header
 * taps. Each bind sets the header, reattaches the adapter and swaps in the row's data.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.ItemTodayNewProductBinding
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.adapter.BannerAdapter
import com.norlanor.norvovia.view_today.listener.TodayHeaderListener

class NestedListHolder(itemView: View, private val listener: NestedListListener?) : RecyclerView.ViewHolder(itemView) {

    interface NestedListListener : TodayHeaderListener, BannerAdapter.BannerAdapterListener

    private val binding = ItemTodayNewProductBinding.bind(itemView)
    val adapter = BannerAdapter(listener)

    init {
        // This is set once at creation; bind only changes the adapter and its data.
        binding.productRecyclerView.setReusableView(true)
    }

    fun bind(data: TodayRowData) {
        binding.let {
            // A null, empty or whitespace-only title hides the header text instead of showing a
            // blank label.
            if (data.title.isNullOrBlank()) {
                it.headerBinding.titleText.visibility = View.GONE
            } else {
                it.headerBinding.titleText.visibility = View.VISIBLE
                it.headerBinding.titleText.text = data.title
                it.headerBinding.titleText.onClick {
                    listener?.onTodayHeaderClicked(data.type)
                }
            }
            it.productRecyclerView.adapter = adapter
        }
        // Assigning data replaces the nested items, and a full refresh follows because no item diff is
        // computed.
        adapter.data = data
        adapter.notifyDataSetChanged()
    }
}
