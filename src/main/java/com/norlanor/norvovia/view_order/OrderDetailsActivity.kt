/*
 * Shows one order's main product, status and info at the top and other order products in a list
 * below, with the presenter named in the annotation pushing data in through the View methods.
 * showOrderProduct fills the header views, showOtherOrderProducts adds sections to the shared
 * adapter, and hideLoading empties it. The activity is also the delegate of the header product
 * view. When the buying-confirmed dialog closes, the order number goes out on two event channels
 * and the screen finishes.
 */
package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.customview.order.OrderProductItemView
import com.norlanor.norvovia.databinding.OrderDetailBinding
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_order.contract.OrderDetailsContract
import com.norlanor.norvovia.view_order.list.OrderItemAdapter
import com.norlanor.norvovia.view_order.presenter.OrderDetailsPresenter

@BindToBaseView(OrderDetailsPresenter::class)
class OrderDetailsActivity : ToolbarActivity<OrderDetailsContract.Presenter>(),
        OrderDetailsContract.View,
        OrderProductItemView.Delegate {
    private val binding by ActivityBindingDelegate<OrderDetailBinding>(R.layout.activity_order_details)
    /**
     * Built on first use. onCreate attaches this instance to the list, and the View callbacks
     * change it, so the same object must serve both.
     */
    private val adapter by lazy { OrderItemAdapter(AnalyticsEvent.POINT_VALUE_ORDER_DETAIL) }

    override fun hideLoading() {
        // Empties every section but does not notify the adapter itself; the next
        // notifyDataSetChanged, as in showOtherOrderProducts, redraws the list.
        adapter.clearSections()
    }

    override fun showOtherOrderProducts(orderProducts: List<OrderProducts>) {
        // Each call adds one more section, so repeated calls pile up until hideLoading clears
        // them; apply returns the adapter so the whole list is redrawn.
        adapter.apply {
            appendSection(orderProducts)
        }.notifyDataSetChanged()
    }

    override fun showTotalCount(totalCount: Int) {
        binding.infoView.setTotalOrderProductsCount(totalCount)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    override fun showEmptyState() {
        DialogManager.show(this)
    }

    override fun getRecyclerView(): RecyclerView = binding.productList

    override fun showBuyingConfirmed(productOrderNum: String) {
        AlertDialog.Builder(this)
                .setMessage(R.string.message_buying_confirmed)
                .setPositiveButton(R.string.common_dialog_ok, null)
                .setOnDismissListener {
                    ProductOrderNumBus.publish(productOrderNum)
                    // The order number is also emitted with the SHIP_DONE group before the screen
                    // closes.
                    OrderGroupFilterSubject.emitOrderGroupFilter(productOrderNum, OrderStatus.OrderStatusGroup.SHIP_DONE)
                    finish()
                }
                .show()
    }

    /**
     * Opens the login screen for a result; the number is the requestCode handed back with that
     * result.
     */
    override fun clearOrderProducts() {
        // request code for the login screen
        startActivityForResult(Intent(this, LoginActivity::class.java), 12296)
    }

    override fun getShowState(): ScreenName = ScreenName.ORDER_DETAILS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.titleToolbar, getString(R.string.order_detail_title))

        binding.productList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@OrderDetailsActivity.adapter
            // Spacing is 16 dp turned into pixels for the current screen.
            addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(context, 16f)))
            // Keeps the list out of nested scrolling with any scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun showOrderProduct(orderProduct: OrderProducts) {
        binding.productView.apply {
            this.clickPoint = AnalyticsEvent.POINT_VALUE_ORDER_DETAIL
            delegate = this@OrderDetailsActivity
            // clickPoint and delegate are set before bind, so the bound view already has both when
            // it is filled.
            bind(false, orderProduct)
        }
        binding.statusView.setOrderStatus(orderProduct)
        binding.infoView.setOrderInfo(orderProduct)
    }
}
