/*
 * Builds en and kr screen-tracking names from a FirebaseScreenEnum. Each name can take a suffix,
 * looked up in the additional map under a fixed key. Every property is recomputed on each read.
 */
package com.norvovia.model.ui

import com.norvovia.model.enums.FirebaseScreenEnum

data class ScreenTrackModel constructor(
    val enum: FirebaseScreenEnum = FirebaseScreenEnum.NOT_NOW,
    val additional: Map<String, Any>? = null
) {
    /**
     * Null when the map is absent or has no non-null value for the key; otherwise the stored
     * value, of any type.
     */
    private val prefixEN: Any? get() = when(additional?.get(SCREEN_ADDITIONAL_EN)){
        null -> null
        else -> additional[SCREEN_ADDITIONAL_EN]
    }

    private val prefixKR: Any? get() = when(additional?.get(SCREEN_ADDITIONAL_KR)){
        null -> null
        else -> additional[SCREEN_ADDITIONAL_KR]
    }

    /**
     * The suffix is joined by string concatenation, so an enum.en of "Home" with a suffix of 3
     * gives "Home3".
     */
    val en: String get() = when(prefixEN) {
        null -> enum.en
        else -> enum.en + prefixEN
    }

    val kr: String get() = when(prefixKR) {
        null -> enum.kr
        else -> enum.kr + prefixKR
    }

    companion object {
        /**
         * Default instance with NOT_NOW and no additional map.
         */
        val UNKNOWN = ScreenTrackModel()

        internal const val SCREEN_ADDITIONAL_EN = "key_screen_additional_en"
        internal const val SCREEN_ADDITIONAL_KR = "key_screen_additional_kr"
    }
}
