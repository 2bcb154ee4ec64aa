/*
 * Drives a review-list row with two personal filters, body type and member size, each with a
 * toggle area and an edit area. Listeners are set once in the constructor and read binding.model
 * at click time, so they act on the item last bound. A toggle with no stored values opens a
 * dialog, whose confirm callback on this holder stores the values and forces the filter on.
 * Switching a filter sets the model flag, asks an OrderReviewsFragmentViewModel to apply it,
 * refreshes the binding and tracks an event when the filter is turned on.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_review.OrderReviewsFragmentViewModel
import com.norlanor.norvovia.ui.review_filter.ReviewFilterDialog
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog
import mf.findActivity
import com.norlanor.norvovia.onClick as setOnSafeClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ReviewBodyFilterBinding

class ReviewBodyFilterViewHolder
    :
    BaseViewHolder2<ReviewBodyFilterBinding>,
    ReviewFilterDialog.ReviewFilterListener,
    MemberSizeSelectDialog.WriteReviewListener {

    // Any view model other than OrderReviewsFragmentViewModel, or null, leaves the filters
    // changing only the row's own flags.
    private val viewModel: ViewModel?

    constructor(
        parent: ViewGroup,
        viewModel: ViewModel? = null
    ) : super(parent, LayoutIds.review_body_filter) {
        this.viewModel = viewModel
        binding.llBodyFilter.setOnSafeClickListener {
            val model = binding.model ?: return@setOnSafeClickListener
            // 한번도 체형필터 입력한적이 없는 경우 체형선택 다이얼로그를 열어준다
            if (model.height == 0 || model.weight == 0) {
                handleBodyFilterDialog()
            } else {
                // 이전에 입력한 적이있다면, 필터적용 혹은 해제
                handleBodyFilter(!model.bodyFilterOn)
            }
        }
        // Always opens the dialog, even with stored values, so they can be edited.
        binding.clBodyFilterAction.setOnSafeClickListener {
            handleBodyFilterDialog()
        }

        binding.llMemberSizeFilter.setOnSafeClickListener {
            val model = binding.model ?: return@setOnSafeClickListener
            if (model.memberSize.isNullOrEmpty()) {
                handleMemberFilterDialog()
            } else {
                handleMemberSizeFilter(!model.memberSizeFilterOn)
            }

        }
        binding.clMemberSizeFilterAction.setOnSafeClickListener {
            handleMemberFilterDialog()
        }
    }


    override fun onBindView(item: Any) {
        // data binding variable id of the bound item
        binding.setVariable(28, item)
    }

    private fun handleBodyFilter(on: Boolean) {
        val model = binding.model ?: return
        // Exceptions inside are caught and dropped; the flag set on the next line stays changed if
        // a later step throws.
        runCatching {
            model.bodyFilterOn = on
            if (viewModel is OrderReviewsFragmentViewModel) {
                viewModel.applyBodyFilter(
                    model.bodyFilterOn,
                    model.height, model.weight
                )
            }

            binding.executePendingBindings()
            // Turning the filter off sends no event.
            if (model.bodyFilterOn) {
                amplitudeManager
                    .track(FAenums.REVIEW_FILTER) {
                        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                        put(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_MY_BODY_TYPE)
                    }
            }
        }
    }

    private fun handleBodyFilterDialog() {
        val activity = itemView.findActivity()
        val model = binding.model
        val height = model?.height
        val weight = model?.weight

        // Without a found activity or a bound model nothing opens; height and weight are null only
        // when the model is.
        if (activity != null && height != null && weight != null) {
            ReviewFilterDialog()
                .withHeight(height)
                .withWeight(weight)
                .withListener(this)
                .show(activity.supportFragmentManager)
        }
    }

    // Values are written to the model before handleBodyFilter reads them, and the filter is forced
    // on rather than toggled.
    override fun onBodyChangeConfirm(height: Int, weight: Int) {
        binding.model?.height = height
        binding.model?.weight = weight
        handleBodyFilter(on = true)
    }

    override fun onDismiss() {
        // no-op
    }

    private fun handleMemberFilterDialog() {
        val activity = itemView.findActivity()
        val model = binding.model
        if (activity != null && model != null) {
            // A null memberSize is passed to the dialog as an empty value.
            val memberSize = model.memberSize ?: ""
            MemberSizeSelectDialog()
                .withType(MemberSizeSelectDialog.MemberSizeType.OTHER)
                .withValue(memberSize)
                .withHeight(model.memberHeight)
                .withWeight(model.memberWeight)
                .withListener(this)
                .show(activity.supportFragmentManager)
        }
    }

    private fun handleMemberSizeFilter(on: Boolean) {
        val model = binding.model ?: return
        runCatching {
            model.memberSizeFilterOn = on
            if (viewModel is OrderReviewsFragmentViewModel) {
                val memberType = model.memberType
                val memberSize = model.memberSize
                // Without both values the view model is not called, yet the flag still changes and
                // the view refreshes.
                if (memberType != null && memberSize != null) {
                    viewModel.applyMemberSizeFilter(
                        model.memberSizeFilterOn,
                        memberType, memberSize
                    )
                }
            }

            binding.executePendingBindings()
            if (model.memberSizeFilterOn) {
                amplitudeManager
                    .track(FAenums.REVIEW_FILTER) {
                        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                        put(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_MY_SIZE)
                    }
            }
        }
    }

    // Only the value is stored and memberType keeps its old value, so the view model sees the
    // filter only if a memberType was already set.
    override fun onMemberSizeConfirm(type: MemberSizeSelectDialog.MemberSizeType, value: String) {
        binding.model?.memberSize = value
        handleMemberSizeFilter(on = true)
    }


}
