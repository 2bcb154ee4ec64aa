/*
 * Binds one order product row. The view holder, paired with OrderViewHolderPresenter through
 * @BindPresenter, forwards each bound OrderProductsEntity to the embedded OrderProductItemView,
 * along with the click point and optional delegate fixed at construction.
 */
package com.norlanor.norvovia.ui.viewholders

import android.view.View
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder
import com.norlanor.norvovia.contracts.OrderViewHolderContract
import com.norlanor.norvovia.presenters.OrderViewHolderPresenter
import com.norlanor.norvovia.ui.widgets.OrderProductItemView
import jg.BindPresenter
import com.norlanor.norvovia.databinding.OrderViewHolderBinding

@BindPresenter(OrderViewHolderPresenter::class)
class OrderViewHolder(
    itemView: View,
    private val itemPoint: FAenums,
    private val delegate: OrderProductItemView.OrderProductItemDelegate?
) : BaseViewHolder<OrderViewHolderContract.Presenter>(itemView), OrderViewHolderContract.View {

    /**
     * Bound once from the existing itemView, so the same view reference is reused across rebinds.
     */
    private val binding = OrderViewHolderBinding.bind(itemView)
    private val productItemView: OrderProductItemView = binding.orderProductItemView

    override fun bindItem(data: Any) {
        // Any data that is not an OrderProductsEntity throws ClassCastException here.
        val product = data as OrderProductsEntity
        productItemView.clickPoint = itemPoint
        // A null delegate is never written, so the item view keeps whatever delegate it already
        // had.
        if (delegate != null) {
            productItemView.delegate = delegate
        }
        productItemView.bindData(true, product)
    }
}
