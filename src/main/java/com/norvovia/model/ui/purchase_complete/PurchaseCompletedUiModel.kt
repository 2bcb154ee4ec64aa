/*
 * Defines a closed set of display rows for a completed purchase, each holding strings to show plus
 * an integer sort value. Each subtype passes its sort up to the sealed parent, so any row's sort
 * can be read without knowing its type, and a when over the parent can cover every case.
 */
package com.norvovia.model.ui.purchase_complete

/**
 * sort is open so that each subtype can override it with its own default. Callers may still pass
 * any value, so two rows can share a sort.
 */
sealed class PurchaseCompletedUiModel(open val sort: Int) {
    data class OrderNum(
        val title: String,
        val orderNum: String,
        override val sort: Int = 1
    ) : PurchaseCompletedUiModel(sort)

    data class Method(
        val title: String,
        val contents: String,
        override val sort: Int = 2
    ) : PurchaseCompletedUiModel(sort)

    /**
     * isSuccess is the only Boolean field among the rows.
     */
    data class Status(
        val title: String,
        val contents: String,
        val isSuccess: Boolean,
        override val sort: Int = 3
    ) : PurchaseCompletedUiModel(sort)

    data class BankAccount(
        val title: String,
        val contents: String,
        override val sort: Int = 4
    ) : PurchaseCompletedUiModel(sort)

    data class DepositDeadline(
        val title: String,
        val contents: String,
        override val sort: Int = 5
    ) : PurchaseCompletedUiModel(sort)

    /**
     * originPrice defaults to null, so a Price row may carry only eventPrice.
     */
    data class Price(
        val title: String,
        val eventPrice: String,
        val originPrice: String? = null,
        override val sort: Int = 6
    ) : PurchaseCompletedUiModel(sort)

    data class ConsumePoint(
        val title: String,
        val contents: String,
        override val sort: Int = 7
    ) : PurchaseCompletedUiModel(sort)

    data class BuyName(
        val title: String,
        val contents: String,
        override val sort: Int = 8
    ) : PurchaseCompletedUiModel(sort)

    data class DeliveryAddress(
        val title: String,
        val contents: String,
        override val sort: Int = 9
    ) : PurchaseCompletedUiModel(sort)

    data class DeliveryComment(
        val title: String,
        val contents: String,
        override val sort: Int = 10
    ) : PurchaseCompletedUiModel(sort)

    /**
     * 999 is the largest default here, so an ascending sort by sort puts TotalPrice after every
     * row left at its default.
     */
    data class TotalPrice(
        val title: String,
        val contents: String,
        override val sort: Int = 999
    ) : PurchaseCompletedUiModel(sort)

    /**
     * None defaults to 30, which falls between DeliveryComment's 10 and TotalPrice's 999.
     */
    data class None(
        val title: String,
        val contents: String,
        override val sort: Int = 30
    ) : PurchaseCompletedUiModel(sort)
}
