/*
 * Groups a list of StyleTags under a single title string.
 */
package com.norlanor.norvovia.models

data class StoreTag(
        val title: String,
        val tags: List<StyleTags>
)
