/*
 * Maps list sort options to query strings; from falls back to CREATED for null or unmatched input.
 */
package com.norvovia.model.enums

enum class SortEnum(val value: String) {
    RECOMMENDING("recommending"),
    NEWEST("newest"),
    CREATED("created_at"),
    UPDATED("updated_at"),
    TRENDING("trending"),
    CHEAP("cheap"),
    RISING("rising"),
    SCORE("score"),
    EXPENSIVE("expensive"),
    /**
     * Shares "newest" with NEWEST, which is declared earlier, so from("newest") always returns
     * NEWEST and never this entry.
     */
    ORDER_NEWEST("newest"),
    ORDER_NEWEST_CHANGED("newest_changed"),
    ORDER_ASC("ordering_asc"),
    ORDER_DESC("ordering_desc");

    companion object {
        fun from(value: String?): SortEnum {
            SortEnum.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return CREATED
        }
    }
}
