/*
 * Names banner placements by string and maps a string back by linear scan. Unknown or null input
 * yields RANK_TOP rather than null.
 */
package com.norlanor.norvovia.analytics

enum class BannerPosition (val value: String){
    LAUNCH_POPUP("launch_popup"),
    TODAY_TOP("today_top"),
    TODAY_BOTTOM("today_bottom"),
    RANK_TOP ("rank_top"),
    RANK_BOTTOM ("rank_bottom"),
    SALE_MIDDLE ("sale_middle"),
    COORDI_TOP ("coordi_top");

    companion object {
        fun fromValue(value: String?): BannerPosition {
            val positions = BannerPosition.values()
            for (e in positions) {
                if (e.value == value) {
                    return e
                }
            }
            // Callers cannot tell an unknown string from a real "rank_top".
            return RANK_TOP
        }
    }
}
