/*
 * Shows one product in the coupon purchase list and opens a coupon selection bottom sheet when its
 * coupon area is tapped. The click handler reads the model currently held by the binding and
 * ignores taps while none is bound. The sheet opens only when the host passed a
 * CouponSelectBottomSheetViewModel, which is also set as the sheet's listener; a null or different
 * view model makes the tap a no-op. Payload updates re-run pending bindings only for a payload
 * equal to the bound product.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.coupon

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.coupon.CouponSelectBottomSheetViewModel
import com.norlanor.norvovia.ui.purchase.coupon.CouponSelectionBottomSheet

import com.norlanor.norvovia.utils.ViewUtils

import ph.ProductItem

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

import com.norlanor.norvovia.databinding.PurchaseCouponProductBinding

class PurchaseCouponProductViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) :
    BaseViewHolder2<PurchaseCouponProductBinding>(parent, R.layout.purchase_coupon_product) {

    init {
        bindingRequestManager()
        ViewUtils.setOnClick(binding.clCoupon) {
            val item = binding.model ?: return@setOnClick
            showSelectionCoupon(item)
        }
    }

    private fun showSelectionCoupon(item: ProductItem) {
        // A fragment manager is needed to show the sheet, so if no activity can be found from the
        // item view the tap is dropped.
        val activity = ViewUtils.findActivity(itemView) ?: return
        when (viewModel) {
            is CouponSelectBottomSheetViewModel -> {
                CouponSelectionBottomSheet()
                    .setProductModel(item.productModel)
                    .setListener(viewModel)
                    .show(activity.supportFragmentManager)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = binding.model ?: return
        // Payloads that are not ProductItem are skipped; if none equals the bound item, the method
        // returns without refreshing the binding.
        payloads.firstOrNull {
            val value = it as? ProductItem ?: return@firstOrNull false
            value == item
        } ?: return
        binding.executePendingBindings()
    }
}
