/*
 * Contract for a ranking tab fragment holding main product categories plus top and bottom banner
 * groups, each fetched by its own request method on the presenter. Each result comes back through
 * its own View call, with the EventBannerSuccessResponse passed whole for both banner groups.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.models.ProductMainCategory
import com.norlanor.norvovia.models.responses.EventBannerSuccessResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider
import com.norlanor.norvovia.view_today.adapter.MainCategoryAdapter

interface RankingTabFragmentContract {
    /**
     * Implementing MainCategoryAdapterListener lets the presenter be handed to MainCategoryAdapter
     * as its listener for category taps.
     */
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment), MainCategoryAdapter.MainCategoryAdapterListener {
        abstract fun reqGetProductMainCategories()
        abstract fun reqGetTopBanners()
        abstract fun reqGetBottomBanners()

        abstract fun onBannerIndicatorClicked()
        abstract override fun onMainCategoryClicked(position: Int, categoryName: String)
    }

    interface View : FragmentLifecycleProvider {
        fun showMainCategories(categories: List<ProductMainCategory>)
        fun openBasicIntro()
        fun showError(message: String)
        fun showTopBanners(response: EventBannerSuccessResponse)
        fun showBottomBanners(response: EventBannerSuccessResponse)
        fun showBannerPosition(bannerPosition: String)
        fun openProductCategory(productType: String, category: String)
    }
}
