/*
 * Models the outcome of completing a purchase: success or fail, each wrapping its matching
 * OrderCompleteBody variant, or an error with no body.
 */
package com.norvovia.model.ui

import com.norvovia.model.body.OrderCompleteBody

sealed interface PurchaseCompleteResultModel{
    data class Success(val body: OrderCompleteBody.Success): PurchaseCompleteResultModel
    data class Fail(val body: OrderCompleteBody.Fail): PurchaseCompleteResultModel
    /**
     * The uid defaults to the current time in milliseconds, so Error values created in different
     * milliseconds are not equal.
     */
    data class Error(val uid: Long = System.currentTimeMillis()): PurchaseCompleteResultModel
}
