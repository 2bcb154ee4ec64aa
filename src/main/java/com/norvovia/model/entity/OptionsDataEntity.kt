/*
 * Gson maps a product option to this class, and the name property joins its positions into one
 * display title.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class OptionsDataEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("positions")
    val positions: List<String>,

    @SerializedName("selected_count")
    val selectedCount: Int,
)
{
    /**
     * The name is built again on each read, e.g. ["Red", "L"] gives "Red / L".
     */
    val name: String
        get(){
            val title = StringBuilder()
            for (position in positions) {
                title.append(position).append(" / ")
            }
            if (title.isNotEmpty()) {
                // This drops the last three-character " / " separator; an empty list skips it and
                // returns "".
                title.setLength(title.length - 3)
            }
            return title.toString()
        }
}
