/*
 * Shows a tab screen with the user's order counts, badges, points, level, pinned products and
 * recently viewed products, and sends taps on it to a presenter. Views are set up in
 * onViewCreated. After that, every onResume and every pull-to-refresh calls loadAllData, which
 * asks the presenter for ten separate loads. The presenter answers through the
 * MyNorvoviaContract.View methods, which either write into binding fields or start another
 * activity. The two adapters belong to the fragment rather than the view, so they are detached in
 * onDestroyView. The gender dialog holds this fragment as its TextInputListener, so a gender
 * picked there reaches the presenter through onTextChanged.
 */
package com.norlanor.norvovia.view_mylookpin

import com.norlanor.norvovia.onClick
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
import com.norlanor.norvovia.databinding.MyNorvoviaFragmentBinding
import com.norlanor.norvovia.dialog.GenderSettingDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Product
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

/**
 * The presenter comes from this annotation, and every presenter call below depends on it.
 */
@BindToView(MyNorvoviaPresenter::class)
class MyNorvoviaFragment : TabFragment<MyNorvoviaContract.Presenter>(), MyNorvoviaContract.View,
    OnRefreshListener,
    TextInputListener {

    /**
     * Holds the guide last built by hideOrderSummary. It stays null until that method first builds
     * one, and it is checked so that a second guide is not stacked over one that is still showing.
     */
    private var balloon: GuideView? = null

    override val screenName: ScreenName
        get() = ScreenName.MY_NORVOVIA_TAB

    /**
     * Built with the fragment instead of lazily, because it needs no Context. All three analytics
     * points are the pin preview value.
     */
    private val pinAdapter = SliderAdapter(
        AnalyticsEvent.POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW,
        AnalyticsEvent.POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW,
        cartPoint = AnalyticsEvent.POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW,
        padding = 8,
        maxCount = 15
    )

    /**
     * Lazy because requireContext() throws before the fragment is attached. The first access is in
     * initViews, after onCreateView, and every analytics point is POINT_VALUE_RECENT.
     */
    private val productAdapter by lazy {
        ProductGridAdapter(
            requireContext(),
            itemClickPoint = AnalyticsEvent.POINT_VALUE_RECENT,
            cartPoint = AnalyticsEvent.POINT_VALUE_RECENT,
            purchasePoint = AnalyticsEvent.POINT_VALUE_RECENT,
            extraPoint = AnalyticsEvent.POINT_VALUE_RECENT,
            showPinButton = true,
            showBadge = true
        )
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MyNorvoviaFragmentBinding

    /**
     * Passing this as the listener is what routes a gender chosen in the dialog back through
     * onTextChanged. The first showGender call, from initViews, creates the dialog.
     */
    private val genderDialog: GenderSettingDialog by lazy {
        GenderSettingDialog(requireContext(), this)
    }

    /**
     * This runs on every onResume and on every refresh, so all ten loads are sent again each
     * time. Results come back through the view methods below.
     */
    private fun loadAllData() {
        presenter.loadOrderSummary()
        presenter.loadProductQnABadge()
        presenter.loadOrderQnABadge()
        presenter.loadSimplePointData()
        presenter.loadMyCoupon()
        presenter.loadBasketInfo()
        presenter.loadCoordiLikeInfo()
        presenter.loadFavoriteStoresInfo()
        presenter.loadPinInfo()
        presenter.loadRecentlyViewProducts()
    }

    private fun bindClickListeners() {
        // Remembers whether the list is scrolled to the top
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            setTabVisible(scrollY <= 0)
        }
        // These five taps, together with openEditProfile and openRecentlyViewed below, start
        // activities directly through the open methods and skip the presenter.
        binding.layout4.onClick { openFavoriteStores() }
        binding.layout3.onClick { openCoordiLikes() }
        binding.layout11.onClick { openMyProducts() }
        binding.layout.onClick { presenter.onBasketClicked() }
        // The six order taps share one presenter call and differ only in the group: layout8 passes
        // ALL, and each of the others passes one status group.
        binding.layout8.onClick { presenter.onOrderHistoryClicked(OrderStatus.OrderStatusGroup.ALL) }
        binding.layout10.onClick { presenter.onOrderHistoryClicked(OrderStatus.OrderStatusGroup.PAY) }
        binding.layout16.onClick { presenter.onOrderHistoryClicked(OrderStatus.OrderStatusGroup.SHIP_WAIT) }
        binding.layout15.onClick { presenter.onOrderHistoryClicked(OrderStatus.OrderStatusGroup.SHIP_ING) }
        binding.layout14.onClick { presenter.onOrderHistoryClicked(OrderStatus.OrderStatusGroup.SHIP_DONE) }
        binding.layout2.onClick { presenter.onOrderHistoryClicked(OrderStatus.OrderStatusGroup.CLAIM) }
        binding.textView14.onClick { showGenderDialog() }
        binding.textView17.onClick { presenter.onLoginClicked() }
        binding.linearLayout2.onClick { openEditProfile() }
        binding.textView16.onClick { presenter.onLevelClicked() }
        binding.view.onClick { presenter.onCouponClicked() }
        binding.view2.onClick { presenter.onPointClicked() }
        binding.textView22.onClick { presenter.onMyReviewClicked() }
        binding.layout7.onClick { presenter.onProductQnAClicked() }
        binding.layout6.onClick { presenter.onOrderQuestionClicked() }
        binding.textView5.onClick { presenter.onServiceCenterClicked() }
        binding.layout13.onClick { openRecentlyViewed() }
        // This passes the fragment itself, which implements OnRefreshListener.
        binding.refreshLayout.setOnRefreshListener(this)
    }

    private fun initViews() {
        // The label is filled from stored preferences, so it is correct before any presenter
        // result arrives.
        showGender(appComponent.environment.preferencesManager.gender)
        // Colors the characters at indices 3, 4 and 5 blue, because the end index 6 is exclusive.
        // setSpan throws if the resolved message is shorter than 6 characters.
        val loginGuideSpannable = SpannableStringBuilder(getString(R.string.my_norvovia_message_not_login)).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue)),
                3,
                6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textView17.text = loginGuideSpannable
        binding.textView10.setUnderLine()
        binding.productRecyclerView.run {
            adapter = pinAdapter
            // With no item animator, changes such as the notifyDataSetChanged in refreshView
            // redraw the rows at once, without animation.
            itemAnimator = null
        }
        binding.productRecyclerView2.run {
            adapter = productAdapter
            itemAnimator = null
        }
    }

    /**
     * Re-selecting the tab either refreshes or scrolls. When isTabVisible is true, autoRefresh
     * plays the refresh header and ends in onRefresh. Otherwise the scroll view is only moved back
     * to the top.
     */
    override fun onTabShown() {
        if (isTabVisible()) {
            binding.refreshLayout.autoRefresh()
        } else {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * Called by the gender dialog, which received this fragment as its listener.
     */
    override fun onTextChanged(gender: String) {
        presenter.onGenderChanged(gender)
    }

    /**
     * finishRefresh() is called right after the loads are sent, without waiting for any of them to return.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadAllData()
        refreshLayout.finishRefresh()
    }

    override fun showGender(gender: String) {
        genderDialog.updateGender(gender)

        // isWomenGender picks the women's title. Any value it does not accept shows the men's
        // title.
        binding.textView14.text = if (appComponent.environment.preferencesManager.isWomenGender(gender)) {
            getString(R.string.title_women_clothes)
        } else {
            getString(R.string.title_men_clothes)
        }
    }

    override fun setSummaryVisible(isVisible: Boolean) {
        binding.textView24.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only navigates: it starts LoginActivity with no extras and changes no view.
     */
    override fun showEmptyState() {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    override fun showEmptyPin() {
        // Puts the gray rounded placeholder into imageView8, the same view that setLevelBackground
        // fills with a color, so whichever call runs last decides what is shown.
        loadLevelBackground(binding.imageView8)
    }

    override fun setPinVisible(isVisible: Boolean) {
        binding.textView20.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showOrderSummary(summary: OrderSummary?) {
        // context?.run skips the whole update while the fragment is detached. Inside the block,
        // this is the Context used by CountFormatter and getString. A null summary writes the
        // format_few_string text built from "-" into all five counters, so no stale numbers
        // remain.
        context?.run {
            if (summary != null) {
                binding.textView25.text = CountFormatter.formatCount(this, summary.pay)
                binding.textView36.text = CountFormatter.formatCount(this, summary.shipWait)
                binding.textView34.text = CountFormatter.formatCount(this, summary.shipIng)
                binding.textView32.text = CountFormatter.formatCount(this, summary.shipDone)
                binding.textView3.text = CountFormatter.formatCount(this, summary.claim)
            } else {
                val emptyString = getString(R.string.format_few_string, "-")
                binding.textView25.text = emptyString
                binding.textView36.text = emptyString
                binding.textView34.text = emptyString
                binding.textView32.text = emptyString
                binding.textView3.text = emptyString
            }
        }
    }

    /**
     * The three badge methods share one shape: a selected flag on an icon, and a count formatted
     * into a text view with its own string resource.
     */
    override fun showCouponBadge(count: Int, isHighlighted: Boolean) {
        binding.imageView3.isSelected = isHighlighted
        binding.textView.text = getString(R.string.my_norvovia_basket_count, count)
    }

    override fun showProductQnaBadge(count: Int, isHighlighted: Boolean) {
        binding.imageView7.isSelected = isHighlighted
        binding.textView12.text = getString(R.string.my_norvovia_favorite_count, count)
    }

    override fun showOrderQnaBadge(count: Int, isHighlighted: Boolean) {
        binding.imageView5.isSelected = isHighlighted
        binding.textView6.text = getString(R.string.my_norvovia_coordi_like_count, count)
    }

    override fun showRecentProducts(products: List<Product>) {
        // Clearing before appending replaces the list, so the repeated loads from loadAllData do
        // not pile up duplicates.
        productAdapter.run {
            clearSections()
            appendSection(products)
        }
    }

    /**
     * This setter and the two after it apply the presenter's View visibility constant unchanged,
     * to layout13, linearLayout2 and textView17 in turn.
     */
    override fun setProductBadgeVisibility(visibility: Int) {
        binding.layout13.visibility = visibility
    }

    override fun setCouponVisibility(visibility: Int) {
        binding.linearLayout2.visibility = visibility
    }

    override fun setOrderBadgeVisibility(visibility: Int) {
        binding.textView17.visibility = visibility
    }

    override fun openOrderHistory(orderStatusGroup: OrderStatus.OrderStatusGroup) {
        val intent = Intent(context, OrderHistoryActivity::class.java)
        intent.putExtra("status_group", orderStatusGroup.label)
        // Only ALL is sent with CREATED.label. For example, SHIP_WAIT sends SHIP_WAIT.label
        // together with UPDATED.label.
        intent.putExtra("order_sort", when (orderStatusGroup) {
            OrderStatus.OrderStatusGroup.ALL -> SortType.CREATED.label
            else -> SortType.UPDATED.label
        })

        startActivity(intent)
    }

    /**
     * This method and the four after it each start one activity with no extras and change no view.
     */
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
        // The position is forwarded unchanged as the scheme_page extra.
        intent.putExtra("scheme_page", position)
        startActivity(intent)
    }

    override fun showOrderStatus(orderStatusGroup: OrderStatus.OrderStatusGroup) {
        // For a single-status group, exactly one of the five layouts is selected. For ALL, none is
        // selected, because layout8 is never touched here.
        binding.layout10.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.PAY
        binding.layout16.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_WAIT
        binding.layout15.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_ING
        binding.layout14.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.SHIP_DONE
        binding.layout2.isSelected = orderStatusGroup == OrderStatus.OrderStatusGroup.CLAIM
    }

    override fun setLevelInfo(colorDrawable: ColorDrawable?, rateString: String?) {
        // A null rateString hides textView16 whatever the drawable is. A null drawable with a rate
        // keeps the previous text color and updates only the text.
        if (rateString != null) {
            binding.textView16.visibility = View.VISIBLE
            colorDrawable?.let { binding.textView16.setTextColor(it.color) }
            binding.textView16.text = getString(R.string.order_point_accrual_rate, rateString)
        } else {
            binding.textView16.visibility = View.GONE
        }
    }

    override fun setOrderSummaryVisible(isVisible: Boolean) {
        binding.textView27.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLevelBackground(colorDrawable: ColorDrawable) {
        // Uses the same roundedCorners4dpNoCache options as loadLevelBackground, so the level
        // color takes the place of the gray placeholder in imageView8 with the same shape.
        Glide.with(binding.imageView8)
            .load(colorDrawable)
            .apply(GlideOptions.roundedCorners4dpNoCache(requireContext()))
            .into(binding.imageView8)
    }

    override fun showPoint(point: Int?) {
        // A null point shows a bare "-". Otherwise the number is formatted with the
        // R.string.price_format pattern.
        binding.textView29.text = point?.let {
            NumberFormatter.formatWithPattern(it, getString(R.string.price_format))
        } ?: "-"
    }

    override fun refreshView() {
        // Rebinds every row of the recent-products grid only; the pin slider is left as it is.
        productAdapter.notifyDataSetChanged()
    }

    override fun showEmail(email: String) {
        binding.textView11.text = email
    }

    override fun showPinProducts(products: List<Product>, totalPinCount: Int) {
        // Clear then add replaces the slider's content on each load, instead of adding to it.
        pinAdapter.run {
            clearSections()
            addProducts(products, totalPinCount)
        }
    }

    override fun showBasketCount(count: Int?) {
        with(binding.textView8) {
            // Inside count?.run, this is the Int, so it becomes the format argument. getString
            // resolves to the fragment's method, because neither Int nor TextView has one. A count
            // of 3 shows my_norvovia_coupon_count formatted with 3, and null shows "-".
            val countText = count?.run {
                getString(R.string.my_norvovia_coupon_count, this)
            } ?: "-"

            text = countText
        }
    }

    override fun removeProduct(productId: Long) {
        // Only the recent-products grid receives the id; the pin slider is not updated.
        productAdapter.updateProductById(productId)
    }

    override fun showLevel(level: String) {
        binding.textView15.text = getString(R.string.level_format, level)
    }

    override fun hideOrderSummary() {
        // Fragment.isVisible is false while the fragment is hidden, detached or has no attached
        // view, so no guide is built then.
        if (!isVisible) return

        // A new balloon is built only when there is none, or when the current one is not showing.
        if (balloon == null || balloon?.isShowing == false) {
            val textColor = ContextCompat.getColor(requireContext(), R.color.text_color_white)
            val backgroundColor = ContextCompat.getColor(requireContext(), R.color.red)

            // The guide points at textView14, the gender label. A tap anywhere dismisses it, and
            // its listener reports the dismissal through onGuideViewDismiss.
            balloon = GuideView.Builder(requireContext())
                .setTitle(getString(R.string.guide_mylookpin_gender_change_title))
                .setContentText(
                    getString(R.string.guide_mylookpin_gender_change_message)
                )
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setTargetView(binding.textView14)
                .setPointerColor(backgroundColor)
                .setContentTextColor(textColor)
                .setTitleTextColor(textColor)
                .setMessageBackgroundColor(backgroundColor)
                .setLineIndicatorColor(backgroundColor)
                .setMessageTextColor(textColor)
                .setGuideListener {
                    presenter.onGuideViewDismiss()
                }
                .setContentTextSize(14)
                .setTitleTextSize(16)
                .build()

            balloon?.show()
        }
    }

    override fun clearUserInfo() {
        val intent = Intent(context, BasketActivity::class.java)
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing BasketActivity in the task to the
        // front instead of creating a second one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = MyNorvoviaFragmentBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // pinAdapter and productAdapter outlive the view. Detaching them lets the destroyed
        // RecyclerViews be released, and the next view can attach the same adapters.
        binding.productRecyclerView.adapter = null
        binding.productRecyclerView2.adapter = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Loads are sent on every resume, including returns from the activities this screen opens,
        // so counts changed elsewhere are shown again.
        loadAllData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before bindClickListeners. Both need binding, which onCreateView has
        // already set by this point.
        initViews()
        bindClickListeners()
    }

    private fun loadLevelBackground(messageView: ImageView) {
        // The only Glide load here with a crossfade. It shows the gray rounded drawable as the
        // empty pin state.
        Glide.with(messageView)
            .load(R.drawable.bg_round_null_with_solid_gray4_radius_4)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dpNoCache(requireContext()))
            .into(messageView)
    }

    /**
     * These public open methods start their activity directly. The click listeners call them
     * without going through the presenter.
     */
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
        // The dialog already holds the current gender, because showGender updates it on every
        // call.
        genderDialog.show()
    }

    companion object {
        fun create() = MyNorvoviaFragment()
    }
}
