package com.norlanor.norvovia.ui.purchase.shipping

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norlanor.norvovia.models.shipping.ShippingModel

/**
 * The shipping-address editor sheet, written from its callers (ShippingListBottomSheet,
 * PurchaseStartFragment): it holds the address to edit and whom to tell; no file holds its form.
 */
class EmptyShippingBottomSheet : BottomSheetDialogFragment() {
    private var model: ShippingModel? = null
    private var editorListener: ShippingEditorListener? = null
    private var listener: Listener? = null

    fun setModel(model: ShippingModel) = apply { this.model = model }

    fun setListener(l: ShippingEditorListener) = apply { editorListener = l }

    fun setViewModel(l: Listener) = apply { listener = l }

    fun show(fm: FragmentManager) = show(fm, "EmptyShippingBottomSheet")

    /** Told of an address added or edited from the list sheet. */
    interface ShippingEditorListener {
        fun addOrUpdateModel(model: ShippingModel)
    }

    /** Told of the address saved from the purchase screen and of the new address list. */
    interface Listener {
        fun onShippingSelected(shippingModel: ShippingModel)
        fun onShippingListChanged(list: List<ShippingModel>)
    }
}
