/*
 * Binds an image-only product cell and forwards taps on it to an optional ThumbnailListener
 * together with the list type.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PinProductItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.listener.TodayProductListener

class ThumbnailViewHolder(itemView: View, private val listener: ThumbnailListener?) : RecyclerView.ViewHolder(itemView) {
    private val binding = PinProductItemBinding.bind(itemView)

    /**
     * Only the product-tap callback is needed, since this cell has no pin.
     */
    interface ThumbnailListener : TodayProductListener

    /**
     * Image-only cell with no pin, price or labels. The grey placeholder shows until the picture
     * arrives, and in its place when the product has no main image.
     */
    fun bindProduct(type: String, product: Product) {
        // Only the first main image is used, with 4dp rounded corners built from the item's
        // context.
        product.info?.images?.main?.firstOrNull()?.let {
            Glide.with(binding.productImage).load(it)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(GlideOptions.roundedCorners4dp(itemView.context))
                    .placeholder(R.drawable.bg_gray2_color_square_solid_gray2)
                    .into(binding.productImage)
        } ?: run {
            // Clearing first stops an in-flight load from a previous bind from replacing the
            // placeholder set next.
            Glide.with(binding.productImage).clear(binding.productImage)
            binding.productImage.setImageResource(R.drawable.bg_gray2_color_square_solid_gray2)
        }

        // Set again on each bind so the lambda captures this bind's type and product.
        itemView.onClick { listener?.onTodayProductClicked(type, product) }
    }
}
