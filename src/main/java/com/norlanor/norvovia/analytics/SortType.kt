package com.norlanor.norvovia.analytics

/**
추천순            : recommending
최신순            : newest
등록일순          : created_at
업데이트 일순     : updated_at
인기순            : trending
가격 낮은 순      : cheap
가격 높은 순      : expensive
인기도           : rising
후기 점수순       : score
 */
enum class SortType(val label: String) {
    RECOMMENDING("recommending"),
    NEWEST("newest"),
    /**
     * CREATED and UPDATED use "created_at" and "updated_at", which differ from the constant names.
     */
    CREATED("created_at"),
    UPDATED("updated_at"),
    TRENDING("trending"),
    CHEAP("cheap"),
    RISING("rising"),
    SCORE("score"),
    EXPENSIVE("expensive");

    companion object SortTypeLookup {
        /**
         * Unknown or null labels fall back to CREATED, not the first constant, RECOMMENDING. This
         * lookup never returns null.
         */
        fun fromLabel(label: String?): SortType {
            values().forEach {
                if (label == it.label)
                    return it
            }
            return CREATED
        }
    }
}
