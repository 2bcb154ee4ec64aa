/*
 * Click handler that calls onTabClick with 1 on a ChildBrandFragmentViewModel. With any other view
 * model, or null, the click does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.View
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.ui.main_home.ChildBrandFragmentViewModel

internal class StoreTabClickListener(private val viewModel: ViewModel?) : (View) -> Unit {
    override fun invoke(v: View) {
        if (viewModel is ChildBrandFragmentViewModel) {
            viewModel.onTabClick(1)
        }
    }
}
