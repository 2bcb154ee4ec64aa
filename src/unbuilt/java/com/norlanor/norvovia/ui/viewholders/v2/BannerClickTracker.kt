/*
 * Fills a banner-click analytics event. When invoked with a builder, it sets the point parameter
 * to the home brand bottom value and then adds the fields of the held banner's entity.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import tracking.AmplitudeEventMapper
import uimodel.BannerUiModel

internal class BannerClickTracker(
    private val model: BannerUiModel,
) : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(builder: AmplitudeEventBuilder) {
        builder.fillBannerClickEvent()
    }

    fun AmplitudeEventBuilder.fillBannerClickEvent() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_BRAND_BOTTOM)
        AmplitudeEventMapper.addBannerEvent(this, model.entity)
    }
}
