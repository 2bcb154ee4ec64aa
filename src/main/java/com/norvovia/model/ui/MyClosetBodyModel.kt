/*
 * Base for closet bodies; each subclass passes a fixed ClosetBodyType up.
 */
package com.norvovia.model.ui

import com.norvovia.model.enums.ClosetBodyType

open class MyClosetBodyModel(
    val type: ClosetBodyType
)
