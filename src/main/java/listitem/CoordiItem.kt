package listitem

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import screen.ProductContextType

/** One coordi cell of the coordi category list (only what callers use). */
class CoordiItem(val id: String, val type: ProductContextType, val coordi: CoordiV3Entity, val isBought: Boolean) : ListItem {
    var userTracking: UserContextTracking? = null

    fun setTracking(tracking: UserContextTracking?) {
        userTracking = tracking
    }
}
