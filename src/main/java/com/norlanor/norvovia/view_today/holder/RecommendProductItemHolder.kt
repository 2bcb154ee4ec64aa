/*
 * Binds one recommended product: a rounded image loaded by Glide at a fixed size, and the product
 * name. The listener is passed to bind rather than to the constructor, so each click handler uses
 * that call's listener together with its type and product.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.databinding.RecommendProductItemBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.listener.TodayProductListener

class RecommendProductItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = RecommendProductItemBinding.bind(itemView)
    // Square thumbnail side: a third of the display size
    private val itemWidth = DisplayUtil.getScreenSize(itemView.context, 1) / 3

    interface ProductItemListener : TodayProductListener
    fun bind(type: String, product: Product, listener: ProductItemListener?) {
        binding.productImage.let {
            Glide.with(it)
                    .load(product.getResizedPhotoUrl(itemView.context))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(GlideOptions.roundedCorners4dp(itemView.context))
                    .override(itemWidth, itemWidth)
                    .into(it)
        }

        binding.productName.text = product.name

        itemView.onClick {
            listener?.onTodayProductClicked(type, product)
        }
    }
}
