/*
 * Opens and closes one question item's reply container. Each click flips isReplyContainerOpen,
 * which starts closed, and passes the new state to the view.
 */
package com.norlanor.norvovia.view_setting.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.MyProductQuestionItemHolderContract

class MyProductQuestionItemHolderPresenter(
        view: MyProductQuestionItemHolderContract.View,
        environment: Environment
) : MyProductQuestionItemHolderContract.Presenter(view, environment) {
    var isReplyContainerOpen: Boolean = false

    override fun onOpenReplyContainerClicked() {
        isReplyContainerOpen = !isReplyContainerOpen
        view.setReplyContainerVisible(isReplyContainerOpen)
    }
}
