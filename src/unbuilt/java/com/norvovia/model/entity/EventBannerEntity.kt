package com.norvovia.model.entity

import com.norvovia.model.entity.event.NewCouponAbTestEntity
import xb.c_2

data class EventBannerEntity(
    @c_2("id")
    val id: Int = -1,
    @c_2("gender_id")
    val genderId: String = "",
    @c_2("is_show")
    val isShow: Boolean = false,
    @c_2("ordering")
    val ordering: Int = -1,
    @c_2("image")
    val image: String = "",
    @c_2("title")
    val title: String = "",
    @c_2("redirect_url")
    val redirectUrl: String = "",
    @c_2("special_price_id")
    val specialPriceId: Int = -1,
    @c_2("event_page_template_id")
    val eventPageTemplateId: Int? = null,
    @c_2("event_type")
    val eventType: String? = null,
    @c_2("today_special_price_id")
    val todaySpecialPriceId: Int? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * at 0.
     */
    var index = 0

    /**
     * Only id and redirectUrl carry over; a null template id becomes 0, not the -1 default.
     */
    constructor(entity: NewCouponAbTestEntity) : this(
        id = entity.eventPageTemplateId ?: 0,
        redirectUrl = entity.eventPageUrl ?: ""
    )
}
