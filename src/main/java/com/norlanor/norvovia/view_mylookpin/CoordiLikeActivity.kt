/*
 * Shows the user's liked coordis in a two-column staggered grid and passes list loads and the
 * delete button to a presenter, which calls back through the view methods. A load is requested on
 * every resume and on pull-to-refresh. Results arrive through hideLoading, which empties the
 * adapter, and then showCoordiList, which appends a section. The bottom button doubles as the
 * delete control, and the presenter sets its text, its selected state and the adapter's edit mode.
 */
package com.norlanor.norvovia.view_mylookpin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityCoordiLikeBinding
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_mylookpin.contract.CoordiLikeContract
import com.norlanor.norvovia.view_mylookpin.list.CoordiLikeAdapter
import com.norlanor.norvovia.view_mylookpin.presenter.CoordiLikePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindToBaseView(CoordiLikePresenter::class)
class CoordiLikeActivity : ToolbarActivity<CoordiLikeContract.Presenter>(),
        CoordiLikeContract.View, OnRefreshListener {

    private val binding by ActivityBindingDelegate<ActivityCoordiLikeBinding>(R.layout.activity_coordi_like)

    /**
     * Lazy, so presenter is first read in setupRecyclerView, which runs after super.onCreate.
     */
    private val adapter by lazy { CoordiLikeAdapter(presenter) }

    private fun setupRecyclerView() = binding.recyclerView.apply {
        adapter = this@CoordiLikeActivity.adapter
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        itemAnimator = DefaultItemAnimator()
    }

    private fun bindListeners() {
        binding.button.setOnClickListener { presenter.onDeleteButtonClicked() }
        binding.refreshLayout.setOnRefreshListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.reqGetLikeCoordi()
        // The spinner stops right after the request is sent, without waiting for the result.
        refreshLayout.finishRefresh()
    }

    /**
     * labelResId must be a format string with one number slot, which is filled with count.
     */
    override fun showCountLabel(labelResId: Int, count: Int) {
        binding.titleText.text = getString(labelResId, count)
    }

    override fun updateCoordiSelection(coordiId: Long, selected: Boolean) {
        adapter.selectCoordi(coordiId, selected)
    }

    override fun showMessageRes(messageResId: Int) {
        binding.button.setText(messageResId)
    }

    override fun getShowState(): ScreenName = ScreenName.COORDI_LIKE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, getString(R.string.title_coordi_like))
        setupRecyclerView()
        bindListeners()
    }

    override fun onDestroy() {
        // Detaching the adapter before super.onDestroy lets the list drop its hold on the adapter
        // and, through it, on the presenter.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume after onCreate and on every return to the screen, so the list
        // reloads each time.
        presenter.reqGetLikeCoordi()
    }

    override fun setSelectAll(isSelectAll: Boolean) {
        binding.button.isSelected = isSelectAll
    }

    override fun setDeletableMode(isDeletableMode: Boolean) {
        adapter.setEditMode(isDeletableMode)
    }

    override fun setLoading(isLoading: Boolean) = loadingDialog.setLoading(isLoading)

    override fun hideLoading() {
        // Clears all sections; a showCoordiList call made without this first adds its coordis
        // after those already shown.
        adapter.clearSections()
    }

    override fun showCoordiList(coordis: List<Coordi>) {
        adapter.appendSection(coordis)
    }

    override fun setContentVisible(isVisible: Boolean) {
        with(binding) {
            // A true value shows the empty list's words (divider) and hides the info bar, and false
            // does the reverse.
            contentLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
            divider.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun showMessage(message: String) = showToast(message)
}
