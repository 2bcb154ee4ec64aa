/*
 * Loads launch-popup event banners for the user's gender and shows their payload in the view. The
 * request runs on the io scheduler, its response passes through the api manager's response
 * transformer, and results are handled on the main thread until the lifecycle ends.
 */
package com.norlanor.norvovia.dialog.presenter

import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.dialog.contract.PopupSliderDialogContract
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PopupSliderDialogPresenter constructor(
    view: PopupSliderDialogContract.View,
    environment: Environment
) : PopupSliderDialogContract.Presenter(view, environment) {

    override fun requestEventBanners() {
        environment.apiManager.getService(EventBannerApi::class.java)
            .getEventBanners(
                environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 99,
                position = BannerPosition.LAUNCH_POPUP.value
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    // A response with null data shows nothing; errors are only logged.
                    it.data?.let { eventBannersResponse ->
                        view.showEventBanners(eventBannersResponse.payload)
                    }
                },
                Timber::d
            )
    }
}
