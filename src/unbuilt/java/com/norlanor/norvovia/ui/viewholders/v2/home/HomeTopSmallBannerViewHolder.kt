/*
 * Shows the small home top banner as a pager whose auto-scroll follows window attachment and the
 * view-tree lifecycle. It starts on attach or ON_RESUME and stops on detach or ON_PAUSE. The
 * attach and detach listeners here each remove themselves and never add a successor. After one
 * attach and one detach, no listener is left to re-register the lifecycle observer. From then on,
 * only onViewAttachedToWindow and onViewDetachedFromWindow drive scrolling.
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
import com.norlanor.norvovia.databinding.ItemHomeTopSmallBannerBinding
import items.HomeTopSmallBannerItem
import navigation.openBannerList
import com.norlanor.norvovia.R.layout as LayoutIds
import scroll.AutoScroller

class HomeTopSmallBannerViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_home_top_small_banner), LifecycleEventObserver {

    private val pagerAdapter: BannerPagerAdapter by lazy { BannerPagerAdapter(viewPager = (binding as ItemHomeTopSmallBannerBinding).vp) }

    /**
     * Read by SmallLifecycleDetachListener on detach; lazy, so the first start or stop call
     * creates it.
     */
    internal val autoScroller: AutoScroller by lazy { AutoScroller(viewPager = (binding as ItemHomeTopSmallBannerBinding).vp) }

    init {
        // Runs before the pager gets its adapter; if the view is already attached and resumed,
        // registration replays ON_RESUME and starts scrolling at once.
        addLifecycleObserver()
        (binding as ItemHomeTopSmallBannerBinding).run {
            // The click always opens the HOME_MAIN_TOP banner list, regardless of the bound item.
            vBanner.setOnBannerClick { parent.context.openBannerList(BannerPositionEnum.HOME_MAIN_TOP) }
            vp.adapter = pagerAdapter
        }
    }

    override fun onBindView(item: Any) {
        // Other item types are ignored, so the previous banners and layout variable stay as they
        // were.
        if (item is HomeTopSmallBannerItem) {
            (binding as ItemHomeTopSmallBannerBinding).run {
                // 28: data binding variable id
                setVariable(28, item)
            }
            // Each bind replaces the adapter's banners with this group and then applies that
            // group's auto-play flag.
            pagerAdapter.setItems(item.bannerGroup)
            pagerAdapter.setAutoPlay(item.bannerGroup.isAutoPlay)
        }
    }

    /**
     * Other events are ignored; ON_PAUSE always precedes ON_DESTROY, so scrolling has stopped by
     * then.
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
     * Stops a detached holder even while its lifecycle owner stays resumed.
     */
    override fun onViewDetachedFromWindow() {
        autoScroller.stop()
    }

    /**
     * If attached, the holder observes the view-tree lifecycle now; otherwise it waits for attach.
     * The second block does the same for teardown: if detached, it unregisters and stops now;
     * either way it also waits for detach.
     */
    private fun addLifecycleObserver() {
        val itemView = itemView
        if (ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.lifecycle?.run {
                // Removing first makes the add a fresh registration, so the registry replays
                // events up to the owner's current state.
                removeObserver(this@HomeTopSmallBannerViewHolder)
                addObserver(this@HomeTopSmallBannerViewHolder)
            }
        } else itemView.addOnAttachStateChangeListener(
                SmallLifecycleAttachListener(
                        itemView,
                        this@HomeTopSmallBannerViewHolder
                )
        )

        if (!ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.lifecycle?.run {
                removeObserver(this@HomeTopSmallBannerViewHolder)
            }
            autoScroller.stop()
        }
        // Added whether or not the view is attached, so an unattached view at construction ends up
        // carrying both listeners.
        itemView.addOnAttachStateChangeListener(
                SmallLifecycleDetachListener(
                        itemView,
                        this@HomeTopSmallBannerViewHolder
                )
        )
    }

    /**
     * Registers the holder on the first attach, then removes itself; it does not arm the detach
     * side.
     */
    class SmallLifecycleAttachListener(
            private val anchor: View,
            private val holder: HomeTopSmallBannerViewHolder) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            anchor.removeOnAttachStateChangeListener(this)
            // If the tree has no lifecycle owner, the holder is not registered and only attach and
            // detach callbacks move the scroller.
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                removeObserver(holder)
                addObserver(holder)
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
        }
    }

    /**
     * On the first detach it unregisters the holder, stops scrolling and removes itself.
     */
    class SmallLifecycleDetachListener(
            private val anchor: View,
            private val holder: HomeTopSmallBannerViewHolder) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
        }

        override fun onViewDetachedFromWindow(view: View) {
            anchor.removeOnAttachStateChangeListener(this)
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                removeObserver(holder)
            }
            // Stopped directly because the unregistered observer will get no ON_PAUSE.
            holder.autoScroller.stop()
        }
    }
}
