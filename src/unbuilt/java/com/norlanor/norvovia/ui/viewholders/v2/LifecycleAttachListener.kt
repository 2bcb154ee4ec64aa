/*
 * One-shot attach listener for BrandBannerViewHolder. On the first attach it unregisters itself,
 * then registers the holder on the view tree's lifecycle owner, removing any earlier registration
 * first. Detach does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.View
import android.view.View.OnAttachStateChangeListener
import androidx.lifecycle.ViewTreeLifecycleOwner

internal class LifecycleAttachListener(
    private val itemView: View,
    private val holder: BrandBannerViewHolder,
) : OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        itemView.removeOnAttachStateChangeListener(this)
        ViewTreeLifecycleOwner.get(v)?.let {
            it.lifecycle.removeObserver(holder)
            it.lifecycle.addObserver(holder)
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
