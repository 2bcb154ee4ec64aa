/*
 * Declares the contract for a single product-question item. Its presenter's click handler,
 * onOpenReplyContainerClicked, answers only by toggling the reply container's visibility on the
 * View.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class MyProductQuestionItemHolderContract {

    interface View : ActivityView {
        fun setReplyContainerVisible(isVisible: Boolean)
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onOpenReplyContainerClicked()
    }
}
