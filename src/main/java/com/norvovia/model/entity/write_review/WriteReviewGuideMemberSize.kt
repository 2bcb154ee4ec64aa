/*
 * Member body measurements, used in both the review guide and the submitted review body; each
 * field may be null.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewGuideMemberSize(
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("weight")
    val weight: Int? = null,
    @SerializedName("sizes")
    val sizes: Map<String, Any>? = null
)
