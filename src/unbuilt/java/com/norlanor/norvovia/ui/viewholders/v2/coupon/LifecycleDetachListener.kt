/*
 * One-shot detach listener: on the first detach it removes itself, unregisters the coupon download
 * holder from the view tree's lifecycle owner or else the found activity, and disposes the
 * holder's pending download.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import mf.findActivity

class LifecycleDetachListener(private val anchorView: View, private val holder: ChildMyCouponDownloadViewHolder) :
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        anchorView.removeOnAttachStateChangeListener(this@LifecycleDetachListener)
        view.findViewTreeLifecycleOwner()
            ?.run {
                lifecycle.removeObserver(holder)
            } ?: view.findActivity()?.run {
            lifecycle.removeObserver(holder)
        }
        holder.closeCouponDownloadDisposable()
    }
}
