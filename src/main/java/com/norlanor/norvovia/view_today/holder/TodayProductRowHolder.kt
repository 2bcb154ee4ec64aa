/*
 * Binds a Today row that shows a title and a ranked product list through RankingAdapter. The
 * holder and the adapter share one listener that covers header taps and ranking item events.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.TodayProductRankingItemBinding
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.adapter.RankingAdapter
import com.norlanor.norvovia.view_today.listener.TodayHeaderListener

class TodayProductRowHolder(itemView: View, private val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener : TodayHeaderListener, RankingAdapter.RankingAdapterListener

    private val binding = TodayProductRankingItemBinding.bind(itemView)
    val adapter = RankingAdapter(listener)


    fun bind(data: TodayRowData) {
        binding.run {
            if (data.title.isNullOrBlank()) {
                singleText!!.titleText.visibility = View.GONE
            } else {
                singleText!!.titleText.visibility = View.VISIBLE
                singleText!!.titleText.text = data.title
                // The tap handler captures this row's type. It is set only when a title is shown,
                // and each bind replaces it.
                singleText!!.titleText.onClick {
                    listener?.onTodayHeaderClicked(data.type)
                }
            }

            recyclerView.adapter = adapter

            // The adapter is reused across binds, so the whole list is redrawn after the data is
            // swapped.
            adapter.data = data
            adapter.notifyDataSetChanged()
        }
    }
}
