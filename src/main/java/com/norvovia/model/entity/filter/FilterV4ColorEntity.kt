/*
 * Holds one color filter option with its count, plus an optional uppercase hex color; the
 * secondary constructor builds it from a filter keyword and color data.
 */
package com.norvovia.model.entity.filter

import com.norvovia.model.entity.remote.RemoteCoordiColorEntity
import java.util.Locale

data class FilterV4ColorEntity(
    val name: String,
    val code: String,
    val count: Int = 0,
    val colorHexCode: String = "",
    val isAllColor: Boolean = false
) {
    /**
     * Uppercasing uses Locale.ROOT, so "ff00aa" becomes "FF00AA" in any device locale; a null
     * color entity or hex leaves an empty string.
     */
    constructor(entity: FilterV4Entity, colorEntity: RemoteCoordiColorEntity?) : this(
        name = entity.name,
        code = entity.code,
        count = entity.count,
        colorHexCode = colorEntity?.hex?.uppercase(Locale.ROOT) ?: ""
    )
}
