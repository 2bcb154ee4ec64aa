/*
 * One-shot detach listener: on detach it unregisters itself, unsubscribes the holder from the
 * owner's lifecycle and disposes any product request still held.
 */
package com.norlanor.norvovia.ui.viewholders.home

import android.view.View

class DetachLifecycleListener(
        private val targetView: View,
        private val holder: HomeTabProductCurationViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // No Op
    }

    override fun onViewDetachedFromWindow(view: View) {
        targetView.removeOnAttachStateChangeListener(this)
        holder.getLifecycleOwner(view)?.lifecycle?.removeObserver(holder)
        holder.closeApiDisposable()
    }

}
