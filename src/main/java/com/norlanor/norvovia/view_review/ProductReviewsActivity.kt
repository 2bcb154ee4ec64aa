/*
 * Lists a product's reviews with pull-to-refresh, a sort dialog and a veiled placeholder list
 * shown while loading. The presenter drives the screen through the contract. setExternalReviewMode
 * must run first, because adapter is null until then and the ?. calls in the list methods do
 * nothing before it. After that, hideRefresh clears the sections, each showReviews call appends
 * one section, and setLoading toggles the placeholder. The screen name can be replaced by the
 * presenter, and it feeds getShowState and the sort dialog.
 */
package com.norlanor.norvovia.view_review

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.RefreshListBinding
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_pay.adapters.ExternalReviewAdapter
import com.norlanor.norvovia.view_product.presenter.ProductReviewsPresenter
import com.norlanor.norvovia.view_review.adapter.ProductReviewAdapter
import com.norlanor.norvovia.view_review.contract.ProductReviewsContract

@BindToBaseView(ProductReviewsPresenter::class)
class ProductReviewsActivity : ToolbarActivity<ProductReviewsPresenter>(), ProductReviewsContract.View {

	private val binding by ActivityBindingDelegate<RefreshListBinding>(R.layout.activity_product_reviews)
	private var adapter: SectionedAdapter? = null
	private var sortDialog: SortDialog? = null
	private var screenName = ScreenName.NORVOVIA_REVIEW_MORE

	override fun setExternalReviewMode(isExternalReview: Boolean) {
		// Both adapters are used through SectionedAdapter, and the same instance backs the real
		// list and the placeholder list.
		adapter = if (isExternalReview) ExternalReviewAdapter() else ProductReviewAdapter()
		binding.recyclerView.apply {
			adapter = this@ProductReviewsActivity.adapter
			itemAnimator = null
		}

		binding.headerBar.veilRecyclerView.apply {
			setAdapter(
				this@ProductReviewsActivity.adapter,
				LinearLayoutManager(this@ProductReviewsActivity, RecyclerView.VERTICAL, false)
			)
			// Adds three placeholder rows to show while veiled.
			addVeiledItems(3)
		}
	}

	override fun setScreenName(screenName: ScreenName) {
		this.screenName = screenName
	}

	override fun updateLikeStatus(id: Long, isRegistered: Boolean) {
		// Copying the property into a local val allows the smart cast; a null adapter or any other
		// type skips the update.
		when (val adapter = adapter) {
			is ProductReviewAdapter -> adapter.updateLikeCount(id, isRegistered)
			is ExternalReviewAdapter -> adapter.updateLikeCount(id, isRegistered)
		}
	}

	override fun getRecyclerView(): RecyclerView {
		return binding.recyclerView
	}

	override fun showReviewCount(count: Int) {
		binding.titleText.text = getString(R.string.review_with_count, count)
	}

	override fun showRating(@StringRes stringId: Int, rating: Double) {
		// The rating is inserted as text; for example, 4.5 becomes "4.5" in the string resource.
		setToolbar(binding.toolbar, getString(stringId, rating.toString()))
	}

	override fun setLoading(isLoading: Boolean) {
		if (isLoading) {
			binding.headerBar.veilRecyclerView.apply {
				veil()
				visibility = View.VISIBLE
			}
		} else {
			binding.headerBar.veilRecyclerView.apply {
				unVeil()
				visibility = View.GONE
			}
		}
	}

	override fun hideRefresh() {
		adapter?.clearSections()
	}

	override fun showReviews(reviews: List<Any>) {
		adapter?.appendSection(reviews)
	}

	override fun showEmptyView() {
		adapter?.notifyDataSetChanged()
	}

	override fun getShowState() = screenName

	override fun showMessage(message: String) {
		showToast(message)
	}

	override fun showMessageRes(stringRes: Int) {
		binding.actionText.setText(stringRes)
	}

	override fun showSortOptions(sorts: List<Sort>, defaultSort: Sort) {
		// The dialog is built here but not shown, and the presenter receives the chosen sort.
		// screenEnum is captured now, so a later setScreenName does not change it.
		sortDialog = SortDialog(
			context = this,
			sorts = sorts,
			defaultSort = defaultSort,
			screenEnum = this.getShowState(),
			appComponent = appComponent
		).apply {
			setSortSelectedListener(presenter)
		}
	}

	override fun showEndOfList() {
		sortDialog?.show()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The indicator is finished right after the request is issued, without waiting for the
		// reload.
		binding.refreshLayout.setOnRefreshListener {
			presenter.reqGetReviews()
			it.finishRefresh()
		}
		binding.actionText.onClick {
			presenter.onSortClick()
		}
	}

	override fun onDestroy() {
		// The RecyclerView's adapter is detached before the base teardown.
		binding.recyclerView.adapter = null
		super.onDestroy()
	}

	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	) {
		super.onActivityResult(requestCode, resultCode, data)
		// Handles only request code 1001 results that carry data. A missing "adapter_position"
		// reads as -1 and is ignored. Otherwise the returned review is passed as a partial-update
		// payload for that row.
		if (requestCode == 1001 && data != null) {
			val adapterPosition = data.getIntExtra("adapter_position", -1)
			val orderProductReviews = data.getParcelableExtra<OrderProductReviews>("order_product_reviews")
			if (adapterPosition != -1) {
				adapter?.notifyItemChanged(adapterPosition, orderProductReviews)
			}
		}
	}
}
