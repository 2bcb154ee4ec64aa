/*
 * Binds a Today row that shows a titled grid of recommended products. init builds a
 * SpannedGridLayoutManager once, whose span lookup gives some positions a larger cell, and adds a
 * spacing decoration. bind shows or hides the title and pushes the row into the reused
 * RecommendAdapter, which forwards item events to the listener.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.GridColumns
import com.norlanor.norvovia.customview.SpacingItemDecoration
import com.norlanor.norvovia.databinding.TodayRecommendProductItemBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.SpannedGridLayoutManager
import com.norlanor.norvovia.view_today.adapter.RecommendAdapter

class TodayGridRowHolder(itemView: View, listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener : RecommendAdapter.RecommendAdapterListener

    private val binding = TodayRecommendProductItemBinding.bind(itemView)
    /**
     * This is the step between repeated large cells: a matched position p queues p + 12.
     */
    private val spanOffset = 12
    private val adapter = RecommendAdapter(listener)

    /**
     * These are the positions that get the large span. The span lookup appends to this list and
     * never resets it, so the list grows while the grid is laid out.
     */
    private val specialPositions: ArrayList<Int> = arrayListOf(4, 9)


    init {
        val spannedGridLayoutManager = SpannedGridLayoutManager(
            GridColumns.COLUMN_3.columnCount,
            1f
        )
        spannedGridLayoutManager.setSpanLookup(object : SpannedGridLayoutManager.SpanLookup {
            // A matched position gets the large span and queues the same slot spanOffset items later.
            override fun getSpanSize(position: Int): SpannedGridLayoutManager.SpanSize {
                val span: Int
                if (position in specialPositions) {
                    // Example: position 4 matches and queues 16, and 9 queues 21. Later, 16 queues
                    // 28. Each lookup of a matched position appends again.
                    specialPositions += position + spanOffset
                    // Large cells are one less than the column count and ordinary cells two less.
                    // Width and height get the same value.
                    span = GridColumns.COLUMN_3.columnCount - 1
                } else {
                    span = GridColumns.COLUMN_3.columnCount - 2
                }
                return SpannedGridLayoutManager.SpanSize(span, span)
            }
        })
        binding.productList.run {
            layoutManager = spannedGridLayoutManager
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0,
                    DisplayUtil.dpToPx(context, 14f), DisplayUtil.dpToPx(context, 14f)
                )
            )
        }
    }

    fun bind(data: TodayRowData) {
        binding.run {
            if (data.title.isNullOrBlank()) {
                titleText.visibility = View.GONE
            } else {
                titleText.visibility = View.VISIBLE
                titleText.text = data.title
            }

            productList.adapter = adapter

            adapter.setData(data)
            adapter.notifyDataSetChanged()
        }
    }
}
