/*
 * Names six closet header states; most pair a login case with recent or empty.
 */
package com.norvovia.model.enums

enum class ClosetHeaderType {
    DEFAULT,
    DEFAULT_EMPTY,
    LOGIN_RECENT,
    LOGIN_EMPTY,
    NO_LOGIN_RECENT,
    NO_LOGIN_EMPTY,
}
