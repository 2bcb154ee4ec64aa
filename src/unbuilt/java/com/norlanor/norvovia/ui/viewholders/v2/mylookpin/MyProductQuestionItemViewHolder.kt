package com.norlanor.norvovia.ui.viewholders.v2.mylookpin

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.EditProductQuestionActivity
import com.norlanor.norvovia.viewmodels.MyProductQuestionsViewModel
import com.norlanor.norvovia.utils.ToastHelper
import kg.ProductNavigator
import com.norlanor.norvovia.onClick
import extensions.setVisible
import org.joda.time.b_2
import org.joda.time.j_2
import com.norlanor.norvovia.R.layout as LayoutIds
import uf.stringWithArg
import com.norlanor.norvovia.R.drawable as DrawableIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.databinding.MyProductQuestionItemBinding

/**
 * Row for one product question. The private confirmation only reaches a
 * MyProductQuestionsViewModel.
 */
class MyProductQuestionItemViewHolder(
    parent: ViewGroup,
    val viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_my_product_question) {
    init {
        bindingRequestManager()

        binding<MyProductQuestionItemBinding>().productContainer.onClick {
            clickProduct()
        }

        binding<MyProductQuestionItemBinding>().modify.onClick {
            clickModify()
        }

        binding<MyProductQuestionItemBinding>().replyTextView.onClick {
            val item = binding<MyProductQuestionItemBinding>().item
            val entity = item?.entity ?: return@onClick

            // The reply can be toggled only after the answer has an updatedAt.
            if (entity.answer?.updatedAt == null) {
                return@onClick
            }

            if (entity.isReplyOpened == true) {
                entity.isReplyOpened = false

                binding<MyProductQuestionItemBinding>().replyContainer.setVisible(false)
                // The reply click event is sent only when an open reply is being closed, not when
                // it is opened.
                analyticsManager.trackEvent(FAenums.PRODUCT_QUESTION_CLICK_REPLY) {
                    put(FAenums.PARAM_PRODUCT_ID, entity.product.id)
                    // Time between the question and its answer (or now)
                    put(FAenums.PARAM_TIME_COST,
                        j_2.A(
                            entity.answer?.updatedAt?.toDateTime()
                                ?: b_2(),
                            entity.createdAt.toDateTime()
                        )
                    )
                }
            } else {
                entity.isReplyOpened = true

                binding<MyProductQuestionItemBinding>().replyContainer.setVisible(true)
            }

        }

    }

    private fun clickModify() {
        val item = binding<MyProductQuestionItemBinding>().item ?: return
        val productQuestion = item.entity ?: return


        // Order matters here. With no answer the question can still be edited. If it is answered
        // and hidden, a toast is shown. If it is answered and not hidden, the confirmation dialog
        // is shown.
        if (productQuestion.answer == null) {
            val intent = Intent(itemView.context, EditProductQuestionActivity::class.java)
            intent.putExtra("com_norlanor_norvovia_intent_product_question_id", productQuestion.id)
            itemView.context.startActivity(intent)

        } else if (productQuestion.isHidden) {
            ToastHelper.show(itemView.context, StringRes.alert_11)
        } else {
            showPrivateConfirmDialog()
        }
    }

    private fun clickProduct() {
        val item = binding<MyProductQuestionItemBinding>().item ?: return
        val productQuestion = item.entity ?: return
        // With no product, neither navigation nor tracking happens.
        val product = productQuestion.product ?: return

        ProductNavigator.openProduct(
            itemView.context,
            product.id
        )

        analyticsManager.apply {
            trackProductQuestion(product.store.name, FAenums.POINT_VALUE_MY_QNA.value, product.id)
            trackFirebase(FAenums.POINT_VALUE_MY_QNA)
            trackAmplitude(FAenums.POINT_VALUE_MY_QNA)
        }
    }

    private fun setReplyCountText(replyCount: Int, isHidden: Boolean) {
        // Hidden questions show only the bare count. The lock icon is set separately in
        // onBindView.
        binding<MyProductQuestionItemBinding>().replyTextView.text = if (isHidden) {
            "$replyCount"
        } else {
            stringWithArg(StringRes.write_product_question_5, replyCount)
        }
    }

    private fun showPrivateConfirmDialog() {
        AlertDialog.Builder(itemView.context)
            .setMessage(StringRes.myqna_4)
            .setPositiveButton(StringRes.common_9) { _, _ ->
                if (viewModel is MyProductQuestionsViewModel) {
                    // The id is read when the button is pressed, from whatever item is bound then.
                    // It falls back to 0 if there is none.
                    viewModel.clickPrivateConfirm2(binding<MyProductQuestionItemBinding>().item?.entity?.id ?: 0)
                }
            }
            .setNegativeButton(StringRes.common_1, null)
            .show()
    }

    override fun onBindView(item: Any) {
        // 28 is the binding variable id of the item
        binding<MyProductQuestionItemBinding>().setVariable(28, item)

        // The icon is set on every bind, and 0 clears it, so a recycled row never keeps a lock
        // from a hidden question.
        binding<MyProductQuestionItemBinding>().replyTextView.setCompoundDrawablesWithIntrinsicBounds(
            when (binding<MyProductQuestionItemBinding>().item?.entity?.isHidden ?: false) {
                true -> DrawableIds.ic_lock
                else -> 0
            },
            0,
            0,
            0
        )

        val isHidden = binding<MyProductQuestionItemBinding>().item?.entity?.isHidden ?: false

        // The count is always 1 or 0, depending on whether an answer exists.
        if (binding<MyProductQuestionItemBinding>().item?.entity?.answer != null) {
            setReplyCountText(1, isHidden)
        } else {
            setReplyCountText(0, isHidden)
        }
    }
}
