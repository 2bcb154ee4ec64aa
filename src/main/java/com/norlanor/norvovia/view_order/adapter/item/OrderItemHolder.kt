/*
 * View holder for one order row. It passes the bound OrderProducts and the analytics event from
 * its adapter to the embedded product item view, and that view does the drawing.
 */
package com.norlanor.norvovia.view_order.adapter.item

import android.view.View
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.order.OrderProductItemView
import com.norlanor.norvovia.databinding.OrderItemBinding
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_order.contract.OrderItemHolderContract
import com.norlanor.norvovia.view_order.presenter.OrderItemHolderPresenter

@BindToBaseView(OrderItemHolderPresenter::class)
class OrderItemHolder(
    itemView: View,
    private val itemPoint: AnalyticsEvent
) : BaseViewHolder<OrderItemHolderContract.Presenter>(itemView), OrderItemHolderContract.View {

    private val binding = OrderItemBinding.bind(itemView)
    private val productItemView: OrderProductItemView = binding.orderProductView

    /**
     * The cast is unchecked. A null or any other type throws at bind time, so the adapter must
     * supply OrderProducts here. clickPoint is set before bind, so the view already has the event
     * while it binds.
     */
    override fun bindData(data: Any?) {
        val products = data as OrderProducts

        productItemView.apply {
            clickPoint = itemPoint
            bind(true, products)
        }
    }
}
