/*
 * Shows one coupon count row on the purchase start screen and forwards taps to that screen's view
 * model. A tap on the coupon area passes the bound CouponItem to onCouponUsageChanged, but only
 * when the host supplied a PurchaseStartFragmentViewModel. With no model bound or with another
 * view model, the tap does nothing. Payload updates re-run pending bindings only when a payload
 * equals the bound item.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.start.PurchaseStartFragmentViewModel

import com.norlanor.norvovia.utils.ViewUtils

import qh.CouponCountItem as CouponItem

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

import com.norlanor.norvovia.databinding.PurchaseStartCouponBinding

class PurchaseStartCouponViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) :
    BaseViewHolder2<PurchaseStartCouponBinding>(parent, R.layout.purchase_start_coupon) {

    init {
        ViewUtils.setOnClick(binding.clCoupon) {
            val item = binding.model ?: return@setOnClick
            when (viewModel) {
                is PurchaseStartFragmentViewModel -> viewModel.onCouponUsageChanged(item)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = binding.model ?: return
        payloads.firstOrNull {
            val value = it as? CouponItem ?: return@firstOrNull false
            value == item
        } ?: return
        binding.executePendingBindings()
    }
}
