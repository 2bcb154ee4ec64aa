/*
 * Renders a Coupon the user can still be issued into the shared coupon row layout, using the
 * condition text as the issue button. The presenter is attached through the BindToBaseView
 * annotation. On tap it receives reqIssueCoupon with the coupon id, and it reports back through
 * showMessage or showMessageRes, which both show a toast.
 */
package com.norlanor.norvovia.view_coupon.adapter.item

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.MyCouponItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.CouponTextUtils
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_coupon.contract.CouponDownloadItemHolderContract
import com.norlanor.norvovia.view_coupon.presenter.CouponDownloadItemHolderPresenter

@BindToBaseView(CouponDownloadItemHolderPresenter::class)
class CouponDownloadItemHolder(itemView: View) : BaseViewHolder<CouponDownloadItemHolderContract.Presenter>(itemView),
    CouponDownloadItemHolderContract.View {

    private val binding = MyCouponItemBinding.bind(itemView)

    init {
        // Shares the coupon item layout: show the issue button instead of the redirect link
        binding.statusText.visibility = View.GONE
        binding.conditionText.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showMessageRes(resId: Int) {
        showToast(resId)
    }

    override fun bindData(data: Any?) {
        // Smart-casts data to Coupon for the rest of the method; a null or non-Coupon argument
        // makes the cast throw.
        data as Coupon
        Glide.with(itemView.context).load(data.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context)).into(binding.couponImage)
        CouponTextUtils.setDiscountText(binding.periodText, data)
        // The binding names do not match the content: expiryText holds the name, codeText the
        // minimum-price text, discountText the issuable-until date and titleText the description.
        binding.expiryText.text = data.name
        binding.codeText.text = NumberFormatter.getUsablePriceLimitText(itemView.context, data)
        // A null limit sets null text and hides the row.
        binding.usageText.text = data.discountPriceLimitLte?.let {
            NumberFormatter.formatWithPattern(
                it,
                getString(R.string.message_coupon_discount_price_check)
            )
        }
        // Visibility follows the same null check, so a limit of 3000 shows the formatted row while
        // null hides it.
        binding.usageText.visibility = if (data.discountPriceLimitLte != null) View.VISIBLE else View.GONE
        binding.discountText.text = getString(
            R.string.date_format_usable_limit_lte_coupon,
            DateFormatter.formatDate(data.issuableTimeLte.toDateTime())
        )
        binding.titleText.text = data.description
        // The lambda captures this bind's coupon id, so the tap requests the coupon this bind
        // displayed.
        binding.conditionText.onClick {
            presenter.reqIssueCoupon(data.id)
        }
    }

}
