/*
 * Declares the order-history screen's view and presenter. The presenter loads an order summary and
 * the history, which can be narrowed by status group, period and sort, and it reacts to refresh
 * and status taps. The view clears or fills the list, shows the summary, the selected status
 * group, the sort options and the period in months, and can move to an order's detail.
 */
package com.norlanor.norvovia.view_order.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.OrderStatus.OrderStatusGroup
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.manager.OrderProductReviewManager
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view_order.period.PeriodBottomSheet
import org.joda.time.DateTime

interface OrderHistoryContract {
    interface View : ActivityView{
        fun clearList()
        fun showMessageRes(resId: Int)
        fun stopRefreshing()
        fun showEmptyView()
        fun setLoading(isLoading: Boolean)
        fun getRecyclerView(): RecyclerView
        fun showErrorRes(resId: Int)
        fun showMessage(message: String)
        fun setFilterVisible(isVisible: Boolean)
        fun showSelectedStatusGroup(orderStatusGroup: OrderStatusGroup?)
        fun showOrderSummary(summary: OrderSummary)
        fun showStatusGroup(orderStatusGroup: OrderStatusGroup?)
        fun moveToOrderDetail(productOrderNum: String)
        fun showSortOptions(sorts: List<Sort>, defaultSort: Sort)
        fun showOrders(orders: List<OrderProducts>)
        fun showPeriodMonths(months: Int)
        fun hideOrderList()
    }

    /**
     * The presenter itself is the period bottom sheet's, the sort dialog's and the review
     * manager's listener, so those parts call into it directly. Their callbacks are redeclared
     * abstract here, so each concrete presenter must implement them.
     */
    abstract class Presenter(
            view: View,
            environment: Environment): BasePresenter<View>(view, environment),
            PeriodBottomSheet.PeriodSelectedListener,
            SortDialog.SortSelectedListener,
            OrderProductReviewManager.ReviewDataCallback
    {
        abstract fun getOrderSummary()
        // Defaults to null, so callers may ask for history without naming a status group.
        abstract fun getOrderHistory(orderStatusGroup: OrderStatusGroup? = null)
        abstract fun onStatusClicked(orderStatusGroup: OrderStatusGroup)
        abstract fun onRefresh()
        abstract fun onPeriodClicked()
        // One callback receives a bounded start and end range; the next receives the whole period
        // with no bounds.
        abstract override fun onPeriodSelected(start: DateTime, end: DateTime)
        abstract override fun onWholePeriodSelected()
        abstract fun onSortClicked()
        abstract override fun onSortSelected(sort: Sort)
        abstract override fun completeGetMyWriteReviewData()
    }
}
