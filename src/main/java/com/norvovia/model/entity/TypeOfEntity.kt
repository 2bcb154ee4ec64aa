/*
 * Wraps the JSON "typeof" array as a list of strings.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class TypeOfEntity(
    @SerializedName("typeof")
    val typeOf: List<String>,
    )
