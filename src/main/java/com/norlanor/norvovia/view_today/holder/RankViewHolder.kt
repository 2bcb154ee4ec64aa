/*
 * Binds a ranked product row: main image, 1-based rank, name, formatted price and a pin toggle
 * whose state starts from PinIdCache. Taps on the pin or the row go to the optional RankListener
 * with the list type string, so one listener can serve several lists.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ProductRankingItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.view_today.listener.TodayProductListener
import com.norlanor.norvovia.view_today.listener.TodayProductPinListener
import com.norlanor.norvovia.vibrate

class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ProductRankingItemBinding.bind(itemView)

    fun bindProduct(type: String, product: Product, listener: RankListener?) {
        // Only the first main image is loaded; with no info, images or main entries the else
        // branch runs.
        product.info?.images?.main?.firstOrNull()?.let {
            Glide.with(binding.imageView).load(it).transition(DrawableTransitionOptions.withCrossFade()).apply(GlideOptions.getCenterCropOptions()).into(binding.imageView)
        } ?: run {
            // Clearing cancels any load still running for this recycled view, so an earlier
            // product's image can't land here, and then the old drawable is dropped.
            Glide.with(binding.imageView).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
        }
        binding.run {
            // The shown rank is adapterPosition plus one, so 0 displays "1".
            textView3.text = (adapterPosition + 1).toString()
            textView.text = product.name
            textView2.text = NumberFormatter.formatWithPattern(product.price, getString(R.string.price_format))
            imageView2.isSelected = PinIdCache.containsPinId(product.id)
        }

        // The listener gets the state before the toggle: an unpinned icon vibrates, sends false,
        // then is selected; a pinned one sends true, then is deselected.
        binding.imageView2.onClick { pin ->
            if (!pin.isSelected) {
                itemView.context.vibrate()
                listener?.onTodayProductPinClicked(type, pin.isSelected, product)
                pin.isSelected = true
            } else {
                listener?.onTodayProductPinClicked(type, pin.isSelected, product)
                pin.isSelected = false
            }
        }

        itemView.onClick { listener?.onTodayProductClicked(type, product) }
    }

    interface RankListener : TodayProductListener, TodayProductPinListener
}
