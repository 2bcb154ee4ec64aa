/*
 * Names four closet body states with no attached data or lookup.
 */
package com.norvovia.model.enums

enum class ClosetBodyType {
    DEFAULT,
    RECOMMEND,
    EMPTY,
    NO_SELECT_COLOR,
}
