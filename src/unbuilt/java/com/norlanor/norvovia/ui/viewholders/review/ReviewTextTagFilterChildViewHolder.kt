/*
 * Handles a click on one text-tag chip in a review list, with behaviour chosen by the view model's
 * runtime type. For the order and store review view models, the tag is handed to
 * applyTextTagFilter and an event is tracked with a point value per screen. For the product-detail
 * view model, the click navigates to a detail page instead. With a null or any other view model,
 * the click does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.ProductDetailReviewsFragmentViewModel
import com.norlanor.norvovia.ui.product_review.CremaReviewsFragmentViewModel
import com.norlanor.norvovia.ui.product_review.OrderReviewsFragmentViewModel
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as setOnSafeClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ReviewTextTagFilterChildBinding

class ReviewTextTagFilterChildViewHolder : BaseViewHolder2<ReviewTextTagFilterChildBinding> {
    private val viewModel: ViewModel?

    constructor(
        parent: ViewGroup,
        viewModel: ViewModel? = null
    ) : super(parent, LayoutIds.review_text_tag_filter_child) {
        this.viewModel = viewModel

        // The listener is set once and reads binding.model on each click, so a recycled holder
        // acts on the item last bound; a click before any bind returns early.
        itemView.setOnSafeClickListener { onFilterClick() }
    }

    override fun onBindView(item: Any) {
        // data binding variable id of the bound item
        binding.setVariable(28, item)
    }

    private fun onFilterClick() {
        val model = binding.model ?: return
        // An exception thrown by any branch is caught and dropped, so a failed navigation or
        // filter call ends the click silently.
        runCatching {
            when (viewModel) {
                is OrderReviewsFragmentViewModel -> {
                    viewModel.applyTextTagFilter(model)
                    // isSelected is read after applyTextTagFilter returns, so whether the event
                    // fires depends on the state that call leaves on the model.
                    if (!model.isSelected) {
                        amplitudeManager
                            .track(FAenums.TEXT_FILTER) {
                                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL_NORVOVIA)
                                putString(FAenums.PARAM_KEYWORD, model.keyword)
                            }
                    }
                }
                is CremaReviewsFragmentViewModel -> {
                    // Same flow as the branch above; only the point value in the tracked event
                    // differs.
                    viewModel.applyTextTagFilter(model)
                    if (!model.isSelected) {
                        amplitudeManager
                            .track(FAenums.TEXT_FILTER) {
                                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL_STORE)
                                putString(FAenums.PARAM_KEYWORD, model.keyword)
                            }
                    }
                }
                is ProductDetailReviewsFragmentViewModel -> {
                    // norvoviaId takes precedence over storeId. With neither set, nothing opens,
                    // but the event below is still tracked.
                    when {
                        model.norvoviaId != null ->{
                            ProductNavigator.openNorvoviaDetail(
                                itemView.context,
                                norvoviaId = model.norvoviaId,
                                fromTextTag = model.keyword
                            )
                        }
                        model.storeId != null -> {
                            ProductNavigator.openStoreDetail(
                                itemView.context,
                                model.storeId,
                                fromTextTag = model.keyword
                            )
                        }
                    }
                    // Tracked on every click, with the NORVOVIA point value even when the store
                    // page opened.
                    amplitudeManager
                        .track(FAenums.TEXT_FILTER) {
                            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL_NORVOVIA)
                            putString(FAenums.PARAM_KEYWORD, model.keyword)
                        }
                }
            }
        }
    }
}
