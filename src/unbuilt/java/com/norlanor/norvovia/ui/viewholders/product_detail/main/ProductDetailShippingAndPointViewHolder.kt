/*
 * Binds the shipping and point row of a product detail page and wires its taps to two tooltips,
 * the point guide screen and the store page. The shipping tooltip keeps a builder and gets its
 * text on each tap, chosen by the model's isFastShipping. The free-shipping tooltip is built once
 * with a fixed text and shared by its icon and label. Every action reads binding.model, which
 * onBindView sets.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.PointGuideActivity
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.a_2
import com.norlanor.norvovia.databinding.ProductDetailShippingAndPointBinding
import com.norlanor.norvovia.onClick as clicks
import com.norlanor.norvovia.R.layout as LayoutIds
import navigation.openStore
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.R.style as StyleRes

class ProductDetailShippingAndPointViewHolder(parent: ViewGroup)
    : BaseViewHolder2<ProductDetailShippingAndPointBinding>(parent, LayoutIds.product_detail_shipping_and_point) {

    /**
     * Holds a Balloon.Builder rather than a Balloon, so each tap builds a fresh tooltip carrying
     * the current text.
     */
    private val toolTip by lazy { initInfoTooltip(itemView.context) }
    private val freeShippingTooltip by lazy { initFreeShippingTooltip(itemView.context) }

    init {
        binding.llFastShipping.clicks {
            // A true flag picks the fast-shipping text; false, or no model bound yet, picks the
            // slow-shipping text.
            val text =
                    if (binding.model?.isFastShipping == true)
                        itemView.context.getString(StringRes.fastShippingInfo)
                    else
                        itemView.context.getString(StringRes.slowShippingInfo)

            Balloon.F0(toolTip.h1(text).build(), binding.icInfo, 0, 0, 6, null)
        }
        binding.icFreeShippingInfo.clicks {
            Balloon.F0(freeShippingTooltip, binding.icFreeShippingInfo, 0, 0, 6, null)
        }
        // Tapping the label shows the same tooltip, anchored at the icon as well.
        binding.tvFreeShipping.clicks {
            Balloon.F0(freeShippingTooltip, binding.icFreeShippingInfo, 0, 0, 6, null)
        }
        binding.llPointInfo.clicks {
            Intent(it.context, PointGuideActivity::class.java).apply {
                it.context.startActivity(this)
            }
        }
        binding.llVirtualStore.clicks {
            // The store opens only when model, product, store and id are all non-null; otherwise
            // the tap does nothing.
            binding.model?.productEntity?.store?.id?.let { storeId ->
                openStore(it.context, storeId)
            }
        }
    }

    private fun initFreeShippingTooltip(context: Context): Balloon {
        return Balloon.Builder(context)
                .W0(7)
                .T0(a_2.BOTTOM)
                .e1(10).b1(2)
                .f1(10)
                .g1(8)
                .d1(8)
                .j1(9.0f)
                .i1(13.0f)
                .Y0(ContextCompat.getColor(context, ColorResIds.tooltipBackground))
                .k1(StyleRes.tooltipText)
                .h1(context.getString(StringRes.freeShippingInfo))
                .build()
    }
    /**
     * The builder is returned without text because the click handler sets it on every tap.
     */
    private fun initInfoTooltip(context: Context): Balloon.Builder {
        return Balloon.Builder(context)
                .W0(7)
                .T0(a_2.BOTTOM)
                .e1(10)
                .b1(3)
                .f1(10)
                .g1(6)
                .d1(6)
                .j1(10.0f)
                .Y0(ContextCompat.getColor(context, ColorResIds.tooltipBackground))
                .k1(StyleRes.tooltipText)
    }

    override fun onBindView(item: Any) {
        // Any item is set as the model without a type check.
        binding.setVariable(BR.model, item)
    }
}
