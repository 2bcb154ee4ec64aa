/*
 * Gson-mapped onboarding entry with optional group, title and subtitle strings. The canShow flag
 * defaults to false.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class CoordiOnboardingEntity(
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("can_show")
    val canShow: Boolean = false
)
