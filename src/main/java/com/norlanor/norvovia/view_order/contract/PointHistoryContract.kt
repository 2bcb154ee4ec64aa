/*
 * Declares the point-history contract on the fragment-side base types, view.BasePresenter and
 * FragmentLifecycleProvider, rather than the view.base ones. The presenter loads a points detail
 * and the histories. The view shows them, or an empty history.
 */
package com.norlanor.norvovia.view_order.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.OrderPointsDetail
import com.norlanor.norvovia.models.OrderPointsHistory
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface PointHistoryContract {
    interface View : FragmentLifecycleProvider {
        fun showPointHistories(data: List<OrderPointsHistory>)
        fun getRecyclerView(): RecyclerView
        fun showEmptyHistory()
        fun showPointsDetail(data: OrderPointsDetail)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun loadPointsDetail()
        abstract fun loadPointHistories()
    }
}
