package com.norvovia.model.ui.home

import com.norvovia.model.entity.TabCategoryEntity

data class HomeIconCategoryModel(
    val entity: TabCategoryEntity,
    val isNew: Boolean = false,
) {
    // Lazily filled from the entity on first read and cached
    var categoryName: String? = null
        get() = field ?: entity.name.also { field = it }
        set(value) {
            field = value
        }

    // Lazily resolved from the entity's "default_icon" image and cached
    var iconImageUrl: String? = null
        get() = field ?: (entity.images.filter {
            // With no "default_icon" image an empty string is cached, so reads never yield null;
            // setting null makes the next read recompute.
            it.key == "default_icon"
        }.getOrNull(0)?.url  ?: "").also { field = it }
}
