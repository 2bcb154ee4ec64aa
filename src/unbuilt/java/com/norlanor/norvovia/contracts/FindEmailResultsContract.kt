/*
 * Declares the found-email results screen: its presenter adds nothing to BasePresenter, and the
 * view shows an error, a found email, a result count and an index range.
 */
package com.norlanor.norvovia.contracts

import com.norlanor.norvovia.base.BasePresenter
import com.norlanor.norvovia.base.BaseView2
import com.norlanor.norvovia.libs.Environment

interface FindEmailResultsContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
    interface View: BaseView2 {
        fun showErrorMessage(errorMessage: String)
        fun showFoundEmail(foundEmail: String)
        fun showResultCount(resultCount: Int)
        fun showItemRange(startIndex: Int, endIndex: Int)
    }
}
