/*
 * Contract for a single question row. setData supplies the ProductQuestion, and the reply state
 * the view shows uses the same replyId, isUnread and isMine values that requestReadReply takes.
 */
package com.norlanor.norvovia.view_product.contract

import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ProductQuestionItemHolderContract {
    interface View : ActivityView {
        fun setReplyState(isVisible: Boolean, replyId: Int, isUnread: Boolean, isMine: Boolean)
    }

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment) {
        abstract fun setData(productQuestion: ProductQuestion)
        abstract fun requestReadReply(replyId: Int, isUnread: Boolean, isMine: Boolean)
        abstract fun onOpenReplyContainerClicked()
    }
}
