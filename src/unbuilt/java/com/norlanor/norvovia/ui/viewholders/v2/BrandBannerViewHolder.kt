/*
 * Shows a pager of brand banners that scrolls by itself. Auto-scrolling is started and stopped
 * both by the row's window attachment and by the hosting lifecycle's resume and pause. On bind,
 * the adapter gets the banner list and moves to its start index. The holder observes the lifecycle
 * owner found on the view tree, at once if already attached or otherwise through a one-shot
 * LifecycleAttachListener. A one-shot LifecycleDetachListener later removes that observer and
 * pauses scrolling.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import autoscroll.AutoScroller
import banner.BannerPagerAdapter
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.BrandBannerBinding
import bs.Logger
import com.norlanor.norvovia.R.layout as LayoutIds
import uimodel.BrandBannerUiModel

class BrandBannerViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_brand_banner),
    LifecycleEventObserver {

    /**
     * Internal so LifecycleDetachListener can pause it; lazy, so it is built from the pager only
     * on first use.
     */
    internal val autoScroller by lazy { AutoScroller((binding as BrandBannerBinding).vp) }
    private val pagerAdapter by lazy { BannerPagerAdapter((binding as BrandBannerBinding).vp) }

    override fun onBindView(item: Any) {
        if (item is BrandBannerUiModel) {
            binding.setVariable(28, item)
            // Banners are set before the position, so the start index is applied against the new
            // list.
            pagerAdapter.setBanners(item.banners)
            pagerAdapter.setPosition(item.banners.startIndex)
        }
    }

    /**
     * Only ON_RESUME and ON_PAUSE from the observed owner drive the scroller; every event,
     * including the others, is logged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log("Lifecycle $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> autoScroller.resume()
            Lifecycle.Event.ON_PAUSE -> autoScroller.pause()
            else -> Unit
        }
    }

    override fun onViewAttachedToWindow() {
        // Attach and detach of the row in a list also resume and pause scrolling, independent of
        // the lifecycle events.
        autoScroller.resume()
    }

    override fun onViewDetachedFromWindow() {
        autoScroller.pause()
    }

    init {
        // Observe the owner's lifecycle once attached; stop observing and scrolling once detached.
        if (ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.let {
                it.lifecycle.removeObserver(this)
                it.lifecycle.addObserver(this)
            }
        } else {
            itemView.addOnAttachStateChangeListener(LifecycleAttachListener(itemView, this))
        }

        // A detached holder stops scrolling at once; either way the holder gets a one-shot listener
        // that unregisters and pauses on detach.
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.lifecycle?.removeObserver(this)
            autoScroller.pause()
            itemView.addOnAttachStateChangeListener(LifecycleDetachListener(itemView, this))
        } else {
            itemView.addOnAttachStateChangeListener(LifecycleDetachListener(itemView, this))
        }
        (binding as BrandBannerBinding).vp.adapter = pagerAdapter
    }
}
