/*
 * Shows a user's point summary and a sectioned point history in one tab. A pull-to-refresh asks
 * the presenter for both the detail and the histories. The presenter answers through
 * showPointsDetail, showEmptyHistory and showPointHistories. A scroll listener records whether the
 * list is at its top, and onTabShown reads that flag to choose between refreshing and scrolling
 * up. The binding exists only from onCreateView until the view is destroyed, so every callback
 * that touches it needs a live view.
 */
package com.norlanor.norvovia.view_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.PointHistoryBinding
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderPointsDetail
import com.norlanor.norvovia.models.OrderPointsHistory
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view_order.contract.PointHistoryContract
import com.norlanor.norvovia.view_order.presenter.PointHistoryPresenter
import com.norlanor.norvovia.view_pay.adapters.PointHistoryAdapter

@BindToView(PointHistoryPresenter::class)
class PointHistoryFragment : TabFragment<PointHistoryContract.Presenter>(),
    PointHistoryContract.View {
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PointHistoryBinding
    /**
     * One adapter for the fragment's whole life, so the sections it holds outlive a recreated
     * view.
     */
    private val adapter by lazy { PointHistoryAdapter() }
    override val screenName: ScreenName
        get() = ScreenName.POINT_HISTORY
    /**
     * Reads the current binding, so it works only while a view exists.
     */
    override fun getRecyclerView(): RecyclerView = binding.historyList

    override fun onTabShown() {
        // Only a tab that is already at its top (see the scroll listener) refreshes. Otherwise the
        // list scrolls back to the top and no refresh runs.
        when (isTabVisible()) {
            true -> binding.refreshLayout.autoRefresh()
            false -> binding.historyList.smoothScrollToPosition(0)
        }
    }

    /**
     * Each number is formatted once. The same string goes into the message and into a Link, so the
     * link matches that exact substring and colours it blue, with no underline and no tap
     * highlight.
     */
    override fun showPointsDetail(data: OrderPointsDetail) {
        val context = requireContext()
        val df = NumberFormatter.instance
        val levelPoint = df.formatWithPattern(
            data.pointsToNextLevel,
            getString(R.string.order_point_history_level_point_unit)
        )
        val levelPointLinkText = Link(levelPoint)
            .setTextColor(ContextCompat.getColor(context, R.color.blue))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
        val yearPrice = df.formatWithPattern(data.lastTwoYearsPrice, getString(R.string.price_format))
        val yearPriceLinkText = Link(yearPrice)
            .setTextColor(ContextCompat.getColor(context, R.color.blue))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
        val expiredPoint = df.formatWithPattern(data.pointsToWillExpire, getString(R.string.price_format))
        val expiredPointLinkText = Link(expiredPoint)
            .setTextColor(ContextCompat.getColor(context, R.color.blue))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
        binding.statusText.run {
            text = getString(R.string.order_point_next_level_guide_message, levelPoint)
        }
        binding.descriptionText.run {
            text = getString(R.string.order_point_level, data.level)
        }
        binding.balanceText.run {
            text = df.formatWithPattern(
                data.levelScore,
                getString(R.string.order_point_history_level_point_unit)
            )
        }
        binding.noticeText.run {
            text = df.formatWithPattern(data.point, getString(R.string.price_format))
        }
        binding.pointText.run {
            text = getString(R.string.order_point_last_two_years_price, yearPrice)
        }
        binding.amountText.run {
            text = getString(R.string.order_point_one_week_expired, expiredPoint)
        }
        // The links are applied only after all texts are set, because LinkBuilder styles the text
        // the view holds now. A later text assignment would replace the styled text.
        LinkBuilder.on(binding.statusText).addLink(levelPointLinkText).build()
        LinkBuilder.on(binding.pointText).addLink(yearPriceLinkText).build()
        LinkBuilder.on(binding.amountText).addLink(expiredPointLinkText).build()

    }
    override fun showEmptyHistory() {
        // Existing sections are dropped before the refresh, so an empty result does not leave earlier
        // histories visible.
        adapter.clearSections()
        // A full notify is used because every row may have gone.
        adapter.notifyDataSetChanged()
    }

    override fun showPointHistories(histories: List<OrderPointsHistory>) {
        // Each call adds one more section after the existing ones. Only showEmptyHistory clears
        // them.
        adapter.appendSection(histories)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, because the fragment returns the root and the framework
        // attaches it.
        binding = PointHistoryBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the old RecyclerView be released
        // instead of staying registered with the adapter.
        binding.historyList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both loads are requested on every pull, so the summary and the list are refreshed
        // together.
        binding.refreshLayout.setOnRefreshListener {
            with(presenter) {
                loadPointsDetail()
                loadPointHistories()
            }
            // The refresh indicator is closed as soon as the two load calls return, without
            // waiting for their results to arrive.
            it.finishRefresh()
        }

        binding.historyList.run {
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's field is named explicitly.
            this.adapter = this@PointHistoryFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The visible flag is set only while the list is at its top, that is, when it
                    // cannot scroll further up.
                    setTabVisible(!recyclerView.canScrollVertically(-1))
                }
            })
        }
    }

    /**
     * Creates the tab with no arguments.
     */
    companion object Factory {
        fun createInstance() = PointHistoryFragment()
    }
}
