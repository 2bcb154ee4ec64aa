/*
 * Declares the presenter-view pair for entering a coupon code. Each text change goes to the
 * presenter, which can enable or disable the apply button or rewrite the field through setCode.
 * The presenter also sends the code for registration.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class RegisterCouponContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onCodeTextChanged(code: String)
        abstract fun reqRegisterCoupon(code: String)
    }

    interface View : ActivityView {
        fun showMessage(message: String)
        fun showMessageRes(resId: Int)
        fun setApplyEnabled(isEnabled: Boolean)
        fun setCode(code: String)
    }
}
