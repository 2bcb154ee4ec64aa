/*
 * Gson reads the list of strings found under the iamport key.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class BanksEntity(
    @SerializedName("iamport")
    val iamport: List<String>
)
