/*
 * Binds a paid-order row and wires its tap targets. The product area opens the product detail
 * screen, and two copy areas put the order number or the virtual account number on the clipboard
 * and show a success toast. Every handler reads binding.item at tap time and does nothing when no
 * item is bound. runCatching keeps a failure inside a handler from escaping the click listener.
 */
package com.norlanor.norvovia.ui.viewholders.order_history

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.utils.ClipboardHelper
import com.norlanor.norvovia.utils.ToastHelper
import kg.movePdpActivity
import com.norlanor.norvovia.onClick as click
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.OrderHistoryPayChildBinding

class OrderHistoryPayChildViewHolder(
    parent: ViewGroup,
) : BaseViewHolder2<OrderHistoryPayChildBinding>(parent, LayoutIds.order_history_pay_child) {

    init {
        bindingRequestManager()

        binding.clProduct.click { view ->
            binding.item?.let { item ->
                runCatching {
                    view.context.movePdpActivity(item.data.product.id)
                }
            }
        }

        binding.ivDetail.click {
            binding.item?.let {
                runCatching {

                }
            }
        }

        // Copying comes before the toast, so the success toast appears only if copyToClipboard
        // returns without throwing.
        binding.clOrderNumCopy.click { view ->
            binding.item?.let { item ->
                runCatching {
                    ClipboardHelper.copyToClipboard(view.context, item.data.orderProductNum)
                    ToastHelper.toastSuccess(view.context, StringRes.order_number_copied)
                }
            }
        }

        binding.clAccountCopy.click { view ->
            binding.item?.let { item ->
                runCatching {
                    // Orders without virtual account details leave both the clipboard and the
                    // toast untouched.
                    item.data.virtualAccountInfo?.let { virtualAccountInfo ->
                        ClipboardHelper.copyToClipboard(view.context, virtualAccountInfo.copyAccount)
                        ToastHelper.toastSuccess(view.context, StringRes.account_number_copied)
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
