/*
 * Collects a search keyword for a store and hands it back to the calling screen. It sets RESULT_OK
 * and puts the trimmed text under the "keyword" extra, then finishes. Both the keyboard search
 * action and the back icon do this. The presenter can prefill the field through showKeyword.
 */
package com.norlanor.norvovia.view_store

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivitySearchInStoreDetailBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_store.contract.SearchInStoreDetailContract
import com.norlanor.norvovia.view_store.presenter.SearchInStoreDetailPresenter

@BindToBaseView(SearchInStoreDetailPresenter::class)
class SearchInStoreDetailActivity : ToolbarActivity<SearchInStoreDetailContract.Presenter>(),
    SearchInStoreDetailContract.View {

    private val binding by ActivityBindingDelegate<ActivitySearchInStoreDetailBinding>(R.layout.activity_search_in_store_detail)

    override fun getShowState(): ScreenName = ScreenName.STORE_DETAIL_SEARCH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is locked to portrait regardless of device rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setToolbar(binding.toolbar)

        // Focuses the field so the user can start typing right away.
        binding.searchInput.requestFocus()
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = v.text.toString().trim()
                finishWithKeyword(keyword)
            }
            // Returning true consumes every editor action, so actions other than search are
            // swallowed and do nothing.
            true
        }

        binding.backIcon.onClick {
            with (binding) {
                // Leaving through the back icon still returns the current text with RESULT_OK, so
                // the caller gets a keyword even if it is empty.
                finishWithKeyword(searchInput.text.toString().trim())
            }
        }
    }

    override fun showKeyword(keyword: String) {
        with (binding) {
            searchInput.setText(keyword)
            // Puts the cursor after the prefilled text, so typing continues at its end.
            searchInput.setSelection(keyword.length)
        }
    }

    fun finishWithKeyword(keyword: String) {
        // RESULT_OK is set even for an empty keyword; the caller must handle that case.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("keyword", keyword) })
        finish()
    }
}
