/*
 * On the first detach of the top banner's item view, this listener unregisters itself and
 * unsubscribes the holder from the view tree's lifecycle owner.
 */
package com.norlanor.norvovia.ui.viewholders

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner

internal class DetachFromLifecycleListener(private val itemView: View, private val holder: SaleTopBannerViewHolder): View.OnAttachStateChangeListener{
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        itemView.removeOnAttachStateChangeListener(this)
        itemView.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.removeObserver(holder)
        }
        // Scrolling is stopped even when no lifecycle owner was found, so a detached banner never
        // keeps paging.
        holder.autoScroller.stop()
    }
}
