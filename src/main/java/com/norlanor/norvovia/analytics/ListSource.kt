package com.norlanor.norvovia.analytics

/**
[쇼핑몰 리스트]
기본               : default
좋아요 추가됨 포함 : like

[브랜드 리스트]
기본               : brand
 */
enum class ListSource(val defaultLabel: String?) {
    ALL(null),
    SHOPPING_MALL("default"),
    BRAND("brand"),
    FAVORITES("like");

    /**
     * This starts as defaultLabel. fromLabel matches against it, so ALL's null label matches a
     * null input.
     */
    var currentLabel: String? = defaultLabel
        private set

    companion object ListSourceLookup {
        /**
         * A null or unrecognised label returns ALL, never null.
         */
        fun fromLabel(label: String?): ListSource {
            ListSource.values().forEach {
                if (label == it.currentLabel)
                    return it
            }

            return ALL
        }
    }
}
