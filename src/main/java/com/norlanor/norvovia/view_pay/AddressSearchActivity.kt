/*
 * Lets the user search for an address and lists the matches the presenter sends back. Submitting a
 * query first clears the list and hides the count label, then calls presenter.searchAddress. The
 * presenter answers through the view contract: showTotalCount fills the label and
 * showAddressResults passes results to the adapter. The adapter is created lazily with the same
 * presenter.
 */
package com.norlanor.norvovia.view_pay

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.SearchListBinding
import com.norlanor.norvovia.models.JusoAddress
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_pay.adapters.JusoAddressAdapter
import com.norlanor.norvovia.view_pay.contract.AddressSearchContract
import com.norlanor.norvovia.view_pay.presenter.AddressSearchPresenter

@BindToBaseView(AddressSearchPresenter::class)
class AddressSearchActivity : ToolbarActivity<AddressSearchContract.Presenter>(), AddressSearchContract.View {
    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    private val binding by ActivityBindingDelegate<SearchListBinding>(R.layout.activity_address_search)

    /**
     * Built on first access, which is setupRecyclerView during onCreate; it is handed the
     * presenter directly.
     */
    private val adapter by lazy { JusoAddressAdapter(presenter) }

    //region Activity Callback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.root.findViewById(R.id.toolbar), R.string.button_search_address)
        setupRecyclerView()
        setupSearchView()
    }
    //endregion

    //region View Contract
    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getShowState(): ScreenName = ScreenName.ADDRESS_SEARCH

    override fun showTotalCount(totalCount: Int) {
        binding.emptyText.run {
            isVisible = true
            // The hint is appended only when totalCount is 10 or more. For example, 9 shows just
            // the count text, while 12 shows the count followed by the extra request string.
            text = StringBuilder(getString(R.string.buy_product_shipping_search_total_count, totalCount))
                .apply {
                    if (totalCount >= 10) {
                        append(getString(R.string.buy_product_shipping_search_detail_please))
                    }
                }
        }
    }

    override fun showAddressResults(keyword: String, jusos: List<JusoAddress.Results.Juso>) = adapter.run {
        // Results go to addJusos and the whole list is redrawn; keyword is not used here. The only
        // clearing in this class is refreshSearch before a new query.
        addJusos(jusos)
        notifyDataSetChanged()
    }
    //endregion

    //region Initialization & Set up
    private fun setupSearchView() = binding.searchView.run {
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves typing to the default handling, so no search runs until
                // the query is submitted.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Old rows and the count label are cleared before the request so a new search
                // never shows the previous results.
                refreshSearch()
                presenter.searchAddress(query)
                return false
            }

        })
    }

    private fun setupRecyclerView() = binding.run {
        searchView.run {
            // Reaches AppCompat's inner query field by the library's id so the app font can be
            // applied to it.
            findViewById<TextView>(androidx.appcompat.R.id.search_src_text).setNorvoviaTextFont()
            // Expands the search view at start so the query field is open rather than collapsed to
            // an icon.
            onActionViewExpanded()
        }
        recyclerView.adapter = adapter
    }


    private fun refreshSearch() = adapter.run {
        binding.emptyText.isVisible = false
        clearSections()
        notifyDataSetChanged()
    }
    //endregion
}
