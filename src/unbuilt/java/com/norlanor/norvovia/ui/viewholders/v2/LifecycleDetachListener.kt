/*
 * One-shot detach listener for BrandBannerViewHolder. On the first detach it unregisters itself,
 * stops the holder observing the view tree's lifecycle and pauses its auto-scroller. Attach does
 * nothing.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.lifecycle.ViewTreeLifecycleOwner

internal class LifecycleDetachListener(
    private val itemView: View,
    private val holder: BrandBannerViewHolder,
) : OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        itemView.removeOnAttachStateChangeListener(this)
        ViewTreeLifecycleOwner.get(v)?.lifecycle?.removeObserver(holder)
        holder.autoScroller.pause()
    }
}
