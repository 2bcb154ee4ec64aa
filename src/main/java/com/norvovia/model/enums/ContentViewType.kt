/*
 * Two bare view variants, A and B, with no data attached.
 */
package com.norvovia.model.enums

enum class ContentViewType {
    A,
    B
}
