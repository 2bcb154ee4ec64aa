/*
 * Maps two gender choices to the lowercase values both and men.
 */
package com.norvovia.model.enums

enum class GenderEnum(val value: String) {
    BOTH("both"),
    MEN("men")
}
