/*
 * Binds one order-history period option row and passes taps to the period bottom sheet's view
 * model. The click handler reads binding.item when tapped, so a recycled row reports the type of
 * the item it now holds.
 */
package com.norlanor.norvovia.ui.viewholders.order_history

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.order_history.OrderHistoryPeriodBottomSheetViewModel
import com.norlanor.norvovia.onClick as click
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.OrderHistoryPeriodChildBinding

class OrderHistoryPeriodChildViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<OrderHistoryPeriodChildBinding>(parent, R.layout.order_history_period_child) {

    init {
        itemView.click {
            binding.item?.let {
                runCatching {
                    // Only an OrderHistoryPeriodBottomSheetViewModel gets the selection. A null or
                    // other view model makes the tap do nothing, and runCatching swallows anything
                    // thrown by onPeriodSelected.
                    when (viewModel) {
                        is OrderHistoryPeriodBottomSheetViewModel -> {
                            viewModel.onPeriodSelected(it.type)
                        }
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
