package item

import com.norvovia.model.entity.CoordiBannerEntity
import com.norvovia.usertracking.model.UserContextTracking
import re.CategoryTabType

/** One coordi banner cell: the banner, the list it is shown in and its tracking (only what callers use). */
class CoordiBannerItem(val banner: CoordiBannerEntity, val categoryTab: CategoryTabType, val tracking: UserContextTracking? = null)
