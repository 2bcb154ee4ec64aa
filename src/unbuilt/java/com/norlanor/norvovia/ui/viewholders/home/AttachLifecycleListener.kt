/*
 * One-shot attach listener: on the first attach it unregisters itself and subscribes the holder to
 * the lifecycle of the view's owner, if one is found.
 */
package com.norlanor.norvovia.ui.viewholders.home

import android.view.View

class AttachLifecycleListener(
        private val targetView: View,
        private val holder: HomeTabProductCurationViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        targetView.removeOnAttachStateChangeListener(this)
        holder.getLifecycleOwner(view)?.lifecycle?.addObserver(holder)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // No Op
    }

}
