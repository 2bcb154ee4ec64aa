/*
 * Hosts the search screen by switching one container between a search-input fragment and a results
 * fragment, and keeps the soft keyboard in step. The view model drives the screen through three
 * LiveData streams. The visibility value picks the fragment and whether the keyboard shows. The
 * input value warns at the length limit. The close event hides the keyboard. Touch dispatch and
 * the keyboard-closed callback also drop the keyboard or focus.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivitySearchV2Binding
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.norlanor.norvovia.viewmodels.SearchV2ViewModel
import util.ActivityLauncher
import com.norlanor.norvovia.R
import of.KeyboardVisibility
import search.SearchFragment
import search.SearchResultFragment
import com.norlanor.norvovia.utils.ToastHelper

class SearchV2Activity : ViewModelActivity<SearchV2ViewModel, ActivitySearchV2Binding>(R.layout.activity_search_v2) {

    override val viewModel: SearchV2ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing focus from the root when the keyboard closes stops an input field from staying
        // focused with no keyboard up.
        KeyboardVisibility.observe(this) { isOpen ->
            if (!isOpen) binding.root.clearFocus()
        }

        viewModel.inputLiveData.observe(this) {
            // This fires only when the length is exactly 30, so the toast shows once on reaching
            // that length and not on later changes.
            if (it.length == 30) ToastHelper.show(this, getString(R.string.error_search_length_over), android.widget.Toast.LENGTH_SHORT)
        }

        viewModel.visibilityLiveData.observe(this) {
            // Any value other than View.VISIBLE, including null, INVISIBLE or GONE, takes the
            // results branch.
            if (it != null && it == View.VISIBLE) {
                showSearchFragment()
                ActivityLauncher.showKeyboard(this, window.decorView)
            } else {
                ActivityLauncher.hideKeyboard(this)
                addResultsFragmentIfMissing()
            }
        }

        viewModel.closeEvent.observe(this) {
            ActivityLauncher.hideKeyboard(this)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null && currentFocus is EditText) {
            // While an EditText has focus and a results fragment is attached, any touch hides the
            // keyboard, and the event is still passed on unchanged below.
            supportFragmentManager.fragments.any { it is SearchResultFragment }
                .apply { if (this) ActivityLauncher.hideKeyboard(this@SearchV2Activity) }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun showSearchFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SearchFragment.newInstance())
            .commit()
    }

    private fun addResultsFragmentIfMissing() {
        val ft = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        // The container is replaced only when no results fragment exists. Repeated non-visible
        // emissions therefore keep the current results instead of rebuilding them from the launch
        // extras.
        fragments.none { it is SearchResultFragment }
            .apply {
                if (this)
                    ft.replace(
                        R.id.container,
                        SearchResultFragment.newInstance(intent.extras)
                    ).commit()
            }
    }

}
