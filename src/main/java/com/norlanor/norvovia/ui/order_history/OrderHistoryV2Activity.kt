/*
 * Shows the order-history screen and opens a filter bottom sheet on demand. In onCreate it
 * observes the view model's bottomSheetEvent; each emitted period builds an OrderHistoryContract
 * sheet that is given that period and this same view model, then shown on the support fragment
 * manager.
 */
package com.norlanor.norvovia.ui.order_history

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityOrderHistoryV2Binding
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R

class OrderHistoryV2Activity : ViewModelActivity<OrderHistoryActivityViewModel, ActivityOrderHistoryV2Binding>(R.layout.activity_order_history_v2) {

    override val viewModel: OrderHistoryActivityViewModel by viewModels()

    private fun showFilterSheet(period: OrderHistoryContract.PeriodType) {
        OrderHistoryContract()
            .setPeriod(period)
            .setViewModel(viewModel)
            .show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing with this activity as lifecycle owner means sheets are only opened while the
        // activity is active.
        viewModel.bottomSheetEvent
            .observe(this) { data ->
                showFilterSheet(data)
            }
    }
}
