/*
 * Backs a period picker bottom sheet: showPeriodItems() fills the adapter with one row per period
 * type and marks the given one as selected. Taps and dismissal are passed on through two action
 * events for the host to observe.
 */
package com.norlanor.norvovia.ui.order_history

import com.norlanor.norvovia.base.BottomSheetViewModel
import com.norlanor.norvovia.ui.order_history.OrderHistoryContract.PeriodType
import pe.ActionEvent
import pe.ProductListAdapter
import items.PeriodItem

class OrderHistoryPeriodBottomSheetViewModel : BottomSheetViewModel() {

    val dismissEvent by lazy { ActionEvent<Unit>() }
    val selectEvent by lazy { ActionEvent<PeriodType>() }

    private val periodItems by lazy { ProductListAdapter<PeriodItem>() }

    val periodItemsView: ProductListAdapter<PeriodItem>
        get() = periodItems

    /**
     * The four rows are always in the order ONE, THREE, SIX, ALL; passing THREE flags them false,
     * true, false, false.
     */
    private fun buildPeriodItems(selectPeriodType: PeriodType): List<PeriodItem> {
        val list = mutableListOf<PeriodItem>()
        list.add(PeriodItem(PeriodType.ONE, selectPeriodType == PeriodType.ONE))
        list.add(PeriodItem(PeriodType.THREE, selectPeriodType == PeriodType.THREE))
        list.add(PeriodItem(PeriodType.SIX, selectPeriodType == PeriodType.SIX))
        list.add(PeriodItem(PeriodType.ALL, selectPeriodType == PeriodType.ALL))
        return list
    }

    fun onPeriodSelected(type: PeriodType) {
        selectEvent.value = type
    }

    fun showPeriodItems(selectPeriodType: PeriodType) {
        // Clearing first keeps rows from doubling when the sheet is shown again.
        periodItems.clear()
        periodItems.addAll(buildPeriodItems(selectPeriodType))
    }

    fun onDismiss() {
        dismissEvent.value = Unit
    }
}
