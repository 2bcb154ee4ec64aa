/*
 * Gson-mapped outfit tag; isMdStyle compares division exactly and case-sensitively against
 * MD_STYLE, and the other constants name the remaining division values.
 */
package com.norvovia.model.entity.coordi

import com.google.gson.annotations.SerializedName

data class CoordiV3TagEntity(
    @SerializedName("id")
    val id: Long = 0L,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("division")
    val division: String = "",
) {
    companion object {
        const val TPO = "TPO"
        const val STYLE = "스타일"
        const val MD_STYLE = "MD_STYLE"
    }

    fun isMdStyle() = this.division == MD_STYLE
}
