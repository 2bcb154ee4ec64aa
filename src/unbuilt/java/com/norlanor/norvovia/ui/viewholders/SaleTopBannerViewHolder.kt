/*
 * Shows an auto-scrolling paged banner at the top of the sale screen. The init block ties the
 * holder to the view tree's lifecycle, either at once or through the attach and detach listeners,
 * and it installs the pager adapter. It also sets banner clicks to go through
 * SaleMiddleBannerClickListener. Scrolling starts on ON_RESUME or on attach and stops on ON_PAUSE
 * or on detach. Binding fills the adapter with the item's banners.
 */
package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.norlanor.norvovia.base.BaseViewHolder2
import banner.BannerPagerAdapter
import scroll.AutoScroller
import com.norlanor.norvovia.R.layout as LayoutIds
import items.SaleTopBannerItem
import com.norlanor.norvovia.databinding.SaleTopBannerBinding

class SaleTopBannerViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_sale_top_banner), LifecycleEventObserver {
    /**
     * Created on first use over the binding's vp pager. The init block assigns it to vp.
     */
    private val pagerAdapter by lazy {
        BannerPagerAdapter((binding as SaleTopBannerBinding).vp)
    }

    /**
     * This property is internal so that DetachFromLifecycleListener can stop it.
     */
    internal val autoScroller: AutoScroller by lazy { AutoScroller((binding as SaleTopBannerBinding).vp) }

    init {
        // Follow the lifecycle of the owner the item view is attached to
        if (itemView.isAttachedToWindow) {
            itemView.findViewTreeLifecycleOwner()?.let {
                it.lifecycle.removeObserver(this)
                it.lifecycle.addObserver(this)
            }
        } else {
            itemView.addOnAttachStateChangeListener(AttachToLifecycleListener(itemView, this))
        }

        // Stop observing and scrolling once the item view is detached
        if (itemView.isAttachedToWindow) {
            itemView.addOnAttachStateChangeListener(DetachFromLifecycleListener(itemView, this))
        } else {
            itemView.findViewTreeLifecycleOwner()?.let {
                it.lifecycle.removeObserver(this)
            }
            autoScroller.stop()
        }
        (binding as SaleTopBannerBinding).vp.adapter = pagerAdapter
        (binding as SaleTopBannerBinding).bannerView.setOnBannerClickListener(SaleMiddleBannerClickListener)
    }

    override fun onBindView(item: Any) {
        if (item is SaleTopBannerItem) {
            binding.setVariable(28, item)
            // The indicator count is taken from the same banners list, so the indicator matches
            // the number of pages.
            pagerAdapter.setItems(item.banners)
            pagerAdapter.setIndicatorCount(item.banners.count)
        }
    }

    /**
     * Any lifecycle event other than resume and pause is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> autoScroller.start()
            Lifecycle.Event.ON_PAUSE -> autoScroller.stop()
            else -> {}
        }
    }

    /**
     * This start and the stop below work alongside the lifecycle events, so a resumed owner and a
     * visible row both keep the banner scrolling.
     */
    override fun onViewAttachedToWindow() {
        autoScroller.start()
    }

    override fun onViewDetachedFromWindow() {
        autoScroller.stop()
    }
}
