/*
 * Pairs an activity View with its presenter for a list of event banners: the presenter fetches
 * banners through reqGetEventBanners, and the View exposes its RecyclerView, a loading flag,
 * banner display and hiding the empty view.
 */
package com.norlanor.norvovia.view_search.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface BannerListContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqGetEventBanners()
    }
    
    interface View : ActivityView {
        fun getRecyclerView(): RecyclerView
        
        fun hideEmptyView()
        fun showBanners(banners: List<EventBanner>)
        fun setLoading(isLoading: Boolean)
    }
}
