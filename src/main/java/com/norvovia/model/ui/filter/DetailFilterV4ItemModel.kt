package com.norvovia.model.ui.filter

/** One detail (attribute) the list can be filtered by, its group, and how many items have it. */
data class DetailFilterV4ItemModel(
    val name: String,
    val code: String,
    val count: Int = 0,
    val attributeId: String = "",
    val groupName: String = ""
)
