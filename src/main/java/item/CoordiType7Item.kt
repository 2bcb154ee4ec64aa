package item

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType
import uimodel.UiModel

/** One coordi cell of the coordi detail's horizontal lists (only what callers use). */
class CoordiType7Item(val type: CategoryTabType, val coordi: CoordiV3Entity, val usesPriceType: Boolean, val totalPrice: Int) : UiModel {
    var userContextTracking: UserContextTracking? = null
}
