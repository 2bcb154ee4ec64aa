/*
 * A ConstraintLayout that inflates the order info layout into itself and fills its text views from
 * an OrderProductsEntity: the shipping recipient, order number, payment method, time and status,
 * and the price totals. setOrderInfo and setTotalOrderProductsCount set separate fields and can be
 * called in either order after construction.
 */
package com.norlanor.norvovia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvovia.model.entity.OrderProductsEntity
import databinding.OrderInfoItemBinding
import formatting.PriceFormatter
import shared.StringRes
import shared.toDateTime
import utils.DateFormatter
import utils.DensityUtils

class OrderInfoItemView : ConstraintLayout {

    private val binding: OrderInfoItemBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated views become children of this view itself.
        binding =
            OrderInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The 10dp value is converted to pixels and used on all four sides.
        val padding = DensityUtils.dpToPx(context, 10f)
        setPadding(padding, padding, padding, padding)
    }

    fun setOrderInfo(order: OrderProductsEntity) {
        // When shippingInfo or order is null, the text is set to null and the TextView shows
        // nothing.
        binding.tvName.text = order.shippingInfo?.name
        binding.tvPhone.text = order.shippingInfo?.phoneNumber
        binding.tvAddress.text = order.shippingInfo?.address?.fullAddress
        binding.tvMessage.text = order.shippingInfo?.message
        binding.tvOrderNumber.text = order.order?.orderNum
        binding.tvPayMethod.text = order.order?.payMethod
        binding.tvPaidAt.text = DateFormatter.format(order.order?.paidAt?.toDateTime())
        binding.tvPayStatus.text = order.order?.payStatus
        with(PriceFormatter) {
            binding.tvTotalPrice.text = order.detailV3TotalPrice.formatPrice(context.getString(StringRes.price_format))
            // A missing point or coupon amount is shown as a formatted 0, not left blank.
            binding.tvConsumedPoint.text = (order.order?.consumedPoint ?: 0).formatAmount(context.getString(StringRes.price_format))
            binding.tvDiscountCoupon.text = (order.order?.discountCouponPrice ?: 0).formatAmount(context.getString(StringRes.price_format))
            binding.tvPaidPrice.text = order.detailV3PaidPrice.formatPrice(context.getString(StringRes.price_format))
        }
    }

    fun setTotalOrderProductsCount(count: Int) {
        // The count fills the format string's placeholder.
        binding.tvProductCount.text = context.getString(StringRes.order_products_count, count)
    }
}
