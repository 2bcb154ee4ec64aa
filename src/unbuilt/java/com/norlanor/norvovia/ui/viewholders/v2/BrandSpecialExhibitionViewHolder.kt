/*
 * Binds a brand special exhibition item and wires two tap targets, the image and the more area,
 * that both open the item's entity through ProductNavigator. An image tap then logs a banner event
 * with the entity id and redirect URL. A tap on the more area logs a click event named from the
 * label and sends a banner-click event filled by BannerClickTracker. If the item or its entity is
 * null, a tap returns before navigating or logging.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.BrandSpecialExhibitionBinding
import com.norlanor.norvovia.onClick as setClickListener
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds

class BrandSpecialExhibitionViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_brand_special_exhibition) {
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    init {
        bindingRequestManager()
        (binding as BrandSpecialExhibitionBinding).ivBrandSpecialExhibitionImg.setClickListener {
            ProductNavigator.navigate(
                it.context,
                (binding as BrandSpecialExhibitionBinding).item?.entity ?: return@setClickListener
            )
            // Logging happens only after navigate returns; failures inside each send method are
            // caught by its runCatching.
            sendFABannerClick()
        }
        (binding as BrandSpecialExhibitionBinding).clBrandSpecialExhibitionMore.setClickListener {
            ProductNavigator.navigate(
                it.context,
                (binding as BrandSpecialExhibitionBinding).item?.entity ?: return@setClickListener
            )
            sendFAMoreClick()
            sendAmplitudeClick()
        }
    }

    private fun sendAmplitudeClick() {
        (binding as BrandSpecialExhibitionBinding).item?.also { clickedItem ->
            runCatching {
                // BannerClickTracker holds the clicked item, so the builder it fills takes that
                // item's entity.
                amplitudeManager.send(FAenums.BANNER_CLICK, BannerClickTracker(clickedItem))
            }
        }
    }

    private fun sendFABannerClick() {
        (binding as BrandSpecialExhibitionBinding).item?.also {
            runCatching {
                analyticsManager.logEvent(
                    FAenums.POINT_VALUE_HOME_BRAND_BOTTOM.value,
                    it.entity!!.id,
                    it.entity!!.redirectUrl,
                    null,
                )
            }
        }
    }

    private fun sendFAMoreClick() {
        (binding as BrandSpecialExhibitionBinding).item?.also {
            runCatching {
                analyticsManager.logClickEvent(
                    "${FAenums.BANNER.value} ${it.label}"
                )
            }
        }
    }
}
