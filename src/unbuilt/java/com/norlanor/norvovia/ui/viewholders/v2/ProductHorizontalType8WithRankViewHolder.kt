/*
 * Declares a ranked horizontal product card whose view holder inflates its layout through
 * BasePinViewHolder and binds whatever item it is given as the data-binding ui model. The card and
 * pin-icon listeners are attached in init, and each reads the bound uiModel when tapped. Pin
 * responses go to the base class first.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup

import com.norvovia.model.entity.ProductV3Entity
import com.norlanor.norvovia.base.BasePinViewHolder

import com.norlanor.norvovia.databinding.ProductHorizontalType8WithRankBinding
import com.norlanor.norvovia.onClick as setOnClickAction
import com.norlanor.norvovia.R.layout as LayoutIds

class ProductHorizontalType8WithRankViewHolder(parent: ViewGroup) :
    BasePinViewHolder<ProductHorizontalType8WithRankBinding>(parent, LayoutIds.product_horizontal_type8_with_rank) {

    init {
        // Runs during construction, before the listeners are attached.
        bindingRequestManager()
        itemView.setOnClickAction {
            binding.uiModel?.let { }

        }
        binding.imgPin.setOnClickAction {
            binding.uiModel?.let { }
        }
    }


    private fun sendProductClickTrackingEvent() {
        binding.uiModel?.let { }

    }

    private fun sendProductPinTrackingEvent() {
        binding.uiModel?.let { }

    }

    override fun onBindView(item: Any) {
        // 28: data binding variable id of the ui model
        binding.setVariable(28, item)
    }

    override fun onRefreshPin() {
        binding.uiModel?.let { }
    }

    override fun onResponsePinUpdate(
        isPinSuccess: Boolean,
        item: ProductV3Entity
    ) {
        // The base class processes the pin response before this holder reads uiModel.
        super.onResponsePinUpdate(isPinSuccess, item)
        binding.uiModel?.let { }
    }
}
