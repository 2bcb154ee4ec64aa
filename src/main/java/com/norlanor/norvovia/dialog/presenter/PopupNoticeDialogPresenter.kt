/*
 * Presenter for a notice popup: it shows the title and HTML url of the Notice passed in the
 * arguments, and either button writes "notice_popup_id" before dismissing.
 */
package com.norlanor.norvovia.dialog.presenter

import android.os.Bundle
import com.norlanor.norvovia.dialog.contract.PopupNoticeDialogContract
import com.norlanor.norvovia.models.Notice
import com.norlanor.norvovia.utils.Environment

class PopupNoticeDialogPresenter constructor(
    view: PopupNoticeDialogContract.View,
    environment: Environment
) : PopupNoticeDialogContract.Presenter(view, environment) {

    private var notice: Notice? = null

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        // A missing notice leaves the view unfilled and notice null.
        arguments.getParcelable<Notice>("notice")?.let {
            notice = it
            view.showTitle(it.title)
            view.showUrl(it.htmlUrl)
        }
    }

    override fun onConfirmButtonClicked() {
        environment.preferencesManager.putInt("notice_popup_id", 0)
        view.dismiss()
    }

    override fun onNeverSeeAgainButtonClicked() {
        // Stores this notice's id, or 0 when no notice arrived, which is the same value confirm
        // writes.
        environment.preferencesManager.putInt("notice_popup_id", notice?.id ?: 0)
        view.dismiss()
    }
}
