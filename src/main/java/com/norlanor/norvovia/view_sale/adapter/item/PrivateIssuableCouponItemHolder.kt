/*
 * Shows the sale header image for the state where the discount coupon has not been issued yet, and
 * asks the presenter to issue the coupon when the item is tapped. The adapter passes a coupon at
 * construction and assigns the coupon field again before each bind. The click handler reads that
 * field only when the tap happens, so a later assignment takes effect without a rebind. Presenter
 * results come back through the two toast methods.
 */
package com.norlanor.norvovia.view_sale.adapter.item

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PrivateCouponItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_sale.contract.PrivateIssuableCouponItemHolderContract
import com.norlanor.norvovia.view_sale.presenter.PrivateIssuableCouponItemHolderPresenter

@BindToBaseView(PrivateIssuableCouponItemHolderPresenter::class)
class PrivateIssuableCouponItemHolder(itemView: View, var coupon: Coupon?) :
    BaseViewHolder<PrivateIssuableCouponItemHolderContract.Presenter>(itemView),
    PrivateIssuableCouponItemHolderContract.View {

    private val binding = PrivateCouponItemBinding.bind(itemView)

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun bindData(data: Any?) {
        // Any data that is not a PrivateSaleImage, including null, makes this cast throw.
        val image = data as PrivateSaleImage
        Glide.with(binding.icon)
            .load(image.alreadyIssuedDiscountCouponFalse)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.icon)
        itemView.onClick {
            // When coupon is null the tap does nothing; otherwise only the coupon's id is passed
            // to the presenter.
            coupon?.apply {
                presenter.issueCoupon(id)
            }
        }
    }

    override fun showMessageResource(messageResId: Int) {
        showToast(messageResId)
    }
}
