package com.norlanor.norvovia.ui.viewholders.v2

import android.view.ViewGroup
import com.google.common.collect.ImmutableMap
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import kg.ProductNavigator
import com.norlanor.norvovia.onClick as setOnClick
import tracking.AmplitudeEventMapper
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildBrandTopBannerBinding

/**
 * Brand top banner row. A click opens the bound entity's event banner and then reports the click.
 */
class ChildBrandTopBannerViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ChildBrandTopBannerBinding>(parent, LayoutIds.v3) {

    init {
        bindingRequestManager()
        itemView.setOnClick { v ->
            binding.item?.let {
                // The predicate always yields true, so its result is unused. With a non-null
                // entity, navigation and tracking both run. A null item or entity does nothing.
                it.entity?.takeIf {
                    ProductNavigator.openEventBanner(v.context, it)
                    sendTrackingEvent()
                    true
                }
            }
        }
    }

    private fun sendTrackingEvent() {
        binding.item?.let {
            // Tracking errors are swallowed so they cannot disturb the click after navigation has
            // already started.
            runCatching {
                analyticsManager.logFaEvent(
                    FAenums.POINT_VALUE_HOME_BRAND_TOP.value,
                    it.entity.id,
                    it.entity.redirectUrl,
                    null,
                )

                val eventName = ChannelTalkEnums.EVENT_PAGE_VIEW.value
                val params = ImmutableMap.of("id", it.entity.id, "name", it.entity.title)
                channelTalkManager.sendEvent(eventName, params)

                amplitudeManager.logEvent(FAenums.BANNER_CLICK) {
                    setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_BRAND_TOP)
                    AmplitudeEventMapper.mapBanner(this, it.entity)
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }


}
