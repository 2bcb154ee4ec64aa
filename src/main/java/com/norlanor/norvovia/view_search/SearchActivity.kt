/*
 * Runs the integrated search screen as the view side of SearchContract. Typed queries, keyword
 * chip taps, and clear and delete actions go to the presenter, which calls back to fill the chip
 * rows, append result sections and switch which parts are visible. Keyword chips are plain
 * TextViews laid out by ConstraintLayout Flow helpers, and each update replaces all of them. The
 * results and no-results layouts live in view stubs that lazy properties inflate, so the first
 * presenter call that touches them is what creates them.
 */
package com.norlanor.norvovia.view_search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.PageLimit
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.SearchBinding
import com.norlanor.norvovia.hideSoftKeyboard
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SearchKeyword
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coordi.CoordiSearchActivity
import com.norlanor.norvovia.view_coordi.section.CoordiSectionAdapter
import com.norlanor.norvovia.view_search.adapter.ProductGridAdapter
import com.norlanor.norvovia.view_search.adapter.StoreAdapter
import com.norlanor.norvovia.view_search.contract.SearchContract
import com.norlanor.norvovia.view_search.presenter.SearchPresenter

/**
 * Integrated search: popular and recent keywords before a search, then stores, products and
 * coordi for the query. The presenter drives the screen state with these calls: setEmptyVisible
 * (the keyword guide), setRecentVisible (the results), setProductVisible (the no-results notice),
 * and, per result section, setCoordiVisible / setStoreVisible / setPopularVisible with true when
 * the store / product / coordi list is empty.
 */
@BindToBaseView(SearchPresenter::class)
class SearchActivity : ToolbarActivity<SearchContract.Presenter>(), SearchContract.View {

    private val binding by ActivityBindingDelegate<SearchBinding>(R.layout.activity_search)

    private val storeAdapter by lazy { StoreAdapter() }
    private val productAdapter by lazy {
        ProductGridAdapter(
            this,
            AnalyticsEvent.POINT_VALUE_INTEGRATED_SEARCH,
            AnalyticsEvent.POINT_VALUE_INTEGRATED_SEARCH,
            AnalyticsEvent.POINT_VALUE_INTEGRATED_SEARCH,
            AnalyticsEvent.POINT_VALUE_INTEGRATED_SEARCH,
            View.GONE
        )
    }
    private val coordiAdapter by lazy { CoordiSectionAdapter(AnalyticsEvent.POINT_VALUE_INTEGRATED_SEARCH) }

    /**
     * The result stubs are inflated on first use.
     */
    private val results: View by lazy {
        // The lazy delegate runs this block at most once, which matters because a ViewStub can be
        // inflated only once; the !! throws if the binding no longer holds the stub.
        binding.secondSection.viewStub!!.run {
            layoutResource = R.layout.content_search_results
            inflate()
        }.also { root ->
            root.findViewById<RecyclerView>(R.id.topRecycler).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = storeAdapter
            }
            root.findViewById<RecyclerView>(R.id.bottomRecycler).apply {
                // Products and coordi share the same column count, PageLimit.DEFAULT.count, while
                // stores use a single vertical list.
                layoutManager = GridLayoutManager(context, PageLimit.DEFAULT.count)
                adapter = productAdapter
            }
            root.findViewById<RecyclerView>(R.id.listRecycler).apply {
                layoutManager = GridLayoutManager(context, PageLimit.DEFAULT.count)
                adapter = coordiAdapter
            }
            // The section headers lead to the full product search and coordi search for the query.
            root.findViewById<View>(R.id.bottomTitleText).onClick { presenter.onProductsClick(binding.searchInput.text.toString().trim()) }
            root.findViewById<View>(R.id.moreText).onClick { presenter.onCoordiClick(binding.searchInput.text.toString().trim()) }
        }
    }
    /**
     * Built on first access, which happens in setProductVisible.
     */
    private val noResults: View by lazy {
        binding.firstSection.viewStub!!.run {
            layoutResource = R.layout.content_search_no_results
            inflate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, null)

        // Tapping closeImage submits the typed text by the same path as the keyboard's search
        // action.
        binding.closeImage.onClick { searchInput() }
        // Only IME_ACTION_SEARCH is consumed; any other editor action returns false and keeps its
        // default handling.
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) searchInput() }
        }
        // Clears the query through the presenter, then reloads the recent keywords so the history
        // chips are rebuilt.
        binding.backImage.onClick {
            presenter.onQueryClearClicked()
            presenter.getRecentKeywords()
        }
        // submitButton clears the whole history, and setKeywordExists(true) shows it together with
        // the history chips.
        binding.submitButton.onClick { presenter.deleteAllRecentKeywords() }

        // Both keyword lists load at creation, before any search.
        presenter.reqGetPopularKeywords()
        presenter.getRecentKeywords()
    }

    private fun searchInput() {
        // Null text becomes an empty string and surrounding spaces are trimmed, so input of only
        // spaces does not search.
        val query = binding.searchInput.text?.toString()?.trim() ?: ""
        // An empty query keeps the screen as it is.
        if (query.isNotEmpty()) {
            hideSoftKeyboard()
            presenter.search(query)
        }
    }

    /**
     * While the keyword guide (scrollView) is visible, the screen counts as before a search; any
     * other visibility, including after setEmptyVisible(false), counts as after.
     */
    override fun getShowState(): ScreenName =
        if (binding.scrollView.visibility == View.VISIBLE) ScreenName.PRODUCT_SEARCH_BEFORE
        else ScreenName.PRODUCT_SEARCH_AFTER

    /**
     * The style is applied through a ContextThemeWrapper because the TextView is created in code;
     * the generated id is required because Flow finds its chips by id.
     */
    private fun keywordChip(keyword: String): TextView =
        TextView(ContextThemeWrapper(this, R.style.NorvoViaChip_Filled_2)).apply {
            id = View.generateViewId()
            text = keyword
        }

    /**
     * Replaces the chips a Flow references inside its container.
     */
    private fun fillFlow(container: ConstraintLayout, flow: Flow, chips: List<TextView>) {
        // Every non-Flow child is removed, so old chips go while the Flow helper stays; toList
        // copies the children first so the removal does not run over the live sequence.
        container.children.filter { it !is Flow }.toList().forEach { container.removeView(it) }
        chips.forEach { container.addView(it) }
        // Flow positions only the ids listed here, in list order; an empty list leaves the
        // container with no chips.
        flow.referencedIds = chips.map { it.id }.toIntArray()
    }

    override fun hideRecentKeywords() {
        fillFlow(binding.bottomContainer, binding.bottomFlow, emptyList())
        setKeywordExists(false)
    }

    /**
     * Tapping a chip searches its keyword; a long press deletes that entry, and returning true
     * consumes the press so no click fires after it.
     */
    override fun showKeywordHistory(keywords: List<SearchKeyword>) {
        fillFlow(binding.bottomContainer, binding.bottomFlow, keywords.map { keyword ->
            keywordChip(keyword.name).apply {
                onClick { presenter.onKeywordClick(keyword.name) }
                setOnLongClickListener {
                    presenter.deleteRecentKeyword(keyword)
                    true
                }
            }
        })
    }

    override fun setKeywordExists(isExist: Boolean) {
        val visibility = if (isExist) View.VISIBLE else View.GONE
        binding.subtitleText.visibility = visibility
        binding.submitButton.visibility = visibility
        binding.bottomContainer.visibility = visibility
    }

    override fun showPopularKeywords(keywords: List<String>) {
        val chips = keywords.map { keyword ->
            keywordChip(keyword).apply { onClick { presenter.onKeywordClick(keyword) } }
        }
        // The first five chips fill the top row and the rest fill the middle row: eight keywords
        // give 5 and 3, and three keywords give 3 and an empty middle row.
        fillFlow(binding.topContainer, binding.topFlow, chips.take(5))
        fillFlow(binding.middleContainer, binding.middleFlow, chips.drop(5))
    }

    override fun openKeywordSearch(keyword: String) {
        // Only fills the field and puts the cursor after the last character; no search starts
        // here.
        binding.searchInput.setText(keyword)
        binding.searchInput.setSelection(keyword.length)
    }

    override fun showKeywordSuggestion(keyword: String) {
        startActivity(Intent(this, SearchWithTextActivity::class.java).putExtra("keyword", keyword))
    }

    override fun showQuery(keyword: String) {
        startActivity(Intent(this, CoordiSearchActivity::class.java).putExtra("coordi_search_text", keyword))
    }

    /**
     * This is the only place here that clears the three adapters; the show methods below call
     * appendSection on them.
     */
    override fun showEmptyResult() {
        storeAdapter.clearSections()
        productAdapter.clearSections()
        coordiAdapter.clearSections()
    }

    override fun setLoading(isLoading: Boolean) = loadingDialog.setLoading(isLoading)

    override fun showStores(stores: List<Store>) {
        storeAdapter.appendSection(stores)
    }

    override fun showProducts(products: List<Product>) {
        productAdapter.appendSection(products)
    }

    override fun showCoordi(coordi: List<Coordi>) {
        coordiAdapter.appendSection(coordi)
    }

    /**
     * GONE rather than INVISIBLE is used, so a hidden part takes no layout space.
     */
    private fun View.setShown(isShown: Boolean) {
        visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun setEmptyVisible(isVisible: Boolean) = binding.scrollView.setShown(isVisible)

    /**
     * Reading results here inflates the results stub on the first call, even when isVisible is
     * false.
     */
    override fun setRecentVisible(isVisible: Boolean) = results.setShown(isVisible)

    override fun setProductVisible(isVisible: Boolean) = noResults.setShown(isVisible)

    /**
     * The flag is inverted: true hides the store list and false shows it.
     */
    override fun setCoordiVisible(isVisible: Boolean) =
        results.findViewById<View>(R.id.topRecycler).setShown(!isVisible)

    override fun setStoreVisible(isVisible: Boolean) =
        results.findViewById<View>(R.id.bottomRecycler).setShown(!isVisible)

    override fun setPopularVisible(isVisible: Boolean) =
        results.findViewById<View>(R.id.listRecycler).setShown(!isVisible)
}
