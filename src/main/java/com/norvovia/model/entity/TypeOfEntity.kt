package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * typeOf has no default, so every instance must supply a list.
 */
data class TypeOfEntity(
    @c_2("typeof")
    val typeOf: List<String>,
    )
