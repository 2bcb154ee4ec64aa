/*
 * Shows one selectable coupon in the product coupon bottom sheet. Tapping anywhere on the row root
 * passes the bound CouponSelectItem to onCouponToggle, but only when the host view model is a
 * CouponSelectProductBottomSheetViewModel; otherwise the tap is ignored. Binding sets the item
 * through the raw variable id 28 instead of a generated BR constant.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.coupon

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.coupon.CouponSelectProductBottomSheetViewModel

import com.norlanor.norvovia.utils.ViewUtils

import purchasecoupon.CouponSelectItem

import com.norlanor.norvovia.R.layout as LayoutIds

import com.norlanor.norvovia.databinding.PurchaseCouponProductSelectBinding

class PurchaseCouponProductSelectViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) :
    BaseViewHolder2<PurchaseCouponProductSelectBinding>(parent, LayoutIds.purchase_coupon_product_select) {

    init {
        bindingRequestManager()
        ViewUtils.setOnClick(binding.llRoot) {
            val item = binding.model ?: return@setOnClick
            when (viewModel) {
                is CouponSelectProductBottomSheetViewModel -> viewModel.onCouponToggle(item)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(28, item)
    }

    /**
     * A refresh happens only if one payload is a CouponSelectItem equal to the bound model.
     * Otherwise the payload pass leaves the binding untouched.
     */
    override fun onPayloadBindView(payloads: List<Any>) {
        val item = binding.model ?: return
        payloads.firstOrNull {
            val value = it as? CouponSelectItem ?: return@firstOrNull false
            value == item
        } ?: return
        binding.executePendingBindings()
    }
}
