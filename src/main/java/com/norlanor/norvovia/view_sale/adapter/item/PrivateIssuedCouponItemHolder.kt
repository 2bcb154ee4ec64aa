/*
 * Shows the sale header image for the state where the discount coupon has already been issued. The
 * holder keeps no state and handles no clicks. bindData only loads the issued-coupon image from
 * the PrivateSaleImage into couponImage, with a cross-fade and 4dp rounded corners.
 */
package com.norlanor.norvovia.view_sale.adapter.item

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.IssuedCouponItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_sale.contract.PrivateIssuedCouponItemHolderContract
import com.norlanor.norvovia.view_sale.presenter.PrivateIssuedCouponItemHolderPresenter

@BindToBaseView(PrivateIssuedCouponItemHolderPresenter::class)
class PrivateIssuedCouponItemHolder(itemView: View) :
    BaseViewHolder<PrivateIssuedCouponItemHolderContract.Presenter>(itemView),
    PrivateIssuedCouponItemHolderContract.View {

    private val binding = IssuedCouponItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        val image = data as PrivateSaleImage
        // Glide ties the request to the target view, and loading into the same view on a rebind
        // replaces the earlier request for it.
        Glide.with(binding.couponImage)
            .load(image.alreadyIssuedDiscountCouponTrue)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.couponImage)
    }

}
