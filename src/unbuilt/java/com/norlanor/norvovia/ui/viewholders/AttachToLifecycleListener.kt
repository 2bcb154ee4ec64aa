/*
 * Waits for the top banner's item view to attach, then subscribes the holder to the view tree's
 * lifecycle owner. It unregisters itself on the first attach.
 */
package com.norlanor.norvovia.ui.viewholders

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner

internal class AttachToLifecycleListener(private val itemView: View,private val holder:SaleTopBannerViewHolder): View.OnAttachStateChangeListener{
    override fun onViewAttachedToWindow(view: View) {
        itemView.removeOnAttachStateChangeListener(this)
        // Removing before adding keeps the holder from being registered twice. If no owner is
        // found, the holder stays unsubscribed.
        itemView.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.removeObserver(holder)
            lifecycleOwner.lifecycle.addObserver(holder)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
