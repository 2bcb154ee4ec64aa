/*
 * Waits for the item view's first attach, then registers the holder as an observer of the view
 * tree's lifecycle owner, or of the activity found from the view.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norlanor.norvovia.utils.ViewUtils

class AttachLifecycleListener(
        private val itemView: View,
        private val holder: ChildProductCouponViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes the registration happen only once.
        itemView.removeOnAttachStateChangeListener(this)
        (ViewTreeLifecycleOwner.get(v) ?: ViewUtils.findActivity(v))?.lifecycle?.addObserver(holder)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
