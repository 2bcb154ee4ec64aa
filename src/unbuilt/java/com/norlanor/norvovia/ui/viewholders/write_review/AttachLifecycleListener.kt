/*
 * One-shot listener that hooks the edit-text view holder into a lifecycle the first time the item
 * view is attached.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.norlanor.norvovia.utils.ViewUtils

class AttachLifecycleListener(private val itemView: View, private val holder: WriteReviewEditTextViewHolder): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        itemView.removeOnAttachStateChangeListener(this)
        // addObserver returns Unit, so the activity fallback runs only when no view-tree lifecycle
        // owner is found.
        view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(holder)
            ?: ViewUtils.findActivity(view)?.lifecycle?.addObserver(holder)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // DO NOTHING
    }

}
