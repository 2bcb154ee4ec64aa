package banner

import com.norvovia.model.entity.EventBannerEntity

/** One row of a banner list: the banner it shows (only what callers use). */
data class BannerItem(val banner: EventBannerEntity)
