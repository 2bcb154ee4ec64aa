package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendMetaEntity

/** Meta of an address search: how many were found, or why the search failed. */
data class AddressMeta(
    @SerializedName("is_success") val isSuccess: Boolean = false,
    @SerializedName("error_message") val errorMessage: String? = null,
    @SerializedName("total_count") val totalCount: Int = 0
) : JSendMetaEntity()
