/*
 * Gson request body that gathers option ids, appended one at a time through addOptionIds, plus a
 * nullable context string.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class PrepareOptions(
    @SerializedName("option_ids")
    val optionIdList: ArrayList<Int> = arrayListOf(),

    @SerializedName("context")
    var contextString: String? = ""
) {
    fun addOptionIds(id: Int) =
        optionIdList.add(id)
}
