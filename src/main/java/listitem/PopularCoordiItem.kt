package listitem

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.usertracking.model.UserContextTracking
import screen.ProductContextType

/** One cell of the realtime-popular coordi row (only what callers use). */
class PopularCoordiItem(val type: ProductContextType, val coordi: CoordiV3Entity) : ListItem {
    var userTracking: UserContextTracking? = null

    fun setTracking(tracking: UserContextTracking?) {
        userTracking = tracking
    }
}
