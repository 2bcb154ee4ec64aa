/*
 * Fills one product question row from a ProductQuestion. bindData first hands the question to the
 * presenter, then writes the level badge, masked email, message, date, reply count and any store
 * answer into the binding views. When an answer exists, tapping the reply count calls the
 * presenter's onOpenReplyContainerClicked. The presenter later calls setReplyState, which shows or
 * hides questionLayout and passes the reply id and flags back through requestReadReply.
 */
package com.norlanor.norvovia.view_product.adapter.itemholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProductQuestionItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.isNotNull
import com.norlanor.norvovia.isNull
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.contract.ProductQuestionItemHolderContract
import com.norlanor.norvovia.view_product.presenter.ProductQuestionItemHolderPresenter

@BindToBaseView(ProductQuestionItemHolderPresenter::class)
class ProductQuestionItemHolder(itemView: View)
    : BaseViewHolder<ProductQuestionItemHolderContract.Presenter>(itemView)
    , ProductQuestionItemHolderContract.View
{
    private val binding = ProductQuestionItemBinding.bind(itemView)

    // Called from the presenter. Besides toggling the reply container, it forwards replyId,
    // isUnread and isMine unchanged to requestReadReply.
    override fun setReplyState(isVisible: Boolean, replyId: Int, isUnread: Boolean, isMine: Boolean) {
        with(binding) {
            questionLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
            presenter.requestReadReply(replyId, isUnread, isMine)
        }
    }

    override fun bindData(data: Any?) {
        val question = data as ProductQuestion

        presenter.setData(question)
        with(binding) {
            if (question.isHidden) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
            countTextView.text = question.getTypeAsDisplayText(itemView.context)
            // The color lookup gets level.toString(), which is the text "null" when member is
            // null. The badge text below falls back to level 0 instead.
            val levelColor = Color.parseColor(ReviewPointManager.getLevelColor(question.member?.level.toString()))
            answerTextView.apply {
                text = getString(R.string.order_point_level, question.member?.level ?: 0)
                setTextColor(levelColor)
                // mutate() gives this view its own drawable, so the stroke color does not change
                // other views that share the same background. The cast throws if the background is
                // not a GradientDrawable, and the stroke width 3 is in pixels.
                val backgroundDrawable = background.mutate() as GradientDrawable
                backgroundDrawable.setStroke(3, levelColor)
            }
            dateTextView.text = question.member?.emailMasked
            writerNameTextView.text = question.questionMessage
            titleTextView.text = DateFormatter.formatDate(question.createdAt.toDateTime())

            // Each bind starts with the reply container collapsed, and only setReplyState opens it
            // again.
            questionLayout.visibility = View.GONE

            // Hidden questions show the reply count in questionTextView and keep replyTextView
            // INVISIBLE so its space stays. Visible ones use replyTextView and drop
            // questionTextView. The count is 1 when answerMessage is set and 0 otherwise, and at 0
            // the click does nothing.
            if (question.isHidden) {
                writerNameTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_02))
                imageView.visibility = View.VISIBLE
                replyTextView.visibility = View.INVISIBLE
                questionTextView.visibility = View.VISIBLE
                questionTextView.text =
                    getString(R.string.product_question_reply_with_count, if (!question.answerMessage.isNull()) 1 else 0 )
                questionTextView.onClick {
                    if (question.answerMessage.isNotNull()) {
                        presenter.onOpenReplyContainerClicked()
                    }
                }
            } else if (question.isHidden.not()) {
                writerNameTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_01))
                imageView.visibility = View.GONE
                replyTextView.visibility = View.VISIBLE
                questionTextView.visibility = View.GONE
                replyTextView.text =
                    getString(R.string.product_question_reply_with_count, if (!question.answerMessage.isNull()) 1 else 0 )
                replyTextView.onClick {
                    if (question.answerMessage.isNotNull()) {
                        presenter.onOpenReplyContainerClicked()
                    }
                }
            }

            // The store name falls back to an empty string. writerTextView shows the question's
            // createdAt, the same date as titleTextView.
            if (question.answerMessage.isNotNull()) {
                val answerMessage = question.answerMessage
                updateTextView.text =
                    getString(R.string.store_name_format, question.store?.name ?: "")
                statusTextView.text = answerMessage?.answerMessage
                writerTextView.text = DateFormatter.formatDate(question.createdAt.toDateTime())
            }
        }
    }
}
