/*
 * Shows a row of banners in an auto-scrolling looping pager, with a page number label and the
 * banner count. init wires the page-change listener and starts auto-scroll once per holder, using
 * the interval from resources. bind attaches the holder's single EventBannerPagerAdapter, resets
 * the label to 1 and replaces the banners.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.kenilt.loopingviewpager.widget.LoopingViewPager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.databinding.TodayBannerItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.view_search.adapter.EventBannerPagerAdapter

class RankingBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TodayBannerItemBinding.bind(itemView)
    private val adapter = EventBannerPagerAdapter(AnalyticsEvent.POINT_VALUE_TODAY_TOP)

    init {
        binding.bannerPager.apply {
            addOnPageChangeListener(PageChangeListener(
                    this,
                    this@RankingBannerHolder,
                    itemView
            ))
            val duration = itemView.context.resources.getInteger(R.integer.banner_interval).toLong()
            AutoScroller(
                    this,
                    null,
                    duration
            ).run {
                isAutoScroll = true
            }
        }
    }

    // Shows the 1-based index of the selected banner
    class PageChangeListener(
            private val pager: LoopingViewPager,
            private val holder: RankingBannerHolder,
            private val view: View
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            // This reads pager.currentItem, not the position argument, and adds 1, so item 0 shows
            // 1.
            holder.binding.titleText.text =
                (pager.currentItem + 1).toString()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
    }

    fun bind(data: TodayRowData) {
        binding.apply {
            bannerPager.apply {
                adapter = this@RankingBannerHolder.adapter
            }
            // The label is reset on every bind because the listener only updates it when a page is
            // selected.
            titleText.text = 1.toString()
            dateText.text = getString(R.string.search_product_ranking_sale_store_total_count, data.banners.size)
        }
        adapter.apply {
            // Clearing before adding keeps banners from an earlier row out of a recycled holder.
            clearBanners()
            addBanners(data.banners)
            notifyDataSetChanged()
        }
    }
}
