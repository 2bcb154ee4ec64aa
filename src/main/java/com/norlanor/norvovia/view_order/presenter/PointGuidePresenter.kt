/*
 * Shows the point guide each time the current member's empty-member stream emits. It closes the
 * screen when a returned activity result is anything other than RESULT_OK. The subscription starts
 * in onPostCreate after the base class call.
 */
package com.norlanor.norvovia.view_order.presenter

import android.app.Activity
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.PointGuideContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PointGuidePresenter(view: PointGuideContract.View, environment: Environment) :
    PointGuideContract.Presenter(view, environment) {

    override fun onPostCreate() {
        super.onPostCreate()

        // With no member logged in, showGuide opens the login screen, while the lifecycle binding holds.
        environment.currentMember
            .emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    view.showGuide()
                },
                Timber::e
            )
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        // Any other result code, including RESULT_CANCELED, finishes the view, while RESULT_OK
        // leaves it open.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) view.finish()
    }
}
