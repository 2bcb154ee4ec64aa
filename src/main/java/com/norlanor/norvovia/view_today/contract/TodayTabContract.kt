/*
 * Defines the view and presenter pair for the Today tab. The presenter hands out row data and
 * banners as BehaviorProcessors, which replay their latest list to each new subscriber. Separate
 * refresh calls cover everything, banners, new items or special items. As a TodayAdapter.Delegate
 * it also takes row, header, pin and subscription taps, and answers through the view's progress,
 * empty, error, navigation and pin methods.
 */
package com.norlanor.norvovia.view_today.contract

import androidx.annotation.StringRes
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.TodayRowData
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider
import com.norlanor.norvovia.view_today.adapter.TodayAdapter
import io.reactivex.processors.BehaviorProcessor

interface TodayTabContract {

    /**
     * Built on FragmentLifecycleProvider and com.norlanor.norvovia.view.BasePresenter, unlike the
     * other contracts, which use ActivityView and view.base.
     */
    interface View : FragmentLifecycleProvider {
        fun showMessage(@StringRes message: Int)
        fun showError()
        fun showEmpty()
        fun hideEmpty()
        fun showProgress()
        fun hideProgress()
        fun finishRefresh()
        fun navigateToProductList(productType: String)
        fun updateReviewPrompt()

        fun pinProduct(productId: Long)
        fun unpinProduct(productId: Long)

    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment),
        TodayAdapter.Delegate {

        abstract fun updateData(): BehaviorProcessor<List<TodayRowData>>
        abstract fun updateBannerData(): BehaviorProcessor<List<EventBanner>>
        abstract fun refreshAll()
        abstract fun refreshBanner()
        abstract fun refreshNew()
        abstract fun refreshSpecial()

        /**
         * onTodayViewAllClicked belongs to the presenter itself, while the overrides below come
         * from TodayAdapter.Delegate.
         */
        abstract fun onTodayViewAllClicked(productType: String)

        abstract override fun onTodayProductClicked(productType: String, product: Product)

        abstract override fun onTodayProductPinClicked(productType: String, isPinned: Boolean, product: Product)

        abstract override fun onTodayHeaderClicked(type: String)

        abstract override fun onSubscriptionClicked()


    }
}
