/*
 * Shows the member's own coupons in a list whose adapter lives as long as the fragment, with the
 * bound presenter driving it through the View contract. A pull-down refresh asks the presenter for
 * coupons. The presenter then calls hideRefresh to empty the adapter and showCoupons to append the
 * result. The lateinit binding is set in onCreateView, so every contract callback and
 * getRecyclerView depends on the view having been created.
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
import com.norlanor.norvovia.databinding.MyCouponsBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_coupon.contract.MyCouponsFragmentContract
import com.norlanor.norvovia.view_coupon.presenter.MyCouponsFragmentPresenter
import com.norlanor.norvovia.view_coupon.section.MyCouponAdapter

@BindToView(MyCouponsFragmentPresenter::class)
class MyCouponsFragment : TabFragment<MyCouponsFragmentContract.Presenter>(),
    MyCouponsFragmentContract.View {
	override fun getRecyclerView(): RecyclerView =
		binding.couponRecyclerView

	/**
	 * The adapter is held by the fragment rather than the view, so onViewCreated reattaches the
	 * same instance and its sections to each new RecyclerView.
	 */
	private val adapter by lazy { MyCouponAdapter() }

	override fun showMessage(message: String) {
		showToast(message)
	}

	override fun setLoadingVisible(isVisible: Boolean) {
		binding.titleTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	override fun hideRefresh() {
		// This empties the list before a reload. showCoupons only appends, so skipping this call
		// would leave the old sections above the new ones.
		adapter.clearSections()
	}

	override fun showCoupons(coupons: List<MyCoupon>) {
		adapter.appendSection(coupons)
	}

	override fun onTabShown() {
		// Showing a tab that is already visible starts a refresh, which reloads through the
		// refresh listener. Otherwise the list only scrolls back to the top.
		if (isTabVisible()) {
			binding.refreshLayout.autoRefresh()
		} else {
			binding.couponRecyclerView.smoothScrollToPosition(0)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// The view is inflated with attachToRoot false because the fragment's container attaches
		// the returned root. The binding is assigned here, before onViewCreated reads it.
		binding = MyCouponsBinding.inflate(LayoutInflater.from(context), container, false)
		return binding.root
	}

	override fun onDestroy() {
		binding.couponRecyclerView.adapter = null
		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// pulling down reloads the coupons
		binding.refreshLayout.setOnRefreshListener {
			presenter.reqGetMyCoupons()
			// The refresh animation stops as soon as the request is issued, not when coupons
			// arrive.
			it.finishRefresh()
		}

		binding.couponRecyclerView.apply {
			adapter = this@MyCouponsFragment.adapter
			itemAnimator = null
			// The spacing is 16dp converted to pixels for the device's density.
			addItemDecoration(
				GridEdgeSpacingDecoration(
					DisplayUtil.dpToPx(context, 16f)
				)
			)
		}
	}

	private lateinit var binding: MyCouponsBinding

	override val screenName: ScreenName
		get() = ScreenName.COUPON_MY

	companion object Factory {
		fun create(): MyCouponsFragment = MyCouponsFragment()
	}
}
