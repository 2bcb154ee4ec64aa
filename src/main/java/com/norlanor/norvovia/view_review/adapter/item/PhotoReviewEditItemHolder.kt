/*
 * Shows one photo with 4dp rounded corners and a delete button. The photo can be any source Glide
 * accepts, and a delete tap reports only the row position to the ItemHandler, with a null item.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.databinding.PhotoDeleteItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.callback.ItemHandler

class PhotoReviewEditItemHolder(itemView: View, val listener: ItemHandler) : RecyclerView.ViewHolder(itemView) {
    private val binding = PhotoDeleteItemBinding.bind(itemView)
    private val photoView = binding.photoImage
    private val deleteView = binding.deleteButton

    fun <T> bindPhoto(o: T) {
        val context = itemView.context

        Glide.with(photoView.context)
                .load(o)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.instance.roundedCorners4dp(context))
                .into(photoView)

        deleteView.onClick {
            // adapterPosition is read at tap time, so after earlier removals the handler gets the
            // row's current index.
            listener.handle(null, adapterPosition)
        }
    }
}
