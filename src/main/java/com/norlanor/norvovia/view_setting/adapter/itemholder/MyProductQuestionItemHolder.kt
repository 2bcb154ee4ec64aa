package com.norlanor.norvovia.view_setting.adapter.itemholder

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.MyProductQuestionItemBinding
import com.norlanor.norvovia.getFormattedStringFromHolder
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.setOnSingleClickListener
import com.norlanor.norvovia.startActivityFromHolder
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_setting.contract.MyProductQuestionItemHolderContract
import com.norlanor.norvovia.view_setting.presenter.MyProductQuestionItemHolderPresenter

@BindToBaseView(MyProductQuestionItemHolderPresenter::class)
class MyProductQuestionItemHolder(itemView: View) :
    BaseViewHolder<MyProductQuestionItemHolderContract.Presenter>(itemView),
    MyProductQuestionItemHolderContract.View {

    private val binding = MyProductQuestionItemBinding.bind(itemView)

    override fun bindData(data: Any) {
        // Smart-casts data; anything other than a ProductQuestion throws ClassCastException here.
        data as ProductQuestion
        binding.questionTypeTextView.text = data.getTypeAsDisplayText(itemView.context)
        Glide.with(binding.thumbnail)
            .load(data.product?.photoUrl)
            .transition(withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.thumbnail)
        // A question without a product sends -1 as the product id.
        binding.productName.setOnSingleClickListener { openProductDetails(data.product?.id ?: -1) }
        binding.productName.text = data.product?.name
        binding.questionBodyTextView.text = data.questionMessage
        binding.date.text = DateFormatter.format(toDateTime(data.createdAt))
        // Holders are recycled, so the reply container is collapsed on every bind and no expanded
        // state carries over from the previous row.
        binding.replyContainer.visibility = View.GONE
        // answerMessage is an object holding its own answerMessage text; the shown reply count is
        // therefore only ever 1 or 0.
        data.answerMessage?.also { rowMessage ->
            binding.replyTextView.text = getFormattedStringFromHolder(R.string.product_question_reply_with_count, 1)
            // A missing store is formatted as an empty name.
            binding.storeName.text = getFormattedStringFromHolder(R.string.store_name_format, data.store?.name ?: "")
            binding.replyContent.text = rowMessage.answerMessage
            binding.replyCreatedDate.text = DateFormatter.format(toDateTime(data.createdAt))
            binding.replyTextView.setOnSingleClickListener {
                presenter.onOpenReplyContainerClicked()
            }
        } ?: run {
            binding.replyTextView.text = getFormattedStringFromHolder(R.string.product_question_reply_with_count, 0)
            // The empty listener replaces one left by a recycled row, so tapping a row with no
            // reply does not open a container.
            binding.replyTextView.setOnSingleClickListener {

            }
        }
    }

    override fun setReplyContainerVisible(isVisible: Boolean) {
        binding.replyContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun openProductDetails(productId: Long) {
        Intent(itemView.context, ProductDetailsActivity::class.java)
            .putExtra("product_id", productId)
            .let { startActivityFromHolder(it) }
    }
}
