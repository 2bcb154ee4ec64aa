package item

import com.norvovia.model.entity.CouponV3Entity

/** One row of a coupon list: the coupon it shows (only what callers use). */
data class CouponItem(val coupon: CouponV3Entity)
