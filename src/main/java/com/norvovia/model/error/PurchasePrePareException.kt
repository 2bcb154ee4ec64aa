/*
 * Signals a failure tagged with one PurchasePrePareErrorType and no message.
 */
package com.norvovia.model.error

data class PurchasePrePareException(val type: PurchasePrePareErrorType): RuntimeException() {
}
