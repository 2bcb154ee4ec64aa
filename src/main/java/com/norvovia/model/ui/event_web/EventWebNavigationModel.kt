package com.norvovia.model.ui.event_web

import com.google.gson.annotations.SerializedName

/** The navigation bar an event page asks for (its title, or none). */
data class EventWebNavigationModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_hidden") val isHidden: Boolean = false
)
