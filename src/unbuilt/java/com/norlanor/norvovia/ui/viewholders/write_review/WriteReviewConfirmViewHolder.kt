/*
 * Shows a review form's confirm button and sends its clicks to whichever of three review
 * ViewModels the holder was built with. The ViewModel is captured once, when the holder is
 * constructed, while each bind only sets the binding's data variable.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.write_review.FastWriteReviewFragmentViewModel
import com.norlanor.norvovia.ui.write_review.NormalEditReviewFragmentViewModel
import com.norlanor.norvovia.ui.write_review.NormalWriteReviewFragmentViewModel
import com.norlanor.norvovia.databinding.WriteReviewConfirmBinding
import com.norlanor.norvovia.R.layout as LayoutIds

class WriteReviewConfirmViewHolder(parent: ViewGroup, viewModel: ViewModel) :
    BaseViewHolder2<WriteReviewConfirmBinding>(parent, LayoutIds.item_write_review_confirm) {

    init {
        setLifecycleOwner()
        // The type check runs on every click, but always against the ViewModel passed to the
        // constructor, which the listener keeps for the holder's whole life.
        binding.btnConfirm.setOnClickListener {
            // The action depends on the concrete ViewModel type. Any other type leaves the button
            // doing nothing.
            if (viewModel is FastWriteReviewFragmentViewModel) {
                viewModel.onReviewConfirm()
            } else if (viewModel is NormalWriteReviewFragmentViewModel) {
                viewModel.onReviewConfirm3()
            } else if (viewModel is NormalEditReviewFragmentViewModel) {
                viewModel.onReviewConfirm2()
            }
        }
    }

    override fun onBindView(item: Any) {
        // Binds any item with no type check.
        binding.setVariable(28, item)
    }
}
