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
        // Any result other than RESULT_OK, including a cancelled one, closes the screen after the
        // base class has handled the event.
        if (activityResultEvent.resultCode != Activity.RESULT_OK)
            view.finish()
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Every member emission refreshes the reviews. bindToLifecycle ends the subscription with
        // the lifecycle.
        environment.currentMember
            .memberFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.refreshReviews()
            }, Timber::e)

    }
}
