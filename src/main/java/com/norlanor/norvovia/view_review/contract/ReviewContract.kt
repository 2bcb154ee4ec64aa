/*
 * The View adds only refreshReviews to ActivityView; the Presenter adds nothing beyond passing its
 * view and Environment to BasePresenter.
 */
package com.norlanor.norvovia.view_review.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ReviewContract {

    interface View: ActivityView {
        fun refreshReviews()
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {

    }

}
