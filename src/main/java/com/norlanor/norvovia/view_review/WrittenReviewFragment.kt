/*
 * Shows the user's written reviews as a tab, with reviews arriving through showWrittenReviews and
 * being appended to a MyReviewAdapter, or the empty text shown instead. Loading is requested once
 * in onViewCreated, again on each pull-to-refresh, and by a refresh that onTabShown starts while
 * the tab is visible. The binding is created in onCreateView and must exist before onViewCreated,
 * getRecyclerView or any presenter callback touches it. Like changes and results from a launched
 * screen update single rows in the adapter rather than reloading the list.
 */
package com.norlanor.norvovia.view_review

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.WrittenReviewBinding
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_review.adapter.MyReviewAdapter
import com.norlanor.norvovia.view_review.contract.WrittenReviewContract
import com.norlanor.norvovia.view_review.presenter.WrittenReviewPresenter

@BindToView(WrittenReviewPresenter::class)
class WrittenReviewFragment : TabFragment<WrittenReviewContract.Presenter>(),
    WrittenReviewContract.View {

    companion object Factory {
        fun create(): WrittenReviewFragment =
            WrittenReviewFragment()
    }

    /**
     * Lazy and held by the fragment, so the same adapter and its rows outlive a destroyed and
     * recreated view; onDestroyView only detaches it from the old RecyclerView.
     */
    private val adapter: MyReviewAdapter by lazy {
        MyReviewAdapter()
    }

    override val screenName: ScreenName
        get() = ScreenName.MY_REVIEW_WRITTEN_LIST

    private lateinit var binding: WrittenReviewBinding

    override fun getRecyclerView(): RecyclerView = binding.reviewList

    override fun showWrittenReviews(orderProductReviewsData: OrderProductReviewsData) {

        // The empty text shows only when the incoming list and the adapter are both empty; for
        // example, with 10 rows already shown and an empty list arriving, the else branch runs,
        // appends nothing and the list stays visible.
        if (orderProductReviewsData.orderProductReviewsList.isEmpty() && adapter.itemCount == 0) {
            binding.emptyText.visibility = View.VISIBLE
            binding.reviewList.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.reviewList.visibility = View.VISIBLE
            adapter.appendSection(orderProductReviewsData.orderProductReviewsList)
        }
    }

    /**
     * A visible tab triggers a refresh through the refresh layout, which leads to a new
     * getWrittenReviews call; otherwise the list is scrolled back to its first row.
     */
    override fun onTabShown() {
        if (isTabVisible()) {
            binding.refreshLayout.autoRefresh()
        } else {
            binding.reviewList.scrollToPosition(0)
        }
    }

    override fun hideLoading() {
        adapter.clearSections()
    }

    override fun setListVisible(isVisible: Boolean) {
        binding.emptyText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 1001 that carry data are handled; a missing
        // adapter_position defaults to -1 and is ignored, and the review extra, which may be null,
        // is passed as the change payload for that row.
        if (requestCode == 1001 && data != null) {
            val adapterPosition: Int = data.getIntExtra("adapter_position", -1)
            val orderProductReviews: OrderProductReviews? =
                data.getParcelableExtra("order_product_reviews")

            if (adapterPosition != -1) {
                adapter.notifyItemChanged(adapterPosition, orderProductReviews)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is assigned here, before onViewCreated runs. getRecyclerView reads
        // it, so it cannot be used before this point.
        binding = WrittenReviewBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching lets the old RecyclerView be released while the fragment keeps the adapter for
        // the next view.
        binding.reviewList.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // finishRefresh is called right after the request is made, so the refresh indicator stops
        // without waiting for results.
        binding.refreshLayout.setOnRefreshListener {
            presenter.getWrittenReviews()
            it.finishRefresh()
        }

        binding.reviewList.adapter = adapter
        // With no item animator, rows rebound by notifyItemChanged or updateLikeCount change in place
        // without a change animation.
        binding.reviewList.itemAnimator = null
        binding.reviewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling up or not moving vertically (dy <= 0) marks the tab visible; any
                // downward scroll marks it hidden.
                setTabVisible(dy <= 0)
            }
        })

        presenter.getWrittenReviews()
    }

    override fun updateLikeStatus(reviewId: Long, isLiked: Boolean) {
        adapter.updateLikeCount(reviewId, isLiked)
    }

    override fun showMessage(message: String) {
        showToast(message)
        // After the toast, the hosting activity is finished if the fragment is still attached to
        // one.
        activity?.finish()
    }
}
