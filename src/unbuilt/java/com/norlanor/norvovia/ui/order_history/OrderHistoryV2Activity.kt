package com.norlanor.norvovia.ui.order_history

import android.os.Bundle
import androidx.activity.viewModels
import uf.LayoutIds

class OrderHistoryV2Activity : BaseActivity(LayoutIds.ACTIVITY_ORDER_HISTORY_V2) {

    override val viewModel: OrderHistoryActivityViewModel by viewModels()

    private fun showFilterSheet(period: OrderHistoryContract.Period) {
        OrderHistoryContract()
            .setPeriod(period)
            .setViewModel(viewModel)
            .show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emitted period opens a new filter sheet. With the activity as owner, events arrive
        // only while it is started.
        viewModel.bottomSheetEvent
            .observe(this) { data ->
                showFilterSheet(data)
            }
    }
}
