package com.norlanor.norvovia.ui.viewholders

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import analytics.AmplitudeManager
import kg.ProductNavigator
import com.norlanor.norvovia.onClick as click
import tracking.AmplitudeEventMapper
import mg.ItemClickEvent
import mg.UserContextEvent
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.SaleRankingProductBinding

class ChildSaleRankingProductViewHolder(parent: ViewGroup) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_child_sale_ranking_product) {

    init {
        bindingRequestManager()

        itemView.click {
            val item = (binding as SaleRankingProductBinding).item ?: return@click
            // Navigation and tracking share one runCatching, so if openProduct throws, no tracking
            // is sent.
            runCatching {

                ProductNavigator.openProduct(it.context, product = item.product.product)

                sendProductClickTrackingEvent()
            }
        }
    }

    private fun sendProductClickTrackingEvent() {
        val item = (binding as SaleRankingProductBinding).item ?: return

        runCatching {
            item.also {
                // The same home-sale point is passed for all three point arguments.
                analyticsManager.sendProductClick(it.product.product,
                    FAenums.POINT_VALUE_HOME_SALE_MAIN,
                    FAenums.POINT_VALUE_HOME_SALE_MAIN,
                    FAenums.POINT_VALUE_HOME_SALE_MAIN
                )
            }

            val product = item.product.product
            val type = item.type

            // Each send is wrapped separately, so one failing event does not stop the later ones.
            runCatching {
                val point = AmplitudeEventMapper.getItemClickPoint(type, null)
                amplitudeManager.send(
                    FAenums.ITEM_CLICK,
                    ItemClickEvent(point, product, null)
                )
            }

            runCatching {
                val point = AmplitudeEventMapper.getItemDetailPoint(product, type, null)
                amplitudeManager.sendEvent(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, point)
            }

            runCatching {
                userContextV2Manager.track(UserContextEvent(product, null, type))
            }
        }

    }

    override fun onBindView(item: Any) {
        (binding as SaleRankingProductBinding).apply {
            setVariable(BR.item, item)
        }
    }
}
