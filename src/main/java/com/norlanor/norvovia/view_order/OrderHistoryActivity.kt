/*
 * Lists the user's orders under a header of five status counts, and lets the user pick a status
 * group, a period and a sort order, or pull to refresh. onCreate sends row, period, sort and
 * refresh actions to the presenter, and the presenter answers through the View methods. Results
 * reach the shared adapter in this order: stopRefreshing empties it, showOrders appends sections,
 * and hideOrderList redraws. The sort dialog is only built in showSortOptions and only shown in
 * showEmptyView, so the first must run before the second has any effect.
 */
package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.databinding.StoreListBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.CountFormatter
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_order.contract.OrderHistoryContract
import com.norlanor.norvovia.view_order.list.OrderItemAdapter
import com.norlanor.norvovia.view_order.period.PeriodBottomSheet
import com.norlanor.norvovia.view_order.presenter.OrderHistoryPresenter
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToBaseView(OrderHistoryPresenter::class)
class OrderHistoryActivity : ToolbarActivity<OrderHistoryContract.Presenter>(), OrderHistoryContract.View {
    private val binding by ActivityBindingDelegate<StoreListBinding>(R.layout.activity_order_history)
    private val adapter by lazy { OrderItemAdapter(AnalyticsEvent.POINT_VALUE_ORDER_LIST) }
    /**
     * Stays null until showSortOptions runs, and each later call replaces the dialog.
     */
    private var sortDialog: SortDialog? = null

    override fun hideOrderList() {
        adapter.notifyDataSetChanged()
    }

    override fun showOrderSummary(summary: OrderSummary) {
        binding.headerLayout.apply {
            // Each count is formatted with this activity as context. Pay, shipWait, shipIng,
            // shipDone and claim each go to one fixed header text.
            prevPriceText.text = CountFormatter.formatCount(this@OrderHistoryActivity, summary.pay)
            storeStatusText.text = CountFormatter.formatCount(this@OrderHistoryActivity, summary.shipWait)
            ratingCountText.text = CountFormatter.formatCount(this@OrderHistoryActivity, summary.shipIng)
            discountRateUnitText.text = CountFormatter.formatCount(this@OrderHistoryActivity, summary.shipDone)
            titleText.text = CountFormatter.formatCount(this@OrderHistoryActivity, summary.claim)
        }
    }

    override fun showStatusGroup(orderStatusGroup: OrderStatus.OrderStatusGroup?) {
        // Group PAY through CLAIM picks tracking drawable 0 through 4 in order. A null or any
        // other group sets a null background and clears the image.
        binding.thumbnailImage.setBackgroundDrawable(
                when (orderStatusGroup) {
                    OrderStatus.OrderStatusGroup.PAY -> AppCompatResources.getDrawable(this, R.drawable.ic_mylookpin_tracking_0_gr_48)
                    OrderStatus.OrderStatusGroup.SHIP_WAIT -> AppCompatResources.getDrawable(this, R.drawable.ic_mylookpin_tracking_1_gr_48)
                    OrderStatus.OrderStatusGroup.SHIP_ING -> AppCompatResources.getDrawable(this, R.drawable.ic_mylookpin_tracking_2_gr_48)
                    OrderStatus.OrderStatusGroup.SHIP_DONE -> AppCompatResources.getDrawable(this, R.drawable.ic_mylookpin_tracking_3_gr_48)
                    OrderStatus.OrderStatusGroup.CLAIM -> AppCompatResources.getDrawable(this, R.drawable.ic_mylookpin_tracking_4_gr_48)
                    else -> null
                }
        )
    }

    /**
     * A known group marks exactly one row as selected. Null or any other value leaves all five
     * rows unselected.
     */
    override fun showSelectedStatusGroup(orderStatusGroup: OrderStatus.OrderStatusGroup?) {
        binding.headerLayout.apply {
            discountRateRow.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.PAY
            shippingRow.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_WAIT
            storeRow.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_ING
            ratingRow.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_DONE
            priceRow.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.CLAIM
        }
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun getRecyclerView(): RecyclerView = binding.listView

    override fun stopRefreshing() {
        // Does not notify the adapter; in this file only hideOrderList calls notifyDataSetChanged.
        adapter.clearSections()
        binding.listView.scrollToPosition(0)
    }

    override fun showOrders(orders: List<OrderProducts>) {
        // Adds one section per call without notifying the adapter here, so rows appended after a
        // stopRefreshing build on the emptied list.
        adapter.appendSection(orders)
    }

    override fun moveToOrderDetail(productOrderNum: String) {
        val intent = Intent(this, OrderDetailsActivity::class.java)
        // The receiving screen must read the order number under this exact key.
        intent.putExtra("product_order_num", productOrderNum)
        startActivity(intent)
    }

    override fun setFilterVisible(isVisible: Boolean) {
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageRes(resId: Int) {
        // countText also serves as the period button wired in onCreate, so this message shows on
        // that button.
        binding.countText.setText(resId)
    }

    override fun clearList() {
        // request code for the login screen
        startActivityForResult(Intent(this, LoginActivity::class.java), 12291)
    }

    override fun showEmptyView() {
        // Does nothing until showSortOptions has created the dialog.
        sortDialog?.show()
    }

    override fun showErrorRes(resId: Int) {
        // emptyText also serves as the sort button wired in onCreate.
        binding.emptyText.setText(resId)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getShowState(): ScreenName = ScreenName.ORDER_HISTORY

    override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) {
        // The dialog gets this screen's name and the app component, and the presenter receives the
        // chosen sort.
        sortDialog = SortDialog(this, sorts, defaultSort, getShowState(), appComponent)
                .apply {
                    setSortSelectedListener(presenter)
                }
    }

    override fun showPeriodMonths(months: Int) {
        // Builds a new sheet each time, with the presenter as the target for the chosen period.
        PeriodBottomSheet(this, months, presenter).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, getString(R.string.order_history_title))
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            presenter.onRefresh()
            // The pull indicator closes right after the presenter is asked to refresh, not when
            // data arrives; setLoading covers the wait.
            it.finishRefresh()
        })
        binding.listView.apply {
            // 16 dp is converted to pixels and cut to a whole number for the decoration.
            addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(this@OrderHistoryActivity, 16f).toInt()))
            adapter = this@OrderHistoryActivity.adapter
        }
        binding.headerLayout.apply {
            // Pairs each row with one status group, the same pairing that showSelectedStatusGroup
            // uses to mark the selected row.
            discountRateRow.onClick { presenter.onStatusClicked(OrderStatus.OrderStatusGroup.PAY) }
            shippingRow.onClick { presenter.onStatusClicked(OrderStatus.OrderStatusGroup.SHIP_WAIT) }
            storeRow.onClick { presenter.onStatusClicked(OrderStatus.OrderStatusGroup.SHIP_ING) }
            ratingRow.onClick { presenter.onStatusClicked(OrderStatus.OrderStatusGroup.SHIP_DONE) }
            priceRow.onClick { presenter.onStatusClicked(OrderStatus.OrderStatusGroup.CLAIM) }
        }
        // The period and sort taps only tell the presenter. The presenter then calls
        // showPeriodMonths or showEmptyView.
        binding.countText.onClick { presenter.onPeriodClicked() }
        binding.emptyText.onClick { presenter.onSortClicked() }
    }
}
