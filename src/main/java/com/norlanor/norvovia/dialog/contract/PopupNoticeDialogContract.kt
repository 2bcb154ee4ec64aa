/*
 * Pairs a notice dialog view that can show a title and a URL and dismiss itself with a presenter
 * that handles the confirm and never-see-again buttons.
 */
package com.norlanor.norvovia.dialog.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

class PopupNoticeDialogContract {
    interface View : FragmentLifecycleProvider {
        fun dismiss()

        fun showTitle(title: String)

        fun showUrl(url: String)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onConfirmButtonClicked()

        abstract fun onNeverSeeAgainButtonClicked()
    }
}
