package com.norlanor.norvovia.ui.viewholders.v2.basket

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.basket.BasketViewModel
import analytics.AmplitudeManager
import kg.ProductNavigator
import com.norlanor.norvovia.onClick as click
import tracking.AmplitudeEventMapper
import pg.BasketItemRow
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.BasketProductItemBinding

/**
 * viewModel is optional. Check and delete actions reach it only when it is a BasketViewModel.
 */
class BasketProductItemViewHolder(parent: ViewGroup,val viewModel: ViewModel?=null) :
    BaseViewHolder2<BasketProductItemBinding>(parent, LayoutIds.t3) {

    override fun onBindView(item: Any) {
        // data-binding variable id of the bound item
        binding.setVariable(28, item)
    }

    /**
     * Rebinds only when a payload equals the bound row. Other payloads, and an unbound row, are
     * ignored.
     */
    override fun onPayloadBindView(payloads: List<Any>) {
        val model = binding.row ?: return
        payloads.firstOrNull { it is BasketItemRow && it == model }?.let {
            binding.executePendingBindings()
        }
    }
    private fun sendProductClickEvent(){
        binding.row?.let {
            // Analytics run inside runCatching so a logging failure cannot break the click.
            runCatching {
                amplitudeManager.send(FAenums.CART_PRODUCT_CLICK) {
                    AmplitudeEventMapper.cartClick(this, it.entity)
                }

                amplitudeManager.trackEvent(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, FAenums.POINT_VALUE_CART)

                userContextV2Manager.log {
                    put("action_object_type", "product")
                    put("action_object_id", it.entity.productDetailEntity.id)
                    put("event_type", "click")
                    putOnce("context_source", FAenums.POINT_VALUE_CART)
                }
            }
        }
    }

    init {
        bindingRequestManager()

        binding.productImage.click { view ->
            binding.row?.let { row ->
                runCatching {
                    ProductNavigator.openProductDetail(view.context, row.basketId, row.entity.productDetailEntity.id)
                }
            }
            sendProductClickEvent()

        }

        binding.check.click {
            handleCheckEvent()
        }

        binding.delete.click {
            if (viewModel is BasketViewModel) viewModel.selectSingleItem(binding.row?.entity)
        }


        // Tapping the name, option area or center area flips the checkbox first, the same as
        // tapping it directly.
        binding.productName.click {
            binding.check.isChecked = !binding.check.isChecked
            handleCheckEvent()
        }

        binding.clOption.click {
            binding.check.isChecked = !binding.check.isChecked
            handleCheckEvent()
        }

        binding.vCenterClickArea.click {
            binding.check.isChecked = !binding.check.isChecked
            handleCheckEvent()
        }



    }

    /**
     * Without a bound row this reports false with a null entity.
     */
    private fun handleCheckEvent() {
        if (viewModel is BasketViewModel) viewModel.onItemCheckChanged(
            binding.row?.checked ?: false,
            binding.row?.entity
        )
    }
}
