package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName as key

/**
 * Only title is required; highlight stays null when not supplied.
 */
data class RemotePopupTitleEntity(
    @key("title") val title: String,
    @key("highlight") val highlight: Highlight? = null
) {
    data class Highlight(
            @key("title") val title: String,
            @key("color") val color: String,
    )
}
