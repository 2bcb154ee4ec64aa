/*
 * Maps three status strings to constants, with a reverse lookup by string.
 */
package com.norvovia.model.enums

import java.util.HashMap

enum class ApiStatusEnum(val value : String) {
    SUCCESS("success"),
    ERROR("error"),
    FAIL("fail");

    companion object{
        private val enumMap = HashMap<String, ApiStatusEnum>()

        init {
            values().forEach {
                enumMap[it.value] = it
            }
        }

        /**
         * Exact, case-sensitive match through the prebuilt map; unknown strings return null.
         */
        fun from(value: String): ApiStatusEnum? {
            return enumMap[value]
        }
    }
}
