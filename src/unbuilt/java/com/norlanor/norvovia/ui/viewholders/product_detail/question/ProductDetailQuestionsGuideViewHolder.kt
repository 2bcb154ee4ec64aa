/*
 * Shows the prompt row that invites users to ask about a product. On tap it either opens the
 * question-writing screen or asks a logged-out user to log in. The click handler reads the bound
 * item at tap time, delegates to handleWriteQuestion, then logs and flushes the analytics action.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.question

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.WriteProductQuestionActivity
import com.norlanor.norvovia.onClick
import mh.ProductDetailItem
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as Strings
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.ProductDetailQuestionsGuideBinding

class ProductDetailQuestionsGuideViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_product_detail_questions_guide) {

    private val accountManager by lazy { entryPoint.accountManager }

    init {
        with(binding as ProductDetailQuestionsGuideBinding) {
            writeProductQuestionButton.onClick {
                // The local named binding holds the bound item, and the tap is ignored when no
                // item is bound.
                val binding = item ?: return@onClick
                it.runCatching {
                    handleWriteQuestion(binding)
                    // Logged whether or not the user is logged in. An exception in
                    // handleWriteQuestion skips the logging because both calls share one
                    // runCatching.
                    analyticsManager.logAction(
                        FAenums.POINT_VALUE_AT_ITEM_DETAIL,
                        FirebaseActionEnum.PRODUCT_WRITE_QUESTION
                    )
                    analyticsManager.flush()
                }
            }
        }
    }

    private fun handleWriteQuestion(productMoreItem: ProductDetailItem) {
        // Login state is read on each tap, so logging in elsewhere takes effect on the next tap
        // without rebinding.
        if (accountManager.isLoggedIn()) {
            val intent = Intent(itemView.context, WriteProductQuestionActivity::class.java)
            intent.putExtra(
                "com_norlanor_norvovia_intent_product_id",
                productMoreItem.productId
            )
            itemView.context.startActivity(intent)
        } else {
            AlertDialog.Builder(itemView.context)
                .setTitle(Strings.login_dialog_title)
                .setMessage(StringRes.login_required_message)
                .setPositiveButton(StringRes.dialog_positive) { _, _ ->
                    val intent = Intent(itemView.context, LoginV2Activity::class.java)
                    itemView.context.startActivity(intent)
                }
                .setNegativeButton(StringRes.login_dialog_negative, null)
                .show()
        }
    }

    override fun onBindView(item: Any) {
        with(binding as ProductDetailQuestionsGuideBinding) {
            // 28 is the binding variable id of the item
            setVariable(28, item)
        }
    }
}
