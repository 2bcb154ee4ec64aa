/*
 * Sizes a no-result banner row from a NoResultBannerUiModel. In full-screen mode the root takes
 * recyclerHeight, fixed once at construction as the parent RecyclerView's measured height less
 * 50dp. Otherwise the root wraps its content, and the top and bottom spacers take the heights the
 * model gives.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.utils.ViewUtils
import model.NoResultBannerUiModel
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.OrderReviewMoreEmptyBinding

class OrderReviewMoreEmptyViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.order_review_more_empty) {

    private val moreEmptyBinding
        get() = binding as OrderReviewMoreEmptyBinding

    /**
     * Stays -1 when the parent is not a RecyclerView; for example, a 1000px parent with 50dp equal
     * to 100px gives 900.
     */
    private var recyclerHeight: Int = -1

    init {
        if (parent is RecyclerView) {
            recyclerHeight = parent.measuredHeight - ViewUtils.dpToPx(50)
        }
    }

    private fun changeRootLayoutParams(e: NoResultBannerUiModel) {
        if (!e.isFullScreen()) {
            // Each change compares the current height first, so an unchanged value is not set
            // again.
            if (moreEmptyBinding.llRoot.layoutParams.height !=
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                ViewUtils.setHeight(
                    moreEmptyBinding.llRoot,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            if (moreEmptyBinding.llRoot.layoutParams.height != recyclerHeight) {
                ViewUtils.setHeight(moreEmptyBinding.llRoot, recyclerHeight)
            }
        }
    }

    private fun changeTopSpace(e: NoResultBannerUiModel) {
        // In full-screen mode the spacers keep their last heights, which can carry over from an
        // earlier bind of this recycled holder.
        if (!e.isFullScreen()) {
            if (moreEmptyBinding.topSpace.layoutParams.height != e.getTopSpaceHeight()) {
                ViewUtils.setHeight(moreEmptyBinding.topSpace, e.getTopSpaceHeight())
            }
        }
    }

    private fun changeBottomSpace(e: NoResultBannerUiModel) {
        if (!e.isFullScreen()) {
            if (moreEmptyBinding.bottomSpace.layoutParams.height != e.getBottomSpaceHeight()) {
                ViewUtils.setHeight(moreEmptyBinding.bottomSpace, e.getBottomSpaceHeight())
            }
        }
    }

    override fun onBindView(item: Any) {
        // Any other item type leaves the row as it was last bound.
        if (item !is NoResultBannerUiModel) return

        // 28: data-binding variable id of the bound item
        moreEmptyBinding.setVariable(28, item)

        changeRootLayoutParams(item)

        changeTopSpace(item)
        changeBottomSpace(item)
    }
}
