/*
 * Shows a coordination banner row and turns taps on it into navigation plus analytics. The tap
 * handler reads the banner item back from the binding, so it acts only after onBindView has stored
 * one. It opens the banner, then reports the click to the FA and Amplitude managers.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import navigation.ProductNavigator
import com.norlanor.norvovia.utils.ViewUtils
import tracking.AmplitudeEventMapper
import com.norlanor.norvovia.databinding.CoordiBannerItemBinding
import com.norlanor.norvovia.BR

class CoordiBannerItemViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, com.norlanor.norvovia.R.layout.coordi_banner_item) {
    init {
        bindingRequestManager()
        ViewUtils.setOnSingleClickListener(itemView) {
            val item = (binding as CoordiBannerItemBinding).item
                ?: return@setOnSingleClickListener
            // Navigation comes first inside one runCatching, so if opening the banner throws, the
            // tracking call is skipped and the exception does not propagate.
            runCatching {
                ProductNavigator.openBanner(itemView.context, item.banner.id, item.banner.title)
                sendCoordiBannerClickEvent()
            }
        }
    }

    private fun sendCoordiBannerClickEvent() {
        val item = (binding as CoordiBannerItemBinding).item
            ?: return
        runCatching {
            analyticsManager.send(FAenums.POINT_VALUE_COORDI_BANNER) {
                addParam(FAenums.PARAM_TITLE, item.banner.title)
            }
            val point = AmplitudeEventMapper.toPoint(item.categoryTab)
            amplitudeManager.send(FAenums.COORDI_BANNER_CLICK) {
                // For the home curation point, the item's own tracking string replaces the mapped
                // enum, and that string is null when the item has no tracking.
                if (point == FAenums.POINT_VALUE_HOME_CURATION) {
                    putString(FAenums.PARAM_POINT, item.tracking?.pointValueForFA)
                } else {
                    putEnum(FAenums.PARAM_POINT, point)
                }
                addParam(FAenums.PARAM_ID.value, item.banner.id)
                addParam(FAenums.PARAM_TITLE.value, item.banner.title)
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.bannerItem, item)
    }
}
