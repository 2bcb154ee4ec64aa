/*
 * Shows a review-writing step with a large product thumbnail and a star rating. On the first
 * rating change, that layout collapses into a compact header, and the user is then walked through
 * body-size pickers. The rating listener starts one 500 ms ValueAnimator, and its fraction drives
 * every per-view handler. Each handler interpolates an AniModel from its origin to its target
 * through getRatioValue. When the animation ends, handleAnimationAfterNextUiModel opens the
 * height, weight and other-size dialogs, one per call; this class, as the dialog's listener, calls
 * it again after each confirm or dismiss until the view model is told to dispatch the next item.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import interpolator.SmoothScrollInterpolator
import com.norvovia.view.rating.CosmosRatingView
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.write_review.FastWriteReviewFragmentViewModel
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog
import com.norlanor.norvovia.ui.write_review.NormalWriteReviewFragmentViewModel
import com.norlanor.norvovia.databinding.WriteReviewSimpleRatingBinding
import com.norlanor.norvovia.R.layout as LayoutIds
import bs.Logger
import model.MemberSizeData
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.utils.ViewUtils
import kotlin.math.abs
import kotlin.math.hypot

class WriteReviewSimpleRatingAnimationTypeViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) : BaseViewHolder2<WriteReviewSimpleRatingBinding>(parent, LayoutIds.write_review_simple_rating_animation_type), MemberSizeSelectDialog.WriteReviewListener {

    /**
     * 애니메이션 관련 변수 정의부
     */
    companion object {
        /**
         * Length of the collapse animation in milliseconds.
         */
        private val ANI_DURATION = 500L
    }

    private val _animationDuration = ANI_DURATION
    /**
     * Thumbnail moves from a 160dp square to a 60dp square at 15dp, 15dp. Its origin position is
     * filled in by initAnimation when the animation starts.
     */
    private val _imageThumbAni: AniModel by lazy {
        AniModel(
            originWidth = ViewUtils.dp(160f).toFloat(),
            originHeight = ViewUtils.dp(160f).toFloat(),
            targetX = ViewUtils.dp(15f).toFloat(),
            targetY = ViewUtils.dp(15f).toFloat(),
            targetWidth = ViewUtils.dp(60f).toFloat(),
            targetHeight = ViewUtils.dp(60f).toFloat()
        )
    }

    /**
     * For the option name only the positions and targetWidth are read, and targetWidth is used as
     * a text size rather than a width.
     */
    private val _optionNameAni: AniModel by lazy {
        AniModel(
            originWidth = 16f,
            originHeight = 16f,
            targetX = ViewUtils.dp(90f).toFloat(),
            targetY = ViewUtils.dp(22f).toFloat(),
            targetWidth = 12f,
            targetHeight = 12f
        )
    }

    /**
     * Rating items shrink from 40dp to 20dp. initAnimation overwrites the origin size with the
     * rating view's own reported size.
     */
    private val _ratingViewAni: AniModel by lazy {
        AniModel(
            originWidth = ViewUtils.dp(40f).toFloat(),
            originHeight = ViewUtils.dp(40f).toFloat(),
            targetX = ViewUtils.dp(90f).toFloat(),
            targetY = ViewUtils.dp(45f).toFloat(),
            targetWidth = ViewUtils.dp(20f).toFloat(),
            targetHeight = ViewUtils.dp(20f).toFloat()
        )
    }

    /**
     * Only the heights are read. originHeight is set in initView to the expanded header height,
     * and the header collapses to 90dp.
     */
    private val _headerContainerAni by lazy {
        AniModel(
            originWidth = 0f,
            originHeight = 0f,
            targetX = 0f,
            targetY = 0f,
            targetWidth = 0f,
            targetHeight = ViewUtils.dp(90f).toFloat()
        )
    }

    /**
     * An 80dp radius is half of the 160dp thumbnail, so the thumbnail starts as a circle and ends
     * with 5dp corners.
     */
    private val _imageThumbCornerSize by lazy {
        ViewUtils.dp(80f).toFloat()
    }

    private val _imageThumbTargetCornerSize by lazy {
        ViewUtils.dp(5f).toFloat()
    }

    /**
     * Rating divider size shrinks from 8dp to 2dp over the animation.
     */
    private val _ratingDividerSize by lazy {
        ViewUtils.dp(8f).toFloat()
    }

    private val _ratingDividerTargetSize by lazy {
        ViewUtils.dp(2f).toFloat()
    }

    init {
        bindingRequestManager()
        initView()

        // Tapping the guide icon toggles the guide image between visible and gone.
        ViewUtils.setClickListener(binding.ivSizeSelectGuide) {
            if (binding.imGuide.visibility == View.VISIBLE) {
                binding.imGuide.visibility = View.GONE
            } else {
                binding.imGuide.visibility = View.VISIBLE
            }
        }

        binding.rvRate.setListener(object : CosmosRatingView.RatingListener {
            override fun onRatingChanged(rating: Int) {

                val uiModel = binding.sizeSelectUiModel

                // The animation runs only when a UI model is bound and has not played yet. The
                // flag is set right after, so later rating changes only update the view model.
                if (uiModel?.isAnimationPlayed == false) {
                    //once time called
                    startAnimation()
                }

                uiModel?.also {
                    uiModel.isAnimationPlayed = true
                }

                //callback for set model
                if (viewModel is FastWriteReviewFragmentViewModel) {
                    viewModel.setRating(rating)
                } else if (viewModel is NormalWriteReviewFragmentViewModel) {
                    viewModel.setRating(rating)
                }

            }
        })

        val sizeLayout = binding.sizeSelectLayout

        // Each row opens the picker with its stored value and options, and a tap is ignored while
        // no size data is bound. handleAutoMemberSizeSelectDialog also triggers these listeners
        // through performClick.
        runCatching {
            //height
            ViewUtils.setClickListener(sizeLayout.clBodyHeight) {
                val data = sizeLayout.memberSizeData ?: return@setClickListener

                showMemberSizeSelectDialog(
                    MemberSizeSelectDialog.MemberSizeType.HEIGHT,
                    data.heightValue,
                    itemView.resources.getString(StringRes.review_choose_body_height),
                    data.heightOptions
                )
            }

            //weight
            ViewUtils.setClickListener(sizeLayout.clBodyWeight) {
                val data = sizeLayout.memberSizeData ?: return@setClickListener

                showMemberSizeSelectDialog(
                    MemberSizeSelectDialog.MemberSizeType.WEIGHT,
                    data.weightValue,
                    itemView.resources.getString(StringRes.review_choose_body_weight),
                    data.weightOptions
                )
            }

            //other size
            ViewUtils.setClickListener(sizeLayout.clBodyCategory) {
                val data = sizeLayout.memberSizeData ?: return@setClickListener

                // The OTHER title is built from the data's own category title plus a fixed suffix.
                showMemberSizeSelectDialog(
                    MemberSizeSelectDialog.MemberSizeType.OTHER,
                    data.otherValue,
                    data.otherTitle + " 사이즈",
                    data.otherOptions
                )
            }
        }
    }

    /**
     * Yields target at fraction 1 and origin at fraction 0, moving linearly from origin to target
     * in either direction. Example: width 160dp to 60dp at
     * fraction 0.5 gives 60 + 100 * 0.5 = 110dp.
     */
    private fun getRatioValue(origin: Float, target: Float, fraction: Float): Float {
        var result = target

        try {
            result += (origin - target) * (1f - fraction)
        } catch (e: Exception) {

        }

        return result
    }

    /**
     * Runs once when the animation starts, before frame updates. It drops the thumbnail border,
     * prepares the size section and hides the comment field.
     */
    private fun handleAniStart() {

        //remove border
        (binding.imThumb.background as? GradientDrawable)?.setStroke(0, 0)

        this.setMemberSizeContainerVisibility()

        //comment layout
        binding.etComment.alpha = 0f
    }

    private fun handleAnimationAfterNextUiModel() {

        // Nothing happens when no UI model is bound or when it has no size data.
        val uiModel = binding.sizeSelectUiModel ?: return

        runCatching {

            if (uiModel.memberSizeData != null) {
                //자동으로  사이즈 설정 모달 뜨게끔 & 스텝이 끝났다고 하기 위한 처리
                handleAutoMemberSizeSelectDialog(uiModel.memberSizeData)
            }
        }
    }

    /**
     * Advances one step per call. The first unfinished flag, in the order height, weight, other,
     * next step, has its row clicked (opening its dialog) and is marked done, and then the method
     * returns. Example: after the height dialog is confirmed, isHeightDone is already true, so the
     * next call opens weight. Once all four flags are true, calls do nothing.
     */
    private fun handleAutoMemberSizeSelectDialog(data: MemberSizeData?) {

        data ?: return

        if (!data.isHeightDone) {
            binding.sizeSelectLayout.clBodyHeight.performClick()
            data.isHeightDone = true
            return
        }

        if (!data.isWeightDone) {
            binding.sizeSelectLayout.clBodyWeight.performClick()
            data.isWeightDone = true
            return
        }

        if (!data.isOtherDone) {
            binding.sizeSelectLayout.clBodyCategory.performClick()
            data.isOtherDone = true
            return
        }

        // Reached once all three size dialogs are done or skipped. It dispatches the next item
        // without opening a dialog.
        if (!data.isNextStepDone) {
            //다른 옵션 없으면 바로 스텝 끝났다고 판단하고 다음 스텝으로 넘김
            this.handleNextStepByStepModel()
            data.isNextStepDone = true
            return
        }
    }

    private fun handleCommentViewAni(fraction: Float) {
        val view = binding.etComment

        runCatching {
            view.alpha = 1f - fraction
        }
    }

    /**
     * Header background fades from transparent at fraction 0 to opaque at 1.
     */
    private fun handleHeaderBgAni(fraction: Float) {

        binding.vHeaderBg.alpha = fraction

    }

    private fun handleHeaderContainerAni(fraction: Float) {

        // Height goes from the expanded value set in initView down to 90dp; toInt truncates the
        // fraction of a pixel.
        val view = binding.clHeader

        runCatching {
            val ratioHeight = getRatioValue(_headerContainerAni.originHeight, _headerContainerAni.targetHeight, fraction)
            ViewUtils.setHeight(view, ratioHeight.toInt())
        }
    }

    private fun handleImageThumbAni(fraction: Float) {

        val view = binding.imThumb

        runCatching {
            // Origins come from initAnimation, so the thumbnail travels from its laid-out position
            // to 15dp, 15dp.
            val xValue = getRatioValue(_imageThumbAni.originX, _imageThumbAni.targetX, fraction)
            val yValue = getRatioValue(_imageThumbAni.originY, _imageThumbAni.targetY, fraction)

            // Width alone sets both sides, keeping the thumbnail square.
            val width = getRatioValue(_imageThumbAni.originWidth, _imageThumbAni.targetWidth, fraction)

            //pos
            view.x = xValue
            view.y = yValue

            //size
            val sizeValue = width.toInt()
            ViewUtils.setSize(view, sizeValue, sizeValue)

            //corner ani
            val cornerValue = getRatioValue(_imageThumbCornerSize, _imageThumbTargetCornerSize, fraction)
            (view.background as? GradientDrawable)?.cornerRadius = cornerValue
        }

    }

    private fun handleMemberSizeContainerAni(fraction: Float) {

        runCatching {
            // Size controls fade in only when size data exists; otherwise
            // setMemberSizeContainerVisibility has already hidden them at start.
            if (binding.sizeSelectUiModel?.memberSizeData != null) {
                binding.tvSizeSelectTitle.alpha = fraction
                binding.ivSizeSelectGuide.alpha = fraction

                binding.sizeSelectLayout.root.alpha = fraction
            }
        }

    }

    /**
     * Both known view model types get the same call, and any other type makes this a no-op.
     */
    private fun handleNextStepByStepModel() {

        if (viewModel is FastWriteReviewFragmentViewModel) {
            viewModel.dispatchNextItem()
        } else if (viewModel is NormalWriteReviewFragmentViewModel) {
            viewModel.dispatchNextItem()
        }

    }

    private fun handleOptionNameAni(fraction: Float) {

        val view = binding.tvOptionName

        runCatching {
            val xValue = getRatioValue(_optionNameAni.originX, _optionNameAni.targetX, fraction)
            val yValue = getRatioValue(_optionNameAni.originY, _optionNameAni.targetY, fraction)

            view.x = xValue
            view.y = yValue

            // The text size is applied once, at the target value, and is not interpolated with the
            // fraction.
            if (view.textSize != _optionNameAni.targetWidth) {
                view.textSize = _optionNameAni.targetWidth
            }
        }
    }

    private fun handleRatingViewAni(fraction: Float) {

        val ratingBar = binding.rvRate

        runCatching {
            val xValue = getRatioValue(_ratingViewAni.originX, _ratingViewAni.targetX, fraction)
            val yValue = getRatioValue(_ratingViewAni.originY, _ratingViewAni.targetY, fraction)

            val width = getRatioValue(_ratingViewAni.originWidth, _ratingViewAni.targetWidth, fraction)
            val height = getRatioValue(_ratingViewAni.originHeight, _ratingViewAni.targetHeight, fraction)

            // Divider width is interpolated alongside the item size so spacing shrinks with the
            // stars.
            val dividerSize = getRatioValue(_ratingDividerSize, _ratingDividerTargetSize, fraction).toInt()

            ratingBar.x = xValue
            ratingBar.y = yValue

            // Width and height are interpolated separately, since the origin size may not be
            // square (40dp by 38dp in the fallback).
            ratingBar.setRatingSize(width.toInt(), height.toInt())
            ratingBar.setRatingDividerResize(dividerSize)
        }

    }

    /**
     * Captures the live positions as animation origins at the moment the animation starts, so
     * interpolation begins wherever layout placed the views. If the rating view reports no size,
     * 40dp by 38dp is assumed.
     */
    private fun initAnimation() {

        runCatching {
            //imagethumb Ani model init
            _imageThumbAni.originX = binding.imThumb.x
            _imageThumbAni.originY = binding.imThumb.y

            //optionNameAni Model init
            _optionNameAni.originX = binding.tvOptionName.x
            _optionNameAni.originY = binding.tvOptionName.y

            //ratingBarAni model init()
            _ratingViewAni.originX = binding.rvRate.x
            _ratingViewAni.originY = binding.rvRate.y

            val ratingWidthHeight = binding.rvRate.ratingSize ?: Pair(ViewUtils.dp(40), ViewUtils.dp(38))

            _ratingViewAni.originWidth = ratingWidthHeight.first.toFloat()
            _ratingViewAni.originHeight = ratingWidthHeight.second.toFloat()
        }
    }

    private fun initView() {

        //thumb view
        kotlin.run {

            // Both gradient stops use the same color, giving a solid fill whose corners and stroke
            // can be changed later.
            val color = ContextCompat.getColor(itemView.context, ColorResIds.thumb_background)

            val colors = IntArray(2) {
                color
            }

            //thumb view
            binding.imThumb.apply {
                val shape = GradientDrawable(GradientDrawable.Orientation.BL_TR, colors).apply {
                    cornerRadius = _imageThumbCornerSize
                    setStroke(ViewUtils.dp(1), itemView.context.getColor(ColorResIds.thumb_border))
                }

                background = shape
            }

            // Clipping to the outline makes the image follow the rounded background's corners as
            // they shrink.
            binding.imThumb.clipToOutline = true
        }

        //update header container
        kotlin.run {
            val layoutParam = binding.clHeader.layoutParams as ViewGroup.LayoutParams

            val ctx = itemView.context
            val screenHeight = ViewUtils.screenHeight(ctx)
            val statusBarHeight = ViewUtils.statusBarHeight(ctx)
            val navigationBarHeight = ViewUtils.navigationBarHeight(ctx)

            // The header fills the space left after the status bar, the navigation bar and a 50dp
            // allowance. Example: a 2400px screen with 80px and 120px bars at 3x density gives
            // 2400 - 80 - 120 - 150 = 2050px. That value also becomes the animation's starting
            // height.
            val headerContainerHeight = screenHeight - statusBarHeight - navigationBarHeight - ViewUtils.dp(50)
            _headerContainerAni.originHeight = headerContainerHeight.toFloat()

            //ViewUtils + setHeight 지양하고 ViewGroup.setLayoutParam호출.
            layoutParam.height = headerContainerHeight

            binding.clHeader.setLayoutParams(layoutParam)

        }
    }

    /**
     * Called at animation start. With size data, the section is made visible at zero alpha so the
     * frame updates can fade it in. Without size data, it is hidden and the next item is
     * dispatched at once.
     */
    private fun setMemberSizeContainerVisibility() {
        runCatching {
            if (binding.sizeSelectUiModel?.memberSizeData != null) {
                ViewUtils.setVisible(binding.tvSizeSelectTitle, true)
                ViewUtils.setVisible(binding.ivSizeSelectGuide, true)

                binding.sizeSelectLayout.root.alpha = 0f
                ViewUtils.setVisible(binding.sizeSelectLayout.root, true)
            } else {
                ViewUtils.setVisible(binding.tvSizeSelectTitle, false)
                ViewUtils.setVisible(binding.ivSizeSelectGuide, false)

                ViewUtils.setVisible(binding.sizeSelectLayout.root, false)

                handleNextStepByStepModel()
            }
        }
    }

    fun showMemberSizeSelectDialog(
        type: MemberSizeSelectDialog.MemberSizeType,
        prevValue: String? = null,
        title: String,
        options: List<String>
    ) {

        // selectedIndex stays -1 when there is no previous value or no option contains it.
        // Otherwise it is the first option containing the value as a substring; for example, 170
        // in 165cm, 170cm gives 1.
        var selectedIndex = -1
        if (!prevValue.isNullOrEmpty()) {
            //dialog state인 선택인덱스 처리 루틴
            for ((index, s) in options.withIndex()) {

                if (s.contains(prevValue.toString())) {
                    selectedIndex = index
                    break
                }

            }
        }

        // No dialog is shown if no activity is found for the item view. This holder receives the
        // confirm and dismiss callbacks.
        ViewUtils.findActivity(itemView)?.run {

            MemberSizeSelectDialog()
                .setType(type)
                .setSelectedIndex(selectedIndex)
                .setTitle(title)
                .setOptions(options)
                .setListener(this@WriteReviewSimpleRatingAnimationTypeViewHolder)
                .show(this.supportFragmentManager)
        }


    }

    private fun startAnimation() {
        // Origins must be captured before the animator starts, because the first update frame
        // already reads them.
        this.initAnimation()

        //distance
        val distanceY = binding.imThumb.y - _imageThumbAni.targetY
        val distanceX = binding.imThumb.x - _imageThumbAni.targetX

        val totalDistance = hypot(distanceY, distanceX)

        val animator = ValueAnimator.ofFloat(totalDistance * 1)
        animator.duration = _animationDuration
        // Handlers read animatedFraction, which already has this interpolator applied, so all
        // views ease together.
        animator.interpolator = SmoothScrollInterpolator()

        // The start listener prepares visibility and the border before the first update frame
        // moves anything.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                handleAniStart()
            }

        })

        // Each frame applies the same fraction to every view, so all parts reach their targets
        // together at 1.
        animator.addUpdateListener {
            handleHeaderContainerAni(it.animatedFraction)
            handleImageThumbAni(it.animatedFraction)
            handleOptionNameAni(it.animatedFraction)
            handleRatingViewAni(it.animatedFraction)
            handleMemberSizeContainerAni(it.animatedFraction)
            handleHeaderBgAni(it.animatedFraction)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Once the views settle, the size dialog sequence begins with the first unfinished
            // step.
            override fun onAnimationEnd(animator: Animator) {
                handleAnimationAfterNextUiModel()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })

        animator.start()
    }

    override fun onBindView(item: Any) {

        binding.run {
            setVariable(28, item)
        }

    }

    /**
     * Closing a dialog without choosing marks all three size steps done. The following call
     * therefore skips straight to the next step, or does nothing if that step was already
     * dispatched.
     */
    override fun onDismiss() {

        //선택하지 않고 dialog 닫을 시 닫을때 처리
        val data = binding.sizeSelectUiModel?.memberSizeData ?: return

        kotlin.runCatching {
            data.isHeightDone = true
            data.isWeightDone = true
            data.isOtherDone = true
        }

        this.handleAnimationAfterNextUiModel()
    }

    override fun onMemberSizeConfirm(type: MemberSizeSelectDialog.MemberSizeType, value: String) {

        Logger.d("onMemberSizeConfirm $type $value")

        //call with model between viewholder and viewmodel
        if (viewModel is FastWriteReviewFragmentViewModel) {
            viewModel.setMemberValue(type, value)
        } else if (viewModel is NormalWriteReviewFragmentViewModel) {
            viewModel.setMemberValue(type, value)
        }

        //apply confirmed value
        kotlin.run {
            val uiModel = binding.sizeSelectUiModel
            uiModel?.apply {
                val data = memberSizeData

                if (data != null) {
                    runCatching {
                        when (type) {
                            MemberSizeSelectDialog.MemberSizeType.HEIGHT -> {
                                data.heightValue = value
                            }
                            MemberSizeSelectDialog.MemberSizeType.WEIGHT -> {
                                data.weightValue = value
                            }
                            MemberSizeSelectDialog.MemberSizeType.OTHER -> {
                                data.otherValue = value
                            }
                        }
                    }
                }
            }
        }

        // Pending bindings are run so the confirmed value shows before the next dialog opens.
        binding.executePendingBindings()
        //handle after confirm
        this.handleAnimationAfterNextUiModel()
    }

    /**
     * Origins are var because they are filled at runtime from measured views and screen size;
     * targets are fixed at creation.
     */
    data class AniModel(
        var originX: Float = 0f,
        var originY: Float = 0f,
        var originWidth: Float = 0f,
        var originHeight: Float = 0f,
        val targetX: Float = 0f,
        val targetY: Float = 0f,
        val targetWidth: Float = 0f,
        val targetHeight: Float = 0f
    )
}
