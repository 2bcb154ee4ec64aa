/*
 * Item view holder for a selected shipping option in the purchase-start list. It inflates
 * item_purchase_start_shipping, always marks its shipping container as selected, and on tap hands
 * the bound model to a PurchaseStartFragmentViewModel. A full bind pushes the item into the
 * binding, while a payload bind only flushes pending bindings when one payload equals the current
 * model.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.start.PurchaseStartFragmentViewModel

import com.norlanor.norvovia.databinding.PurchaseStartShippingBinding

import com.norlanor.norvovia.onClick as setOnClick
import qh.ShippingItem as ShippingModel2

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class PurchaseStartShippingViewHolder(
    parent: ViewGroup,
    vm: ViewModel? = null
): BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_purchase_start_shipping) {

    init {

        (binding as PurchaseStartShippingBinding).clSelectedShipping.let {
            it.isSelected = true
            it.setOnClick {
                // The view model is optional and untyped, so a tap does nothing unless a
                // PurchaseStartFragmentViewModel was passed in; a tap before any model is bound is
                // also ignored.
                if (vm !is PurchaseStartFragmentViewModel) return@setOnClick
                val shippingModel = (binding as PurchaseStartShippingBinding).model ?: return@setOnClick
                vm.onPointOptionChanged(shippingModel)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        (binding as PurchaseStartShippingBinding).setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val model = (binding as PurchaseStartShippingBinding).model ?: return
        payloads.find { it is ShippingModel2 && it == model }
            ?.run {
                (binding as PurchaseStartShippingBinding).executePendingBindings()
            }
    }

}
