/*
 * Pairs a dismissable dialog view with an abstract presenter that reacts to close and confirm
 * clicks. Neither handler receives arguments, and the view exposes only dismissal.
 */
package com.norlanor.norvovia.dialog.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

class ModelChangeDialogContract {
    interface View : FragmentLifecycleProvider {
        fun dismiss()
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onCloseButtonClicked()

        abstract fun onConfirmButtonClicked()
    }
}
