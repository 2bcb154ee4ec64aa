/*
 * Shows a brand keyword detail screen driven by its view model. onCreate binds the layout's
 * lifecycle, subscribes to sort options and page changes, then calls start. Each sort-options
 * emission replaces the sort dialog with a new one. showSortDialog only displays the most recently
 * built dialog. onDestroy dismisses and releases it.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.base.ViewModelFactoryProvider
import com.norlanor.norvovia.base.ViewModelStoreProvider
import com.norlanor.norvovia.viewmodels.BrandKeywordDetailViewModel
import ng.SortOption
import com.norlanor.norvovia.R
import com.norlanor.norvovia.dialog.SortOptionDialog as SortDialog
import sheet.SortOptionsSheet
import com.norlanor.norvovia.databinding.BrandKeywordDetailBinding

class BrandKeywordDetailActivity : ViewModelActivity<BrandKeywordDetailViewModel, BrandKeywordDetailBinding>(R.layout.brand_keyword_detail) {

    private var sortDialog: SortDialog? = null

    /**
     * The view model is built on first access through the store and factory providers wrapping
     * this activity.
     */
    private val viewModelLazy: Lazy<BrandKeywordDetailViewModel> = ViewModelLazy(
            BrandKeywordDetailViewModel::class,
            ViewModelStoreProvider(this),
            ViewModelFactoryProvider(this)
    )
    override val viewModel: BrandKeywordDetailViewModel by viewModelLazy
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.HOME_BRAND_KEYWORD_DETAIL
    private val sortSheet: SortOptionsSheet by lazy {
        SortOptionsSheet().setViewModel(viewModel)
    }

    @Suppress("UNCHECKED_CAST")
    fun onSortsLoaded(sorts: List<*>, defaultSort: SortOption) {
        // Dismissing the previous dialog before replacing it keeps only one dialog alive.
        sortDialog?.dismiss()
        sortDialog = SortDialog(this, sorts as List<SortOption>, defaultSort, firebaseScreen).apply {
            setViewModel(viewModel)
        }
    }

    fun closeActivity() {
        this.finish()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        sortDialog?.dismiss()
        sortDialog = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        with(viewModel) {
            sortOptions.observe(this@BrandKeywordDetailActivity, {
                onSortsLoaded(it.first, it.second)
            })

            pageLiveData.observe(this@BrandKeywordDetailActivity, {
                binding.productList.scrollToPosition(0)
            })

            // Called after both observers are registered so values it posts reach them.
            start()
        }
    }

    /**
     * Does nothing until sort options have arrived, because sortDialog stays null until then.
     */
    fun showSortDialog() {
        if (isFinishing) return

        if (sortDialog?.isShowing == true) {
            return
        }
        sortDialog?.show()
    }

}
