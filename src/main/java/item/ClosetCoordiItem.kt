package item

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType

/** One coordi cell of the MVVM coordi lists: its cell type and coordi (only what callers use). */
class ClosetCoordiItem(val id: String, val type: CategoryTabType, val coordiEntity: CoordiV3Entity, val isBought: Boolean) {
    var userTracking: UserContextTracking? = null

    fun setTracking(tracking: UserContextTracking?) {
        userTracking = tracking
    }
}
