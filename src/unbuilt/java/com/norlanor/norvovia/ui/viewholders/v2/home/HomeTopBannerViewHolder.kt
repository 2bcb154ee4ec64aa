/*
 * Shows the home top banner as a pager whose auto-scroll follows both the item view's window
 * attachment and its view-tree lifecycle. Scrolling starts on attach or ON_RESUME and stops on
 * detach or ON_PAUSE. Two listener classes swap for each other, so exactly one attach-state
 * listener is registered at a time. Through that swap, the lifecycle observer is re-added on each
 * attach and removed on each detach.
 */
package com.norlanor.norvovia.ui.viewholders.v2.home

import androidx.databinding.ViewDataBinding

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import banner.BannerPagerAdapter
import com.norvovia.model.enums.BannerPositionEnum
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ItemHomeTopBannerBinding
import items.HomeTopBannerItem
import navigation.openBannerList
import com.norlanor.norvovia.R.layout as LayoutIds
import scroll.AutoScroller

class HomeTopBannerViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_home_top_banner), LifecycleEventObserver {

    private val pagerAdapter: BannerPagerAdapter by lazy { BannerPagerAdapter(viewPager = (binding as ItemHomeTopBannerBinding).vp) }

    /**
     * Shared with LifecycleDetachListener, which stops it on detach; being lazy, it is built by
     * whichever start or stop call comes first.
     */
    internal val autoScroller: AutoScroller by lazy { AutoScroller(viewPager = (binding as ItemHomeTopBannerBinding).vp) }

    init {
        // If the view is already attached to a resumed owner, registering replays ON_RESUME and
        // starts scrolling before the adapter is set.
        addLifecycleObserver()
        (binding as ItemHomeTopBannerBinding).run {
            vp.adapter = pagerAdapter
            // The target is always the HOME_MAIN_TOP banner list, whatever item is bound later.
            vBanner.setOnBannerClick { parent.context.openBannerList(BannerPositionEnum.HOME_MAIN_TOP) }
        }
    }

    override fun onBindView(item: Any) {
        // Items of any other type are ignored, leaving the previous banners and layout variable
        // untouched.
        if (item is HomeTopBannerItem) {
            (binding as ItemHomeTopBannerBinding).run {
                // 25: data binding variable id
                setVariable(25, item)
            }
            pagerAdapter.setItems(item.bannerGroup)
            pagerAdapter.setAutoPlay(item.bannerGroup.isAutoPlay)
        }
    }

    /**
     * Only resume and pause matter, so a destroyed owner relies on the ON_PAUSE dispatched before
     * it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            autoScroller.start()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            autoScroller.stop()
        }
    }

    override fun onViewAttachedToWindow() {
        autoScroller.start()
    }

    /**
     * Stopping here as well keeps a detached holder from scrolling while its screen stays resumed.
     */
    override fun onViewDetachedFromWindow() {
        autoScroller.stop()
    }

    private fun addLifecycleObserver() {
        val itemView = itemView
        if (ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.lifecycle?.run {
                // Removing first forces a fresh registration, so the registry replays events up to
                // the current state, including ON_RESUME.
                removeObserver(this@HomeTopBannerViewHolder)
                addObserver(this@HomeTopBannerViewHolder)
            }
        } else itemView.addOnAttachStateChangeListener(
                LifecycleAttachListener(
                        itemView,
                        this@HomeTopBannerViewHolder
                )
        )

        // Not attached: any stale observer is dropped and scrolling stopped; attached: a detach
        // listener takes over teardown.
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.lifecycle?.run {
                removeObserver(this@HomeTopBannerViewHolder)
            }
            autoScroller.stop()
        } else itemView.addOnAttachStateChangeListener(
                LifecycleDetachListener(
                        itemView,
                        this@HomeTopBannerViewHolder
                )
        )
    }

    class LifecycleAttachListener(
            private val anchor: View,
            private val holder: HomeTopBannerViewHolder) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // One-shot: the listener removes itself and hands teardown to a detach listener.
            anchor.removeOnAttachStateChangeListener(this)
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                removeObserver(holder)
                addObserver(holder)
            }
            anchor.addOnAttachStateChangeListener(LifecycleDetachListener(anchor, holder))
        }

        override fun onViewDetachedFromWindow(view: View) {
        }
    }

    /**
     * On detach it unregisters the holder and arms a new attach listener, so the cycle repeats on
     * every reuse of the view.
     */
    class LifecycleDetachListener(
            private val anchor: View,
            private val holder: HomeTopBannerViewHolder) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
        }

        override fun onViewDetachedFromWindow(view: View) {
            anchor.removeOnAttachStateChangeListener(this)
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                removeObserver(holder)
            }
            // Stopped directly, since the removed observer will receive no ON_PAUSE.
            holder.autoScroller.stop()
            anchor.addOnAttachStateChangeListener(LifecycleAttachListener(anchor, holder))
        }
    }
}
