/* Stand-in (see com.tosspayments.paymentsdk.PaymentWidget): the widget's options. */
package com.tosspayments.paymentsdk.model

class BrandPayOption(val redirectUrl: String?)

class PaymentWidgetOptions private constructor(val brandPayOption: BrandPayOption?) {
    class Builder {
        private var brandPayOption: BrandPayOption? = null
        fun brandPayOption(option: BrandPayOption) = apply { brandPayOption = option }
        fun build() = PaymentWidgetOptions(brandPayOption)
    }
}
