/*
 * Pairs a dismissable dialog view with a presenter that supplies the starting page and handles
 * close and confirm clicks; confirm receives the current page index.
 */
package com.norlanor.norvovia.dialog.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

class FitChangeContract {
    interface View : FragmentLifecycleProvider {
        fun dismiss()
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun getStartingPosition(): Int

        abstract fun onCloseButtonClicked()

        abstract fun onConfirmButtonClicked(currentItem: Int)
    }
}
