/*
 * Binds one order question row in a list and handles its taps. The constructor sets the click
 * handlers once, and each handler reads the bound item back from the binding when tapped, so taps
 * before the first onBindView do nothing. Taps on order details, the product and a new question
 * start screens directly. Editing is passed to the view model only when it is a
 * MyOrderQuestionsViewModel. The reply section's open state is kept on the bound item, not on the
 * view.
 */
package com.norlanor.norvovia.ui.viewholders.v2.mylookpin

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.OrderDetailsActivity
import com.norlanor.norvovia.ui.activities.WriteOrderQuestionActivity
import com.norlanor.norvovia.viewmodels.MyOrderQuestionsViewModel
import formatter.PriceFormatter
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.R.layout as LayoutIds
import uf.isFilledIn
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.MyOrderQuestionItemBinding

/**
 * viewModel is typed loosely, so a null or any other ViewModel type makes the edit path do
 * nothing.
 */
class MyOrderQuestionItemViewHolder(
    parent: ViewGroup,
    val viewModel: ViewModel? = null,
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_my_order_question) {
    init {
        bindingRequestManager()

        binding<MyOrderQuestionItemBinding>().orderDetails.onClick {
            showOrderDetails()
        }

        binding<MyOrderQuestionItemBinding>().modify.onClick {
            clickModify()
        }

        binding<MyOrderQuestionItemBinding>().productContainer.onClick {
            showProductDetail()
        }

        binding<MyOrderQuestionItemBinding>().inquire.onClick {
            showWriteOrderQuestion()
        }

        // Toggles the reply section, only when a response exists
        binding<MyOrderQuestionItemBinding>().replyTextView.onClick {
            val entity = binding<MyOrderQuestionItemBinding>().item?.entity
            val response = entity?.response
            if (response == null) {
                return@onClick
            }

            // With no bound item this counts as closed, so the first tap opens the section; the
            // flag and the container visibility change together so they stay in step.
            val isReplyOpened = binding<MyOrderQuestionItemBinding>().item?.isReplyOpened ?: false
            if (isReplyOpened) {
                binding<MyOrderQuestionItemBinding>().item?.isReplyOpened = false
                binding<MyOrderQuestionItemBinding>().replyContainer.visibility = View.GONE
            } else {
                binding<MyOrderQuestionItemBinding>().item?.isReplyOpened = true
                binding<MyOrderQuestionItemBinding>().replyContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The edit screen is requested only when the response passes isFilledIn; otherwise alert_11 is
     * shown and nothing opens.
     */
    private fun clickModify() {
        with(binding<MyOrderQuestionItemBinding>()) {
            val orderQuestionResponse = item?.entity?.response
            if (orderQuestionResponse.isFilledIn()) {
                showEditOrderQuestion()
            } else {
                showToast(StringRes.alert_11)
            }
        }
    }

    private fun showEditOrderQuestion() {
        val item = binding<MyOrderQuestionItemBinding>().item ?: return
        // runCatching catches any exception and its result is unused, so a failure ends the tap
        // without any message.
        runCatching {
            if (viewModel is MyOrderQuestionsViewModel) {
                viewModel.openEditOrderQuestion(item)
            }
        }
    }

    private fun showOrderDetails() {
        val item = binding<MyOrderQuestionItemBinding>().item ?: return
        runCatching {
            // If the entity has no order product number, no screen opens; otherwise that number is
            // the only extra passed.
            item.entity.orderProduct?.orderProductNum?.run {
                val intent = Intent(itemView.context, OrderDetailsActivity::class.java)
                intent.putExtra("com_norlanor_norvovia_intent_product_order_num", this)
                itemView.context.startActivity(intent)
            }
        }
    }

    private fun showProductDetail() {
        val item = binding<MyOrderQuestionItemBinding>().item ?: return
        runCatching {
            item.entity.product?.run {
                // Opens the product by its id only when the entity has a product.
                ProductNavigator.openProduct(itemView.context, id)
            }
        }
    }

    private fun showWriteOrderQuestion() {
        val item = binding<MyOrderQuestionItemBinding>().item ?: return
        runCatching {
            val intent = Intent(itemView.context, WriteOrderQuestionActivity::class.java)
            // These extras may be null when the entity has no product, store or order product;
            // they are put as they are.
            intent.putExtra("com_norlanor_norvovia_intent_product_name", item.entity.product?.name)
            intent.putExtra("com_norlanor_norvovia_intent_store_name", item.entity.product?.store?.name)
            intent.putExtra("com_norlanor_norvovia_intent_image_uri", item.imageUri)
            intent.putExtra("com_norlanor_norvovia_intent_product_order_num", item.entity.orderProduct?.orderProductNum)
            itemView.context.startActivity(intent)
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the binding variable id of the item
        binding<MyOrderQuestionItemBinding>().setVariable(28, item)
        // This runs after setVariable, so the item read here is the one just bound; the option
        // name and selected count may both be null.
        binding<MyOrderQuestionItemBinding>().optionText.text = PriceFormatter.formatOption(
            itemView.context,
            binding<MyOrderQuestionItemBinding>().item?.entity?.orderProduct?.option?.name,
            binding<MyOrderQuestionItemBinding>().item?.entity?.orderProduct?.option?.selectedCount
        )
    }
}
