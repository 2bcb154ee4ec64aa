/*
 * Describes one event banner parsed by Gson from JSON fields. Unset fields fall back to -1, an
 * empty string, false or null. A second constructor builds a banner from a coupon A/B-test entity.
 */
package com.norvovia.model.entity

import com.norvovia.model.entity.event.NewCouponAbTestEntity
import com.google.gson.annotations.SerializedName

data class EventBannerEntity(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("gender_id")
    val genderId: String = "",
    @SerializedName("is_show")
    val isShow: Boolean = false,
    @SerializedName("ordering")
    val ordering: Int = -1,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("redirect_url")
    val redirectUrl: String = "",
    @SerializedName("special_price_id")
    val specialPriceId: Int = -1,
    @SerializedName("event_page_template_id")
    val eventPageTemplateId: Int? = null,
    @SerializedName("event_type")
    val eventType: String? = null,
    @SerializedName("today_special_price_id")
    val todaySpecialPriceId: Int? = null
) {
    /**
     * Declared in the class body rather than the constructor, so copy, equals, hashCode and
     * toString ignore it.
     */
    var index = 0

    /**
     * Takes the id from the event page template id, or 0 when that is null. The page URL becomes
     * the redirect, or "" when null. Every other field keeps its default.
     */
    constructor(entity: NewCouponAbTestEntity) : this(
        id = entity.eventPageTemplateId ?: 0,
        redirectUrl = entity.eventPageUrl ?: ""
    )
}
