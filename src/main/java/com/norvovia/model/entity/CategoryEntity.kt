/*
 * Gson fills a category record from JSON, and a computed property derives a hash-prefixed label
 * from division2.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys absent from the JSON keep zero or empty values.
 */
data class CategoryEntity(
    @Expose
    @SerializedName("id")
    val id: Long = 0
    , @Expose
    @SerializedName("division1")
    val division1: String = ""
    , @Expose
    @SerializedName("division2")
    val division2: String = ""
    , @Expose
    @SerializedName("gender_id")
    val genderId: String = ""
    , @Expose
    @SerializedName("ordering")
    val ordering: Long = 0L
    , @Expose
    @SerializedName("image_url")
    val imageUrl: String = ""

) {
    // division2 with a leading "#", added only when missing
    val addSharpDivision2: String
        get() = if (division2.startsWith("#")) {
            // For example, "shoes" yields "#shoes", "#shoes" comes back unchanged, and an empty
            // division2 yields "#".
            division2
        } else {
            "#$division2"
        }
}
