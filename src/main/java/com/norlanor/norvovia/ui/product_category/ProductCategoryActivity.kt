/*
 * Drives a product category screen by wiring the product list, a sticky horizontal filter bar, a
 * floating top button and a spring-animated coordi button to LiveData from
 * ProductCategoryViewModel, and opens filter, category and coordi dialogs when the view model
 * asks. The first visible list position decides whether the pinned filter row shows and when the
 * in-list filter copies the sticky bar's horizontal offset, which the view model stores through
 * updateFilterScrollX. Each coordi button update runs as a coroutine job held by the view model,
 * and every new update cancels the previous one, so only the latest decision is applied. Applying
 * a filter slides a snack bar in, then slides it back out.
 */
package com.norlanor.norvovia.ui.product_category

import com.norlanor.norvovia.BR
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.product_category_search.ProductCategorySearchCoordiButtonGroupModel
import com.norvovia.view.FloatingView
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.ui.viewholders.product_category.PrdCategorySearchFilterViewHolder
import coordi.CoordiDialog
import com.norlanor.norvovia.R
import core.PrefManager
import dagger.hilt.android.AndroidEntryPoint
import com.norlanor.norvovia.databinding.ActivityProductCategoryBinding
import com.norlanor.norvovia.databinding.PrdCategorySearchFilterBinding
import dialog.CategoryDialog
import re.CategoryTabType
import filter.FilterArgs
import com.norlanor.norvovia.ui.product_category.FilterSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import bs.Logger
import rf.CenterSmoothScroller
import rf.SnapPosition
import com.norlanor.norvovia.utils.ViewUtils

@AndroidEntryPoint
class ProductCategoryActivity :
    ViewModelActivity<ProductCategoryViewModel, ActivityProductCategoryBinding>(R.layout.activity_product_category) {

    /**
     * Holds the filter sheet currently shown; showFilterDialog dismisses it before building a new
     * one, and it ends up null when showing fails.
     */
    private var filterDialog: FilterSheetDialog? = null
    @Inject
    lateinit var prefManager: PrefManager

    private val productCategoryViewModel: ProductCategoryViewModel by viewModels()
    override val viewModel: ProductCategoryViewModel get() = productCategoryViewModel

    /**
     * The viewModel property already compiles to a JVM getter named getViewModel, so this function
     * needs another JVM name to avoid a signature clash; both return the same instance.
     */
    @JvmName("productCategoryViewModel") fun getViewModel(): ProductCategoryViewModel {
        return productCategoryViewModel
    }

    override val firebaseScreen: FirebaseScreenEnum get() = FirebaseScreenEnum.PRD_CTG_SEARCH


    /**
     * One dialog instance lives as long as the activity; onSearchButtonClick checks isAdded so it
     * is never shown twice at once.
     */
    private val coordiDialog = CoordiDialog()

    /**
     * Springs the coordi button's translationY; 0f is the shown position and 300f the hidden one,
     * and a damping ratio below 1 lets it overshoot and bounce before settling.
     */
    val floatingButtonAnimator: SpringAnimation by lazy {
        SpringAnimation(binding.btnCoordi, DynamicAnimation.TRANSLATION_Y).apply {
            setSpring(
                SpringForce().apply {
                    setStiffness(108.1f)
                    setDampingRatio(0.5f)
                }
            )
        }
    }

    /**
     * Loaded once and reused each time the product tab becomes active.
     */
    private val entranceAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.anim_fade_in)
    }

    private val centerToast by lazy {
        CenterSmoothScroller(this).apply { setSnapPosition(SnapPosition.CENTER) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            setVariable(52, centerToast)
            rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Falls back to -1 when the layout manager is not a LinearLayoutManager;
                    // handleFirstItemPosition ignores negative positions.
                    val topPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                            ?: -1
                    handleFirstItemPosition(topPosition)
                }
            })
            layoutStickyFilter.hsvFilter.setOnScrollChangeListener { view, scrollX, _, oldScrollX, _ ->
                if (scrollX != oldScrollX) {
                    getViewModel().updateFilterScrollX(scrollX)
                }
            }
            fvTop.setEventListener(object : FloatingView.TopListener {
                override fun onTop() {
                    // Expands the app bar at once, without animation, so the header is visible
                    // when jumping to the top.
                    this@ProductCategoryActivity.binding.appBarLayout.setExpanded(true, false)
                }
            })
            btnCoordi.setOnClickListener {
                onSearchButtonClick()
            }
            // Starts the button 300px below its place, the same offset updateCoordiButton animates
            // back to when it hides the button.
            btnCoordi.translationY = 300f
        }

        with(getViewModel()) {
            // Only this observer passes a real enable flag; the category and button group
            // observers call updateCoordiButton with the default true.
            isProductTab().observe(this@ProductCategoryActivity) { isProductTabEntity ->
                toggleEntranceAnimation(isProductTabEntity)
                updateCoordiButton(isProductTabEntity)
            }

            selectedMainCategoryData.observe(this@ProductCategoryActivity) { category ->
                updateCoordiButton()
            }

            showCategoryDialogEvent().observe(this@ProductCategoryActivity) {
                showCategoryDialog()
            }

            filterClickEvent.observe(this@ProductCategoryActivity) {
                showFilterDialog(FilterArgs(getFilterFlags()))
            }

            filterAppliedEvent.observe(this@ProductCategoryActivity) {
                showSnackBar()
            }

            scrollFlagsEnabled().observe(this@ProductCategoryActivity) {
                handleScrollFlags(it)
            }

            scrollPositionData.observe(this@ProductCategoryActivity) { position ->
                if (position == 0) binding.appBarLayout.setExpanded(true, false)
            }

            coordiGroupData.observe(this@ProductCategoryActivity) { buttonGroup ->
                updateCoordiButton()
            }
        }
    }

    private fun hideSnackBar() {
        // Skips the slide-out when the bar is already gone, so a repeated call does not animate a
        // hidden view.
        if (binding.clSnackBar.visibility == View.GONE) return
        ObjectAnimator.ofFloat(
            binding.clSnackBar,
            View.TRANSLATION_Y,
            ViewUtils.dpToPx(0f),
            ViewUtils.dpToPx(70f)
        ).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.setVisible(binding.clSnackBar, false)
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationStart(animation: Animator) { }
            })
            // Full cycle: 200 ms slide in from 70dp, then this 500 ms pause, then 200 ms slide
            // out, and the bar is set GONE at the end.
            startDelay = 500
            start()
        }
    }

    private fun showSnackBar() {
        ObjectAnimator.ofFloat(
            binding.clSnackBar,
            View.TRANSLATION_Y,
            ViewUtils.dpToPx(70f),
            0f
        ).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            // The first listener makes the bar visible as the slide starts, since hideSnackBar
            // leaves it GONE.
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) { }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationStart(animation: Animator) {
                    ViewUtils.setVisible(binding.clSnackBar, true)
                }
            })
            // The second listener chains the slide-out once the slide-in ends, so the bar hides
            // without another call.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    hideSnackBar()
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationStart(animation: Animator) { }
            })
            start()
        }
    }

    private fun toggleEntranceAnimation(visibility: Boolean) {
        // Only a switch to the product tab plays the fade-in; false does nothing and leaves any
        // running animation as it is.
        if (!visibility) return
        binding.layoutEntrance.setAnimation(entranceAnimation)
        entranceAnimation.start()
    }

    private fun updateCoordiButton(isEnableMode: Boolean = true) {
        // Example: buttonShowDelay 1.5 gives a 1500 ms wait; the button shows only if the selected
        // category name is in allowedCategories and there are at least two combinations, otherwise
        // it is set GONE and springs back to 300f.
        val coordiButtonGroupModel = getViewModel().coordiGroupData.value
        val newButtonGroupModel = coordiButtonGroupModel ?: return
        // With no group data, or an empty group, the button is left untouched.
        if (!newButtonGroupModel.isNotEmpty) return

        val selectedCategory = getViewModel().selectedMainCategoryData.value?.name
        val isExistsAtAllowedCategories =
            newButtonGroupModel.allowedCategories?.any { it == selectedCategory } == true

        // The coordi button needs at least two filter combinations
        val hasMinFilterSize =
            (newButtonGroupModel.coordiFilterCombines?.size ?: 0) >= 2
        val isCanShowCoordiButtonDelay =
            newButtonGroupModel.buttonShowDelay?.let { (it * 1000).toLong() } ?: 0L

        // Cancelling the stored job before launching keeps a delayed show from an older update
        // from overriding a newer one.
        getViewModel().job?.cancel()
        getViewModel()
            .setCoordiButtonJob(lifecycleScope.launch(Dispatchers.Main) {
                // When disabled there is no wait, so hiding takes effect at once.
                if (isEnableMode) delay(isCanShowCoordiButtonDelay)
                val isShowCoordiButton =
                    (isEnableMode && isExistsAtAllowedCategories && hasMinFilterSize)
                with(binding.btnCoordi) {
                    visibility = if (isShowCoordiButton) View.VISIBLE else View.GONE
                }
                floatingButtonAnimator.animateToFinalPosition(if (isShowCoordiButton) 0f else 300f)
            })
    }

    private fun handleFirstItemPosition(topPosition: Int) {
        // A negative position means no item is visible or the position is unknown, so pin state is
        // left as it is.
        if (topPosition < 0) return
        with(binding) {
            // At position 0 the in-list filter is on screen, so the sticky layout is rebound from
            // stickyFilterModel and the pinned row hides; past it the pinned row shows.
            if (topPosition < 1) {
                layoutStickyFilter.setVariable(BR.item, getViewModel().stickyFilterModel())
                ViewUtils.setVisible(llPinFilter, false)
            } else {
                ViewUtils.setVisible(llPinFilter, true)
            }
        }

        // Position 1 is the filter view holder's slot, so both filter rows are brought to the
        // stored offset as the list crosses it.
        if (topPosition == 1) {
            scrollFilterHolderToPosition()
            scrollCategoryTabsToPosition()
        }
    }

    private fun handleScrollFlags(scrollFlags: Boolean) {
        Logger.d("handleScrollFlags: $scrollFlags")
        (binding.layoutHeader.layoutParams as? AppBarLayout.LayoutParams)?.apply {
            setScrollFlags(
                if (scrollFlags) {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                } else {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
            )
        } ?: return
    }

    private fun onSearchButtonClick() {
        (getViewModel().coordiGroupData.value as? ProductCategorySearchCoordiButtonGroupModel)?.let {
            if (!coordiDialog.isAdded) {
                coordiDialog.setButtonGroup(it).show(supportFragmentManager)
            }
        }
        getViewModel().trackCoordiButtonClick()
    }

    private fun showFilterDialog(args: FilterArgs) {
        // The old sheet is dismissed first, so only one filter sheet is shown at a time.
        filterDialog?.dismiss()
        filterDialog = null
        Logger.d("showFilterDialog: ${getViewModel().currentFilterState}")
        // The sheet is filled from the view model's cached filters, sort and current selection,
        // and reports results into filterStateData with this activity as lifecycle owner.
        filterDialog = FilterSheetDialog()
            .setViewModel(getViewModel())
            .setFilterItems(getViewModel().productFilterCache)
            .setFilterResult(this, getViewModel().filterStateData)
            .setTabType(CategoryTabType.PRD_WITH_CATEGORY)
            .setSelectSort(getViewModel().sortCache.selectSort)
            .setSelectedFilters(getViewModel().currentFilterState)
            .run {
                // If setArgs or show throws, the tool-tip count is not written, the exception
                // is logged and no dialog is kept.
                try {
                    setArgs(args)
                    show(supportFragmentManager)
                    // Writes 3 to the tool-tip counter only after the sheet has been shown.
                    prefManager.putInt("products_category_show_tool_tip_cnt", 3)
                    this
                } catch (e: Exception) {
                    Logger.d("showFilterDialog: $e")
                    null
                }
            }
    }

    private fun scrollFilterHolderToPosition() {
        // Nothing happens when no offset is stored yet or when the filter holder at adapter
        // position 1 is not currently bound.
        val filterScrollPosition = getViewModel().filterScrollX().value ?: return
        if (filterScrollPosition < 0) return
        with(binding) {
            (rvProducts.findViewHolderForAdapterPosition(1) as? PrdCategorySearchFilterViewHolder)?.let {
                (it.binding as PrdCategorySearchFilterBinding).layoutFilterScroll.hsvFilter.scrollTo(filterScrollPosition, 0)
            }
        }
    }

    private fun scrollCategoryTabsToPosition() {
        // Uses the same stored offset as the in-list filter, so the sticky bar and the list row
        // stay aligned.
        val categoryScrollPosition = getViewModel().filterScrollX().value ?: return
        if (categoryScrollPosition < 0) return
        with(binding) {
            layoutStickyFilter.hsvFilter.scrollTo(categoryScrollPosition, 0)
        }
    }

    private fun showCategoryDialog() {
        // Any exception from building the lazy dialog or setting its sort cache is caught, and
        // then the dialog is not shown.
        categoryDialog.runCatching {
            wishTabCategory = this@ProductCategoryActivity.getViewModel().sortCache
            this
        }.onSuccess {
            it.show(supportFragmentManager)
        }
    }

    /**
     * Built on first use and reused for every later showCategoryDialog call, keeping the same view
     * model and screen.
     */
    private val categoryDialog by lazy {
        CategoryDialog()
            .setViewModel(getViewModel())
            .setFirebaseScreen(firebaseScreen)
    }
}
