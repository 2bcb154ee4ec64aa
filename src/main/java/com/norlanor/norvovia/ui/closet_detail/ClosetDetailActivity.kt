/*
 * Shows closet details by placing a ClosetDetailFragment in the closet container. The fragment
 * receives the selected closet model and the more-tab position, both read from the view model's
 * saved state.
 */
package com.norlanor.norvovia.ui.closet_detail

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ClosetDetailBinding
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import com.norlanor.norvovia.base.ViewModelFactoryProvider
import com.norlanor.norvovia.base.ViewModelStoreProvider
import com.norlanor.norvovia.R

class ClosetDetailActivity : ViewModelActivity<ClosetDetailActivityViewModel, ClosetDetailBinding>(R.layout.closet_detail) {

    override val viewModel: ClosetDetailActivityViewModel by ViewModelLazy(
        ClosetDetailActivityViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    private fun showClosetFragment() {
        // These keys match the ones the view model reads from savedStateHandle, so the fragment
        // gets the same values.
        val args = bundleOf(
            "com_norlanor_norvovia_select_closet_model" to viewModel.getSelectedClosetModel(),
            "com_norlanor_norvovia_closet_more_tab_pos" to viewModel.getMoreTabPosition()
        )
        ClosetDetailFragment.newInstance(args)
            .apply {
                // Runs on every onCreate, recreation included, and adds a back stack entry each
                // time.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.closetContainer, this)
                    .addToBackStack(null)
                    .commit()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showClosetFragment()
    }

    /**
     * Back closes the activity directly instead of popping the fragment entry added above.
     */
    override fun onBackPressed() {
        finish()
    }
}
