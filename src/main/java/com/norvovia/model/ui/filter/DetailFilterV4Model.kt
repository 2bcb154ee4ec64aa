package com.norvovia.model.ui.filter

/** One group of detail filters (its name and its details). */
data class DetailFilterV4Model(
    val name: String,
    val list: List<DetailFilterV4ItemModel> = emptyList()
)
