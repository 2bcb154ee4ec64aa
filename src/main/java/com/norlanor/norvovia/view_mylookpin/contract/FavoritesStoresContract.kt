/*
 * Declares the favourite-stores screen's presenter and view. The presenter loads the stores,
 * deletes the selected ones and toggles delete mode. As a DeletableItemClickListener it also
 * receives row taps. The view reports loading, shows the store list and an empty message given by
 * resource id, and shows selection for one store or for all stores.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface FavoritesStoresContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment), DeletableItemClickListener<Store> {
        abstract fun reqGetFavoriteStores()
        abstract fun reqDeleteFavoriteStores()
        abstract fun onDeleteButtonClicked()
        abstract override fun onDeletableItemClick(item: Store)
    }

    interface View : ActivityView {
        fun setContentVisible(isVisible: Boolean)
        fun setLoading(isLoading: Boolean)
        /**
         * Hands out the list widget itself, so the presenter can reach the RecyclerView directly
         * and not only push data through showStores.
         */
        fun getRecyclerView(): RecyclerView
        fun showStores(stores: List<Store>)
        fun hideLoading()
        fun showEmptyMessageRes(resId: Int)
        fun showSelectedCount(count: Int)
        fun setDeletableMode(isDeletable: Boolean)
        fun setSelectAll(isSelected: Boolean)
        fun updateStoreSelection(storeId: Long, isSelected: Boolean)
    }
}
