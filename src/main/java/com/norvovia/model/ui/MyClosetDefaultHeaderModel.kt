/*
 * Closet header whose type comes from the caller via _type, with closets, a creatable flag
 * defaulting to true, and a count.
 */
package com.norvovia.model.ui

import com.norvovia.model.enums.ClosetHeaderType

data class MyClosetDefaultHeaderModel(
    private val _type: ClosetHeaderType,
    val list: List<ClosetModel> = emptyList(),
    val isManualClosetCreatable: Boolean = true,
    val totalCount: Int = 0,
) : MyClosetHeaderModel(type = _type)
