/*
 * Shows a pull-to-refresh list of downloadable coupons in one tab and hands user actions to the
 * presenter bound through BindToView. The presenter drives the screen through the contract
 * methods: showCoupons appends a batch to the adapter, showEmptyView clears its sections, and
 * showMessage raises a toast. The view binding is created in onCreateView and must exist before
 * onViewCreated wires the refresh listener, the list and the select-all checkbox.
 */
package com.norlanor.norvovia.view_coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.CouponDownloadBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_coupon.contract.CouponDownloadFragmentContract
import com.norlanor.norvovia.view_coupon.presenter.CouponDownloadFragmentPresenter
import com.norlanor.norvovia.view_coupon.section.CouponDownloadAdapter

@BindToView(CouponDownloadFragmentPresenter::class)
class CouponDownloadFragment : TabFragment<CouponDownloadFragmentContract.Presenter>(),
    CouponDownloadFragmentContract.View {
    /**
     * One adapter lives for the whole fragment and is reused if the view is rebuilt; onDestroyView
     * detaches it from the list.
     */
    private val adapter: CouponDownloadAdapter by lazy {
        CouponDownloadAdapter()
    }
    override val screenName: ScreenName
        get() = ScreenName.DOWNLOAD_COUPON

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getRecyclerView(): RecyclerView =
        binding.couponList

    /**
     * When isTabVisible reports true, the refresh layout starts a refresh; otherwise the list
     * scrolls smoothly back to its first item.
     */
    override fun onTabShown() {
        if (isTabVisible()) {
            binding.refreshLayout.autoRefresh()
        } else {
            binding.couponList.smoothScrollToPosition(0)
        }
    }

    override fun showEmptyView() {
        adapter.clearSections()
    }

    /**
     * Each call appends a section rather than replacing the list; clearing is left to
     * showEmptyView.
     */
    override fun showCoupons(coupons: List<Coupon>) {
        adapter.appendSection(coupons)
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Set in onCreateView; reading it before then, for example from a presenter callback that
     * arrives early, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CouponDownloadBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container, because the fragment adds the returned root
        // itself.
        binding = CouponDownloadBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old RecyclerView lets go of it before teardown.
        // That lets the old view be freed while the next view reuses the same adapter.
        binding.couponList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pulling to refresh reloads coupons, then ends the refresh.
        binding.refreshLayout.setOnRefreshListener {
            presenter.reqGetCoupons()
            // finishRefresh runs as soon as reqGetCoupons returns, so the indicator does not wait
            // for anything the presenter defers.
            it.finishRefresh()
        }
        with(binding.couponList){
            adapter = this@CouponDownloadFragment.adapter
            // Each new view gets its own decoration. The 16dp spacing becomes 32px on a screen
            // with density 2.
            addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(context, 16f)))
        }
        binding.selectAllCheckBox.onClick {
            // isChecked is read inside the click handler, so the presenter receives the state
            // after the toggle.
            presenter.onClickIssuableCoupons(binding.selectAllCheckBox.isChecked)
        }
    }

    companion object {
        fun newInstance() = CouponDownloadFragment()
    }
}
