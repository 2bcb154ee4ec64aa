/*
 * Presenter for the review screen. It closes the screen on any activity result that is not OK, and
 * after creation it asks the view to refresh reviews each time the current member's empty-member
 * state flowable emits.
 */
package com.norlanor.norvovia.view_review.presenter

import android.app.Activity
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_review.contract.ReviewContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ReviewPresenter(
    view: ReviewContract.View,
    environment: Environment
) : ReviewContract.Presenter(view, environment) {

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        // This check runs after the base class has handled the event; any code other than
        // RESULT_OK, such as RESULT_CANCELED, calls finish.
        if (activityResultEvent.resultCode != Activity.RESULT_OK)
            view.finish()
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // With no member logged in, refreshReviews opens the login screen. bindToLifecycle ends the
        // subscription with the lifecycle.
        environment.currentMember
            .emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.refreshReviews()
            }, Timber::e)

    }
}
