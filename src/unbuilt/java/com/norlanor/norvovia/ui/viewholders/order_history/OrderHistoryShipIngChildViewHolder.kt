/*
 * Binds one order row and wires its tap targets: the product area opens the product screen, the
 * order-number area copies the number and shows a toast, and shipping tracking opens an in-app web
 * page. These handlers read back the model that onBindView stores in the binding's viewModel
 * variable, so taps before any bind do nothing. Each wraps its work in runCatching, so an
 * exception during navigation, copying or launching is discarded instead of reaching the click
 * dispatcher.
 */
package com.norlanor.norvovia.ui.viewholders.order_history

import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.DefaultWebActivity
import com.norlanor.norvovia.utils.ToastHelper
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as clicks
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.OrderHistoryShipIngChildBinding
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.utils.ClipboardHelper
import com.norlanor.norvovia.BR

class OrderHistoryShipIngChildViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<OrderHistoryShipIngChildBinding>(parent, LayoutIds.order_history_ship_ing_child) {

    init {
        bindingRequestManager()

        // 제품 리스트 클릭
        binding.clProduct.clicks {
            binding.viewModel?.let { model ->
                runCatching {
                    // Any exception thrown while reading the product id or navigating is swallowed
                    // by runCatching.
                    ProductNavigator.moveToProduct(it.context, model.item.product.id)
                }
            }
        }

        // 상세보기
        binding.ivDetail.clicks {
            binding.viewModel?.let { model ->
                runCatching {
                }
            }
        }

        // 주문번호 복사
        binding.clOrderNumCopy.clicks {
            binding.viewModel?.let { model ->
                runCatching {
                    ClipboardHelper.copy(it.context, model.item.orderProductNum)
                    // The toast appears only if the copy returns without throwing, because both
                    // calls share one runCatching block.
                    ToastHelper.show(it.context, StringRes.str_complete_copy)
                }
            }
        }

        // 교환 클릭 이벤트
        binding.clExChange.clicks {
        }

        // 환불 클릭 이벤트
        binding.clRefund.clicks {
        }

        // 구매확정 클릭 이벤트
        binding.clPurchaseConfirm.clicks {
        }

        // 배송조회 클릭 이벤트
        binding.clShippingTracking.clicks {
            binding.viewModel?.let { model ->
                runCatching {
                    moveToShippingTracking(model.item.shippingTrackingUrl)
                }
            }
        }
    }

    // 배송조회 이동
    private fun moveToShippingTracking (url: String) {
        // Builds an explicit intent for DefaultWebActivity from the row's own context. The three
        // string extras carry the tracking URL, a localized title and a fixed view-type tag.
        val intent = Intent(
            itemView.context,
            DefaultWebActivity::class.java,
        )

        val title = itemView.context.getString(StringRes.str_shipping_tracking_title)

        intent.putExtra("com_norlanor_norvovia_intent_url", url)
        intent.putExtra("com_norlanor_norvovia_intent_title", title)
        intent.putExtra("com_norlanor_norvovia_web_view_type", "SHIPPING_INFO")

        itemView.context.startActivity(intent)
    }

    /**
     * The whole item is stored as the viewModel variable, which the click handlers above read back
     * as their model.
     */
    override fun onBindView(item: Any) {
        // 아이템 데이터 바인딩 변수 (viewModel)
        binding.setVariable(BR.viewModel, item)
    }
}
