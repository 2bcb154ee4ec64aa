/*
 * Shows one product row in a coupon selection list, bound once at construction from the given
 * ProductWithCoupons; nothing rebinds it later. The init block sets the background and top
 * padding, then bindCouponInfo attaches the click handler and copies coupon message, title, price
 * and stock visibility into the binding. Tapping the row flips its checkbox and publishes the
 * product with the new checked state on ProductCouponFlagBus, so other code can track selection
 * without holding this view.
 */
package com.norlanor.norvovia.customview.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.CouponProductItemBinding
import com.norlanor.norvovia.events.ProductCouponFlagBus
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.onClick

class CouponProductItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val coupons: ProductWithCoupons?,
    private val couponPosition: Int,
    private val productPosition: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this ConstraintLayout.
     */
    private val binding =
        CouponProductItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(R.color.background_color_white)

        val padding = DisplayUtil.dpToPx(context, 10f)
        setPadding(0, padding, 0, 0)

        bindCouponInfo()
    }

    private fun bindCouponInfo() {
        // The handler is attached even when coupons is null; such a row still toggles its checkbox
        // but publishes nothing.
        setupClickListener()
        coupons?.apply {
            appliedCoupon?.let {
                with(binding.discountText) {

                    visibility = VISIBLE
                    // With a coupon already applied, the message depends on whether it matches the
                    // coupon at couponPosition; otherwise it names the old coupon.
                    if (isAppliedSameCoupon(couponPosition)) {
                        text = context.getString(R.string.message_coupon_already_same_selected)
                    } else {
                        text = context.getString(
                            R.string.message_coupon_selected,
                            it.oldDiscountCoupon.name
                        )
                    }
                }

            } ?: run {
                binding.discountText.visibility = GONE
            }

            partnerProductWithSelectedOption?.let {
                // Reads only the first selected option, so selectedOptions must not be empty here.
                binding.titleText.text =
                    "${it.partnerProduct?.name}(${it.selectedOptions[0].optionName})"
                binding.priceText.text =
                    NumberFormatter.formatWithPattern(
                        ProductPricing.calculateTotalPrice(it),
                        context.getString(R.string.price_format)
                    )
            }

            binding.stockText.visibility =
                if (isSame(productPosition)) VISIBLE else GONE
            // Rows start checked only when coupons is non-null; a null row keeps the layout's
            // default checkbox state.
            binding.checkBox.isChecked = true
        }
    }

    private fun setupClickListener() {
        onClick {
            binding.checkBox.isChecked = !binding.checkBox.isChecked

            // Report the new selection state of this product's coupon
            coupons?.let {
                ProductCouponFlagBus.publish(it, binding.checkBox.isChecked)
            }
        }
    }
}
