/*
 * One-shot detach listener: on detach it unregisters itself and removes the holder from the
 * view-tree owner's lifecycle, or from the activity's lifecycle when no owner is found. It then
 * runs the holder's three close helpers; attach is ignored.
 */
package com.norlanor.norvovia.base

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import mf.activity

class PinDetachLifecycleRegistrar(
    private val target: View,
    private val holder: BasePinViewHolder<*>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        target.removeOnAttachStateChangeListener(this)
        v.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(holder)
            ?: v.activity?.lifecycle?.removeObserver(holder)
        holder.closePinChangeDisposable()
        holder.closePinRequestDisposable()
        holder.closeProductsDisposable()
    }

}
