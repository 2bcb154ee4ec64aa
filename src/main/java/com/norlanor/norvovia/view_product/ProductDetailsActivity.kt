/*
 * Shows one partner product in one of two layouts that share a single binding: stateView is bound
 * by bindPayProductInfo and bottomBar by bindNorvoviaBasicProduct. Each bind shows its own layout
 * and hides the other. The presenter drives the screen through the ProductDetailsContract.View
 * methods, and showOptionDialog is the entry that binds a product. showProductDetails stores its
 * data in MemoryCache before it builds the tab pager below the product. Scroll changes, a
 * button-triggered IntBus stream and tab selection move the NestedScrollView and pager, while menu
 * and click handlers send user actions back to the presenter.
 */
package com.norlanor.norvovia.view_product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.setOnTabSelectedCallback
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.vibrate
import com.norlanor.norvovia.customview.ShareBottomSheetDialogFragment
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.dialog.FitChangeDialog
import com.norlanor.norvovia.dialog.ModelChangeDialog
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.manager.NorvoviaConfigManager.LayoutType
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.databinding.StoreDetailBinding
import com.norlanor.norvovia.analytics.SaleStatus
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.events.IntBus
import com.norlanor.norvovia.events.SizeSubject
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view_basic.BasicGuideActivity
import com.norlanor.norvovia.view_coupon.IssuableCouponActivity
import com.norlanor.norvovia.view_order.PointGuideActivity
import com.norlanor.norvovia.view_pay.BasketActivity
import com.norlanor.norvovia.view_product.sections.ProductDetailImageAdapter
import com.norlanor.norvovia.view_product.sections.ProductDetailMainImageSection
import com.norlanor.norvovia.view_product.sections.ProductDetailPagerAdapter
import com.norlanor.norvovia.view_product.contract.ProductDetailsContract
import com.norlanor.norvovia.view_product.presenter.ProductDetailsPresenter
import com.norlanor.norvovia.view_store.StoreDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import timber.log.Timber

/**
 * Presenter is bound through the annotation. Both product layouts, payProductInfoItem and
 * viewNorvoviaBasicProductInfo, live in one binding, and most setters write to both so the state
 * holds whichever is shown.
 */
@BindToBaseView(ProductDetailsPresenter::class)
class ProductDetailsActivity : ToolbarActivity<ProductDetailsContract.Presenter>(),
    ProductDetailsContract.View,
    NestedScrollView.OnScrollChangeListener {
    /**
     * The delegate is kept as its own field, and binding reads through it by property delegation;
     * every view this class touches is reached through binding.
     */
    private val bindingProperty: ActivityBindingDelegate<StoreDetailBinding> = ActivityBindingDelegate(R.layout.activity_product_details)
    private val binding by bindingProperty
    /**
     * A new instance is made on each bindPayProductInfo call. It stays null until the first such
     * call, and binding a basic product does not set it.
     */
    private var productImageAdapter: ProductDetailMainImageSection? = null
    /**
     * Assigned only in bindNorvoviaBasicProduct. showProductType and the play icon click read it,
     * so a basic product must be bound first or lateinit access throws.
     */
    private lateinit var norvoviaBasicContentAdapter: ProductDetailImageAdapter
    /**
     * Assigned only in the innermost MemoryCache callback of showProductDetails. The tab selection
     * listener in setupListeners reads it, so selecting a tab before that callback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailTabsPagerAdapter: ProductDetailPagerAdapter
    /**
     * Found inside the basket menu item's action view in onCreateOptionsMenu. It stays null before
     * the menu exists or when the item has no action view, and showReviewCount and setShareVisible
     * then drop their updates through safe calls.
     */
    private var badgeView: TextView? = null
    /**
     * Written when IntBus emits 0 and read when it emits 1. It starts at 0, so a 1 that comes
     * before any 0 scrolls to the top.
     */
    private var scrollPosition: Int = 0

    override fun setFavoriteSelected(isSelected: Boolean) {}

    /**
     * Applies one visibility to the pair of views that showMemberLevel fills, one in each layout.
     */
    override fun setBasketVisibility(visibility: Int) {
        binding.stateView.reviewCountText.visibility = visibility
        binding.bottomBar.ratingText.visibility = visibility
    }
    /**
     * putExtra with a Store value only compiles because Store is Parcelable or Serializable;
     * StoreDetailActivity receives it under the "store" key.
     */
    override fun showStore(store: Store) {
        val intent = Intent(this, StoreDetailActivity::class.java)
        intent.putExtra("store", store)
        startActivity(intent)
    }

    /**
     * The three MemoryCache.put calls are nested so that each runs only after the previous one
     * reports completion. The pager adapter is therefore built only once all three entries are
     * stored. If any put never calls onComplete, the adapter is never set and
     * detailTabsPagerAdapter stays uninitialized.
     */
    override fun showProductDetails(partnerProduct: PartnerProduct, similarProducts: List<Product>, summary: OrderProductReviewsSummaryData) {
        MemoryCache.put("selected_partner_product", partnerProduct, object : MemoryCache.Callback {
            override fun onComplete() {
                MemoryCache.put("similar_products", similarProducts, object : MemoryCache.Callback {
                    override fun onComplete() {
                        MemoryCache.put("summary", summary, object : MemoryCache.Callback {
                            override fun onComplete() {
                                val titles = resources.getStringArray(R.array.product_details_titles)
                                // The adapter gets the product id, the total review count and the
                                // tab titles from resources, so the pages are tied to this
                                // product.
                                detailTabsPagerAdapter = ProductDetailPagerAdapter(supportFragmentManager, partnerProduct.id, summary.reviewTotalCount, titles)
                                binding.viewPager.apply {
                                    // Setting the limit to the page count keeps every tab page
                                    // alive at once, so switching tabs does not destroy and
                                    // rebuild any of them.
                                    offscreenPageLimit = detailTabsPagerAdapter.count
                                    adapter = detailTabsPagerAdapter
                                }
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Toggles the sale price view of each layout together, which is the view that setPrice fills
     * in both bind methods.
     */
    fun setPriceVisibility(visibility: Int) {
        binding.stateView.priceText.visibility = visibility
        binding.bottomBar.salePriceText.visibility = visibility
    }

    /**
     * Called with the opposite visibility of setPriceVisibility in both bind methods, so either
     * the price or the sold-out text is shown, never both after a SALE, SOLD_OUT or SALE_STOP
     * bind.
     */
    fun setSoldOutVisibility(visibility: Int) {
        binding.stateView.sellerText.visibility = visibility
        binding.bottomBar.footerTitleText.visibility = visibility
    }

    /**
     * Rebuilds the bottomBar image pager and the highlight boxes for a new type. The old images
     * are cleared, the new image map is set, the pager is notified and it returns to page 0.
     * Unlike bindNorvoviaBasicProduct, it only changes box visibility and leaves the radio labels
     * and checks as they were.
     */
    override fun showProductType(type: LayoutType, partnerProduct: PartnerProduct?) {
        val hasVideo = NorvoviaConfigManager.hasVideo(type, partnerProduct)
        binding.bottomBar.apply {
            titleText.text = NorvoviaConfigManager.getModelName()
            likeImage.isVisible = hasVideo
            titleText.isVisible = true
            //reset images
            norvoviaBasicContentAdapter.clearData()

            norvoviaBasicContentAdapter.setData(NorvoviaConfigManager.buildImageMap(type, partnerProduct))
            norvoviaBasicContentAdapter.notifyDataSetChanged()
            // Setting page 0 when the pager is already on page 0 fires no onPageSelected, which is
            // why likeImage visibility is set directly above rather than left to the page
            // callback.
            imagePager.currentItem = 0
            val videos = NorvoviaConfigManager.getVideoNames(partnerProduct)
            // A null size list leaves every highlight box untouched. Only indexes 0 to 3 have
            // boxes; further sizes are ignored. A size without a video takes no room.
            NorvoviaConfigManager.getSizes(type)?.forEachIndexed { index, it ->
                when (index) {
                    // For example, if the sizes are [s, m] and the video names contain only m,
                    // firstItem becomes GONE, secondItem becomes VISIBLE, and the third and fourth
                    // boxes keep their earlier visibility.
                    0 -> {
                        firstItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                    }
                    1 -> {
                        secondItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                    }
                    2 -> {
                        thirdItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                    }
                    3 -> {
                        fourthItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * An error ends the screen: the loading dialog is dismissed, the message is toasted and the
     * activity finishes with the RESULT_OK set in onCreate.
     */
    override fun showErrorMessage(message: String) {
        loadingDialog.dismiss()
        showToast(message)
        finish()
    }

    /**
     * The same formatted level string goes into both layouts, so it is correct whichever layout is
     * showing.
     */
    override fun showMemberLevel(level: Int) {
        binding.stateView.reviewCountText.text = getString(R.string.order_point_product_point_range_level_login_message, NumberFormatter.formatNumber(level))
        binding.bottomBar.ratingText.text = getString(R.string.order_point_product_point_range_level_login_message, NumberFormatter.formatNumber(level))
    }

    /**
     * showPoint and showPointRange write the same two views, so whichever of them is called last
     * decides the text.
     */
    override fun showPoint(point: Int) {
        binding.stateView.deliveryText.text = getString(R.string.order_point_product_point_range_login_message, NumberFormatter.formatNumber(point))
        binding.bottomBar.likeCountText.text = getString(R.string.order_point_product_point_range_login_message, NumberFormatter.formatNumber(point))
    }

    /**
     * Both numbers are formatted separately and fill the resource's two placeholders in order, for
     * example a minimum of 100 and a maximum of 1000.
     */
    override fun showPointRange(minPoint: Int, maxPoint: Int) {
        binding.stateView.deliveryText.text = getString(R.string.order_point_product_point_range_logout_message,
                NumberFormatter.formatNumber(minPoint),
                NumberFormatter.formatNumber(maxPoint))
        binding.bottomBar.likeCountText.text = getString(R.string.order_point_product_point_range_logout_message,
                NumberFormatter.formatNumber(minPoint),
                NumberFormatter.formatNumber(maxPoint))
    }

    /**
     * Only the pinned case reaches the pin manager, and only the unpinned case shows a toast. The
     * pin button's look is changed separately by setPinButtonState.
     */
    override fun setPinStatus(isPinned: Boolean) {
        if (isPinned) appComponent.environment.pinManager.updateReviewPromptCount(this)
        else showToast(R.string.store_product_pin_cancel)
    }

    /**
     * Only starts BasicGuideActivity; nothing on this screen is reloaded here.
     */
    override fun refreshBasket() {
        startActivity(Intent(this, BasicGuideActivity::class.java))
    }

    /**
     * A pinned state gives the red rectangle background and selected state, and any other state
     * gives the gray background and unselected state. updatePinnedState calls this from the
     * PinIdCache lookup.
     */
    override fun setPinButtonState(isPinned: Boolean, isClickable: Boolean) {
        binding.container.apply {
            if (isPinned) {
                background = ContextCompat.getDrawable(context, R.drawable.bg_rectangle_red)
                isSelected = true
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.bg_rectangle_gray4)
                isSelected = false
            }
        }
    }

    /**
     * Delegates to the loadingDialog provided by the base activity.
     */
    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    /**
     * The cast is needed: calling showToast(message) on this would resolve to this member override
     * and recurse forever. Called on a Context, it resolves to the imported extension function
     * instead.
     */
    override fun showToast(message: String) {
        (this as Context).showToast(message)
    }

    /**
     * Writes the count into the title of the tab at index 2. getTabAt returns null when fewer than
     * three tabs exist, and the title is then skipped. A count of 12, for example, is passed
     * through NumberFormatter first.
     */
    override fun showBasketCount(count: Int) {
        listOf(binding.tabLayout).forEach {
            it.getTabAt(2)?.text = getString(R.string.product_detail_tab_question_title,
                    NumberFormatter.formatNumber(count))
        }
    }

    /**
     * Passes the id under "product_id" to IssuableCouponActivity.
     */
    override fun openProductDetail(productId: Long) {
        startActivity(Intent(this, IssuableCouponActivity::class.java).apply {
            putExtra("product_id", productId)
        })
    }

    /**
     * With FLAG_ACTIVITY_REORDER_TO_FRONT, a BasketActivity already in the task is brought forward
     * instead of a second one being stacked on top.
     */
    override fun clearBasketData() {
        val intent = Intent(this, BasketActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun showProductInfo(partnerProduct: PartnerProduct) {
        MemoryCache.put("selected_partner_product", partnerProduct) // the sheet sells this screen's product
        val dialog: ProductOptionBottomSheetDialogFragment = ProductOptionBottomSheetDialogFragment.newInstance()
        // The sheet tells this activity's presenter when the basket changed.
        dialog.setPresenter(presenter)
        // This put passes no completion callback, unlike the ones in showProductDetails, so the
        // sheet is shown right after the call returns rather than after a completion signal.
        dialog.show(supportFragmentManager, ProductOptionBottomSheetDialogFragment::class.simpleName)
    }

    override fun showReviewsSummary(orderProductReviewsSummaryData: OrderProductReviewsSummaryData) {
        // With zero reviews both containers are hidden. Otherwise only one layout's container is
        // filled: DEFAULT fills payProductInfoItem, and every other type fills
        // viewNorvoviaBasicProductInfo.
        if (orderProductReviewsSummaryData.reviewTotalCount == 0) {
            binding.stateView.sellerLayout.visibility = View.GONE
            binding.bottomBar.footerLayout.visibility = View.GONE
        } else {
            // The presenter's current product type decides which layout's review container is
            // filled, matching the layout that showOptionDialog bound.
            when (presenter.getProductType()) {
                LayoutType.DEFAULT -> {
                    binding.stateView.sellerLayout.visibility = View.VISIBLE
                    binding.stateView.ratingBar.rating = orderProductReviewsSummaryData.oneStarSatisfaction
                    binding.stateView.ratingText.text = orderProductReviewsSummaryData.orderProductReviewAndExternalReviewSatisfactionValue
                    binding.stateView.returnText.text = getString(R.string.satisfaction_number_of_people_rated_string,
                            NumberFormatter.formatNumber(orderProductReviewsSummaryData.reviewTotalCount))
                }
                else -> {
                    binding.bottomBar.footerLayout.visibility = View.VISIBLE
                    binding.bottomBar.ratingBar.rating = orderProductReviewsSummaryData.oneStarSatisfaction
                    binding.bottomBar.countText.text = orderProductReviewsSummaryData.orderProductReviewAndExternalReviewSatisfactionValue
                    binding.bottomBar.footerDeliveryText.text = getString(R.string.satisfaction_number_of_people_rated_string,
                            NumberFormatter.formatNumber(orderProductReviewsSummaryData.reviewTotalCount))
                }
            }
        }
        // Both click listeners are attached on every call, whatever the review count; a hidden
        // container simply cannot be tapped. Each one switches the pager to page 1 and scrolls so
        // that the pager top sits one tab bar height below the top. For example, a pager y of 1200
        // and a tab height of 150 give scrollTo(0, 1050).
        binding.stateView.sellerLayout.onClick {
            binding.viewPager.currentItem = 1
            binding.scrollView.scrollTo(0, binding.viewPager.y.toInt() - binding.tabLayout.height)
        }
        binding.bottomBar.footerLayout.onClick {
            binding.viewPager.currentItem = 1
            binding.scrollView.scrollTo(0, binding.viewPager.y.toInt() - binding.tabLayout.height)
        }
    }

    override fun openExternalLink(type: String, url: String) {
        // Builds a plain-text ACTION_SEND share sheet that carries the given type and url.
        val bottomSheet = ShareBottomSheetDialogFragment.newInstance(Intent.ACTION_SEND, "text/plain", type, url)
        bottomSheet.show(supportFragmentManager, ShareBottomSheetDialogFragment::class.java.simpleName)
    }

    /**
     * Any scroll away from the top shows the scroll-to-top and scroll-to-bottom buttons, and
     * returning to scrollY 0 hides both. The visibility checks skip setting a value that is
     * already in place, since this runs on every scroll step.
     */
    override fun onScrollChange(view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val location = IntArray(2)
        binding.tabLayout.getLocationOnScreen(location)
        val productLocation = IntArray(2)
        binding.toolbar.getLocationOnScreen(productLocation)
        if (scrollY > 0) {
            if (binding.nextImage.visibility != View.VISIBLE) {
                binding.nextImage.visibility = View.VISIBLE
            }
            if (binding.prevImage.visibility != View.VISIBLE) {
                binding.prevImage.visibility = View.VISIBLE
            }
        } else {
            binding.nextImage.visibility = View.GONE
            binding.prevImage.visibility = View.GONE
        }
    }

    override fun getShowState(): ScreenName {
        // Maps the current pager page through the same ScreenName.fromIndex that the tab listener
        // uses for analytics.
        return ScreenName.fromIndex(binding.viewPager.currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting RESULT_OK first means the caller sees OK even when showErrorMessage finishes the
        // screen early.
        setResult(Activity.RESULT_OK)
        setToolbar(binding.toolbar, R.string.details_info)
        // Tabs are attached to the pager before any adapter exists; showProductDetails supplies
        // the adapter later.
        setupTabs()
        setupListeners()
        // Saves the scroll position on state 0 and restores it on state 1
        IntBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // Events are observed on the main thread, where the scroll view may be
                    // touched, and compose(bindToLifecycle()) ties the subscription to the
                    // activity lifecycle. Values other than 0 and 1 are only logged, and stream
                    // errors go to Timber.d.
                    when (it) {
                        0 -> {
                            scrollPosition = binding.scrollView.scrollY
                        }
                        1 -> {
                            binding.scrollView.scrollTo(0, scrollPosition)
                        }
                        else -> {
                            Timber.d("No status matched with STATE_EXPANDED(0) or STATE_COLLAPSED(1): $it")
                        }
                    }
                }, Timber::d)
    }

    /**
     * The basket item uses a custom action view, which takes its own clicks, so its click is
     * forwarded to onOptionsItemSelected by hand. The basket data is imported again here because
     * badgeView only exists after inflation, and any earlier import from onResume had no badge to
     * write to.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_product_details, menu)
        val basketMenuItem = menu?.findItem(R.id.basket)
        basketMenuItem?.actionView?.apply {
            badgeView = findViewById(R.id.badge)
            onClick {
                onOptionsItemSelected(basketMenuItem)
            }
        }
        presenter.importBasketData()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the same RESULT_OK as onCreate once more as the screen is destroyed.
        setResult(Activity.RESULT_OK)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share and basket go to the presenter and return true to consume the event; every other
        // item, such as toolbar navigation, falls through to the base activity.
        return when (item.itemId) {
            R.id.share -> {
                presenter.onShareButtonClicked()
                true
            }
            R.id.basket -> {
                presenter.onBasketButtonClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The basket data is reloaded each time the screen comes back to the foreground, for
        // example after returning from BasketActivity.
        presenter.importBasketData()
    }

    override fun showReviewCount(count: String) {
        // Writes to the badge in the basket action view; the update is lost if the menu has not
        // been created yet.
        badgeView?.text = count
    }

    override fun setShareVisible(isVisible: Boolean) {
        // Toggles the same basket badge that showReviewCount writes to.
        badgeView?.isVisible = isVisible
    }

    /**
     * Main bind step: it sends the viewed-product analytics event, binds exactly one layout based
     * on the flag, fills the store thumbnail, sets the purchase button and then the pin state.
     * partnerProduct.store must be non-null here, or the !! throws a NullPointerException.
     */
    override fun showOptionDialog(type: LayoutType, partnerProduct: PartnerProduct, isNorvoviaBasicProduct: Boolean) {
        appComponent.environment.analyticsManager.sendFacebookViewedPartnerProductEvent(partnerProduct)
        if (isNorvoviaBasicProduct) bindNorvoviaBasicProduct(type, partnerProduct)
        else bindPayProductInfo(partnerProduct)
        binding.thumbnailView.setData(partnerProduct.store!!)

        // SALE enables the purchase button, and SOLD_OUT or SALE_STOP disables it with the
        // sold-out text. Any other status leaves the button as it was before.
        when (SaleStatus.fromLabel(partnerProduct.status)) {
            SaleStatus.SALE -> {
                binding.followButton.apply {
                    isEnabled = true
                    setText(R.string.purchase)
                }
            }
            SaleStatus.SOLD_OUT, SaleStatus.SALE_STOP -> {
                binding.followButton.apply {
                    isEnabled = false
                    setText(R.string.sold_out)
                }
            }
            else -> {}
        }
        updatePinnedState(partnerProduct)
    }

    override fun openQuestions(productId: Long) {
        val dialog: ModelChangeDialog = ModelChangeDialog.newInstance(productId)
        // showNow commits the dialog transaction immediately, so it must run on the main thread
        // and outside another fragment transaction.
        dialog.showNow(supportFragmentManager, ModelChangeDialog::class.simpleName)
    }

    override fun showCoupons(coupons: MutableList<Coupon>) {
        // Both coupon containers show only for a non-empty list; tapping either one calls
        // presenter.onIssuableCouponClicked from setupListeners.
        binding.stateView.contentLayout.isVisible = coupons.isNotEmpty()
        binding.bottomBar.infoLayout.isVisible = coupons.isNotEmpty()
    }

    override fun showProductTypeSelection(type: LayoutType) {
        // Opens FitChangeDialog with the given type, committed immediately by showNow.
        val dialog: FitChangeDialog = FitChangeDialog.newInstance(type)
        dialog.showNow(supportFragmentManager, FitChangeDialog::class.simpleName)
    }

    private fun bindPayProductInfo(partnerProduct: PartnerProduct) {
        binding.apply {
            // Shows stateView and hides bottomBar, the reverse of bindNorvoviaBasicProduct.
            stateView.root.visibility = View.VISIBLE
            bottomBar.root.visibility = View.GONE
            val saleStatus = SaleStatus.fromLabel(partnerProduct.status)
            stateView.optionText.text = partnerProduct.name
            // A new image section is built on every bind. It gets the main images, or an empty
            // list when info or its images are null, and the page indicator's observer is
            // registered so it is notified of adapter changes.
            productImageAdapter = ProductDetailMainImageSection().also {
                stateView.imagePager.adapter = it
                it.appendSection(partnerProduct.info?.images?.main ?: listOf())
                it.registerAdapterDataObserver(stateView.pageIndicator.adapterDataObserver)
            }
            stateView.pageIndicator.setViewPager(stateView.imagePager)
            // Setup product sales state
            when (saleStatus) {
                // SALE shows the price, review layout, point texts and point icon. SOLD_OUT and
                // SALE_STOP show the sold-out text and hide the review layout. Any other status
                // leaves the layout's visibilities as they were.
                SaleStatus.SALE -> {
                    setPriceVisibility(View.VISIBLE)
                    setSoldOutVisibility(View.GONE)
                    stateView.reviewLayout.visibility = View.VISIBLE
                    val shippingSpeed = partnerProduct.shippingSpeed
                    // A null shipping speed hides both delivery texts. A non-null speed other than
                    // FAST or SLOW shows them but keeps whatever text they had before.
                    if (shippingSpeed != null) {
                        stateView.apply {
                            originalPriceText.visibility = View.VISIBLE
                            nameText.visibility = View.VISIBLE
                            when (shippingSpeed) {
                                SpeedType.FAST -> {
                                    originalPriceText.text = getString(R.string.fast_delivery)
                                    nameText.text = getString(R.string.message_delivery_fast)
                                }
                                SpeedType.SLOW -> {
                                    originalPriceText.text = getString(R.string.delayed_delivery)
                                    nameText.text = getString(R.string.message_delivery_slow)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        stateView.apply {
                            originalPriceText.visibility = View.GONE
                            nameText.visibility = View.GONE
                        }
                    }
                    stateView.apply {
                        exchangeText.visibility = View.VISIBLE
                        deliveryText.visibility = View.VISIBLE
                        reviewCountText.visibility = View.VISIBLE
                        likeImage.visibility = View.VISIBLE
                    }
                }
                SaleStatus.SOLD_OUT, SaleStatus.SALE_STOP -> {
                    setPriceVisibility(View.GONE)
                    setSoldOutVisibility(View.VISIBLE)
                    stateView.reviewLayout.visibility = View.GONE
                }
                else -> {}
            }
            // The point icon in this layout opens the point guide, as shareImage does in
            // bottomBar.
            stateView.likeImage.onClick {
                openPointGuide()
            }
            // The price is set whatever the status, even when SOLD_OUT has hidden the price view.
            stateView.priceText.setPrice(partnerProduct.price)
            // The old price and rate are shown only for SALE with a discount. The rate has its
            // percent sign stripped, so "15%" becomes "15", and a null rate leaves the text empty.
            if (saleStatus == SaleStatus.SALE && with(ProductPricing) { partnerProduct.hasDiscountRate() }) {
                setPrevPriceVisibility(View.VISIBLE)
                // OR-ing the flag adds strike-through and keeps the view's other paint flags.
                stateView.badgeText.paintFlags = stateView.badgeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                stateView.badgeText.text = NumberFormatter.formatWithPattern(partnerProduct.prevPrice, getString(R.string.price_format))
                stateView.salePriceText.text = partnerProduct.discountRate?.replace("%", "")
            } else {
                setPrevPriceVisibility(View.GONE)
            }
            // A null store makes the seller text empty.
            stateView.sellerRatingText.text = partnerProduct.store?.name
        }
    }

    /**
     * Binds bottomBar and hides stateView, and it also sets the toolbar title to the product name.
     * It assigns norvoviaBasicContentAdapter, which showProductType and the likeImage click depend
     * on, and the indicator observer is registered before setViewPager.
     */
    private fun bindNorvoviaBasicProduct(type: LayoutType, product: PartnerProduct) {
        val saleStatus = SaleStatus.fromLabel(product.status)
        NorvoviaConfigManager.hasFit(type, product)

        binding.apply {
            setToolbar(toolbar, product.name)
            stateView.root.visibility = View.GONE
            bottomBar.root.visibility = View.VISIBLE
            bottomBar.apply {
                norvoviaBasicContentAdapter = ProductDetailImageAdapter().also {
                    imagePager.adapter = it
                    it.setData(NorvoviaConfigManager.buildImageMap(type, product))
                    it.registerAdapterDataObserver(indicator.adapterDataObserver)
                    it.notifyDataSetChanged()
                }
                indicator.setViewPager(imagePager)

                optionText.text = product.name
                titleText.text = NorvoviaConfigManager.getModelName()
                val videos = NorvoviaConfigManager.getVideoNames(product)
                // Each of up to four size boxes is shown only if its size has a video. The box's
                // radio gets the size in upper case, and the radio whose size equals the
                // lowercased color name is checked. For example, sizes [m, l] with color name "L"
                // give the labels M and L and check secondRadio. This loop only ever sets
                // isChecked to true and never clears a radio.
                NorvoviaConfigManager.getSizes(type)?.forEachIndexed { index, it ->
                    when (index) {
                        0 -> {
                            firstItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                            firstRadio.text = it.uppercase(Locale.getDefault())
                            if (it == NorvoviaConfigManager.getColorName()?.lowercase(Locale.getDefault())) firstRadio.isChecked = true
                        }
                        1 -> {
                            secondItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                            secondRadio.text = it.uppercase(Locale.getDefault())
                            if (it == NorvoviaConfigManager.getColorName()?.lowercase(Locale.getDefault())) secondRadio.isChecked = true
                        }
                        2 -> {
                            thirdItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                            thirdRadio.text = it.uppercase(Locale.getDefault())
                            if (it == NorvoviaConfigManager.getColorName()?.lowercase(Locale.getDefault())) thirdRadio.isChecked = true
                        }
                        3 -> {
                            fourthItem.container.visibility = if (videos.contains(it)) View.VISIBLE else View.GONE
                            fourthRadio.text = it.uppercase(Locale.getDefault())
                            if (it == NorvoviaConfigManager.getColorName()?.lowercase(Locale.getDefault())) fourthRadio.isChecked = true
                        }
                    }
                }

                // Setup product sales state
                when (saleStatus) {
                    // SALE shows the price, size layout and point texts, while SOLD_OUT and
                    // SALE_STOP hide the size layout. Any other status leaves visibilities as they
                    // were, as in bindPayProductInfo.
                    SaleStatus.SALE -> {
                        setPriceVisibility(View.VISIBLE)
                        setSoldOutVisibility(View.GONE)
                        sizeLayout.visibility = View.VISIBLE
                        val shippingSpeed = product.shippingSpeed
                        // The same shipping speed rules as the stateView layout apply: a null
                        // speed hides both texts, and a speed other than FAST or SLOW keeps the
                        // old text.
                        if (shippingSpeed != null) {
                            discountText.visibility = View.VISIBLE
                            priceText.visibility = View.VISIBLE
                            when (shippingSpeed) {
                                SpeedType.FAST -> {
                                    discountText.text = getString(R.string.fast_delivery)
                                    priceText.text = getString(R.string.message_delivery_fast)
                                }
                                SpeedType.SLOW -> {
                                    discountText.text = getString(R.string.delayed_delivery)
                                    priceText.text = getString(R.string.message_delivery_slow)
                                }
                                else -> {}
                            }
                        } else {
                            discountText.visibility = View.GONE
                            priceText.visibility = View.GONE
                        }
                        footerActionText.visibility = View.VISIBLE
                        likeCountText.visibility = View.VISIBLE
                        ratingText.visibility = View.VISIBLE
                        shareImage.visibility = View.VISIBLE
                    }
                    SaleStatus.SOLD_OUT, SaleStatus.SALE_STOP -> {
                        setPriceVisibility(View.GONE)
                        setSoldOutVisibility(View.VISIBLE)
                        sizeLayout.visibility = View.GONE
                    }
                    else -> {}
                }
                shareImage.onClick {
                    openPointGuide()
                }

                // This uses the same price and discount steps as bindPayProductInfo, with
                // bottomBar's own views.
                salePriceText.setPrice(product.price)
                if (saleStatus == SaleStatus.SALE && with(ProductPricing) { product.hasDiscountRate() }) {
                    setPrevPriceVisibility(View.VISIBLE)
                    shareCountText.paintFlags = shareCountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // The strike-through flag is OR-ed in here as well, so the earlier flags on
                    // shareCountText stay in place.
                    shareCountText.text = NumberFormatter.formatWithPattern(product.prevPrice, getString(R.string.price_format))
                    reviewCountText.text = product.discountRate?.replace("%", "")
                } else {
                    setPrevPriceVisibility(View.GONE)
                }
                // Shows the norvovia_basic string in place of a store name.
                footerPriceText.text = getString(R.string.norvovia_basic)
            }
        }
    }

    /**
     * Runs once from onCreate. Most handlers read the presenter, the product state or the lateinit
     * adapters only when an event fires, not at registration time.
     */
    private fun setupListeners() {
        binding.scrollView.setOnScrollChangeListener(this)
        // finishRefresh is called right after both presenter calls return, not on a later load
        // result.
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                presenter.apply {
                    importBasketData()
                    loadProductData()
                }
                it.finishRefresh()
            }
        })
        // The coupon containers of both layouts lead to the same presenter call.
        binding.stateView.contentLayout.onClick {
            presenter.onIssuableCouponClicked()
        }
        binding.bottomBar.infoLayout.onClick {
            presenter.onIssuableCouponClicked()
        }

        // Tapping the pin container vibrates first, then asks the presenter to toggle the pin; the
        // button's look changes only when setPinButtonState is called back.
        binding.container.onClick {
            vibrate()
            presenter.reqChangePinStatus(this)
        }
        binding.followButton.onClick {
            presenter.onPurchaseClicked()
        }
        // smoothScrollTo animates back to the top, while fullScroll(FOCUS_DOWN) jumps to the
        // bottom of the scroll view.
        binding.prevImage.onClick {
            binding.scrollView.smoothScrollTo(0, 0)
        }
        binding.nextImage.onClick {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        // On selection, the tab's ScreenName label is sent as a screen view, and the pager moves
        // to the tab's page. The selected fragment's view is then passed through indexOfChild,
        // which returns -1 when that view does not exist yet.
        binding.tabLayout.setOnTabSelectedCallback(object : TabSelectedAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                super.onTabSelected(tab)
                tab?.let {
                    this@ProductDetailsActivity.appComponent.environment.analyticsManager
                        .sendScreenView(this@ProductDetailsActivity, ScreenName.fromIndex(it.position).label)
                    binding.viewPager.currentItem = it.position
                    binding.viewPager.setChildIndex(binding.viewPager.indexOfChild(detailTabsPagerAdapter.getItem(it.position).view))
                }
            }
        })
        // Each bottomBar page change stores the position in the viewer state, and likeImage shows
        // only on page 0 when the current type and product have video. For example, moving to page
        // 1 hides it.
        binding.bottomBar.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val productType = presenter.getProductType()
                val product = presenter.getProduct()
                NorvoviaConfigManager.hasFit(productType, product)
                val hasVideo = NorvoviaConfigManager.hasVideo(productType, product)
                presenter.environment.viewerState().setPosition(position)
                binding.bottomBar.likeImage.isVisible = position == 0 && hasVideo
            }

        })
        binding.bottomBar.badgeImage.onClick {
            presenter.onFitChangeClicked()
        }
        binding.bottomBar.firstRadio.onClick {
            // Each radio emits its current label, which is the uppercased size written in
            // bindNorvoviaBasicProduct.
            SizeSubject.emitLowerCaseSize(binding.bottomBar.firstRadio.text.toString())
        }
        binding.bottomBar.secondRadio.onClick {
            SizeSubject.emitLowerCaseSize(binding.bottomBar.secondRadio.text.toString())
        }
        binding.bottomBar.thirdRadio.onClick {
            SizeSubject.emitLowerCaseSize(binding.bottomBar.thirdRadio.text.toString())
        }
        binding.bottomBar.fourthRadio.onClick {
            SizeSubject.emitLowerCaseSize(binding.bottomBar.fourthRadio.text.toString())
        }

        // The title, subtitle and image of the model row all open the same model change flow.
        binding.bottomBar.titleText.onClick {
            presenter.onModelChangeClicked()
        }
        binding.bottomBar.subtitleText.onClick {
            presenter.onModelChangeClicked()
        }
        binding.bottomBar.imageView.onClick {
            presenter.onModelChangeClicked()
        }
        binding.bottomBar.likeImage.onClick {
            // For example, with 3 images the pager jumps to page 1, and with a single image it
            // stays on page 0; the jump is animated. It reads the lateinit adapter, so it depends
            // on a prior bindNorvoviaBasicProduct.
            binding.bottomBar.imagePager.setCurrentItem(if ((norvoviaBasicContentAdapter.itemCount) > 1) 1 else 0, true)
        }
    }

    private fun setupTabs() {
        // The single tab layout is wrapped in an array to fit the vararg parameter.
        arrayOf(binding.tabLayout).let {
            // Setup tab layout
            setupTabLayouts(*it)
        }
        // The old price views of both layouts start hidden until a discounted SALE bind shows
        // them.
        setPrevPriceVisibility(View.GONE)
    }

    private fun setupTabLayouts(vararg tabLayout: TabLayout) {
        tabLayout.forEach {
            // The tab layout is attached to binding.viewPager. getTabAt returns null for a tab
            // that does not exist, and its title is then skipped. The review and question titles
            // start with a count of 0, and showBasketCount later rewrites the tab at index 2.
            it.setupWithViewPager(binding.viewPager)
            it.getTabAt(0)?.text = getString(R.string.product_detail_tab_info_title)
            it.getTabAt(1)?.text = getString(R.string.product_detail_tab_review_title, NumberFormatter.formatNumber(0))
            it.getTabAt(2)?.text = getString(R.string.product_detail_tab_question_title, NumberFormatter.formatNumber(0))
            it.setOnTabSelectedCallback(object : TabSelectedAdapter() {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Reselecting a tab scrolls back to the pager using the same offset as the
                    // review container clicks: pager y minus tab bar height.
                    binding.scrollView.smoothScrollTo(0, binding.viewPager.y.toInt() - binding.tabLayout.height)
                }
            })
        }
    }

    private fun updatePinnedState(partnerProduct: PartnerProduct) {
        // The product counts as pinned when its id is in PinIdCache.
        setPinButtonState(PinIdCache.containsPinId(partnerProduct.id), true)
    }

    /**
     * On both layouts, the discount rate and percent unit are toggled together with the old
     * price.
     */
    private fun setPrevPriceVisibility(visibility: Int) {
        binding.apply {
            // The stateView views and the bottomBar views change together, so the old price state
            // matches in both layouts.
            stateView.salePriceText.visibility = visibility
            stateView.shippingText.visibility = visibility
            stateView.badgeText.visibility = visibility
            bottomBar.reviewCountText.visibility = visibility
            bottomBar.reviewText.visibility = visibility
            bottomBar.shareCountText.visibility = visibility
        }
    }

    private fun openPointGuide() {
        // Both layouts' point icons lead here.
        startActivity(Intent(this, PointGuideActivity::class.java))
    }
}
