/*
 * Home tab body holding a product list, always tagged with type DEFAULT.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.HomeTabBodyType

data class HomeTabDefaultBodyModel(
    val list: List<ProductV3Entity>
) : HomeTabBodyModel(type = HomeTabBodyType.DEFAULT)
