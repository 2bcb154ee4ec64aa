/*
 * Child view holder for one review in a review list. It binds the review model to
 * item_crema_review_child, routes the report link to whichever of two view models was passed in,
 * and opens a photo slide dialog from three thumbnails, each passing its fixed position as the
 * starting index.
 */
package com.norlanor.norvovia.ui.viewholders.review

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.ProductDetailReviewsFragmentViewModel
import com.norlanor.norvovia.ui.product_review.CremaReviewsFragmentViewModel

import com.norlanor.norvovia.databinding.CremaReviewBinding

import extensions.getFragmentActivity
import com.norlanor.norvovia.onClick as setOnClick
import photoreview.PhotoReviewSlideDialog

import com.norlanor.norvovia.R.layout as LayoutIds

class CremaReviewChildViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_crema_review_child) {

    /**
     * Builds the URL list from the bound review's images in their order; a missing model, item,
     * image list or host activity makes the tap do nothing. For example, the second thumbnail
     * opens the slider at index 1 of that list.
     */
    private fun showPhotoSlideView(selectedIndex: Int) {
        val cremaModel = (binding as CremaReviewBinding).model ?: return
        val cremaItem = cremaModel.item ?: return
        val photoUrlList = cremaItem.imageList?.map { it.detailUrl } ?: return
        val activity = itemView.getFragmentActivity() ?: return

        PhotoReviewSlideDialog.newInstance(ArrayList(photoUrlList), selectedIndex)
            .show(activity.supportFragmentManager, "PhotoReviewSlideFragment")

    }

    init {
        bindingRequestManager()

        (binding as CremaReviewBinding).tvReviewReport.setOnClick {
            (binding as CremaReviewBinding).model?.let {
                // With CremaReviewsFragmentViewModel the review is reported, with
                // ProductDetailReviewsFragmentViewModel it is opened as an external review, and
                // with any other or no view model the tap is ignored.
                when(viewModel){
                    is CremaReviewsFragmentViewModel -> viewModel.onReportClick(it)
                    is ProductDetailReviewsFragmentViewModel -> viewModel.openExternalReview(it)
                }
            }
        }

        (binding as CremaReviewBinding).clPhotoThumb1.setOnClick { showPhotoSlideView(0) }
        (binding as CremaReviewBinding).clPhotoThumb2.setOnClick { showPhotoSlideView(1) }
        (binding as CremaReviewBinding).clPhotoThumb3.setOnClick { showPhotoSlideView(2) }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        (binding as CremaReviewBinding).setVariable(28, item)
    }
}
