/*
 * Gson model of a target flag with an optional event page URL and template id.
 */
package com.norvovia.model.entity.event

import com.google.gson.annotations.SerializedName

data class NewCouponAbTestEntity(
    @SerializedName("is_target")
    val isTarget: Boolean,
    @SerializedName("event_page_url")
    val eventPageUrl: String? = null,
    @SerializedName("event_page_template_id")
    val eventPageTemplateId: Int? = null
) {
    fun isDataEmpty(): Boolean {
        // True only when neither exists, so an empty URL with template id 3 gives false.
        return eventPageUrl.isNullOrEmpty() && eventPageTemplateId == null
    }
}
