/*
 * Item view holder for a delivery-request row, bound to a ShippingRequestModel that its listeners
 * edit in place. Tapping the row hides the keyboard and opens a DeliveryRequestDialog with this
 * holder as listener; the chosen type returns through onSelectedDeliveryRequest. Typed text
 * reaches the model's directInput through a TextWatcher, and the Done action or loss of focus
 * closes the keyboard. Each path does nothing while no model is bound.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import androidx.databinding.ViewDataBinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivity

import com.norlanor.norvovia.databinding.PurchaseStartShippingRequestBinding

import dialogs.DeliveryRequestDialog

import extensions.getFragmentActivity
import com.norlanor.norvovia.onClick as setOnClick
import bs.Logger

import purchasemodels.ShippingRequestModel

import com.norlanor.norvovia.R.layout as LayoutIds

class PurchaseStartShippingRequestViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_purchase_start_shipping_request), DeliveryRequestDialog.Listener {
    init {

        (binding as PurchaseStartShippingRequestBinding).clSelectedShipping.setOnClick {
            showDeliveryRequestDialog()
        }

        (binding as PurchaseStartShippingRequestBinding).et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    (binding as PurchaseStartShippingRequestBinding).model?.run {
                        // Text is copied only while the model reports valid input, so a rejected
                        // edit leaves the previous directInput in place.
                        if(this.isInputValid()) {
                            this.directInput = editable.toString()
                        }
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        (binding as PurchaseStartShippingRequestBinding).et.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the platform's default handling
            // still runs after focus is cleared.
            false
        }


        (binding as PurchaseStartShippingRequestBinding).et.setOnFocusChangeListener { v, hasFocus ->
            Logger.d("FocusChange "+hasFocus)
            if(hasFocus) v.requestFocus()
            else {
                // Losing focus, including through the Done action above, hides the soft keyboard
                // for this field's window.
                val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }

    }
    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        (binding as PurchaseStartShippingRequestBinding).setVariable(28, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val model = (binding as PurchaseStartShippingRequestBinding).model ?: return
        payloads.find { it is ShippingRequestModel && it == model }
            ?.run {
                (binding as PurchaseStartShippingRequestBinding).executePendingBindings()
            }
    }

    override fun onSelectedDeliveryRequest(type: DeliveryRequestDialog.DeliveryRequestType) {
        (binding as PurchaseStartShippingRequestBinding).model?.run {
            // DIRECT starts free typing from an empty text; any other type copies its preset value
            // and turns the direct-input flag off, so flag and text always change together.
            if(type == DeliveryRequestDialog.DeliveryRequestType.DIRECT){
                directInputClicked = true
                directInput = ""
            }else {
                directInputClicked = false
                directInput = type.value
            }
            (binding as PurchaseStartShippingRequestBinding).executePendingBindings()
        }
    }

    private fun showDeliveryRequestDialog() {
        // The dialog opens only from a PurchaseRootActivity; in any other host the tap does
        // nothing. The keyboard is hidden before the dialog is shown.
        val activity = (itemView.getFragmentActivity() as? PurchaseRootActivity) ?: return
        val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((binding as PurchaseStartShippingRequestBinding).et.windowToken, 0)

        DeliveryRequestDialog().setListener(this).show(activity.supportFragmentManager)
    }
}
