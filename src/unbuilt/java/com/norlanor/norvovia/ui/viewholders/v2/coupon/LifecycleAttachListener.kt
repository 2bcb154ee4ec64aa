/*
 * One-shot attach listener: on the first attach it registers the coupon download holder with the
 * view tree's lifecycle owner, or else with the found activity.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import mf.findActivity

class LifecycleAttachListener(private val anchorView: View, private val holder: ChildMyCouponDownloadViewHolder) :
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes the registration happen only once.
        anchorView.removeOnAttachStateChangeListener(this@LifecycleAttachListener)
        view.findViewTreeLifecycleOwner()
            ?.run {
                lifecycle.addObserver(holder)
            } ?: view.findActivity()?.run {
            lifecycle.addObserver(holder)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
