/*
 * Two home tab body layouts, plain constants with no attached values.
 */
package com.norvovia.model.enums

enum class HomeTabBodyType {
    DEFAULT,
    MD_LIST
}
