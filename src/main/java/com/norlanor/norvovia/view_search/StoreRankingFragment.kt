/*
 * Shows a ranked list of stores in a RecyclerView, with a veiled placeholder list shown while
 * loading. The presenter named in BindToView drives it: it calls setItemClickPoint to build the
 * adapter, setLoading to switch the placeholders, hideProgress to clear the rows and showStores to
 * add them. Until setItemClickPoint runs, the adapter is null, so openStore, showEmptyView,
 * hideProgress and showStores do nothing. onViewCreated sends the first store request and
 * reloadContent repeats it.
 */
package com.norlanor.norvovia.view_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.StoreRankingBinding
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.view.base.SubTabFragment
import com.norlanor.norvovia.view_search.adapter.StoreRankingAdapter
import com.norlanor.norvovia.view_search.contract.StoreRankingFragmentContract
import com.norlanor.norvovia.view_search.presenter.StoreRankingFragmentPresenter

@BindToView(StoreRankingFragmentPresenter::class)
class StoreRankingFragment : SubTabFragment<StoreRankingFragmentContract.Presenter>(), StoreRankingFragmentContract.View {

    /**
     * The property setter below is private, so the contract's screen name is changed only through
     * this override.
     */
    override fun setScreenName(screenName: ScreenName) {
        this.screenName = screenName
    }

    private var adapter: StoreRankingAdapter? = null

    /**
     * SHOPPING_MALL_RANKING holds until the presenter calls setScreenName.
     */
    final override var screenName: ScreenName = ScreenName.SHOPPING_MALL_RANKING
        private set

    /**
     * One adapter instance backs both the real list and the veil list, so the placeholders share
     * its item layout; each call builds a fresh adapter and drops any rows the old one held.
     */
    override fun setItemClickPoint(itemClickPoint: AnalyticsEvent) {
        adapter = StoreRankingAdapter(itemClickPoint).also {
            binding.rankingList.adapter = it
            binding.includedHeader.veilList.setAdapter(it, LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        }
    }

    /**
     * This only asks the adapter to redraw the matching store rows; the list position is not moved
     * here.
     */
    override fun openStore(storeId: Long) {
        adapter?.scrollToStore(storeId)
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.includedHeader.veilList.apply {
                veil()
                visibility = View.VISIBLE
            }
        } else {
            binding.includedHeader.veilList.apply {
                unVeil()
                visibility = View.GONE
            }
        }
    }

    /**
     * Only redraws the rows the adapter already holds; no separate empty view is switched here.
     */
    override fun showEmptyView() {
        adapter?.apply {
            notifyDataSetChanged()
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.rankingList

    /**
     * Each time the tab is shown, the list jumps back to its first row.
     */
    override fun onTabShown() {
        binding.rankingList.scrollToPosition(0)
    }

    override fun hideProgress() {
        adapter?.clearSections()
    }

    /**
     * Each call adds a new section after the existing ones, so a reload relies on hideProgress
     * clearing the sections first.
     */
    override fun showStores(stores: List<Store>) {
        adapter?.appendSection(stores)
    }

    override fun reloadContent() {
        this.presenter.reqGetStores()
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: StoreRankingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = StoreRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Four placeholder rows are shown while veiled.
        binding.includedHeader.veilList.addVeiledItems(4)

        // If the divider drawable does not resolve, neither list gets a divider; when it does, the
        // same decoration object is added to both.
        ResourcesCompat.getDrawable(resources, R.drawable.bg_divider, null)?.let { drawable ->
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(drawable)
            }
            binding.rankingList.addItemDecoration(dividerItemDecoration)
            binding.includedHeader.veilList.getVeiledRecyclerView().addItemDecoration(dividerItemDecoration)
        }

        // The request is sent only after the binding exists, because the presenter's callbacks
        // write to it.
        this.presenter.reqGetStores()
    }

    companion object {
        /**
         * The flag travels in the arguments Bundle under "is_brand", so it survives the fragment
         * being recreated from its arguments.
         */
        fun newInstance(isBrand: Boolean): StoreRankingFragment {
            val args = Bundle().apply {
                putBoolean("is_brand", isBrand)
            }
            val fragment = StoreRankingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
