/*
 * Renders a coupon the user already holds, taking most details from its oldDiscountCoupon but the
 * usable-until date from the MyCoupon itself. The shared layout's issue button is hidden. The
 * status text becomes an optional redirect link, and a tap passes the redirect info, coupon id and
 * name to the presenter's onViewAllClick. navigateToDeepLink opens a DeepLinkBundle through
 * DeepLinkParser.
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
import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.CouponTextUtils
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.DeepLinkParser
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_coupon.contract.MyCouponItemHolderContract
import com.norlanor.norvovia.view_coupon.presenter.MyCouponItemHolderPresenter

@BindToBaseView(MyCouponItemHolderPresenter::class)
class MyCouponItemHolder(itemView: View) : BaseViewHolder<MyCouponItemHolderContract.Presenter>(itemView),
    MyCouponItemHolderContract.View {

    private val binding = MyCouponItemBinding.bind(itemView)

    init {
        // CouponDownloadItemHolder shows this same view as its issue button; here it stays hidden.
        binding.conditionText.visibility = View.GONE
    }

    override fun bindData(data: Any?) {
        // Smart-casts data to MyCoupon; a null or other type makes the cast throw.
        data as MyCoupon
        Glide.with(itemView.context).load(data.oldDiscountCoupon.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context)).into(binding.couponImage)
        CouponTextUtils.setDiscountText(binding.periodText, data.oldDiscountCoupon)
        binding.expiryText.text = data.oldDiscountCoupon.name
        binding.codeText.text = NumberFormatter.getUsablePriceLimitText(itemView.context, data.oldDiscountCoupon)
        binding.usageText.text = data.oldDiscountCoupon.discountPriceLimitLte?.let {
            NumberFormatter.formatWithPattern(
                it,
                getString(R.string.message_coupon_discount_price_check)
            )
        }
        // When the limit is null the usage row is hidden and its text is also null.
        binding.usageText.visibility = if (data.oldDiscountCoupon.discountPriceLimitLte != null) View.VISIBLE else View.GONE
        // Uses the held coupon's own usableAtLimitLte, not the issuableTimeLte that the download
        // row shows.
        binding.discountText.text = getString(
            R.string.date_format_usable_limit_lte_coupon,
            DateFormatter.formatDate(data.usableAtLimitLte.toDateTime())
        )
        binding.titleText.text = data.oldDiscountCoupon.description
        val redirectInfo = data.oldDiscountCoupon.redirectInfo
        // Without redirect info the link is hidden and its text is set to null.
        binding.statusText.visibility = if (redirectInfo == null) View.GONE else View.VISIBLE
        binding.statusText.text = redirectInfo?.text
        binding.statusText.onClick {
            // The lambda checks redirectInfo again, so a tap with no redirect does nothing.
            redirectInfo?.let { presenter.onViewAllClick(it, data.oldDiscountCoupon.id, data.oldDiscountCoupon.name) }
        }
    }

    override fun navigateToDeepLink(deepLinkBundle: DeepLinkBundle) {
        DeepLinkParser.startDeepLink(itemView.context, deepLinkBundle)
    }

}
