/*
 * Shows a message from its presenter in a cancellable dialog and closes the screen once that
 * dialog goes away.
 */
package com.norlanor.norvovia.view

import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view.contract.NoticeContract
import com.norlanor.norvovia.view.presenter.NoticePresenter

@BindToBaseView(NoticePresenter::class)
class NoticeActivity : BaseActivity<NoticeContract.Presenter>(), NoticeContract.View {
    override fun showMessage(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.common_dialog_ok, null)
                .setOnDismissListener { finish() }
                .show()
    }

    override fun getShowState(): ScreenName {
        return ScreenName.NOTICE
    }
}
