/*
 * Displays the shipping and payment summary of an order, plus a count of ordered products.
 * setOrderInfo copies fields from OrderProducts into the inflated PaidInfo binding, while
 * setTotalOrderProductsCount fills only the quantity line. The two calls are independent, so a
 * caller must make both to fill the whole view.
 */
package com.norlanor.norvovia.customview.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PaidInfoBinding
import com.norlanor.norvovia.manager.DisplayUtil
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

    private val binding = PaidInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 10dp is converted to pixels for the screen density and applied on all four sides.
        val padding = DisplayUtil.dpToPx(context, 10f).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setOrderInfo(order: OrderProducts) {
        with(binding) {
            buyerNameText.text = order.shippingInfo?.name
            buyerPhoneText.text = order.shippingInfo?.phoneNumber
            buyerAddressText.text = order.shippingInfo?.address?.fullAddress
            memoText.text = order.shippingInfo?.message
            orderNumberText.text = order.order?.orderNum
            payMethodText.text = order.order?.payMethod
            // When the order or its paidAt is missing, the text becomes null and shows empty;
            // otherwise the value is parsed with toDateTime and formatted by DateFormatter.
            paymentDateText.text = order.order?.paidAt?.let {
                DateFormatter.formatDateTimeMinute(
                    it.toDateTime()
                )
            }
            paymentStatusText.text = order.order?.payStatus
            // A missing order or amount falls back to zero, so a null totalPrice still shows 0 in
            // the price pattern instead of blank text.
            priceText.text =
                NumberFormatter.formatWithPattern(
                    order.order?.totalPrice ?: 0,
                    context.getString(R.string.price_format)
                )
            // Points and coupon discount use formatSigned with the same pattern, unlike
            // formatWithPattern for the price and paid totals.
            pointText.text =
                NumberFormatter.formatSigned(
                    order.order?.consumedPoint ?: 0,
                    context.getString(R.string.price_format)
                )
            couponText.text =
                NumberFormatter.formatSigned(order.order?.discountCouponPrice ?: 0, context.getString(R.string.price_format))
            totalText.text =
                NumberFormatter.formatWithPattern(
                    order.order?.paidPrice ?: 0,
                    context.getString(R.string.price_format)
                )
        }
    }

    fun setTotalOrderProductsCount(count: Int) {
        // The count fills the format argument of the total_order_products_size_text string
        // resource.
        binding.quantityText.text =
            context.getString(R.string.total_order_products_size_text, count)
    }
}
