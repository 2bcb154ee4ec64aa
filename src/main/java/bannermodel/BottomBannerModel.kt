package bannermodel

import homebanner.ChildHomeBottomBannerItem

/** The home tab's bottom banners: the page to start on, whether it loops, and the banners. */
class BottomBannerModel(
    val startIndex: Int = 0,
    val isInfinite: Boolean = false,
    val items: List<ChildHomeBottomBannerItem> = emptyList()
)
