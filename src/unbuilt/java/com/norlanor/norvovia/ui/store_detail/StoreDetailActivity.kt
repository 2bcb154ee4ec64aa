/*
 * Shows a store's detail screen as a three-page ViewPager2 under a collapsing app bar whose
 * toolbar look follows the view model. onCreate reads the store id from the intent, builds the
 * pager and subscribes to the view model's LiveData. The represent-image state picks a toolbar
 * style; in the REPRESENT case, app-bar offsets feed applyScrollOffset, which fades the title,
 * divider, status bar and toolbar background and switches the icon tints. The search event opens a
 * bottom sheet whose dismissal calls back into the view model.
 */
package com.norlanor.norvovia.ui.store_detail

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.norlanor.norvovia.base.BottomSheetDialog
import dk.StoreSheetBuilder
import com.norlanor.norvovia.utils.ToastHelper
import com.norlanor.norvovia.utils.ViewUtils
import util.ActivityLauncher
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.databinding.ActivityStoreDetailBinding
import kotlin.math.abs

class StoreDetailActivity : StoreDetailBaseActivity<ActivityStoreDetailBinding, StoreDetailViewModel>(
    layoutId = LayoutIds.activity_store_detail
) {
    private val viewModelLazy  = viewModels<StoreDetailViewModel>()
    override fun getViewModel(): StoreDetailViewModel = viewModelLazy.value

    /**
     * Deferred with lazy because resolving colours needs the activity's resources, which exist
     * only once the activity has a context, not while its fields are constructed.
     */
    private val tintFilter by lazy { PorterDuffColorFilter(ContextCompat.getColor(this, ColorResIds.black), PorterDuff.Mode.SRC_ATOP) }
    private val overlayTintFilter by lazy { PorterDuffColorFilter(ContextCompat.getColor(this, ColorResIds.white), PorterDuff.Mode.SRC_ATOP) }
    private val backgroundDrawable: Drawable by lazy {
        ColorDrawable()
            .apply { color = ContextCompat.getColor(this@StoreDetailActivity, ColorResIds.white) }
    }

    private val transparentDrawable: Drawable by lazy {
        ColorDrawable()
            .apply { color = ContextCompat.getColor(this@StoreDetailActivity, android.R.color.transparent) }
    }
    /**
     * Status bar height plus 50 dp in pixels; subtracting it from the header height gives the
     * scroll distance at which the toolbar becomes fully opaque.
     */
    private val toolbarHeight by lazy { ViewUtils.getStatusBarHeight(this) + ViewUtils.dpToPx(50) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding variable for the Glide request manager
        binding.setVariable(51, Glide.with(this))
        // A missing extra yields store id 0.
        val storeId = intent.getLongExtra("com_norlanor_norvovia_intent_store_id", 0)
        // pagerAdapter's own initializer runs at construction, before onCreate, so it does not
        // overwrite this assignment.
        pagerAdapter = PagerAdapter(storeId, this).also { binding.vp.adapter = it }
        // Passes 3, the same as the page count.
        ViewUtils.setOffscreenPageLimit(binding.vp, 3)
        // With no outline provider the app bar casts no elevation shadow.
        binding.appBarLayout.outlineProvider = null
        viewModel.representImageLiveData.observe(this, FunctionObserver { dispatchState(it) })
        // An error ends the screen after its message is shown.
        viewModel.errorMessage.observe(this, FunctionObserver {
            ToastHelper.show(this, it)
            finish()
        })
        viewModel.likeToastEvent.observe(this, FunctionObserver {
            ToastHelper.show(this, it)
            ActivityLauncher.launch(baseContext)
        })
        // The sheet receives the view model's store id and entrance point, and dialogListener
        // re-tracks the tab screen when it is dismissed.
        viewModel.searchClickEvent.observe(this, FunctionObserver {
            StoreSheetBuilder()
                .storeId(viewModel.storeId)
                .entrancePoint(viewModel.entrancePoint)
                .dialogListener(dialogListener)
                .show(supportFragmentManager)
        })
    }

    private val dialogListener = object : BottomSheetDialog.BottomSheetListener {
        override fun onDismiss() {
            viewModel.trackTabScreen()
        }

        override fun onShow(dialogInterface: DialogInterface) {
        }
    }

    private var pagerAdapter: PagerAdapter? = null

    /**
     * Inner so createFragment can read the activity's view model; positions 2 and above all map to
     * ProductFragment.
     */
    inner class PagerAdapter(private val storeId: Long, fm: FragmentActivity) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> RecommendFragment.newInstance(storeId, viewModel.entrancePoint)
                1 -> CoordiFragment.newInstance(storeId)
                else -> ProductFragment.newInstance(storeId)
            }
        }
    }

    private fun dispatchState(state: StoreDetailViewModel.RepresentState) {
        when (state) {
            StoreDetailViewModel.RepresentState.REPRESENT -> showRepresentImageStyle()
            StoreDetailViewModel.RepresentState.NO_REPRESENT -> showNoRepresentImageStyle()
        }
    }

    private fun showRepresentImageStyle() {
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        binding.runCatching {
            ivBack.colorFilter = overlayTintFilter
            ivSearch.colorFilter = overlayTintFilter
            ivHome.colorFilter = overlayTintFilter
            // Passes how far the bar has collapsed and the usable scroll range; for example, with
            // a 300 px range, an offset of -150 gives 150 of 300.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                applyScrollOffset(abs(verticalOffset), header.container.height - toolbarHeight)
            })
        }
    }

    private fun showNoRepresentImageStyle() {
        window.statusBarColor = ContextCompat.getColor(this, ColorResIds.white)
        binding.runCatching {
            ivBack.colorFilter = tintFilter
            ivSearch.colorFilter = tintFilter
            ivHome.colorFilter = tintFilter
        }
    }

    private fun applyScrollOffset(currentScrollOffset: Int, maxScrollOffset: Int) {
        // Capped at 1, so scrolling past the range keeps the fully opaque style.
        val percentage = (currentScrollOffset.toFloat() / maxScrollOffset.toFloat()).coerceAtMost(1.0f)
        binding.runCatching {
            when (percentage) {
                // Matches only when the bar is fully expanded, giving a transparent status bar,
                // light icons and a hidden title and divider.
                0.0f -> {
                    window.statusBarColor = ContextCompat.getColor(this@StoreDetailActivity, android.R.color.transparent)
                    ivBack.colorFilter = overlayTintFilter
                    ivSearch.colorFilter = overlayTintFilter
                    ivHome.colorFilter = overlayTintFilter
                    tvTitle.alpha = 0.0f
                    toolbarDivider.alpha = 0.0f
                }
                else -> {
                    // The alpha prefix built from the percentage is joined to the white RGB
                    // digits; at 0.5 the title and divider are half visible and the icons use the
                    // dark tint.
                    window.statusBarColor = Color.parseColor("${ViewUtils.toAlphaHex(percentage)}FFFFFF")
                    ivBack.colorFilter = tintFilter
                    ivSearch.colorFilter = tintFilter
                    ivHome.colorFilter = tintFilter
                    tvTitle.alpha = percentage
                    toolbarDivider.alpha = percentage
                }
            }

            when {
                // Each background is compared with its cached instance before assignment, so a
                // Drawable is set only when it changes: white once fully collapsed, transparent
                // otherwise.
                percentage >= 1.0f -> {
                    if (layoutToolbar.background != backgroundDrawable) {
                        layoutToolbar.background = backgroundDrawable
                    }
                }
                layoutToolbar.background != transparentDrawable -> layoutToolbar.background = transparentDrawable
            }
        }
    }
}
