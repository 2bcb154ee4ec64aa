/*
 * Hosts the coordination search screen and swaps a keyword fragment and a result fragment in one
 * container as the view model's page type changes. A touch while a text field has focus hides the
 * keyboard, and a hidden keyboard clears focus from the root, so the search field loses focus once
 * typing ends.
 */
package com.norlanor.norvovia.ui.coordi_search

import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.commit
import of.KeyboardVisibility
import com.norlanor.norvovia.R
import uf.hideKeyboard
import com.norlanor.norvovia.databinding.CoordinationSearchBinding
import com.norlanor.norvovia.base.ViewModelActivity

class CoordinationSearchActivity : ViewModelActivity<CoordinationSearchViewModel, CoordinationSearchBinding>(R.layout.activity_coordination_search) {
    override val viewModel by viewModels<CoordinationSearchViewModel>()

    /**
     * Runs on every touch before the views see it, so tapping anywhere while an EditText has focus
     * hides the keyboard; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (currentFocus != null && currentFocus is EditText) {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardVisibility.observe(this) { show -> if (!show) binding.root.clearFocus() }

        // Only an empty keyword, as set by clearSearch, is written back, and it empties the field;
        // non-empty values leave the typed text alone.
        viewModel.searchText.observe(this) { keyword ->
            if (keyword.isEmpty()) binding.searchEditText.text?.clear()
        }
        viewModel.pageTypeLiveData.observe(this) { pageType ->
            // Any page type other than the keyword page shows the results
            if (pageType.type == CoordinationSearchViewModel.TYPE_KEYWORDS) {
                replaceWithDefaultFragment()
            } else {
                hideKeyboard(this)
                replaceWithFragmentArgs(pageType.data)
            }
        }
    }

    private fun replaceWithDefaultFragment() {
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, CoordinationSearchKeywordFragment.newInstance())
        }
    }

    private fun replaceWithFragmentArgs(bundle: Bundle?) {
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, CoordinationSearchResultFragment.newInstance(bundle))
        }
    }
}
