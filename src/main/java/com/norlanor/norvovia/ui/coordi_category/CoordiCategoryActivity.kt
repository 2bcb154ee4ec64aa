/*
 * Drives a category screen whose list, sliding main-category panel and filter dialog all react to
 * LiveData on CoordiCategoryViewModel. onCreate binds a centering smooth scroller to the layout,
 * then registers observers. These refresh the list, update its sort label, slide the main-category
 * panel in or out, and open a fresh filter dialog for each selected tab. A global layout listener
 * records the header height. The filter-visibility handler uses that height to size the external
 * filter view, and the app bar offset listener shrinks that view to zero once the bar is fully
 * collapsed. translationOffset is set when categories arrive and is reused by each later slide.
 */
package com.norlanor.norvovia.ui.coordi_category

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.ui.coordi_filter.CoordiFilterDialog
import interpolator.SmoothScrollInterpolator
import kotlin.math.abs
import re.CategoryTabType
import rf.CenterSmoothScroller
import rf.SnapPosition
import com.norlanor.norvovia.R
import wi.CoordiListController
import mf.dp
import mf.setHeight
import extensions.setVisible as setVisibility
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityCoordiCategoryBinding

class CoordiCategoryActivity : ViewModelActivity<CoordiCategoryViewModel, ActivityCoordiCategoryBinding>(R.layout.activity_coordi_category) {

    private val viewModelDelegate = viewModels<CoordiCategoryViewModel>()

    override val viewModel: CoordiCategoryViewModel
        get() = viewModelDelegate.value

    /**
     * -1 means the header has not been measured yet. The filterVisible handler skips resizing until the
     * layout listener sets a real height.
     */
    private var headerHeight = -1

    /**
     * Distance the main-category panel is shifted up while hidden. It stays -1f until
     * mainCategoryList emits, then becomes categories.size * 50.dp, so four categories give 4 *
     * 50.dp.
     */
    private var translationOffset = -1f

    /**
     * Built on first use, so defSort is read from the view model's sort cache at that moment, not
     * at construction.
     */
    private val listController: CoordiListController by lazy {
        CoordiListController().setViewModel(viewModel).setSortEnum(viewModel.sortCacheEntity.defSort)
    }

    private var filterDialog: CoordiFilterDialog? = null

    /**
     * Bound to the layout as its layoutManager variable, so the list scrolls items to the center
     * over 500 ms with the custom interpolator.
     */
    private val loadingView: CenterSmoothScroller by lazy {
        CenterSmoothScroller(this).apply {
            setSnapPosition(SnapPosition.CENTER)
            duration = 500
            setScrollInterpolator(SmoothScrollInterpolator())
        }
    }

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.COORDI_CTG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setVariable(BR.layoutManager, loadingView)
        with(viewModel) {
            filterVisible.observe(this@CoordiCategoryActivity) {
                // Until the header is measured there is no height to copy, so the event is ignored
                // rather than collapsing the filter to an invalid size.
                if (headerHeight != -1) {
                    binding.vExternalFilter.setHeight(headerHeight)
                    binding.abl.setExpanded(false, false)
                }
            }
            refreshTrigger.observe(this@CoordiCategoryActivity) {
                refreshList()
            }
            sortLabel.observe(this@CoordiCategoryActivity) {
                listController.updateSortLabel(it)
            }
            filterState.observe(this@CoordiCategoryActivity){
                setMainCategoryVisible(it)
            }
            selectedTab.observe(this@CoordiCategoryActivity){
                showFilter(it)
            }
            mainCategoryList.observe(this@CoordiCategoryActivity){
                // Starting the panel at -translationOffset hides it above its container, and
                // setMainCategoryVisible animates between this value and 0.
                translationOffset = (it.categories.size * 50.dp).toFloat()
                binding.rvMainCategory.translationY = -translationOffset
                binding.clMainCategorySelect.setVisibility(false)
            }
        }
        registerLayoutListener()
        registerOffsetListener(binding.abl)
    }

    // Collapses the external filter once the app bar is fully scrolled away.
    private fun registerOffsetListener(appBar: AppBarLayout) {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            try {
                // The bar is fully collapsed when the absolute offset reaches totalScrollRange;
                // the height check stops setHeight(0) being repeated on every later offset
                // callback.
                if (layout.totalScrollRange <= abs(verticalOffset) && binding.vExternalFilter.height != 0) {
                    binding.vExternalFilter.setHeight(0)
                }
            } catch (e: Exception) {
            }
        })
    }

    private fun registerLayoutListener() {
        // The listener runs on every layout pass, so headerHeight always holds the most recent
        // measured height.
        binding.includeHeader.root.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                headerHeight =  binding.includeHeader.root.height
            } catch (e: Exception) {}
        }
    }

    /**
     * Slides the panel and fades the dim overlay together, both over 200 ms.
     */
    private fun setMainCategoryVisible(visible: Boolean){
        ObjectAnimator.ofFloat(binding.rvMainCategory,
            View.TRANSLATION_Y, if(visible) 0f else -translationOffset).apply {
            this.interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            // When showing, the container is made visible at the start so the slide-in can be
            // seen. When hiding, it is only made invisible at the end, after the slide-out
            // finishes.
            if(visible){
                addListener(object: Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                        binding.clMainCategorySelect.setVisibility(true)
                    }
                })
            }else{
                addListener(object: Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.clMainCategorySelect.setVisibility(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }
            start()
        }

        ObjectAnimator.ofFloat(binding.vMainCategoryDim,
            View.ALPHA, binding.vMainCategoryDim.alpha, if(visible) 1f else 0f).apply {
            this.interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            start()
        }
    }

    fun refreshList(){
        val controller = listController
        // If setSortEntity throws, onSuccess does not run and the list is not shown, with no error
        // surfaced.
        runCatching {
            controller
                .setSortEntity(viewModel.sortCacheEntity)
            controller
        }.onSuccess {
            it.show(supportFragmentManager)
        }
    }

    private fun showFilter(confirmListener: CoordiFilterDialog.OnConfirmListener) {
        // Dismissing and clearing the old dialog first means at most one filter dialog is held by
        // this activity.
        filterDialog?.let {
            it.dismiss()
            filterDialog = null
        }
        val newDialog = CoordiFilterDialog()
            .setViewModel(viewModel)
            .setType(4)
            .setTabType(CategoryTabType.COORDI_FILTER_COORDI_CTG_SEARCH)
            .setSelectSort(viewModel.sortCacheEntity.selectSort)
        try {
            newDialog.setFilterConfirmListener(confirmListener)
            newDialog.setFilterCache(viewModel.filterCacheEntity)
            newDialog.show(supportFragmentManager)
        } catch (e: Exception) {
        }
        // The reference is stored even when the try block above threw, so the next showFilter call
        // still dismisses this dialog.
        filterDialog = newDialog
    }


}
