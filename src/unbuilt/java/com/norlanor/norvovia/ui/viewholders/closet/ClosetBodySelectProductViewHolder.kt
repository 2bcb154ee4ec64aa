/*
 * Binds a recently selected closet product. A tap opens that product's detail screen and then
 * reports the click through three tracking paths. Every step reads binding.item when it runs and
 * sits inside runCatching, so a failure is dropped instead of escaping the click handler.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import analytics.AmplitudeManager
import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.SelectProductBinding
import com.norlanor.norvovia.onClick
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds
import tracking.AmplitudeEventMapper
import tracking.CoordiFaEventMapper
import tracking.UserContextEvent

class ClosetBodySelectProductViewHolder constructor(
    parent: ViewGroup
) : BaseViewHolder2<SelectProductBinding>(parent, LayoutIds.closet_body_select_product) {

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    init {
        bindingRequestManager()

        binding.clProduct.onClick {
            binding.item?.let { item ->
                runCatching {
                    // Here it is the click callback's argument, not the bound item, because the
                    // let parameter is named item.
                    val context = it.context
                    ProductNavigator.startProductDetail(context, item.product.id)
                    // Runs only if startProductDetail returns without throwing, so a failed
                    // navigation also skips all tracking.
                    this.sendProductClickTrackingEvent()
                }
            }
        }
    }

    private fun sendProductClickTrackingEvent(){
        binding.item?.let {
            runCatching {
                val product = it.product
                val type = it.type
                // This inner runCatching isolates the per-type event, so a failure in mapping or
                // sending it still lets the place, item-click and user-context steps run.
                runCatching {
                    val event = CoordiFaEventMapper.toFaEnum(type)
                    // Types that map to FAenums.NOT_SET send no product event.
                    if (event != FAenums.NOT_SET) {
                        analyticsManager.sendProductEvent(product, event, event, event)
                    }
                }
                amplitudeManager.setPlace(
                    AmplitudeManager.AmplitudeEventType.ITEM_DETAIL,
                    FAenums.POINT_VALUE_CLOSET_RECENT_ITEM,
                )
                amplitudeManager.send(
                    FAenums.ITEM_CLICK,
                ) {
                    putParam(
                        FAenums.PARAM_POINT,
                        FAenums.POINT_VALUE_CLOSET_RECENT_ITEM
                    )
                    with(AmplitudeEventMapper) {
                        putProductParams(it.product)
                    }
                }
                val contextProduct = it.product
                val contextType = it.type
                val userContextTracking = UserContextTracking(
                    objectId = it.product.id
                )
                // A failure here is dropped on its own, after the earlier events have been sent; a
                // throw from the amplitude calls above skips this step.
                runCatching {
                    userContextV2Manager.track(
                        UserContextEvent(
                            contextProduct,
                            userContextTracking,
                            contextType
                        )
                    )
                }
            }
        }
    }
}
