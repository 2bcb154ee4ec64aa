/*
 * Three pin deletion modes, each carrying a lowercase query string.
 */
package com.norvovia.model.enums

enum class MyPinDeleteRequestTypeEnum(var query: String) {
    ALL("all"),
    INCLUDE("include"),
    EXCLUDE("exclude")
}
