/*
 * Pairs each login method with a lowercase legacy code and an uppercase value, and lookup by
 * legacy code falls back to EMAIL.
 */
package com.norvovia.model.enums

enum class LoginType(val legacy: String, val value: String) {
    EMAIL("email", "EMAIL"),
    KAKAO("kakao", "KAKAO"),
    NAVER("naver", "NAVER");

    companion object {

        fun fromValueLegacy(value: String): LoginType {
            return values().find { it.legacy == value } ?: EMAIL
        }
    }
}
