package com.norvovia.model.entity.event

import xb.c_2

data class NewCouponAbTestEntity(
    @c_2("is_target")
    val isTarget: Boolean,
    @c_2("event_page_url")
    val eventPageUrl: String? = null,
    @c_2("event_page_template_id")
    val eventPageTemplateId: Int? = null
) {
    /**
     * An empty URL counts as absent; isTarget plays no part in this check.
     */
    fun isDataEmpty(): Boolean {
        return eventPageUrl.isNullOrEmpty() && eventPageTemplateId == null
    }
}
