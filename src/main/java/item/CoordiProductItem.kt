package item

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType
import uimodel.UiModel

/** One product row of a coordi's product list (only what callers use). */
class CoordiProductItem(val type: CategoryTabType, val product: ProductV3Entity) : UiModel {
    var userContextTracking: UserContextTracking? = null
}
