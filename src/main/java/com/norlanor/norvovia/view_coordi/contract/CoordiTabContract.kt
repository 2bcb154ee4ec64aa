/*
 * Declares the contract for the coordi tab. The presenter loads the coordi list and event banners
 * and handles sort and banner indicator taps. The view shows coordis, totals, banners and empty or
 * error states, and keeps likes in sync. Its presenter base comes from com.norlanor.norvovia.view,
 * and its view is a FragmentLifecycleProvider rather than an ActivityView.
 */
package com.norlanor.norvovia.view_coordi.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface CoordiTabContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment), SortDialog.SortSelectedListener {
        abstract fun onSortClick()
        abstract fun onBannerIndicatorClicked()
        abstract override fun onSortSelected(sort: Sort)
        abstract fun getCoordiItemList()
        abstract fun reqGetBanner()
    }

    interface View : FragmentLifecycleProvider {
        fun refreshList()
        fun hideRefreshing()
        fun showMessage(message: String)
        fun getRecyclerView(): RecyclerView
        fun clearList()
        fun showCoordis(coordi: List<Coordi>)
        fun showErrorMessage(resId: Int)
        fun showSortDialog(sorts: List<Sort>, defaultSort: Sort)
        fun showEmpty()
        fun updateCoordiLike(coordiId: Long, isLiked: Boolean)
        fun showTotalCount(totalCount: Int)
        fun showBanners(banners: List<EventBanner>)
        fun setBannerVisibility(visibility: Int)
        fun selectBanner(bannerPosition: String)
    }
}
