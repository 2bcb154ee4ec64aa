package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName as JsonName

/**
 * canShow is false unless given explicitly; every text field may be null.
 */
data class CoordiOnboardingEntity(
    @JsonName("group")
    val group: String? = null,
    @JsonName("title")
    val title: String? = null,
    @JsonName("sub_title")
    val subTitle: String? = null,
    @JsonName("can_show")
    val canShow: Boolean = false
)
