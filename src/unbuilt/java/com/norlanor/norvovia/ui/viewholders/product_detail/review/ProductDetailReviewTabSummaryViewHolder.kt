/*
 * Binds the review summary of the product detail screen and turns its taps into navigation. Each
 * click handler is set once in init and reads binding.model only when tapped, returning early if
 * nothing is bound. The body-more tap opens the product's reviews filtered by the stored height
 * and size. If those are not valid, it opens ReviewFilterDialog with this holder as listener, and
 * its confirmation reaches the same navigation through onBodyChangeConfirm.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.content.Intent
import android.view.ViewGroup
import bs.Logger
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.PhotoReviewGridActivity
import com.norlanor.norvovia.ui.review_filter.ReviewFilterDialog
import kg.openPhotoReviewDetail
import kg.openProductReview
import mf.findActivity
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductDetailReviewTabSummaryBinding

class ProductDetailReviewTabSummaryViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailReviewTabSummaryBinding>(parent, LayoutIds.product_detail_review_tab_summary), ReviewFilterDialog.ReviewFilterListener {

    /**
     * Fetched from entryPoint on first access, which happens only when the body-more tap is
     * handled.
     */
    private val norvoviaBodyAndSizes by lazy { entryPoint.bodyAndSizes() }

    init {
        bindingRequestManager()

        binding.clBodyMore.setOnClick {
            handleBodyFilter()
        }

        // The first three thumbnails open the photo review at their own position, 0 to 2. The
        // fourth opens the photo review grid instead.
        binding.clPhotoThumb1.setOnClick {
            showPhotoReviewDetails(0)
        }

        binding.clPhotoThumb2.setOnClick {
            showPhotoReviewDetails(1)
        }

        binding.clPhotoThumb3.setOnClick {
            showPhotoReviewDetails(2)
        }

        binding.clPhotoThumb4.setOnClick {
            showPhotoReviewGrid()
        }
    }

    // With body info already set, go straight to the filtered reviews; otherwise ask for it first.
    private fun handleBodyFilter() {
        if (norvoviaBodyAndSizes.isValid()) {
            moveToProductReview(norvoviaBodyAndSizes.height, norvoviaBodyAndSizes.width)
        } else {
            itemView.findActivity()?.let {
                // The stored height and width prefill the dialog as its height and size. If the
                // view has no host activity, nothing is shown.
                ReviewFilterDialog()
                        .setHeight(norvoviaBodyAndSizes.height)
                        .setSize(norvoviaBodyAndSizes.width)
                        .setListener(this)
                        .show(it.supportFragmentManager)
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }

    override fun onBodyChangeConfirm(height: Int, size: Int) {
        Logger.instance.log("onBodyChangeConfirm $height $size")
        moveToProductReview(height, size)
    }

    private fun moveToProductReview(height: Int, size: Int) {
        val model = binding.model ?: return
        // runCatching swallows any failure, so an exception from openProductReview also skips the
        // analytics event. That event tags the tap as coming from item detail through the body
        // type question.
        runCatching {
            val params = height to size
            openProductReview(itemView.context, model.productCode, params)
            amplitudeManager.send(FAenums.REVIEW_FILTER) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                put(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_MY_BODY_TYPE_QUESTION)
            }
        }
    }

    private fun showPhotoReviewDetails(index: Int) {
        val model = binding.model ?: return
        openPhotoReviewDetail(itemView.context, model.productId, index, showProductLink = false)
    }

    private fun showPhotoReviewGrid() {
        val model = binding.model ?: return
        itemView.context.also {
            val intent = Intent(it, PhotoReviewGridActivity::class.java).apply {
                putExtra("com_norlanor_norvovia_intent_product_id", model.productId)
            }
            it.startActivity(intent)
        }
    }
}
