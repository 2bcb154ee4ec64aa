package homebanner

import com.norvovia.model.entity.EventBannerEntity

/** One banner of the home tab's bottom banner pager (only what callers use). */
class ChildHomeBottomBannerItem(val banner: EventBannerEntity)
