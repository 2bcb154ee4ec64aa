/*
 * One-shot listener that unhooks the edit-text view holder from its lifecycle and stops its guide
 * timer when the item view detaches.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.norlanor.norvovia.utils.ViewUtils

class DetachLifecycleListener(private val itemView: View, private val holder: WriteReviewEditTextViewHolder): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // DO NOTHING
    }

    override fun onViewDetachedFromWindow(view: View) {
        itemView.removeOnAttachStateChangeListener(this)
        view.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(holder) ?: ViewUtils.findActivity(view)?.lifecycle?.removeObserver(holder)
        // Stops the interval even if no pause event ever reaches the holder.
        holder.closeSwitchDisposable()
    }
}
