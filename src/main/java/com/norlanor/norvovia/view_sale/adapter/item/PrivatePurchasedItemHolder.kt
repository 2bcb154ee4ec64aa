/*
 * Shows the sale header for the purchased state as two stacked images: the purchased photo in
 * photoImage and an overlay in coverImage. Each image gets its own Glide request with the same
 * cross-fade and 4dp rounded corners. The holder keeps no state and handles no clicks.
 */
package com.norlanor.norvovia.view_sale.adapter.item

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PurchasedItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_sale.contract.PrivatePurchasedItemHolderContract
import com.norlanor.norvovia.view_sale.presenter.PrivatePurchasedItemHolderPresenter

@BindToBaseView(PrivatePurchasedItemHolderPresenter::class)
class PrivatePurchasedItemHolder(itemView: View) :
    BaseViewHolder<PrivatePurchasedItemHolderContract.Presenter>(itemView),
    PrivatePurchasedItemHolderContract.View {

    private val binding = PurchasedItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        val image = data as PrivateSaleImage
        Glide.with(binding.photoImage)
            .load(image.isPurchasedTrue)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.photoImage)
        // The overlay uses a separate request, so the two images load independently and either one
        // can appear before the other.
        Glide.with(binding.coverImage)
            .load(image.isPurchasedOverlay)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.coverImage)
    }

}
