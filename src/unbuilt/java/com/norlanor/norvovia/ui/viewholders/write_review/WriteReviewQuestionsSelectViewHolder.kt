/*
 * Shows a guide question with three answer rows. A tap records a 1-based choice on the bound model
 * and reports an index derived from it to whichever of three view model types was passed in. On
 * bind, a model in the ENABLE state plays a slide-up fade-in of the answers and is then marked
 * DONE. Any other state calls ViewUtils.setHidden on the answers instead.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import collection.CollectionUtils
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.write_review.FastWriteReviewFragmentViewModel
import com.norlanor.norvovia.ui.write_review.NormalEditReviewFragmentViewModel
import com.norlanor.norvovia.ui.write_review.NormalWriteReviewFragmentViewModel
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.WriteReviewQuestionsSelectBinding
import interpolator.SmoothScrollInterpolator
import com.norvovia.model.ui.WriteReviewGuideModel
import com.norlanor.norvovia.utils.ViewUtils

class WriteReviewQuestionsSelectViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) :
    BaseViewHolder2<WriteReviewQuestionsSelectBinding>(parent, R.layout.launch_list_v_write_review_questions_select) {

    init {
        // clOne, clTwo and clThree map to positions 1, 2 and 3.
        ViewUtils.rxClick(binding.clOne) { setSelectedPosition(1) }
        ViewUtils.rxClick(binding.clTwo) { setSelectedPosition(2) }
        ViewUtils.rxClick(binding.clThree) { setSelectedPosition(3) }
    }

    private fun handleAni() {
        // The answers start 50 dp below rest and transparent, and end at rest fully opaque after a
        // 200 ms delay and a 300 ms run.
        val holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ViewUtils.dp(50f), 0f)
        val holderAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.llContents, holderY, holderAlpha)
        animator.duration = 300L
        animator.interpolator = SmoothScrollInterpolator()
        animator.startDelay = 200L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                // Visibility is set when the animation actually starts, after the delay, not when
                // it is scheduled.
                binding.llContents.visibility = View.VISIBLE
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.item?.run {
                    // DONE sends later binds of this model to the setHidden branch instead of
                    // replaying the animation.
                    state = WriteReviewGuideModel.State.DONE
                }
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        animator.start()
    }

    private fun setSelectedPosition(position: Int) {
        binding.item?.run {
            // runCatching swallows any failure in the view model call, and a null or other view
            // model type only updates selectedPosition.
            runCatching {
                selectedPosition = position
                // A tap on the second row gives clampIndex(0, 1) as the index passed on.
                val recordPosition = CollectionUtils.clampIndex(0, position - 1)
                when (viewModel) {
                    is FastWriteReviewFragmentViewModel -> viewModel.selectAnswer(recordPosition, this)
                    is NormalWriteReviewFragmentViewModel -> viewModel.onQuestionSelected(recordPosition, this)
                    is NormalEditReviewFragmentViewModel -> viewModel.selectAnswer(recordPosition, this)
                }
            }
        }
        // Runs even when no item is bound, pushing pending changes such as selectedPosition to the
        // views now.
        binding.executePendingBindings()
    }

    override fun onBindView(item: Any) {
        if (item !is WriteReviewGuideModel) return
        // binding variable id of the item
        binding.setVariable(28, item)
        when (item.state) {
            WriteReviewGuideModel.State.ENABLE -> handleAni()
            else -> ViewUtils.setHidden(binding.llContents, true)
        }
    }

}
