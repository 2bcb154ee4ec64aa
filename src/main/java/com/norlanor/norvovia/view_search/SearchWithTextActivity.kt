/*
 * Runs the product text search screen, switching between a guide state (rootLayout with the
 * keyword pager, search box focused) and a results state (filter bar and product grid). The
 * SearchView listener passes every query change to the presenter. A submit saves the keyword,
 * broadcasts it on KeywordBus and asks the presenter for results, which come back through
 * showProductList. Filter bar callbacks push the group, price and delivery filters into the
 * presenter and request data again. The presenter calls back through the view contract to build
 * the sort dialog and to set the price range and messages.
 */
package com.norlanor.norvovia.view_search

import timber.log.Timber
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.norlanor.norvovia.R
import com.norlanor.norvovia.setOnTabSelectedCallback
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.FilterItemView
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.databinding.NorvoviaSearchBinding
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.events.KeywordBus
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.setMaxLength
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view.section.ProductGridAdapter
import com.norlanor.norvovia.view_search.adapter.KeywordsPagerAdapter
import com.norlanor.norvovia.view_search.contract.SearchWithTextContract
import com.norlanor.norvovia.view_search.presenter.SearchWithTextPresenter
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

@BindToBaseView(SearchWithTextPresenter::class)
class SearchWithTextActivity : BaseActivity<SearchWithTextContract.Presenter>(), SearchWithTextContract.View, FilterItemView.FilterChangedListener {

    private val binding by ActivityBindingDelegate<NorvoviaSearchBinding>(R.layout.activity_store_detail)
    private val productAdapter = ProductGridAdapter(
            this,
            itemClickPoint = AnalyticsEvent.POINT_VALUE_SEARCH,
            cartPoint = AnalyticsEvent.POINT_VALUE_SEARCH,
            purchasePoint = AnalyticsEvent.POINT_VALUE_SEARCH,
            extraPoint = AnalyticsEvent.POINT_VALUE_SEARCH
    )
    /**
     * Lazy, so the adapter is built with the fragment manager only when onCreate first assigns it
     * to the pager.
     */
    private val pagerAdapter by lazy {
        KeywordsPagerAdapter(supportFragmentManager)
    }
    /**
     * Stays null until the presenter calls setSortOptions, so hideSortMenu shows nothing before
     * then.
     */
    private var sortDialog: SortDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives the list before its adapter is attached below.
        presenter.setRecyclerView(binding.productList)

        binding.filterItem.setFilters(AnalyticsEvent.POINT_VALUE_SEARCH.value, null, null)
        binding.filterItem.setOnFilterChangedListener(this)
        binding.searchView.run {
            setShowDividers(SearchView.SHOW_DIVIDER_NONE)
            // Expands the search field at once, so it shows as an open text box instead of an
            // icon.
            onActionViewExpanded()
            setNorvoviaTextFont()
            setMaxLength(resources.getInteger(R.integer.search_text_limit))
        }
        binding.viewPager.run {
            adapter = pagerAdapter
        }
        binding.tabLayout.run {
            setupWithViewPager(binding.viewPager)
            setOnTabSelectedCallback(object : TabSelectedAdapter() {})
        }
        binding.productList.run {
            adapter = productAdapter
            // With no item animator, appending or clearing sections changes the grid without
            // animation.
            itemAnimator = null
        }
        // Starts in the guide state, and passing false also resets the query to empty.
        showSearchGuide(isTextChanged = false)

        // Sends the current query again with submit true, so setQuery ends up in onQueryTextSubmit
        // and runs the full search path.
        binding.countText.onClick {
            setSearchText(presenter.getSearchTextQuery(), submit = true)
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(searchText: String): Boolean {
                presenter.setSearchTextQuery(searchText)
                // The error mapper logs a failed save and completes the stream, so the bare
                // subscribe() never receives an error. The lifecycle binding ends the stream if
                // the screen goes away.
                appComponent.environment.dataRepository.keywordRepository
                        .saveKeyword(searchText, SearchTarget.PRODUCT, appComponent.environment.preferencesManager.gender)
                        .onErrorResumeNext(ErrorToEmptyMapper)
                        .compose(bindToLifecycle())
                        .subscribe()
                KeywordBus.publish(searchText)
                showSearchResults()
                // Returning false leaves the SearchView to do its default submit handling after
                // this work.
                return false
            }

            override fun onQueryTextChange(searchText: String): Boolean {
                presenter.setSearchTextQuery(searchText)
                // A blank query disables the count text and returns to the guide. It passes true
                // so that showSearchGuide does not set the query again, which would fire this
                // listener once more.
                if (searchText.isBlank()) {
                    binding.countText.run {
                        isSelected = false
                        isEnabled = false
                    }
                    showSearchGuide(isTextChanged = true)
                } else {
                    binding.countText.run {
                        isSelected = true
                        isEnabled = true
                    }
                }
                return false
            }
        })

        binding.emptyText.onClick {
            presenter.onSortClick()
        }
    }

    override fun onDestroy() {
        // The grid's adapter is detached before the activity is torn down.
        binding.productList.adapter = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        when {
            // In the results state (filter bar shown, guide hidden), back returns to the guide
            // with an empty query instead of leaving the screen.
            binding.filterItem.isVisible && binding.rootLayout.isGone -> showSearchGuide(isTextChanged = false)
            else -> super.onBackPressed()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    fun showSearchResults() {
        binding.filterItem.isVisible = true
        binding.rootLayout.isGone = true
        binding.productList.isVisible = true
        binding.searchView.clearFocus()
        binding.productList.requestFocus()

        presenter.requestSearchData()
        appComponent.environment.analyticsManager.sendScreenView(this, ScreenName.PRODUCT_SEARCH_AFTER.label)
    }

    /**
     * When isTextChanged is false, the query is cleared through setSearchText. If the query was
     * not already empty, that setQuery call fires onQueryTextChange with blank text, which comes
     * back here once with true, so the clearing happens only once.
     */
    fun showSearchGuide(isTextChanged: Boolean) {
        if (isTextChanged.not()) setSearchText("", submit = false)

        binding.listContainer.isGone = true
        binding.filterItem.isGone = true
        binding.rootLayout.isVisible = true
        binding.productList.isGone = true
        binding.searchView.requestFocus()

        productAdapter.clearSections()
        appComponent.environment.analyticsManager.sendScreenView(this, ScreenName.PRODUCT_SEARCH_BEFORE.label)
    }

    override fun openProduct(productId: Long) {
        productAdapter.updateProductById(productId)
    }

    override fun showMessageRes(message: Int) {
        binding.emptyText.setText(message)
    }

    override fun hideSortMenu() {
        sortDialog?.show()
    }

    /**
     * When isNeedRestartAdapter is true, the grid is emptied before the products are added, so
     * they replace its contents. When it is false, the products are appended as another section.
     */
    override fun showProductList(products: List<Product>, isNeedRestartAdapter: Boolean) {
        if (isNeedRestartAdapter) {
            productAdapter.clearSections()
        }
        productAdapter.appendSection(products)
    }

    override fun hideFilter() {
        productAdapter.clearSections()
    }

    override fun hideKeyboard() {
        binding.filterItem.setFilters(AnalyticsEvent.POINT_VALUE_SEARCH.value, null, null)
    }

    /**
     * The filters reach the presenter in group, price, delivery order, followed by a single new
     * search request.
     */
    override fun onFilterAccepted(lowPrice: Int, highPrice: Int, deliveryFilter: DeliveryFilter, groupFilter: ListSource) {
        presenter.setDetailGroupFilter(groupFilter)
        presenter.setDetailPriceFilter(lowPrice, highPrice)
        presenter.setDetailDeliveryFilter(deliveryFilter)
        presenter.requestSearchData()
    }

    override fun onFilterInitialized(lowPrice: Int, highPrice: Int, deliveryFilter: DeliveryFilter, groupFilter: ListSource) {
        // Resets the presenter's filters to the given defaults and reloads the results with them.
        presenter.setFilterClear(deliveryFilter, groupFilter, lowPrice, highPrice)
        presenter.requestSearchData()
    }

    override fun getShowState(): ScreenName {
        return ScreenName.NOT_NOW
    }

    override fun setPriceRange(currentLowPrice: Long, currentHighPrice: Long, categoryMaxPrice: Long) {
        binding.filterItem.setPriceRange(currentLowPrice, currentHighPrice, categoryMaxPrice)
    }

    override fun setSearchText(text: String, submit: Boolean) {
        binding.searchView.setQuery(text, submit)
    }

    override fun setSortOptions(sorts: List<Sort>, defaultSort: Sort) {
        // A new dialog replaces any earlier one, and the presenter receives the chosen sort.
        this.sortDialog = SortDialog(this, sorts, defaultSort, getShowState(), appComponent).apply {
            setSortSelectedListener(presenter)
        }
    }

    override fun setFilterVisibility(visibility: Int) {
        // The product grid and listContainer are shown opposite each other. VISIBLE shows
        // listContainer and hides the grid, while GONE hides listContainer and shows the grid. The
        // guide stays hidden in both cases.
        binding.productList.isGone = visibility == View.VISIBLE
        binding.rootLayout.isGone = true
        binding.listContainer.visibility = visibility
    }

    // logs the failure and ends the stream without a value
    private object ErrorToEmptyMapper : Function<Throwable, Publisher<out Long>> {
        override fun apply(t: Throwable): Publisher<out Long> {
            Timber.e(t)
            return Flowable.empty()
        }
    }
}
