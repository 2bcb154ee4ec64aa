/*
 * Displays a product item through its data binding and pins it through the base pin view holder,
 * which reports each pin update back to this holder. After that report, the holder calls its pin
 * tracking step only when the update succeeded.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup

import com.norvovia.model.entity.ProductV3Entity
import com.norlanor.norvovia.base.BasePinViewHolder

import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds

import com.norlanor.norvovia.databinding.ItemProductType5Binding

class ProductType5ViewHolder(parent: ViewGroup)
    : BasePinViewHolder<ItemProductType5Binding>(parent, LayoutIds.item_product_type5) {

    init {
        bindingRequestManager()

        itemView.setClickListener {
            binding.model?.let {
            }
        }

        binding.imgPin.setClickListener {
            binding.model?.let {
            }
        }
    }

    override fun onBindView(item: Any) {
        // The item goes into the binding untyped, under variable id 28, so the caller must pass
        // the type that this layout's variable expects.
        binding.setVariable(28, item)
    }

    private fun sendProductPinTrackingEvent() {
        binding.model?.let {
        }
    }

    /**
     * The base class handles the update first. Pin tracking is attempted only when the update
     * succeeded, and failure shows nothing here.
     */
    override fun onResponsePinUpdate(isUpdatePinSuccess: Boolean, item: ProductV3Entity) {
        super.onResponsePinUpdate(isUpdatePinSuccess, item)
        if (isUpdatePinSuccess) {
            sendProductPinTrackingEvent()
        }
    }

    override fun onRefreshPin() {
        binding.model?.let {
        }
    }
}
