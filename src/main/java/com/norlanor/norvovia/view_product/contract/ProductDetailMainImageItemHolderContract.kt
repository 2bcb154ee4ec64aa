/*
 * Empty contract for the main image item holder: the view adds nothing to ActivityView, and the
 * presenter only passes its view and Environment to BasePresenter.
 */
package com.norlanor.norvovia.view_product.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ProductDetailMainImageItemHolderContract {
    interface View : ActivityView {
    }
    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment)
}
