/*
 * Maps store groups to strings; ALL holds null, so from(null) returns ALL, while unknown strings
 * give DEFAULT.
 */
package com.norvovia.model.enums

enum class StoreGroupEnum(val value: String?){
    ALL(null),
    BRAND("brand"),
    DEFAULT("default"),
    PARALLEL("parallel"),
    VIRTUAL_BRAND("virtual_brand");

    companion object {
        fun from(group: String?): StoreGroupEnum {
            StoreGroupEnum.values().forEach {
                if (it.value == group) return it
            }
            return DEFAULT
        }
    }
}
