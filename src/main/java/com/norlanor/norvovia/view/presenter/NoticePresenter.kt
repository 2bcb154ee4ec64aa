/*
 * Shows the intent's notice message, or closes the screen when there is none to show.
 */
package com.norlanor.norvovia.view.presenter

import android.content.Intent
import com.norlanor.norvovia.hasText
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.NoticeContract

class NoticePresenter(
        view: NoticeContract.View,
        environment: Environment
) : NoticeContract.Presenter(view, environment) {

    override fun intent(intent: Intent) {
        super.intent(intent)

        // finish is called whenever hasText is false for the extra. Otherwise showMessage gets the
        // same string, asserted non-null.
        intent.getStringExtra("notice_message").run {
            if (this.hasText()) view.showMessage(this!!)
            else view.finish()
        }
    }
}
