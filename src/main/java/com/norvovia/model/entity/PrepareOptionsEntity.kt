/*
 * Gathers option ids and an optional context string into one JSON-serialisable body.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class PrepareOptionsEntity(
    @SerializedName("option_ids")
    val optionIds: ArrayList<Int> = ArrayList(),
    @SerializedName("context")
    var context: String? = ""
) {
    /**
     * Appends in place and keeps duplicates. The result is always true, since ArrayList.add always
     * returns true.
     */
    fun addOptionIds(id: Int): Boolean = optionIds.add(id)
}
