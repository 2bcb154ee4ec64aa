/*
 * Shows one page of ranked products in a grid inside a sub-tab, with its presenter attached
 * through the annotation on the class. Once the view is created, the grid gets its adapter, the
 * header frame is shown veiled and products are requested. The presenter answers through
 * showProducts, which appends a section and hides the frame again. reloadContent and onTabShown
 * let the parent tab refresh the page or scroll it to the top. The binding exists only between
 * onCreateView and onDestroyView, so every callback that touches views must run inside that
 * window.
 */
package com.norlanor.norvovia.view_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.FragmentProductRankingTabBinding
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.setUpAsProductGrid
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.base.SubTabFragment
import com.norlanor.norvovia.view_search.adapter.ProductGridAdapter
import com.norlanor.norvovia.view_search.contract.ProductRankingFragmentContract
import com.norlanor.norvovia.view_search.presenter.ProductRankingFragmentPresenter

@BindToView(ProductRankingFragmentPresenter::class)
class ProductRankingFragment : SubTabFragment<ProductRankingFragmentContract.Presenter>(),
    ProductRankingFragmentContract.View {

    companion object FACTORY {
        fun newInstance(): ProductRankingFragment {
            return ProductRankingFragment()
        }
    }

    override val screenName: ScreenName
        get() = ScreenName.PRODUCT_RANKING

    private lateinit var binding: FragmentProductRankingTabBinding
    /**
     * Built lazily because requireContext() works only once the fragment is attached. The adapter
     * is a fragment field, so it lives longer than any single view and is reattached in each
     * onViewCreated.
     */
    private val productAdapter: ProductGridAdapter by lazy {
        ProductGridAdapter(
            requireContext(),
            AnalyticsEvent.ITEM_CLICK_POINT_BEST_ALL,
            AnalyticsEvent.PURCHASE_POINT_BEST_ALL,
            AnalyticsEvent.PIN_POINT_BEST_ALL,
            AnalyticsEvent.CART_IN_POINT_BEST_ALL,
            0
        )
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun onTabShown() {
        binding.productRecyclerView.scrollToPosition(0)
    }

    override fun hideProgress() {
        // Removes every section the adapter holds, so the next showProducts starts from an empty
        // grid instead of adding to old rows.
        productAdapter.clearSections()
    }

    override fun showProducts(products: List<Product>) {
        // Each call adds one more section, and sections pile up until clearSections runs.
        productAdapter.appendSection(products)
        // The header frame, shown and veiled in onViewCreated, is hidden and unveiled once
        // products arrive.
        binding.rankingTabHeader.recyclerFrame.run {
            visibility = View.GONE
            unVeil()
        }
    }

    override fun reloadContent() {
        presenter.reqGetProducts()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.productRecyclerView
    }

    override fun openProduct(productId: Long) {
        productAdapter.scrollToProduct(productId)
    }

    override fun showEmptyView() {
        productAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentProductRankingTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Setting the adapter to null before super.onDestroyView unhooks the old RecyclerView from
        // the fragment-held adapter. The view being destroyed then stays unreachable through it.
        getRecyclerView().adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.productRecyclerView.run {
            adapter = productAdapter
            // With no item animator, appended sections appear without change animations.
            itemAnimator = null
        }
        binding.rankingTabHeader.recyclerFrame.run {
            setUpAsProductGrid(productAdapter)
            visibility = View.VISIBLE
            veil()
        }

        // Runs on every view creation, so a recreated view loads its products again.
        presenter.reqGetProducts()
    }
}
