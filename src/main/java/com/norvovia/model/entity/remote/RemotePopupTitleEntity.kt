/*
 * Gson data for a popup title, plus an optional highlight that stays null when absent.
 */
package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

data class RemotePopupTitleEntity(
    @SerializedName("title") val title: String,
    @SerializedName("highlight") val highlight: Highlight? = null
) {
    /**
     * Nested highlight carrying its own title and a color, kept as a plain string.
     */
    data class Highlight(
            @SerializedName("title") val title: String,
            @SerializedName("color") val color: String,
    )
}
