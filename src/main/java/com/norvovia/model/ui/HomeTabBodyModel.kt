/*
 * Base for home tab bodies; each subclass passes its own fixed type.
 */
package com.norvovia.model.ui

import com.norvovia.model.enums.HomeTabBodyType

open class HomeTabBodyModel(
    val type: HomeTabBodyType
)
