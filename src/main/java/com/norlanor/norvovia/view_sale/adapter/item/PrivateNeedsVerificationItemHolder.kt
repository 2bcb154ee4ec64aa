/*
 * Shows the sale header image for the state where the user must first verify a phone number, and
 * opens the phone verification screen when the item is tapped. The holder keeps no state of its
 * own: the PrivateSaleImage passed to bindData supplies the image. The click path goes straight to
 * openVerifyPhone and never touches the presenter.
 */
package com.norlanor.norvovia.view_sale.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PrivateNeedsVerificationItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_login.VerifyPhoneActivity
import com.norlanor.norvovia.view_sale.contract.PrivateNeedsVerificationItemHolderContract
import com.norlanor.norvovia.view_sale.presenter.PrivateNeedsVerificationItemHolderPresenter

@BindToBaseView(PrivateNeedsVerificationItemHolderPresenter::class)
class PrivateNeedsVerificationItemHolder(itemView: View) :
    BaseViewHolder<PrivateNeedsVerificationItemHolderContract.Presenter>(itemView),
    PrivateNeedsVerificationItemHolderContract.View {

    private val binding = PrivateNeedsVerificationItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        val image = data as PrivateSaleImage
        Glide.with(binding.imageView)
            .load(image.requiredVerifyPhoneNumberTrue)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.imageView)
        itemView.onClick {
            openVerifyPhone()
        }
    }

    /**
     * Builds an explicit intent for VerifyPhoneActivity from the item view's context and adds no
     * extras.
     */
    fun openVerifyPhone() {
        startActivity(Intent(itemView.context, VerifyPhoneActivity::class.java))
    }
}
