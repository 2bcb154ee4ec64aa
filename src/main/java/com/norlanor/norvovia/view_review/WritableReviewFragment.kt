/*
 * Shows the writable review tab as a paged list of order products. The presenter pushes pages
 * through showWritableProducts, which appends them to one lazily made adapter. hideLoading empties
 * that adapter and showEmptyView ends the refresh indicator. A pull to refresh starts the fetch of
 * my written reviews with the presenter as the callback.
 */
package com.norlanor.norvovia.view_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.WritableReviewFragmentBinding
import com.norlanor.norvovia.manager.OrderProductReviewManager
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_review.adapter.WritableReviewAdapter
import com.norlanor.norvovia.view_review.contract.WritableReviewContract
import com.norlanor.norvovia.view_review.presenter.WritableReviewPresenter
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The writable tab of my reviews: order products that can still be reviewed. A pull to refresh
 * reloads my written reviews first (the rows read them), then the list.
 */
@BindToView(WritableReviewPresenter::class)
class WritableReviewFragment : TabFragment<WritableReviewContract.Presenter>(),
    WritableReviewContract.View {

    companion object Factory {
        fun create(): WritableReviewFragment =
            WritableReviewFragment()
    }

    /**
     * The adapter is lazy and outlives the view: onViewCreated attaches it again and onDestroyView
     * detaches it.
     */
    private val adapter: WritableReviewAdapter by lazy {
        WritableReviewAdapter(AnalyticsEvent.POINT_VALUE_MY_REVIEWS)
    }

    override val screenName: ScreenName
        get() = ScreenName.MY_REVIEW_WRITABLE_LIST

    private lateinit var binding: WritableReviewFragmentBinding

    override fun getRecyclerView(): RecyclerView = binding.reviewList

    override fun showWritableProducts(orders: List<OrderProducts>) {
        // Each page is appended after the rows already shown.
        adapter.addOrders(orders)
    }

    /**
     * Drops the rows, so the next page builds the list again from empty.
     */
    override fun hideLoading() {
        adapter.clearOrders()
    }

    override fun setListVisible(isVisible: Boolean) {
        // Only titleText is toggled here; the list itself keeps its visibility.
        binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showEmptyView() {
        // This call only stops the refresh animation.
        binding.refreshLayout.finishRefresh()
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun onTabShown() {
        // Showing the tab again scrolls it back to the first row.
        binding.reviewList.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WritableReviewFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the old RecyclerView go while the adapter stays with the fragment.
        binding.reviewList.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reviewList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // The fetch always starts at page 1, and its result goes to the presenter.
            OrderProductReviewManager.fetchMyWriteReviews(presenter.environment, 1, presenter)
        })
    }
}
