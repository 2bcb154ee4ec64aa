/* Stand-in (see com.tosspayments.paymentsdk.PaymentWidget): the payment-method view, empty. */
package com.tosspayments.paymentsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PaymentMethod @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    object Rendering {
        class Options(val variantKey: String?)
    }

    class PaymentInfo(val orderId: String, val orderName: String)
}
