/*
 * On the item view's first detach, stops the holder from observing the host lifecycle and disposes
 * any running coupon download. It removes itself, so this runs once.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norlanor.norvovia.utils.ViewUtils

class DetachLifecycleListener(
        private val itemView: View,
        private val holder: ChildProductCouponViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        itemView.removeOnAttachStateChangeListener(this)
        (ViewTreeLifecycleOwner.get(v) ?: ViewUtils.findActivity(v))?.lifecycle?.removeObserver(holder)
        holder.closeCouponDownloadDisposable()
    }
}
