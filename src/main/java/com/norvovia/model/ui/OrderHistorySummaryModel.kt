/*
 * Holds five order counts; createUnknown sets all to -1, and each getter turns its count into
 * display text.
 */
package com.norvovia.model.ui

/**
 * Counts default to 0, so a summary built without arguments shows "0" in every slot, not "-".
 */
data class OrderHistorySummaryModel(
    val payCount: Int = 0,
    val shipWaitCount: Int = 0,
    val shipIngCount: Int = 0,
    val shipDoneCount:Int = 0,
    val claimCount:Int = 0
) {
    companion object {
        // -1 marks a count that is not known; shown as "-"
        fun createUnknown(): OrderHistorySummaryModel {
            return OrderHistorySummaryModel(-1, -1, -1, -1, -1)
        }
    }

    fun getPayCountText(): String {
        // The -1 check runs before the cap: 150 gives "99+", 99 gives "99", 0 gives "0".
        return if (payCount == -1) "-" else when (payCount > 99) {
            true -> "99+"
            else -> payCount.toString()
        }
    }

    fun getShipWaitCountText(): String {
        // Same rule as the pay count, applied to shipWaitCount; the three getters below repeat it
        // too.
        return if (shipWaitCount == -1) "-" else when (shipWaitCount > 99) {
            true -> "99+"
            else -> shipWaitCount.toString()
        }
    }

    fun getShipIngCountText(): String {
        return if (shipIngCount == -1) "-" else when (shipIngCount > 99) {
            true -> "99+"
            else -> shipIngCount.toString()
        }
    }

    fun getShipDoneCountText(): String {
        return if (shipDoneCount == -1) "-" else when (shipDoneCount > 99) {
            true -> "99+"
            else -> shipDoneCount.toString()
        }
    }

    fun getClaimCountText(): String {
        return if (claimCount == -1) "-" else when (claimCount > 99) {
            true -> "99+"
            else -> claimCount.toString()
        }
    }
}
