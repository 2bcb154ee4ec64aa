/*
 * Hosts the activity-owned payment method view inside this row. On the first successful bind, the
 * activity's tossPaymentMethod view is added to paymentContainer and its tossWidget is stored.
 * Later binds and matching payloads only ask that view for a new layout pass.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.view.ViewGroup
import bs.Logger
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivity
import com.tosspayments.paymentsdk.view.PaymentMethod
import mf.findActivity
import qh.PaymentModel
import com.tosspayments.paymentsdk.PaymentWidget
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PurchaseStartPaymentBinding

class PurchaseStartPaymentViewHolder(parent: ViewGroup) :
    BaseViewHolder2<PurchaseStartPaymentBinding>(parent, R.layout.view_purchase_start_payment) {
    private var paymentMethod: PaymentMethod? = null
    private var paymentWidget: PaymentWidget? = null

    private fun initPaymentWidget(): PaymentWidget? {
        // Returns null when the host activity is not a PurchaseRootActivity, so onBindView tries
        // again on its next call.
        val activity = itemView.findActivity() as? PurchaseRootActivity ?: return null
        paymentMethod = activity.tossPaymentMethod
        binding.paymentContainer.addView(activity.tossPaymentMethod)
        return activity.tossWidget
    }

    override fun onBindView(item: Any) {
        if (item !is PaymentModel) return
        binding.setVariable(BR.item, item)

        // The null check keeps addView from running again once a widget has been obtained.
        if (paymentWidget == null)
            paymentWidget = initPaymentWidget()

        paymentMethod?.apply {
            requestLayout()
        }
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val m = binding.model ?: return
        // Only a payload equal to the bound model triggers the relayout.
        payloads.firstOrNull { it is PaymentModel && it == m }?.let {
            Logger.debug("Purchase Payment Refresh $it")
            paymentMethod?.apply {

                requestLayout()
            }
        }
    }
}
