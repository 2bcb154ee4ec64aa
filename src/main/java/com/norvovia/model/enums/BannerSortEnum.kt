package com.norvovia.model.enums

/**
 * Each value is the sort keyword string. ORDERING_* sort by ordering number, the others by age.
 */
enum class BannerSortEnum(val value: String) {
    /**
     * 순서 낮은 순
     */
    ORDERING_ASC("ordering_asc"),
    /**
     * 순서 높은 순
     */
    ORDERING_DESC("ordering_desc"),
    /**
     * 오래된 순
     */
    OLDEST("oldest"),
    /**
     * 최신순
     */
    NEWeST("newest"),
}
