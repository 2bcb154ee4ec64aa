package com.norlanor.norvovia.customview.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ViewPaidInfoBinding
import com.norlanor.norvovia.manager.DensityHelper
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter

class OrderInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPaidInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Uses the same 10dp padding on every side, converted to pixels for the screen density.
        val padding = DensityHelper.dpToPx(context, 10f)
        setPadding(padding, padding, padding, padding)
    }

    fun setOrderInfo(order: OrderProducts) {
        with(binding) {
            // If shippingInfo or order is null, the fields get null text and show empty.
            buyerTextView.text = order.shippingInfo?.name
            phoneNumberTextView.text = order.shippingInfo?.phoneNumber
            addressTextView.text = order.shippingInfo?.address?.fullAddress
            requestTextView.text = order.shippingInfo?.message
            orderNumTextView.text = order.order?.orderNum
            payMethodTextView.text = order.order?.payMethod
            // Without paidAt, no date is formatted and the pay time shows empty.
            payTimeTextView.text = order.order?.paidAt?.let {
                DateFormatter.format(
                    it.toDateTime()
                )
            }
            payStatusTextView.text = order.order?.payStatus
            // Missing amounts default to 0, so price fields always show a formatted value and
            // never stay blank.
            priceTextView.text =
                NumberFormatter.formatWithPattern(
                    order.order?.totalPrice ?: 0,
                    context.getString(R.string.price_format)
                )
            // Points and coupon discount go through formatSigned, unlike the plain price and total
            // fields.
            pointTextView.text =
                NumberFormatter.formatSigned(
                    order.order?.consumedPoint ?: 0,
                    context.getString(R.string.price_format)
                )
            couponDiscountPriceTextView.text =
                NumberFormatter.formatSigned(order.order?.discountCouponPrice ?: 0, context.getString(R.string.price_format))
            // The total line shows paidPrice, not totalPrice.
            totalPriceTextView.text =
                NumberFormatter.formatWithPattern(
                    order.order?.paidPrice ?: 0,
                    context.getString(R.string.price_format)
                )
        }
    }

    fun setTotalOrderProductsCount(count: Int) {
        binding.orderProductsCountTextView.text =
            context.getString(R.string.total_order_products_size_text, count)
    }
}
