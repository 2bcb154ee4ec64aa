/*
 * Declares the payment result screen's view, which toggles loading and shows the result, a product
 * list or a message. Its Presenter adds no abstract methods, so a subclass needs only the
 * BasePresenter constructor arguments.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.models.PayResult
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class PayResultContract {
    interface View: ActivityView {
        fun setLoadingVisible(isVisible: Boolean)
        fun showPayResult(payResult: PayResult)
        fun showProducts(products: List<Product>)
        fun showMessage(message: String)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
}
