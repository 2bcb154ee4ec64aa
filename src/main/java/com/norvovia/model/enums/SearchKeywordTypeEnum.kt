/*
 * Names search scopes by string; from returns ALL for any string that matches no entry, e.g.
 * "store".
 */
package com.norvovia.model.enums

enum class SearchKeywordTypeEnum(val value: String) {
    ALL("all"),
    PRODUCT("product"),
    COORDI("coordi");

    companion object {
        fun from(type: String): SearchKeywordTypeEnum {
            SearchKeywordTypeEnum.values().forEach {
                if (it.value == type) return it
            }
            return ALL
        }
    }
}
