/*
 * Binds one OrderQuestion into a list row. The row shows the product image, name and option
 * quantity, the question text and time, and a reply section when a response exists. The reply
 * toggle changes isResponseOpened on the model and reports the item through replyListener.
 * Product, order and inquire taps go to the presenter set by BindToBaseView. The three View
 * methods start an activity from the row's context, passing ids as extras. Handlers are reattached
 * on each bind because holders are recycled.
 */
package com.norlanor.norvovia.view_pay.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.OrderQuestionItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_order.OrderDetailsActivity
import com.norlanor.norvovia.view_order.WriteOrderQuestionActivity
import com.norlanor.norvovia.view_pay.contract.OrderQuestionItemHolderContract
import com.norlanor.norvovia.view_pay.listener.ItemListener
import com.norlanor.norvovia.view_pay.presenter.OrderQuestionItemHolderPresenter
import com.norlanor.norvovia.view_product.ProductDetailsActivity

@BindToBaseView(OrderQuestionItemHolderPresenter::class)
class OrderQuestionItemHolder(
    itemView:View) : BaseViewHolder<OrderQuestionItemHolderContract.Presenter>(itemView), OrderQuestionItemHolderContract.View {

    private val binding = OrderQuestionItemBinding.bind(itemView)
    /**
     * Receives the adapter position and question whenever the reply toggle is tapped; if it is
     * null, the model still changes but nothing is told.
     */
    var replyListener:ItemListener<OrderQuestion>? = null
    override fun bindData(data: Any?) {
        // Throws for null or any other type; after this line, data is smart-cast to OrderQuestion.
        data as OrderQuestion
        // A null anywhere in this chain, or an empty main list, hands Glide a null model.
        Glide.with(itemView.context).load(data.orderProduct.product?.info?.images?.main?.firstOrNull())
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.imageView)

        binding.textView4.text = data.orderProduct.product?.name
        binding.textView5.text = NumberFormatter.formatQuantity(
            itemView.context,
            data.orderProduct.option?.name,
            data.orderProduct.option?.selectedCount
        )
        // A missing createdAt yields an empty string, so a recycled row never keeps an older date.
        binding.textView2.text = data.createdAt?.let { DateFormatter.formatDateTimeMinute(it.toDateTime()) } ?: ""
        binding.textView.text = data.contents

        // Without a response, the reply views are hidden and the inquire handler is cleared, so a
        // row recycled from an answered question neither shows the old reply nor opens its
        // inquiry.
        if(data.response == null) {
            binding.textView9.isSelected = false
            binding.textView9.setText(R.string.unanswered)
            binding.layout.visibility = View.GONE
            binding.textView11.visibility = View.GONE
            binding.textView3.setOnClickListener(null)
        } else {
            binding.textView9.isSelected = true
            binding.textView9.setText(R.string.answered)
            // Visibility comes from the flag stored on the model, so an opened reply stays open
            // after the row is rebound or recycled.
            binding.layout.visibility = if (data.isResponseOpened) View.VISIBLE else View.GONE
            binding.textView10.text = getString(R.string.store_name_format, data.response.store.name)
            binding.textView7.text = data.response.contents
            binding.textView8.text = data.response.createdAt?.let { DateFormatter.formatDateTimeMinute(it.toDateTime()) } ?: ""
            binding.textView11.setText(if(data.isResponseOpened) R.string.collapse_reply else R.string.view_reply)
            binding.textView11.visibility = View.VISIBLE
            // Only flips the open state; the listener is expected to redraw the item
            binding.textView11.onClick {
                // The branch is chosen from the current layout visibility, which this handler
                // never changes. Example: if the layout is GONE, the tap sets the flag to true and
                // relabels the toggle, but the reply appears only on rebind.
                when(binding.layout.visibility) {
                    View.GONE -> {
                        binding.textView11.text = getString(R.string.collapse_reply)
                        data.isResponseOpened = true
                        // The item is reported under adapterPosition at tap time rather than at
                        // bind time.
                        replyListener?.onItemClick(adapterPosition, data)
                    }
                    View.VISIBLE -> {
                        binding.textView11.text = getString(R.string.view_reply)
                        data.isResponseOpened = false
                        replyListener?.onItemClick(adapterPosition, data)
                    }
                }
            }
            // Set only when a response exists; the presenter receives the whole question.
            binding.textView3.onClick { presenter.onInquireClicked(data) }
        }
        // The name, image and quantity texts all open the same product; a question whose product
        // is null ignores these taps.
        binding.textView4.onClick { data.orderProduct.product?.let { presenter.onProductClicked(it.id) } }
        binding.imageView.onClick { data.orderProduct.product?.let { presenter.onProductClicked(it.id) } }
        binding.textView5.onClick { data.orderProduct.product?.let { presenter.onProductClicked(it.id) } }
        // A null productOrderNum leaves the tap with no effect.
        binding.textView6.onClick { data.orderProduct.productOrderNum?.let { presenter.onOrderDetailsClicked(it)} }
    }

    override fun navigateToOrderDetails(productOrderNum: String) {
        val intent = Intent(itemView.context, OrderDetailsActivity::class.java)
        // The order number is passed under the key product_order_num.
        intent.putExtra("product_order_num", productOrderNum)
        startActivity(intent)
    }

    override fun openInquiry(orderQuestion: OrderQuestion) {
        val intent = Intent(itemView.context, WriteOrderQuestionActivity::class.java)
        // The store name is null when the question has no response; the order number uses the same
        // key as in navigateToOrderDetails.
        intent.putExtra("store_name", orderQuestion.response?.store?.name)
        intent.putExtra("product_order_num", orderQuestion.orderProduct.productOrderNum)
        startActivity(intent)
    }

    override fun navigateToProduct(productId: Long) {
        val intent = Intent(itemView.context, ProductDetailsActivity::class.java)
        // Stored as a Long extra, so the receiver has to read it as a Long.
        intent.putExtra("product_id", productId)
        startActivity(intent)
    }

}
