package item

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType
import uimodel.UiModel

/** A product similar to a coordi's product (only what callers use). */
class SimilarProductItem(val type: CategoryTabType, val product: ProductV3Entity) : UiModel {
    var userContextTracking: UserContextTracking? = null
}
