/*
 * Pairs a View that adds nothing to ActivityView with an abstract Presenter that only passes the
 * view and Environment to BasePresenter.
 */
package com.norlanor.norvovia.view_review.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface CropImageContract {

    interface View : ActivityView {
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
    }
}
