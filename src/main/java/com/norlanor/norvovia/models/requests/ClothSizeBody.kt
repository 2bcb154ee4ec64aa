/*
 * Gson JSON body carrying a kind, a gender id under key gender_id, and a list of ClothInfo
 * entries.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.ClothInfo

class ClothSizeBody(
    val kind: String,
    @SerializedName("gender_id") val genderId: String,
    val data: List<ClothInfo>
)
