package com.norlanor.norvovia.ui.viewholders.order_history

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import ef.ClipboardHelper
import hf.ToastHelper
import kg.movePdpActivity
import mf.click
import uf.LayoutIds
import ye.StringRes
import yf.OrderHistoryPayChildBinding

/**
 * Order-history payment row. Every handler reads binding.item at tap time, so a recycled holder
 * acts on its latest bound item.
 */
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

        // The copy runs before the toast. If the copy throws, runCatching skips the toast too.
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
                    // Orders without virtual account info copy nothing and show no toast.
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
