package item

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType
import uimodel.UiModel

/** One product cell of the MVVM product lists: its cell type and product (only what callers use). */
class CouponProductItem(val type: CategoryTabType, val data: ProductV3Entity) : UiModel {
    var userTracking: UserContextTracking? = null

    fun setTracking(tracking: UserContextTracking?) {
        userTracking = tracking
    }
}
