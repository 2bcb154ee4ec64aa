/*
 * Binds one of the user's product questions into a list row: product thumbnail and name, question
 * type, question text, date, and an answer block when an answer exists. Clicking the product name
 * opens product details. Clicking the reply label on an answered question is reported to the
 * presenter, whose View hook for the answer container is setReplyContainerVisible. The container
 * is hidden on every bind, so reused holders start collapsed.
 */
package com.norlanor.norvovia.view_setting.adapter.itemholder

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.MyProductQuestionItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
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

    override fun bindData(data: Any?) {
        // Smart-casts the data for the rest of the method; any other type throws
        // ClassCastException.
        data as ProductQuestion
        binding.priceText.text = data.getTypeAsDisplayText(itemView.context)
        Glide.with(binding.thumbnail)
            .load(data.product?.photoUrl)
            .transition(withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.thumbnail)
        // A missing product sends -1 as the product id.
        binding.dateText.onClick { openProductDetails(data.product?.id ?: -1) }
        binding.dateText.text = data.product?.name
        binding.statusText.text = data.questionMessage
        binding.titleText.text = DateFormatter.formatDate(data.createdAt.toDateTime())
        // Reset on every bind because holders are reused; otherwise a container opened for an
        // earlier item would stay open.
        binding.container.visibility = View.GONE
        // With an answer, the reply count reads 1 and clicks go to the presenter; without one, it
        // reads 0.
        data.answerMessage?.also { rowMessage ->
            binding.replyText.text = getString(R.string.product_question_reply_with_count, 1)
            binding.writerText.text = getString(R.string.store_name_format, data.store?.name ?: "")
            binding.countText.text = rowMessage.answerMessage
            binding.answerText.text = DateFormatter.formatDate(data.createdAt.toDateTime())
            binding.replyText.onClick {
                presenter.onOpenReplyContainerClicked()
            }
        } ?: run {
            binding.replyText.text = getString(R.string.product_question_reply_with_count, 0)
            // The empty listener replaces any listener left by a previously bound answered item on
            // this reused holder.
            binding.replyText.onClick {

            }
        }
    }

    override fun setReplyContainerVisible(isVisible: Boolean) {
        binding.container.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun openProductDetails(productId: Long) {
        Intent(itemView.context, ProductDetailsActivity::class.java)
            .putExtra("product_id", productId)
            .let { startActivity(it) }
    }
}
