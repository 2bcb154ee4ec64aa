/*
 * One-shot attach listener: on the first attach it unregisters itself from the target view. It
 * then adds the holder as an observer of the view-tree owner's lifecycle, or of the activity's
 * lifecycle when there is none. Detach is ignored.
 */
package com.norlanor.norvovia.base

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import mf.activity

class PinAttachLifecycleRegistrar(
    private val target: View,
    private val holder: BasePinViewHolder<*>
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        target.removeOnAttachStateChangeListener(this)
        val lifecycle = v.findViewTreeLifecycleOwner()?.lifecycle ?: v.activity?.lifecycle
        lifecycle?.addObserver(holder)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

}
