/*
 * Base for closet headers, storing the type tag each subclass passes in.
 */
package com.norvovia.model.ui

import com.norvovia.model.enums.ClosetHeaderType

open class MyClosetHeaderModel(
    val type: ClosetHeaderType
)
