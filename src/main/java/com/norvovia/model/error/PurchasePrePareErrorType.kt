/*
 * Lists the two error kinds that PurchasePrePareException carries.
 */
package com.norvovia.model.error

enum class PurchasePrePareErrorType {
    NORMAL,
    TOSS_NULL
}
