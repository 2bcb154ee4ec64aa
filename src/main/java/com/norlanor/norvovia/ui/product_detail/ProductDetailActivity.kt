/*
 * Shows one product across three swipeable fragment pages under a collapsing app bar. The app
 * bar's scroll offset drives two effects: the toolbar fade and status-bar colour, and a one-time
 * size-reference tooltip that appears on full collapse. In onCreate the activity subscribes to
 * view-model events that open the share sheet, option sheet, closet dialog, order dialog, exit
 * prompt or coordination recommendation dialog. Most handlers read the shared
 * viewModel.productDetail value and do nothing when it is null.
 */
package com.norlanor.norvovia.ui.product_detail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import bs.Logger
import com.google.android.material.appbar.AppBarLayout
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.recommend_coordi.RecommendCoordiModel
import com.norvovia.model.ui.recommend_coordi.Type
import com.norlanor.norvovia.models.share.SharedDataModel
import com.norlanor.norvovia.view_product.ProductOptionBottomSheetDialogFragment
import com.norlanor.norvovia.ui.share.ShareFragment as SharedType
import utils.DensityUtils
import analytics.AmplitudeManager
import interpolator.SmoothScrollInterpolator
import com.norlanor.norvovia.utils.ToastHelper
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min
import mf.changeVisibility
import mf.dp
import mf.getStatusBarHeight
import com.norlanor.norvovia.showToast
import mf.toHex
import tracking.AmplitudeEventMapper
import qe.PinManager
import re.CategoryTabType
import ri.RecommendCoordiDialogFragment
import recommend.RecommendTracker
import tj.OrderDialog
import com.norlanor.norvovia.R
import uf.onPinSubmitted
import xe.ClosetAddCompleteSnackBar
import com.norlanor.norvovia.databinding.ProductBinding
import com.norlanor.norvovia.base.ViewModelActivity

class ProductDetailActivity :
    ViewModelActivity<ProductDetailViewModel, ProductBinding>(R.layout.activity_product_detail) {

    /**
     * Used only by the pin handler, to check deletion mode and remove the current product's pin.
     */
    @Inject
    lateinit var pinManager: PinManager

    /**
     * Passed to RecommendTracker when the recommendation dialog is shown.
     */
    @Inject
    lateinit var navigator: AmplitudeManager

    override val viewModel: ProductDetailViewModel by viewModels()

    private val pagerAdapter by lazy { ProductDetailPagerAdapter() }
    /**
     * Applied to the four toolbar buttons once the app bar has moved at all; SRC_ATOP recolours
     * the icon pixels and keeps their transparency.
     */
    private val tintFilter by lazy {
        PorterDuffColorFilter(
            ContextCompat.getColor(this, R.color.toolbar_icon_scrolled),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Restores the default icon colour when the app bar is fully expanded (offset zero).
     */
    private val secondaryTintFilter by lazy {
        PorterDuffColorFilter(
            ContextCompat.getColor(this, R.color.toolbar_icon_default),
            PorterDuff.Mode.SRC_ATOP
        )
    }
    /**
     * Status-bar height plus the 50dp toolbar; subtracting it from collapseThreshold makes the
     * fade finish when content reaches the toolbar's bottom edge.
     */
    private val toolbarHeight by lazy { getStatusBarHeight() + 50.dp }

    /**
     * Scales with screen width; for example, a 1080 px width gives (1080 * 1.1638889).toInt() =
     * 1257 px.
     */
    private val collapseThreshold by lazy {
        (DensityUtils.getScreenWidth(this, 0) * 1.1638889f).toInt()
    }

    /**
     * A single lazily built instance, so showAddCompleteMessage dismisses the same dialog that
     * showClosetAddDialog showed.
     */
    private val closetAddDialog by lazy {
        ProductDialogFragment().setViewModel(
            viewModel
        )
    }

    private val orderDialog by lazy { OrderDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.vpProductDetail.adapter = pagerAdapter

        // AppBarLayout reports 0 when expanded and more negative offsets as it collapses; abs
        // turns that into the distance scrolled.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val absOffset = abs(offset)
            // With a 1257 px threshold and a 222 px toolbar, the fade spans 1035 px of scrolling.
            applyScrollFade(absOffset, collapseThreshold - toolbarHeight)
            // The tooltip logic only acts when absOffset equals totalScrollRange, meaning fully
            // collapsed.
            showSizeRefTooltip(absOffset, appBarLayout.totalScrollRange)
        })

        setupComposeView()

        viewModel.apply {
            cartClick.observe(this@ProductDetailActivity) {
                // Collapses the app bar with animation.
                binding.appbarLayout.setExpanded(false, true)
            }

            shareTitle.observe(this@ProductDetailActivity) {
                // ShareFragment is imported as SharedType, so SharedType.SharedType.PRODUCT is its
                // nested type.
                val shareFragment = SharedType().apply {
                    sharedType = SharedType.SharedType.PRODUCT
                    sharedData = SharedDataModel.createFromProduct(it) }
                shareFragment.show(supportFragmentManager)
            }

            mainBanners.observe(this@ProductDetailActivity) {
                if (it.isNotEmpty()) {
                    binding.tabLayout.requestLayout()
                }
            }

            sizeRefTitle.observe(this@ProductDetailActivity) {
                // Index 1 is the ProductSizeRefFragment page in ProductDetailPagerAdapter; the tab
                // order must match the adapter order.
                binding.tabLayout.getTabAt(1)?.text = it
            }

            optionSelectEvent.observe(this@ProductDetailActivity) {
                showOptionSheet()
            }

            closetRegisterEvent.observe(this@ProductDetailActivity) {
                showClosetAddDialog()
            }

            closetUpdatedEvent.observe(this@ProductDetailActivity) {
                showAddCompleteMessage()
            }

            finishEvent.observe(this@ProductDetailActivity) {
                showExitDialog()
            }

            orderDialogEvent.observe(this@ProductDetailActivity){
                orderDialog.showOrderDialog(supportFragmentManager)
            }

            // There are three outcomes: in deletion mode the pin is removed and a toast is shown;
            // with more than two recommended items and no prior tracking, the recommendation
            // dialog opens and the event is tracked; otherwise only the toast is shown.
            // onPinSubmitted runs after every branch.
            pinAddedEvent.observe(this@ProductDetailActivity) {
                if (pinManager.isDeleting()) {
                    pinManager.removePin(this@ProductDetailActivity, productDetail.value)
                    showToast(R.string.pin_result_message)
                }
                // Offer coordination recommendations when there are enough items to show
                else if (recommendCoordiItems.items.size > 2 && !isRecommendTracked()) {
                    RecommendCoordiDialogFragment().setData(
                        RecommendCoordiModel(
                            getProductId(),
                            Type.PIN,
                            AmplitudeEventMapper.toFAenums(CategoryTabType.RPD_DETAIL),
                            productDetail.value?.imageMainThumb ?: "",
                            recommendCoordiItems.items,
                            "ProductDetailActivity"
                        ))
                        .show(supportFragmentManager)

                    RecommendTracker.track(navigator,
                        AmplitudeEventMapper.toFAenums(CategoryTabType.RPD_DETAIL),
                        FAenums.PIN.value,
                        productDetail.value)

                } else {
                    showToast(R.string.pin_result_message)
                }

                onPinSubmitted(this@ProductDetailActivity)

            }

            // The message is shown first; the toast outlives the finished activity.
            closeEvent.observe(this@ProductDetailActivity) {
                showToast(it)
                this@ProductDetailActivity.finish()
            }

            cartMessage.observe(this@ProductDetailActivity) {
                // Re-expands without animation, unlike the animated collapse on cartClick.
                binding.appbarLayout.setExpanded(true, false)
            }

            isSizeRefValid.observe(this@ProductDetailActivity) {
                // Only false acts; hiding with GONE also blocks showSizeRefTooltip, which requires
                // INVISIBLE.
                if (!it) {
                    binding.llSizeRefTooltip.changeVisibility(View.GONE)
                }
            }
        }
    }

    private fun showSizeRefTooltip(absOffset: Int, totalScrollRange: Int) {
        // After hideSizeRefTooltip sets GONE, this check fails on every later collapse, so the
        // tooltip plays at most once per activity.
        if (absOffset == totalScrollRange && binding.llSizeRefTooltip.visibility == View.INVISIBLE) {
            // Returns only when no value has been posted yet; a false value has already made the
            // view GONE through the observer.
            viewModel.isSizeRefValid.value ?: return
            // Slides the tooltip down from 50dp above its place to its resting position over 300
            // ms.
            val anim = ObjectAnimator.ofPropertyValuesHolder(
                binding.llSizeRefTooltip,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -50f.dp, 0f)
            ).apply {
                duration = 300L
                interpolator = SmoothScrollInterpolator()
                addUpdateListener {
                    // Cancels once the activity is destroyed, so the binding is not touched
                    // afterwards.
                    if (!this@ProductDetailActivity.isDestroyed) {
                        // Alpha is left alone for the first half, then ramps from 0 to 1; a
                        // fraction of 0.75 gives alpha 0.5.
                        if (it.animatedFraction > 0.5)
                            binding.llSizeRefTooltip.alpha = (it.animatedFraction - 0.5f) * 2
                    } else it.cancel()
                }
                addListener(onStart = {
                    binding.llSizeRefTooltip.changeVisibility(View.VISIBLE)
                })
                // When the slide ends, the fade-out is chained.
                addListener(onEnd = {
                    hideSizeRefTooltip()
                })
            }

            anim.start()
        }
    }

    /**
     * Waits 2 s, fades over 1 s, then sets GONE, which ends the tooltip's lifecycle for this
     * screen.
     */
    private fun hideSizeRefTooltip() {
        ObjectAnimator.ofFloat(binding.llSizeRefTooltip, View.ALPHA, 1f, 0f).apply {
            interpolator = SmoothScrollInterpolator()
            duration = 1000L
            startDelay = 2000L
        }.apply {
            start()
            addUpdateListener {
                if (this@ProductDetailActivity.isDestroyed) it.cancel()
            }
            addListener(onEnd = {
                binding.llSizeRefTooltip.visibility = View.GONE
            })
        }
    }

    private fun setupComposeView() {
        // The composition is released with the view tree's lifecycle, so content set later by
        // showAddCompleteMessage is disposed on destroy.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    private fun showAddCompleteMessage() {
        Logger.log("옷장 등록 완료!!")
        // Dismisses the dialog that triggered registration, then shows a snackbar whose action
        // calls viewModel.back.
        closetAddDialog.dismiss()
        binding.composeView.setContent {
            ClosetAddCompleteSnackBar {
                viewModel.back()
            }
        }
    }

    private fun showClosetAddDialog() {
        // Does nothing if the product has not loaded yet.
        viewModel.productDetail.value?.let { product ->
            closetAddDialog.setProduct(product).show(supportFragmentManager)
        }
    }

    private fun showExitDialog() {
        // There is only a confirm button; dismissing the dialog any other way keeps the screen
        // open.
        AlertDialog.Builder(this)
            .setMessage(R.string.product_detail_exit_message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                this@ProductDetailActivity.finish()
            }
            .show()
    }

    private fun showOptionSheet() {
        // The product is used only as a guard, so the sheet never opens before data arrives.
        val product = viewModel.productDetail.value ?: return

        val bottomSheetDialogFragment =
            ProductOptionBottomSheetDialogFragment.newInstance()
                .apply { setPresenter(viewModel) }


        bottomSheetDialogFragment.show(supportFragmentManager, "ProductOptionBottomSheetDialogFragment")
    }

    /**
     * The fade ratio is offset divided by fadeThreshold, clamped to 1; for example, 500 / 1035
     * gives about 0.48, and any offset past the threshold gives 1.
     */
    private fun applyScrollFade(offset: Int, fadeThreshold: Int) {
        binding.apply {
            try {
                val ratio = min(offset.toFloat() / fadeThreshold, 1f)

                // Only an exactly zero offset restores the default tint and transparent status
                // bar. Any positive offset switches to the scrolled tint at once, while the fade
                // layer's alpha follows the ratio.
                if (ratio == 0f) {
                    window.statusBarColor = ContextCompat.getColor(this@ProductDetailActivity, android.R.color.transparent)
                    val colorFilter = secondaryTintFilter
                    btnBack.colorFilter = colorFilter
                    btnClose.colorFilter = colorFilter
                    btnCart.colorFilter = colorFilter
                    btnShare.colorFilter = colorFilter
                    clToolbarFadeLayer.alpha = 0f
                } else {
                    // The colour string is built from ratio.toHex() followed by FFFFFF; if parsing
                    // throws, the catch below leaves the toolbar in its previous state.
                    window.statusBarColor = Color.parseColor("${ratio.toHex()}FFFFFF")
                    val colorFilter = tintFilter
                    btnBack.colorFilter = colorFilter
                    btnClose.colorFilter = colorFilter
                    btnCart.colorFilter = colorFilter
                    btnShare.colorFilter = colorFilter
                    clToolbarFadeLayer.alpha = ratio
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Each of the three pages receives the same intent extras: position 0 shows info, position 1
     * shows size reference, and any other position shows reviews.
     */
    inner class ProductDetailPagerAdapter :
        FragmentStateAdapter(this@ProductDetailActivity) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ProductInfoFragment.newInstance(
                    intent.extras
                )
                1 -> ProductSizeRefFragment.newInstance(
                    intent.extras
                )
                else -> ProductReviewFragment.newInstance(
                    intent.extras
                )
            }
        }
    }
}
