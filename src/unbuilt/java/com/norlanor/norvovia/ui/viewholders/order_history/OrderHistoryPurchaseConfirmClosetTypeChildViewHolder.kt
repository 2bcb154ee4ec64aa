/*
 * Binds a purchase-confirmed order row and wires its tap targets. They open product detail, copy
 * the order number with a toast, open a shipping tracking web page, and open the review editor in
 * simple or full mode. Handlers read binding.item when tapped, skip the action if nothing is
 * bound, and wrap the work in runCatching so a failed launch is dropped instead of thrown. The
 * private move helpers build explicit intents and start them from itemView's context.
 */
package com.norlanor.norvovia.ui.viewholders.order_history

import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.entity.order.OrderV3Entity
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.activities.DefaultWebActivity
import com.norlanor.norvovia.ui.write_review.WriteReviewV2Activity
import com.norlanor.norvovia.utils.ClipboardHelper
import com.norlanor.norvovia.utils.ToastHelper
import kg.movePdpActivity
import com.norlanor.norvovia.onClick as click
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.OrderHistoryPurchaseConfirmClosetTypeChildBinding

class OrderHistoryPurchaseConfirmClosetTypeChildViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<OrderHistoryPurchaseConfirmClosetTypeChildBinding>(
    parent,
    LayoutIds.order_history_purchase_confirm_closet_type_child
) {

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

        binding.clOrderNumCopy.click { view ->
            binding.item?.let { item ->
                runCatching {
                    ClipboardHelper.copyToClipboard(view.context, item.data.orderProductNum)
                    ToastHelper.toastSuccess(view.context, StringRes.order_number_copied)
                }
            }
        }

        binding.clShippingTracking.click {
            binding.item?.let {
                runCatching {
                    // The tracking URL from the order is handed straight to the web screen
                    // launcher.
                    moveToShippingTracking(it.data.shippingTrackingUrl)
                }
            }
        }

        binding.clSimpleReview.click {
            binding.item?.let {
                runCatching {
                    moveToSimpleReview(it.data)
                }
            }
        }

        binding.clContentReview.click {
            binding.item?.let {
                runCatching {
                    moveToNormalReview(it.data)
                }
            }
        }

        // Unlike the other handlers, this one neither checks for a bound item nor wraps its call
        // in runCatching.
        binding.clCoordiRecommend.click {
            moveToClosetTab()
        }
    }

    /**
     * Starts WriteReviewV2Activity with a WriteReviewIntentModel built from the order alone. The
     * simple review path uses the same extra key, so the receiving screen reads one key for both
     * review modes.
     */
    private fun moveToNormalReview(item: OrderV3Entity) {
        Intent(itemView.context, WriteReviewV2Activity::class.java)
            .apply {
                putExtra(
                    "com_norlanor_norvovia_write_review_data",
                    WriteReviewIntentModel(item)
                )
            }
            .let {
                itemView.context.startActivity(it)
            }
    }

    /**
     * Differs from moveToNormalReview only in passing true as the second WriteReviewIntentModel
     * argument. That flag is the only thing that separates a simple review launch from a full one.
     */
    private fun moveToSimpleReview(item: OrderV3Entity) {
        Intent(itemView.context, WriteReviewV2Activity::class.java)
            .apply {
                putExtra(
                    "com_norlanor_norvovia_write_review_data",
                    WriteReviewIntentModel(item, true)
                )
            }
            .let {
                itemView.context.startActivity(it)
            }
    }

    private fun moveToClosetTab() {

    }

    /**
     * Opens DefaultWebActivity on the tracking URL with a localized title and a fixed view type
     * string. The extra keys are literal strings, so renaming them here breaks the hand-off unless
     * the web screen changes too.
     */
    private fun moveToShippingTracking(shippingTrackingUrl: String) {
        Intent(itemView.context, DefaultWebActivity::class.java)
            .apply {
                val title = itemView.context.getString(StringRes.shipping_tracking_title)
                putExtra("com_norlanor_norvovia_intent_url", shippingTrackingUrl)
                putExtra("com_norlanor_norvovia_intent_title", title)
                putExtra("com_norlanor_norvovia_web_view_type", "SHIPPING_INFO")
            }
            .let {
                itemView.context.startActivity(it)
            }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
