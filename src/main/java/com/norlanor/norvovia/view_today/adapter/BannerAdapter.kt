package com.norlanor.norvovia.view_today.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_today.holder.TodayPagerViewHolder
import com.norlanor.norvovia.view_today.holder.TodayPagerViewHolder.TodayPagerListener

class BannerAdapter(private val listener: BannerAdapterListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before use, since the count and every bind read it.
     */
    lateinit var data: TodayRowData
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TodayPagerViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_new_product, parent, false), listener)
    }

    override fun getItemCount(): Int = data.products.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as TodayPagerViewHolder).apply {
            // Resume paging for a holder shown again, since its timer stops while off the window.
            startTimer(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        (holder as TodayPagerViewHolder).apply {
            bindProduct(data.type, data.products[index])
            startTimer(index)
        }
    }

    private fun TodayPagerViewHolder.startTimer(index: Int) {
        // cancel a running timer
        timer?.cancel()
        // Only pagers with two or more pages scroll by themselves. A recycled holder now
        // showing one image is left with its old timer cancelled.
        if (pagerAdapter.count >= 2) {
            // With two or more images, page automatically.
            timer = AutoScrollTimer(
                    millisInFuture = Long.MAX_VALUE,
                    countDownInterval = 1500,
                    adapter = this@BannerAdapter,
                    holder = this,
                    position = index
            ).apply { start() }
        }
    }

    // Moves the holder's pager one page forward on each tick, wrapping to the first page.
    private class AutoScrollTimer(
            millisInFuture: Long,
            countDownInterval: Long, // interval
            private val adapter: BannerAdapter,
            private val holder: RecyclerView.ViewHolder,
            private val position: Int
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * The only caller counts down from Long.MAX_VALUE, so this is not reached in practice.
         */
        override fun onFinish() {

        }

        /**
         * The pager and page count are read again on each tick, so a rebind with new images is
         * followed.
         */
        override fun onTick(millisUntilFinished: Long) {
            // Stop once the holder's view is no longer on a window; it restarts when attached again.
            if (!holder.itemView.isAttachedToWindow) {
                cancel()
                return
            }
            holder.itemView.findViewById<ViewPager>(R.id.view_pager).apply {
                // Example with 3 pages: 0→1, 1→2, then 2→0, all without animation.
                if (currentItem < (holder as TodayPagerViewHolder).pagerAdapter.count - 1) {
                    setCurrentItem(currentItem + 1, false)
                } else {
                    setCurrentItem(0, false)
                }
            }
        }
    }

    interface BannerAdapterListener : TodayPagerListener
}
