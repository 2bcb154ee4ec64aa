/*
 * Turns taps on the review filter row into navigation to body-type or member-size filtered
 * reviews, sending an analytics event with each. Each tap navigates at once when stored values
 * suffice, otherwise opens a dialog whose confirm callback navigates. While attached, the holder
 * observes its lifecycle owner and, on each resume, syncs the bound filter model with the stored
 * body and size values and rebinds.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.review

import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.review_filter.ReviewFilterDialog
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog
import com.norlanor.norvovia.databinding.ProductDetailReviewBodyFilterBinding
import mf.findActivity
import com.norlanor.norvovia.onClick
import navigation.ProductNavigator
import com.norlanor.norvovia.R.layout as LayoutIds

internal class ProductDetailReviewBodyFilterViewHolder(parent: ViewGroup) : BaseViewHolder2<ProductDetailReviewBodyFilterBinding>(parent, LayoutIds.product_detail_review_body_filter),
    LifecycleEventObserver,
    ReviewFilterDialog.ReviewFilterListener,
    MemberSizeSelectDialog.WriteReviewListener {

    /**
     * Lazy, so the entry point is only queried on the first click or resume, not during
     * construction.
     */
    private val norvoviaBodyAndSizes by lazy { entryPoint.norvoviaBodyAndSizes() }

    init {
        // The observer is tied to attach and detach, so a detached holder stops getting resume
        // callbacks and is not left registered with the owner.
        itemView.doOnAttach {
            it.getLifecycleOwner()?.lifecycle?.addObserver(this)
        }

        itemView.doOnDetach {
            it.getLifecycleOwner()?.lifecycle?.removeObserver(this)
        }

        binding.llBodyFilter.onClick {
            handleBodyFilter()
        }

        binding.llMemberSizeFilter.onClick {
            handleMemberFilter()
        }
    }

    /**
     * With stored body info, navigation uses those values directly; otherwise a dialog is
     * prefilled from the bound model and its confirm reaches onBodyChangeConfirm. If the activity
     * or either value is null, the tap does nothing.
     */
    private fun handleBodyFilter() {
        if (norvoviaBodyAndSizes.hasBodyInfo()) {
            moveToMoreReviewBodyType(norvoviaBodyAndSizes.height, norvoviaBodyAndSizes.weight)
        } else {
            val activity = itemView.findActivity()
            val height = binding.reviewFilterModel?.height
            val weight = binding.reviewFilterModel?.weight
            if (activity != null && height != null && weight != null) {
                ReviewFilterDialog()
                    .setHeight(height)
                    .setWeight(weight)
                    .setListener(this)
                    .show(activity.supportFragmentManager)
            }
        }
    }

    private fun handleMemberFilter() {
        // A null member size ends the tap silently. A null or empty result from memberTypeOf opens
        // the size dialog with the OTHER type, whose confirm calls onMemberSizeConfirm; any other
        // result navigates at once.
        val key = binding.reviewFilterModel?.memberSize ?: return
        val memberType = norvoviaBodyAndSizes.memberTypeOf(key)

        if (memberType.isNullOrEmpty()) {
            val activity = itemView.findActivity()
            val model = binding.reviewFilterModel
            if (activity != null && model != null) {
                MemberSizeSelectDialog()
                    .setMemberSizeType(MemberSizeSelectDialog.MemberSizeType.OTHER)
                    .setValue(model.memberSize ?: "")
                    .setCode(model.memberSizeCode)
                    .setName(model.memberSizeName)
                    .setListener(this)
                    .show(activity.supportFragmentManager)
            }
        } else {
            moveToMoreReviewMemberType(memberType)
        }
    }

    private fun moveToMoreReviewBodyType(height: Int, weight: Int) {
        runCatching {
            // Inside the inline runCatching this return leaves the whole method; any exception
            // thrown by navigation or analytics is caught and dropped.
            val model = binding.reviewFilterModel ?: return

            ProductNavigator.navigateToReviewBodyType(
                itemView.context,
                model.productId,
                height to weight
            )

            amplitudeManager.send(FAenums.REVIEW_FILTER) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                put(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_MY_BODY_TYPE)
            }

        }
    }

    private fun moveToMoreReviewMemberType(key: String) {
        runCatching {
            val model = binding.reviewFilterModel ?: return

            // The check is on the bound model's member size, not on key, so a dialog-confirmed
            // value only navigates when the model already holds a size.
            if (!model.memberSize.isNullOrEmpty()) {
                ProductNavigator.navigateToReviewMemberType(
                    itemView.context,
                    model.productId,
                    key
                )

                amplitudeManager.send(FAenums.REVIEW_FILTER) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                    put(FAenums.PARAM_TYPE, FAenums.POINT_VALUE_MY_SIZE)
                }

            }

        }
    }

    // this is called only in onResume state of this ViewHolder
    private fun updateBodyAndMemberFilter() {
        runCatching {
            val currentFilterModel = binding.reviewFilterModel
                ?: return
            // When matchesBodySize returns true for the model's weight and height, the stored
            // height and weight are copied into the model.
            val targetBodySizeChanged =
                norvoviaBodyAndSizes.matchesBodySize(currentFilterModel.weight, currentFilterModel.height)
            if (targetBodySizeChanged) {
                currentFilterModel.weight = norvoviaBodyAndSizes.weight
                currentFilterModel.height = norvoviaBodyAndSizes.height
            }

            // Example: a model memberSize of "M" that isValidMemberSize accepts for its group is
            // replaced by memberTypeOf("M"); a null or empty size skips this step.
            val shouldUpdateMemberSize =
                currentFilterModel.memberSize.isNullOrEmpty().not() &&
                        norvoviaBodyAndSizes.isValidMemberSize(
                            currentFilterModel.memberSize,
                            currentFilterModel.memberSizeGroup
                        )
            if (shouldUpdateMemberSize) {
                currentFilterModel.memberSize = norvoviaBodyAndSizes.memberTypeOf(
                    currentFilterModel.memberSize
                )
                // invalidateAll makes the binding re-read the changed model; it runs once even if
                // both body and size changed, and not at all if neither did.
                binding.invalidateAll()
            } else if (targetBodySizeChanged) {
                binding.invalidateAll()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> updateBodyAndMemberFilter()
            else -> Unit
        }
    }

    override fun onBodyChangeConfirm(height: Int, weight: Int) {
        moveToMoreReviewBodyType(height, weight)
    }

    override fun onDismiss() = Unit

    override fun onMemberSizeConfirm(type: MemberSizeSelectDialog.MemberSizeType, value: String) {
        moveToMoreReviewMemberType(value)
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
