/*
 * Shows an event banner as a pager filled from the bound EventBannerItem, and auto-scrolls it only
 * while the item view is attached and the host is resumed. The pager adapter and AutoScroller are
 * created lazily on the same pager, and the constructor sets the adapter. An attach listener
 * subscribes the holder to the view tree's lifecycle, so ON_RESUME and ON_PAUSE start and stop the
 * scroller. Detaching unsubscribes and stops scrolling, and the base class attach hooks start and
 * stop it too.
 */
package com.norlanor.norvovia.ui.viewholders.home.contents

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import autoscroll.AutoScroller
import banner.BannerPagerAdapter
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ContentEventBannerBinding
import items.EventBannerItem

class ContentEventBannerTypeViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ContentEventBannerBinding>(parent, R.layout.content_event_banner),
    LifecycleEventObserver {

    private val pagerAdapter: BannerPagerAdapter by lazy {
        BannerPagerAdapter(binding.vp)
    }

    val autoScroller: AutoScroller by lazy {
        AutoScroller(binding.vp)
    }

    init {
        // Follows the host lifecycle so auto-scrolling pauses and resumes with it
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                itemView.findViewTreeLifecycleOwner()?.run {
                    // Removing before adding keeps one registration, and the fresh add makes the
                    // lifecycle replay events up to its current state, so an already-resumed host
                    // delivers ON_RESUME and starts scrolling.
                    lifecycle.removeObserver(this@ContentEventBannerTypeViewHolder)
                    lifecycle.addObserver(this@ContentEventBannerTypeViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                itemView.findViewTreeLifecycleOwner()?.run {
                    lifecycle.removeObserver(this@ContentEventBannerTypeViewHolder)
                }
                autoScroller.stop()
            }
        })
    }

    init {
        binding.vp.adapter = pagerAdapter
    }

    override fun onBindView(item: Any) {
        // Any other item type is ignored, which leaves the previous banners in place.
        if (item !is EventBannerItem) return
        binding.setVariable(BR.item, item)
        pagerAdapter.setItems(item.banners)
        pagerAdapter.setAutoScroll(item.banners.autoScroll)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> autoScroller.start()
            Lifecycle.Event.ON_PAUSE -> autoScroller.stop()
            else -> Unit
        }
    }

    override fun onViewAttachedToWindow() {
        autoScroller.start()
    }

    override fun onViewDetachedFromWindow() {
        autoScroller.stop()
    }
}
