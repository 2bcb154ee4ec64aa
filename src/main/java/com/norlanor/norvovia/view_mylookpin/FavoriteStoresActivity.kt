/*
 * Lists the user's favorite stores and lets the user pick stores to delete, with a presenter that
 * loads data and calls back through the view methods. Stores are requested once in onCreate and
 * again on pull-to-refresh. Each result reaches the adapter through hideLoading, which clears it,
 * and then showStores, which appends a section. The retry button goes to the presenter's delete
 * handler, and setDeletableMode switches the button between done and delete, sending the delete
 * request when edit mode ends.
 */
package com.norlanor.norvovia.view_mylookpin

import com.norlanor.norvovia.onClick
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityFavoriteStoresBinding
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_mylookpin.contract.FavoritesStoresContract
import com.norlanor.norvovia.view_mylookpin.list.FavoriteStoreAdapter
import com.norlanor.norvovia.view_mylookpin.presenter.FavoriteStoresPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToBaseView(FavoriteStoresPresenter::class)
class FavoriteStoresActivity : ToolbarActivity<FavoritesStoresContract.Presenter>(),
        FavoritesStoresContract.View, OnRefreshListener {

    private val binding by ActivityBindingDelegate<ActivityFavoriteStoresBinding>(R.layout.activity_favorite_stores)

    private val adapter by lazy {
        FavoriteStoreAdapter(presenter)
    }

    /**
     * Gives the base class the store list through the contract's override.
     */
    override fun getRecyclerView(): RecyclerView = binding.listView

    override fun getShowState(): ScreenName = ScreenName.FAVORITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.titleToolbar, getString(R.string.favorite))
        binding.listView.run {
            adapter = this@FavoriteStoresActivity.adapter
            // With no item animator, selection changes redraw rows without change animations.
            itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.retryButton.onClick {
            presenter.onDeleteButtonClicked()
        }
        // This runs only when the activity is created, so returning to the screen does not reload
        // the stores.
        presenter.reqGetFavoriteStores()
    }

    override fun onDestroy() {
        binding.listView.adapter = null
        super.onDestroy()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.reqGetFavoriteStores()
        refreshLayout.finishRefresh()
    }

    override fun showEmptyMessageRes(messageResId: Int) {
        binding.retryButton.setText(messageResId)
    }

    override fun setSelectAll(isSelectAll: Boolean) {
        // setDeletableMode also writes retryButton.isSelected, so whichever call runs last decides the
        // button state.
        binding.retryButton.isSelected = isSelectAll
    }

    override fun showSelectedCount(count: Int) {
        // The selected count is shown in emptyTextView through a format string with one number
        // slot.
        binding.emptyTextView.text = getString(R.string.store_favorites_count, count)
    }

    override fun setDeletableMode(isDeletableMode: Boolean) {
        with(binding) {
            retryButton.isSelected = isDeletableMode
            if (isDeletableMode) {
                retryButton.setText(R.string.done)
            } else {
                retryButton.setText(R.string.delete)
                // Every call with false sends a delete request, even if edit mode was already off;
                // for example, true then false shows done, then delete, and asks the presenter to
                // delete.
                presenter.reqDeleteFavoriteStores()
            }
        }
        adapter.setEditMode(isDeletableMode)
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun hideLoading() {
        adapter.clearSections()
    }

    override fun showStores(stores: List<Store>) {
        adapter.appendSection(stores)
    }

    override fun setContentVisible(isVisible: Boolean) {
        with(binding) {
            // true shows the header and hides the footer; false does the reverse.
            if (isVisible) {
                footerLayout.visibility = View.GONE
                headerLayout.visibility = View.VISIBLE
            } else {
                footerLayout.visibility = View.VISIBLE
                headerLayout.visibility = View.GONE
            }
        }
    }

    override fun updateStoreSelection(storeId: Long, selected: Boolean) {
        adapter.selectStore(storeId, selected)
    }
}
