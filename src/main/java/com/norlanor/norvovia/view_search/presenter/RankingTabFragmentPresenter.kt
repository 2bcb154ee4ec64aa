/*
 * Loads the ranking tab's top and bottom event banners and its product main categories, and routes
 * banner-indicator and category clicks to analytics and navigation. Each network call passes the
 * stored gender, runs on the IO scheduler, and is delivered on the main thread bound to the view's
 * lifecycle. Banner failures are only logged, while a category failure also shows an error to the
 * user.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.RankingTabFragmentContract
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RankingTabFragmentPresenter(view: RankingTabFragmentContract.View, environment: Environment)
    : RankingTabFragmentContract.Presenter(view, environment) {

    /**
     * Logs the event-list click, then moves the banner view to the top-ranking banner position.
     */
    override fun onBannerIndicatorClicked() {
        environment.analyticsManager.sendShowEventListClick()
        view.showBannerPosition(BannerPosition.RANK_TOP.value)
    }

    /**
     * The click is reported to analytics before navigation, with the category name as the event
     * value.
     */
    override fun onMainCategoryClicked(position: Int, categoryName: String) {
        environment.analyticsManager.sendMainCategoryClickEvent(categoryName)
        // The default category label (the Basic line) opens the Basic intro instead of a category screen.
        if (categoryName == NorvoviaConfigManager.getDefaultLabel()) view.openBasicIntro()
        else view.openProductCategory("ranking", categoryName)
    }

    /**
     * Returns the stream without subscribing, so callers add main-thread delivery and lifecycle
     * binding themselves. Asking for page 1 with a page size of 99 fetches the banners in a single
     * request.
     */
    fun reqGetBanners(position: BannerPosition) = environment.apiManager
            .getService(EventBannerApi::class.java)
            .getEventBanners(environment.preferencesManager.gender, pageNumber = 1, pageSize = 99, position = position.value)
            .subscribeOn(Schedulers.io())
            .lift(environment.apiManager.createResponseTransformer())

    override fun reqGetBottomBanners() {
        reqGetBanners(BannerPosition.RANK_BOTTOM)
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        {
                            // Banners are shown only when data is present; errors are logged
                            // and nothing is shown.
                            it.data?.let {
                                view.showBottomBanners(it)
                            }
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * The list is shown only when the response carries data. A null data field shows nothing and
     * raises no error.
     */
    override fun reqGetProductMainCategories() {
        environment.apiManager
                .getService(ProductApi::class.java)
                .getProductMainCategories("product", environment.preferencesManager.gender)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        { response -> response.data?.let { view.showMainCategories(it.productMainCategories) } },
                        {
                            // Unlike the banner requests, a failure here is both logged and
                            // reported to the user.
                            Timber.e(it, "reqGetProductMainCategories: ")
                            view.showError(environment.apiManager.getErrorMessage(it))
                        })
    }

    /**
     * Same flow as reqGetBottomBanners, for the RANK_TOP position: null data shows nothing and
     * errors are only logged.
     */
    override fun reqGetTopBanners() {
        reqGetBanners(BannerPosition.RANK_TOP)
                .observeOn(mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        {
                            it.data?.let {
                                view.showTopBanners(it)
                            }
                        },
                        { Timber.e(it) }
                )
    }
}
