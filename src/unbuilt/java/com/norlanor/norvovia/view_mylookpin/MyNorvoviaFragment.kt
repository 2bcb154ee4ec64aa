package com.norlanor.norvovia.view_mylookpin

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.customview.deletable.TextInputListener
import com.norlanor.norvovia.databinding.FragmentMyNorvoviaBinding
import com.norlanor.norvovia.dialog.GenderSettingDialog
import com.norlanor.norvovia.getAppComponentFromFragment
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.setOnSingleClickListener
import com.norlanor.norvovia.setUnderLine
import com.norlanor.norvovia.utils.CountFormatter
import com.norlanor.norvovia.view.base.TabFragment
import com.norlanor.norvovia.view.section.ProductGridAdapter
import com.norlanor.norvovia.view.section.SliderAdapter
import com.norlanor.norvovia.view_coupon.MyCouponActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_mylookpin.contract.MyNorvoviaContract
import com.norlanor.norvovia.view_mylookpin.presenter.MyNorvoviaPresenter
import com.norlanor.norvovia.view_order.OrderHistoryActivity
import com.norlanor.norvovia.view_order.PointGuideActivity
import com.norlanor.norvovia.view_pay.BasketActivity
import com.norlanor.norvovia.view_review.ReviewActivity
import com.norlanor.norvovia.view_setting.EditProfileActivity
import com.norlanor.norvovia.view_setting.MyOrderQuestionActivity
import com.norlanor.norvovia.view_setting.MyProductQuestionActivity
import com.scwang.smartrefresh.layout.c.i_2
import com.scwang.smartrefresh.layout.i.d_2
import l.a.a.a.b_2

/**
 * The presenter comes from this annotation, and every getPresenter() call below depends on it.
 */
@BindToView(MyNorvoviaPresenter::class)
class MyNorvoviaFragment : TabFragment<MyNorvoviaContract.Presenter>(), MyNorvoviaContract.View,
    d_2,
    TextInputListener {

    private var balloon: b_2? = null

    override val tabType: ScreenName
        get() = ScreenName.MY_NORVOVIA_TAB

    /**
     * Both adapters are kept for the fragment's whole life, not just the view's. This one shows at
     * most 15 items, 8 apart, and reports one analytics value for all three events.
     */
    private val pinAdapter = SliderAdapter(
        AnalyticsEvent.POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW,
        AnalyticsEvent.POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW,
        pointValueViewAllClicked = AnalyticsEvent.POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW,
        itemSpacing = 8,
        maxItemCount = 15
    )

    /**
     * This is lazy because requireContext() throws before the fragment is attached. A plain
     * property initializer runs at construction time, which would be too early.
     */
    private val productAdapter by lazy {
        ProductGridAdapter(
            requireContext(),
            pointValueOtherProductWishClicked = AnalyticsEvent.POINT_VALUE_RECENT,
            pointValueOtherProductClicked = AnalyticsEvent.POINT_VALUE_RECENT,
            pointValueMostProduct = AnalyticsEvent.POINT_VALUE_RECENT,
            pointValueOtherProductPurchased = AnalyticsEvent.POINT_VALUE_RECENT,
            canEdit = true,
            hasRemainCount = true
        )
    }

    private lateinit var binding: FragmentMyNorvoviaBinding

    /**
     * This is lazy for the same requireContext() reason. One dialog is reused, so showGender keeps
     * it in step even while it is hidden.
     */
    private val genderDialog: GenderSettingDialog by lazy {
        GenderSettingDialog(requireContext(), this)
    }

    /**
     * This runs on every onResume and on every D3 callback, so all ten loads are sent again each
     * time. Results come back through the view methods below.
     */
    private fun loadAllData() {
        getPresenter().loadOrderSummary()
        getPresenter().loadProductQnABadge()
        getPresenter().loadOrderQnABadge()
        getPresenter().loadSimplePointData()
        getPresenter().loadMyCoupon()
        getPresenter().loadBasketInfo()
        getPresenter().loadCoordiLikeInfo()
        getPresenter().loadFavoriteStoresInfo()
        getPresenter().loadPinInfo()
        getPresenter().loadRecentlyViewProducts()
    }

    private fun bindClickListeners() {
        // Remembers whether the list is scrolled to the top
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            setTabVisible(scrollY <= 0)
        }
        binding.favoritesContainer.setOnSingleClickListener { openFavoriteStores() }
        binding.coordiContainer.setOnSingleClickListener { openCoordiLikes() }
        binding.pinContainer.setOnSingleClickListener { openMyProducts() }
        binding.basketContainer.setOnSingleClickListener { getPresenter().onBasketClicked() }
        // The title opens the ALL group. Each status container opens its own group, and
        // openOrderHistory picks the sort order from that group.
        binding.orderHistoryTitleContainer.setOnSingleClickListener { getPresenter().onOrderHistoryClicked(OrderStatus.OrderStatusGroup.ALL) }
        binding.payContainer.setOnSingleClickListener { getPresenter().onOrderHistoryClicked(OrderStatus.OrderStatusGroup.PAY) }
        binding.shipWaitContainer.setOnSingleClickListener { getPresenter().onOrderHistoryClicked(OrderStatus.OrderStatusGroup.SHIP_WAIT) }
        binding.shipIngContainer.setOnSingleClickListener { getPresenter().onOrderHistoryClicked(OrderStatus.OrderStatusGroup.SHIP_ING) }
        binding.shipDoneContainer.setOnSingleClickListener { getPresenter().onOrderHistoryClicked(OrderStatus.OrderStatusGroup.SHIP_DONE) }
        binding.claimContainer.setOnSingleClickListener { getPresenter().onOrderHistoryClicked(OrderStatus.OrderStatusGroup.CLAIM) }
        binding.genderSettingTextView.setOnSingleClickListener { showGenderDialog() }
        binding.loggedOutMessage.setOnSingleClickListener { getPresenter().onLoginClicked() }
        binding.loggedInMessageContainer.setOnSingleClickListener { openEditProfile() }
        binding.levelDescription.setOnSingleClickListener { getPresenter().onLevelClicked() }
        binding.couponClickArea.setOnSingleClickListener { getPresenter().onCouponClicked() }
        binding.pointClickArea.setOnSingleClickListener { getPresenter().onPointClicked() }
        binding.myReviewsTextView.setOnSingleClickListener { getPresenter().onMyReviewClicked() }
        binding.myProductQnAContainer.setOnSingleClickListener { getPresenter().onProductQnAClicked() }
        binding.myOrderQnATextView.setOnSingleClickListener { getPresenter().onOrderQuestionClicked() }
        binding.contactUsTextView.setOnSingleClickListener { getPresenter().onServiceCenterClicked() }
        binding.recentlyProductsContainer.setOnSingleClickListener { openRecentlyViewed() }
        // This passes the fragment itself, which implements d_2 and overrides D3.
        binding.refreshLayout.F(this)
    }

    private fun initViews() {
        showGender(getAppComponentFromFragment(this).dataManager().genderManager().getGender())
        // The span covers indices 3, 4 and 5, because the end index 6 is exclusive. If the string
        // resource is shorter than 6 characters, setSpan throws.
        val loginGuideSpannable = SpannableStringBuilder(getString(R.string.my_norvovia_message_not_login)).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue)),
                3,
                6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.loggedOutMessage.text = loginGuideSpannable
        binding.editProfile.setUnderLine()
        // Item animations are turned off because both lists are cleared and filled again on every
        // load.
        binding.pinRecyclerView.run {
            adapter = pinAdapter
            itemAnimator = null
        }
        binding.recentProductsRecyclerView.run {
            adapter = productAdapter
            itemAnimator = null
        }
    }

    override fun onTabShown() {
        // isTabVisible follows the scroll listener above, which sets it only while scrollY is 0 or
        // less.
        if (isTabVisible()) {
            binding.refreshLayout.q()
        } else {
            binding.scrollView.N(0, 0)
        }
    }

    override fun onTextChanged(gender: String) {
        getPresenter().onGenderChanged(gender)
    }

    /**
     * a() is called right after the loads are sent, without waiting for any of them to return.
     */
    override fun D3(refreshLayout: i_2) {
        loadAllData()
        refreshLayout.a()
    }

    override fun showGender(gender: String) {
        genderDialog.updateGender(gender)

        // Any value that isWomen rejects, including unknown ones, shows the men's label.
        binding.genderSettingTextView.text = if (getAppComponentFromFragment(this).dataManager().genderManager().isWomen(gender)) {
            getString(R.string.title_women_clothes)
        } else {
            getString(R.string.title_men_clothes)
        }
    }

    override fun setSummaryVisibility(isVisible: Boolean) {
        binding.orderQuestionBadge.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showEmptyState() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun showEmptyPin() {
        loadLevelBackground(binding.levelBackground)
    }

    override fun setPinVisible(isVisible: Boolean) {
        binding.myProductQnABadge.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showOrderSummary(summary: OrderSummary?) {
        // Nothing is written while the fragment has no context.
        context?.run {
            if (summary != null) {
                binding.pay.text = CountFormatter.formatCount(this, summary.pay)
                binding.shipWait.text = CountFormatter.formatCount(this, summary.shipWait)
                binding.shipIng.text = CountFormatter.formatCount(this, summary.shipIng)
                binding.shipDone.text = CountFormatter.formatCount(this, summary.shipDone)
                binding.claim.text = CountFormatter.formatCount(this, summary.claim)
            } else {
                // A null summary shows the same "-" text in all five counts.
                val emptyString = getString(R.string.format_few_string, "-")
                binding.pay.text = emptyString
                binding.shipWait.text = emptyString
                binding.shipIng.text = emptyString
                binding.shipDone.text = emptyString
                binding.claim.text = emptyString
            }
        }
    }

    override fun showCouponBadge(count: Int, isHighlighted: Boolean) {
        binding.basketImage.isSelected = isHighlighted
        binding.basketCount.text = getString(R.string.my_norvovia_basket_count, count)
    }

    override fun showProductQnaBadge(count: Int, isHighlighted: Boolean) {
        binding.favoritesImage.isSelected = isHighlighted
        binding.favoritesCount.text = getString(R.string.my_norvovia_favorite_count, count)
    }

    override fun showOrderQnaBadge(count: Int, isHighlighted: Boolean) {
        binding.coordiImage.isSelected = isHighlighted
        binding.coordiCount.text = getString(R.string.my_norvovia_coordi_like_count, count)
    }

    override fun showRecentProducts(products: List<Product>) {
        productAdapter.run {
            clearSections()
            appendSection(products)
        }
    }

    override fun setProductBadgeVisibility(visibility: Int) {
        binding.recentlyProductsContainer.visibility = visibility
    }

    override fun setCouponVisibility(visibility: Int) {
        binding.loggedInMessageContainer.visibility = visibility
    }

    override fun setOrderBadgeVisibility(visibility: Int) {
        binding.loggedOutMessage.visibility = visibility
    }

    override fun openOrderHistory(orderStatusGroup: OrderStatus.OrderStatusGroup) {
        val intent = Intent(context, OrderHistoryActivity::class.java)
        // ALL is sorted by creation, and every other group is sorted by update.
        intent.putExtra("status_group", orderStatusGroup.label)
        intent.putExtra("order_sort", when (orderStatusGroup) {
            OrderStatus.OrderStatusGroup.ALL -> SortType.CREATED.label
            else -> SortType.UPDATED.label
        })

        startActivity(intent)
    }

    override fun showLoginState() {
        startActivity(Intent(context, MyOrderQuestionActivity::class.java))
    }

    override fun showLoginView() {
        startActivity(Intent(context, ReviewActivity::class.java))
    }

    override fun showMyPage() {
        startActivity(Intent(context, MyProductQuestionActivity::class.java))
    }

    override fun hideGuideView() {
        startActivity(Intent(context, ServiceCenterActivity::class.java))
    }

    override fun showLogoutState() {
        startActivity(Intent(context, MyCouponActivity::class.java))
    }

    override fun openPointGuide(position: Int) {
        val intent = Intent(context, PointGuideActivity::class.java)
        intent.putExtra("scheme_page", position)
        startActivity(intent)
    }

    override fun updateOrderStatusSelection(orderStatusGroup: OrderStatus.OrderStatusGroup) {
        binding.payContainer.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.PAY
        binding.shipWaitContainer.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_WAIT
        binding.shipIngContainer.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_ING
        binding.shipDoneContainer.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_DONE
        binding.claimContainer.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.CLAIM
    }

    override fun setLevelInfo(colorDrawable: ColorDrawable?, rateString: String?) {
        if (rateString != null) {
            binding.levelDescription.visibility = View.VISIBLE
            // A null drawable keeps the previous text color, but the text is still shown.
            colorDrawable?.let { binding.levelDescription.setTextColor(it.color) }
            binding.levelDescription.text = getString(R.string.order_point_accrual_rate, rateString)
        } else {
            // A null rate hides the label whatever the color.
            binding.levelDescription.visibility = View.GONE
        }
    }

    override fun setSummaryVisible(isVisible: Boolean) {
        binding.pinEmptyView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLevelBackground(colorDrawable: ColorDrawable) {
        Glide.with(binding.levelBackground)
            .load(colorDrawable)
            .apply(GlideOptions.roundedCorners4dpNoCache(requireContext()))
            .into(binding.levelBackground)
    }

    override fun showPoint(point: Int?) {
        // A null point shows "-" instead of a formatted price.
        binding.point.text = point?.let {
            NumberFormatter.formatPrice(it, getString(R.string.price_format))
        } ?: "-"
    }

    override fun refreshView() {
        productAdapter.refresh()
    }

    override fun showEmail(email: String) {
        binding.email.text = email
    }

    override fun showPinProducts(products: List<Product>, totalPinCount: Int) {
        pinAdapter.run {
            clearSections()
            addProducts(products, totalPinCount)
        }
    }

    override fun showBasketCount(count: Int?) {
        with(binding.couponCount) {
            // A null count shows "-" instead of the formatted count.
            val countText = count?.run {
                getString(R.string.my_norvovia_coupon_count, this)
            } ?: "-"

            text = countText
        }
    }

    override fun removeProduct(productId: Long) {
        productAdapter.updateProductById(productId)
    }

    override fun showLevel(level: String) {
        binding.level.text = getString(R.string.level_format, level)
    }

    override fun hideOrderSummary() {
        // The balloon is anchored to genderSettingTextView, so nothing is built while the fragment
        // is not visible.
        if (!isVisible) return

        // A new balloon is built only when there is none, or when i() on the current one returns
        // false.
        if (balloon == null || balloon?.i() == false) {
            val textColor = ContextCompat.getColor(requireContext(), R.color.text_color_white)
            val backgroundColor = ContextCompat.getColor(requireContext(), R.color.red)

            balloon = b_2.c_2(requireContext())
                .m(getString(R.string.guide_mylookpin_gender_change_title))
                .b(
                    getString(R.string.guide_mylookpin_gender_change_message)
                )
                .f(b_2.e_2.center)
                .e(b_2.d_2.anywhere)
                .l(binding.genderSettingTextView)
                .h(backgroundColor)
                .c(textColor)
                .n(textColor)
                .k(backgroundColor)
                .i(backgroundColor)
                .j(textColor)
                .g {
                    // Dismissing the balloon reports back to the presenter.
                    getPresenter().onGuideViewDismiss()
                }
                .d(14)
                .o(16)
                .a()

            balloon?.l()
        }
    }

    override fun clearUserInfo() {
        val intent = Intent(context, BasketActivity::class.java)
        // An existing BasketActivity is brought to the front instead of a second one being
        // created.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The result of super is ignored; the binding's root view is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = FragmentMyNorvoviaBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.q()
    }

    override fun onDestroyView() {
        // productAdapter outlives the view. Detaching it lets the destroyed RecyclerView be
        // released, and the next view can attach the same adapter.
        binding.recentProductsRecyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the counts after returning from any activity opened from this
        // screen.
        loadAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first so the adapters and texts exist before listeners can fire.
        initViews()
        bindClickListeners()
    }

    private fun loadLevelBackground(messageView: ImageView) {
        // This fades into the gray rounded placeholder used when there are no pins.
        Glide.with(messageView)
            .load(R.drawable.bg_round_null_with_solid_gray4_radius_4)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dpNoCache(requireContext()))
            .into(messageView)
    }

    fun openFavoriteStores() {
        startActivity(Intent(activity, FavoriteStoresActivity::class.java))
    }

    fun openCoordiLikes() {
        startActivity(Intent(context, CoordiLikeActivity::class.java))
    }

    fun openMyProducts() {
        startActivity(Intent(context, MyProductsActivity::class.java))
    }

    fun openEditProfile() {
        startActivity(Intent(context, EditProfileActivity::class.java))
    }

    fun openRecentlyViewed() {
        startActivity(Intent(context, RecentlyViewedProductsActivity::class.java))
    }

    fun showGenderDialog() {
        genderDialog.show()
    }

    companion object {
        fun create() = MyNorvoviaFragment()
    }
}
