/*
 * Backs the "my" screen. It loads two banners from the system config, a per-user model, and a
 * point-tool badge, then exposes them as LiveData, StateFlow and two product list adapters.
 * refresh first gets the basket count, passes it into the model use case, and writes the result
 * into both memberLiveData and memberFlow. The count labels and most visibility getters are
 * derived from those two holders or from the banner holders. The open methods log analytics, check
 * login where needed, and either navigate with an ActivityIntents builder or fire
 * loginRequiredEvent. onScreenCreated loads banners, model and badge; onFragmentResumed reloads
 * only the model and badge.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.norvovia.model.entity.config.MyNorvoviaBannerEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.enums.FirebasePropertyEnum
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.EditProfileActivity
import com.norlanor.norvovia.ui.activities.MyOrderQuestionsActivity
import com.norlanor.norvovia.ui.activities.MyProductQuestionsActivity
import com.norlanor.norvovia.ui.activities.OrderHistoryActivity
import com.norlanor.norvovia.ui.activities.PointGuideActivity
import com.norlanor.norvovia.ui.activities.RecentlyViewedProductsActivity
import com.norlanor.norvovia.ui.activities.ServiceCenterActivity
import com.norlanor.norvovia.ui.activities.SettingsActivity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.ui.coupon.MyCouponActivity
import com.norlanor.norvovia.ui.event_web.EventWebActivity
import com.norlanor.norvovia.ui.main_pin.PinProductsActivity
import com.norlanor.norvovia.ui.my_product_reviews.MyReviewsActivity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import io.reactivex.Single as s_2
import jd.GetSystemConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import pe.ActionEvent
import pe.ProductListAdapter
import re.CategoryTabType
import badge.GetMyLookpinBadgeUseCase
import tracking.setProperty
import item.CouponProductItem
import items.PinProductItem
import mylookpin.GetMyNorvoViaUseCase
import yo.a_2
import core.AccountManager
import core.PriceFormatter
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import java.io.Serializable

class MyNorvoViaFragmentViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val getMyNorvoviaBadgeUseCase: GetMyLookpinBadgeUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val getMyNorvoViaUseCase: GetMyNorvoViaUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : FragmentViewModel() {

    /**
     * Each lazy holder is created on first access and then shared by the getters and refresh for
     * the ViewModel's lifetime. This event is fired by emitPointGuideEvent and handed out by
     * getPointGuideEvent.
     */
    private val pointGuideEvent by lazy { ActionEvent<Unit>() }

    private val toastEvent by lazy { ActionEvent<Unit>() }

    /**
     * Fired when a login-only action is tried while logged out, and by showLoginRequired.
     * Observers get it through getLoginRequiredLive.
     */
    private val loginRequiredEvent by lazy { ActionEvent<Unit>() }

    /**
     * Holds the latest model from refresh. It has no value until the first refresh succeeds, so
     * every getter mapped from it emits nothing until then.
     */
    private val memberLiveData by lazy { MutableLiveData<MyNorvoViaUiModel>() }

    /**
     * Mirrors memberLiveData for the StateFlows below. It starts as null, and those flows skip
     * null, so they keep their initial values until a model arrives.
     */
    private val memberFlow by lazy { MutableStateFlow<MyNorvoViaUiModel?>(null) }

    /**
     * Cleared and refilled with pin items on each successful refresh. The fragment gets this same
     * instance from exposePinProducts.
     */
    private val pinProductList by lazy { ProductListAdapter() }

    private val recentProductList by lazy { ProductListAdapter() }

    /**
     * Set by loadBanners. The getters map a null banner to hidden and to no title.
     */
    private val luckBanner by lazy { MutableLiveData<MyNorvoviaBannerEntity?>() }

    private val predictionBanner by lazy { MutableLiveData<MyNorvoviaBannerEntity?>() }

    /**
     * Set from the badge use case when logged in, and set to false when logged out.
     */
    private val badgeVisibility by lazy { ActionEvent<Boolean>() }

    /**
     * Emits cartCount from each non-null model. WhileSubscribed(0, 3000) stops collecting as soon
     * as the last subscriber leaves and keeps the last value for 3 seconds. After that, a new
     * subscriber briefly sees 0 until memberFlow replays its current model.
     */
    private val basketCount = flow {
        memberFlow.collect { model -> if (model != null) emit(model.cartCount) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(0L, 3000L),
        initialValue = 0
    )

    /**
     * Same sharing as basketCount, but it tracks isBadgePoint and starts as false.
     */
    private val pointToolVisible = flow {
        memberFlow.collect { model -> if (model != null) emit(model.isBadgePoint) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(0L, 3000L),
        initialValue = false
    )

    /**
     * Tracks isBadgeOrder, which getPredictionVisibleFlow exposes; it starts as false.
     */
    private val predictionVisible = flow {
        memberFlow.collect { model -> if (model != null) emit(model.isBadgeOrder) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(0L, 3000L),
        initialValue = false
    )

    /**
     * Sent as the entrance-point extra with both banner web pages.
     */
    private val entrancePoint = "my_norvovia"

    /**
     * Runs only from onScreenCreated. The error handler is empty, so a failed config request
     * leaves both banner holders without a value. Their mapped getters then emit nothing, and the
     * banner open methods return early.
     */
    private fun loadBanners() {
        val disposable = getSystemConfigUseCase.execute()
            .c(SchedulerProvider.applySchedulers())
            .k {
                luckBanner.o(it.myNorvoviaLuckBannerEntity)
                predictionBanner.o(it.myNorvoviaPredictionBannerEntity)
            }
            .subscribe({ }, { })
        a_2.a(disposable, compositeDisposable)
    }

    /**
     * The login check decides whether the basket use case runs at all. Without a user, refresh
     * still gets a count and the model is built with 0.
     */
    private fun getBasketCountSingle(): s_2<Int> {
        return if (accountManager.isLoggedIn) {
            getBasketCountUseCase.execute()
        } else {
            s_2.q(0)
        }
    }

    /**
     * Fills order_count_format with "-" when the count is null, "99+" when it is above 99, and
     * otherwise the number. For example, 150 gives the "99+" form and 7 gives "7". A null count
     * comes from a model without orderSummary_Member.
     */
    private fun formatCount(count: Int?): String {
        return if (count == null) {
            String.format(resManager.getString(StringRes.order_count_format), "-")
        } else {
            when {
                count > 99 -> {
                    String.format(resManager.getString(StringRes.order_count_format), "99+")
                }
                else -> {
                    String.format(resManager.getString(StringRes.order_count_format), count.toString())
                }
            }
        }
    }

    /**
     * Called on creation and on every resume. When logged out, no request is made and the badge is
     * hidden directly.
     */
    private fun loadPointToolBadge() {
        if (accountManager.isLoggedIn) {
            val disposable = getMyNorvoviaBadgeUseCase.execute()
                .c(SchedulerProvider.applySchedulers())
                .k { badgeVisibility.o(it.isShow) }
                .A()
            a_2.a(disposable, compositeDisposable)
        } else {
            badgeVisibility.m(false)
        }
    }

    /**
     * Caps at 999: a count of 1000 returns the fixed over-limit label, while 999 and below go
     * through PriceFormatter.format. It is also used for the coordi and store counts, not only the
     * cart.
     */
    private fun formatCartCount(count: Int): CharSequence {
        return if (count > 999) {
            "999+개"
        } else {
            PriceFormatter.format(count)
        }
    }

    /**
     * Sets profile, order-summary, pin, wish and cart counts as user properties. runCatching stops
     * at the first call that throws and drops the error, so the properties after it are not set on
     * that refresh.
     */
    private fun sendMemberAnalytics(member: MyNorvoViaUiModel.Member) {
        val analytics = analyticsManager.firebaseAnalytics
        runCatching {
            analytics.setProperty(FirebasePropertyEnum.USER_COUPONS, member.profile.couponCount)
            analytics.setProperty(FirebasePropertyEnum.USER_POINTS, member.profile.point)
            analytics.setProperty(FirebasePropertyEnum.USER_LEVEL, member.profile.level)
            analytics.setProperty(FirebasePropertyEnum.ORDER_PAY_COUNT, member.orderSummary.pay)
            analytics.setProperty(FirebasePropertyEnum.ORDER_WAIT_COUNT, member.orderSummary.shipWait)
            analytics.setProperty(FirebasePropertyEnum.ORDER_ING_COUNT, member.orderSummary.shipIng)
            analytics.setProperty(FirebasePropertyEnum.ORDER_DONE_COUNT, member.orderSummary.shipDone)
            analytics.setProperty(FirebasePropertyEnum.ORDER_CLAIM_COUNT, member.orderSummary.claim)
            analytics.setProperty(FirebasePropertyEnum.USER_PINS, member.pinTotalCount)
            analytics.setProperty(FirebasePropertyEnum.USER_STORES, member.wish.storeCount)
            analytics.setProperty(FirebasePropertyEnum.USER_COORDI, member.wish.coordiCount)
            analytics.setProperty(FirebasePropertyEnum.USER_CARTS, member.cartCount)
        }
    }

    /**
     * For a User model, only the pin, store and coordi properties are set. The coupon, point,
     * level, order and cart properties keep whatever was set earlier.
     */
    private fun sendUserAnalytics(user: MyNorvoViaUiModel.User) {
        val analytics = analyticsManager.firebaseAnalytics
        runCatching {
            analytics.setProperty(FirebasePropertyEnum.USER_PINS, user.pinTotalCount)
            analytics.setProperty(FirebasePropertyEnum.USER_STORES, user.wish.storeCount)
            analytics.setProperty(FirebasePropertyEnum.USER_COORDI, user.wish.coordiCount)
        }
    }

    // Puts the value into the extras by its runtime type; other types and failures are ignored.
    @Suppress("UNCHECKED_CAST")
    private fun ActivityIntents.Builder.putExtra(key: String, value: Any?) {
        try {
            // Branch order matters. String and the boxed numbers are also Serializable, so they
            // must match before the Serializable branch. A null value matches no branch and puts
            // no extra.
            when (value) {
                is String -> extras.putString(key, value)
                is Int -> extras.putInt(key, value)
                is Long -> extras.putLong(key, value)
                is Double -> extras.putDouble(key, value)
                is Boolean -> extras.putBoolean(key, value)
                is Float -> extras.putFloat(key, value)
                is Parcelable -> extras.putParcelable(key, value)
                is Array<*> -> extras.putStringArray(key, value as? Array<String>)
                is Serializable -> extras.putSerializable(key, value)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A logged-out user only gets loginRequiredEvent, and no analytics are logged. The filter
     * picks the Amplitude subMenu; null or any unlisted filter gives POINT_VALUE_ALL. It also
     * picks the sort: null means all orders sorted by CREATED, and any filter sorts by UPDATED.
     * For null, ofe?.query is null, so no status-group extra is put.
     */
    fun openOrderHistory(ofe: OrderFilterEnum?) {
        if (accountManager.isLoggedIn.not()) {
            loginRequiredEvent.o(Unit)
            return
        } else {
            analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_ORDERS)
            val subMenu = when (ofe) {
                OrderFilterEnum.PAY -> FAenums.POINT_VALUE_ORDER_LIST_PAYMENT
                OrderFilterEnum.SHIP_WAIT -> FAenums.POINT_VALUE_ORDER_LIST_PREPARING
                OrderFilterEnum.SHIP_ING -> FAenums.POINT_VALUE_ORDER_LIST_SHIPPING
                OrderFilterEnum.SHIP_DONE -> FAenums.POINT_VALUE_ORDER_LIST_COMPLETION
                OrderFilterEnum.CLAIM -> FAenums.POINT_VALUE_ORDER_LIST_CANCELLATION
                else -> FAenums.POINT_VALUE_ALL
            }
            amplitudeManager.logEvent(FAenums.ORDER_LIST) { this.subMenu = subMenu }
            val si: SortEnum = when (ofe) {
                null -> SortEnum.CREATED
                else -> SortEnum.UPDATED
            }
            val intent = ActivityIntents.Builder(OrderHistoryActivity::class)
            intent.putExtra("com_norlanor_norvovia_intent_status_group", ofe?.query)
            intent.putExtra("com_norlanor_norvovia_intent_order_sort", si.value)
            navigate(intent)
        }
    }

    /**
     * The action is logged only when logged in; a logged-out tap only fires loginRequiredEvent.
     */
    fun openOrderQuestions() {
        if (accountManager.isLoggedIn) {
            analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_ORDER_QUESTION)
            navigate(ActivityIntents.Builder(MyOrderQuestionsActivity::class))
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    fun openPinProducts() {
        navigate(ActivityIntents.Builder(PinProductsActivity::class))
    }

    /**
     * The action is logged before the login check, so it is recorded even when login is required.
     * This opens the guide with scheme page 1, while openPointGuideDefault passes 0.
     */
    fun openPointGuide() {
        analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_POINT)
        if (accountManager.isLoggedIn) {
            val intent = ActivityIntents.Builder(PointGuideActivity::class)
            intent.putExtra("com_norlanor_norvovia_intent_scheme_page", 1)
            navigate(intent)
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    /**
     * Returns without navigating if the banner has not loaded or has a null or empty webUrl.
     */
    fun openPredictionBanner() {
        val data = predictionBanner.value ?: return
        if (data.webUrl.isNullOrEmpty()) return

        val intent = ActivityIntents.Builder(EventWebActivity::class)
        intent.putExtra("com_norlanor_norvovia_intent_url", data.webUrl)
        intent.putExtra("com_norlanor_norvovia_intent_title", data.title)
        intent.putExtra("com_norlanor_norvovia_entrance_point", entrancePoint)
        navigate(intent)
    }

    fun openProductQuestions() {
        if (accountManager.isLoggedIn) {
            analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_PRODUCT_QUESTION)
            navigate(ActivityIntents.Builder(MyProductQuestionsActivity::class))
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    /**
     * LiveData.map builds a new LiveData on each call, so callers should observe the returned
     * instance instead of calling this getter again on each update.
     */
    fun getMemberSummary(): LiveData<MyNorvoViaUiModel.OrderSummary?> {
        return memberLiveData.map { it.orderSummary_Member }
    }

    fun openRecentlyViewed() {
        val intent = ActivityIntents.Builder(RecentlyViewedProductsActivity::class)
        // Passes the recent-more point value so the opened screen receives it as the pin point.
        intent.putExtra("com_norlanor_norvovia_intent_recent_view_pin_point", FAenums.POINT_VALUE_RECENT_MORE.value)
        navigate(intent)
    }

    fun getCartCountLabel(): LiveData<CharSequence> {
        return memberLiveData.map { formatCartCount(it.cartCount) }
    }

    fun openServiceCenter() {
        navigate(ActivityIntents.Builder(ServiceCenterActivity::class))
    }

    /**
     * Shares the cart label's 999 cap, so 1200 coordis show the over-limit label.
     */
    fun getCoordiCountLabel(): LiveData<CharSequence> {
        return memberLiveData.map { formatCartCount(it.wish.coordiCount) }
    }

    fun openSettings() {
        navigate(ActivityIntents.Builder(SettingsActivity::class))
    }

    fun getLuckBannerTitle(): LiveData<String?> {
        return luckBanner.map { it?.title }
    }

    fun showLoginRequired() {
        loginRequiredEvent.o(Unit)
    }

    /**
     * Goes through getToastEvent, which returns the same lazy toastEvent instance.
     */
    fun emitToastEvent() {
        getToastEvent().o(Unit)
    }

    /**
     * Returns the raw number of recently viewed products, with no cap or formatting, unlike the
     * cart, coordi and store text.
     */
    fun getRecentViewCountLabel(): LiveData<Int> {
        return memberLiveData.map { it.recentlyProducts.count() }
    }

    /**
     * Raw store count. getStoreCountText gives the capped, formatted version of the same value.
     */
    fun getStoreCountLabel(): LiveData<Int> {
        return memberLiveData.map { it.wish.storeCount }
    }

    fun getClaimCountLabel(): LiveData<String> {
        return memberLiveData.map { formatCount(it.orderSummary_Member?.claim) }
    }

    fun getPayCountLabel(): LiveData<String> {
        return memberLiveData.map { formatCount(it.orderSummary_Member?.pay) }
    }

    fun getShipDoneCountLabel(): LiveData<String> {
        return memberLiveData.map { formatCount(it.orderSummary_Member?.shipDone) }
    }

    fun getShipIngCountLabel(): LiveData<String> {
        return memberLiveData.map { formatCount(it.orderSummary_Member?.shipIng) }
    }


    fun getShipWaitCountLabel(): LiveData<String> {
        return memberLiveData.map { formatCount(it.orderSummary_Member?.shipWait) }
    }

    fun exposePinProducts() = pinProductList

    fun getPredictionBannerTitle(): LiveData<String?> {
        return predictionBanner.map { it?.title }
    }

    fun exposeRecentProducts() = recentProductList

    /**
     * Reads memberFlow through basketCount, not memberLiveData, so it follows the sharing and
     * reset rules described there.
     */
    fun getBasketCount(): StateFlow<Int> {
        return basketCount
    }

    fun getPointGuideEvent(): ActionEvent<Unit> = pointGuideEvent

    fun getToastEvent(): ActionEvent<Unit> = toastEvent

    fun getLoginRequiredLive(): LiveData<Unit> = loginRequiredEvent

    fun getBadgeVisibilityLive(): LiveData<Boolean> = badgeVisibility

    fun getStoreCountText(): LiveData<CharSequence> {
        return memberLiveData.map { formatCartCount(it.wish.storeCount) }
    }


    /**
     * A banner that is missing or has a null isShown counts as hidden.
     */
    fun getLuckBannerVisible(): LiveData<Boolean> {
        return luckBanner.map { it?.isShown ?: false }
    }

    fun getPredictionVisibleFlow(): StateFlow<Boolean> {
        return predictionVisible
    }

    fun getPredictionBannerLive(): LiveData<Boolean> {
        return predictionBanner.map { it?.isShown ?: false }
    }

    fun getPointToolFlow(): StateFlow<Boolean> {
        return pointToolVisible
    }

    /**
     * Logs only the Amplitude cart view, before the login check. openBasketWithAnalytics also
     * sends the analyticsManager event and action.
     */
    fun openBasket() {
        amplitudeManager.logEvent(FAenums.VIEW_CART) { middlePoint = FAenums.POINT_VALUE_MY_NORVOVIA }
        if (accountManager.isLoggedIn) {
            navigate(ActivityIntents.Builder(BasketV2Activity::class))
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    fun openBasketWithAnalytics() {
        analyticsManager.logEvent(FAenums.VIEW_CART) { point = FAenums.POINT_VALUE_MY_NORVOVIA }
        analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_BASKET)
        amplitudeManager.logEvent(FAenums.VIEW_CART) { middlePoint = FAenums.POINT_VALUE_MY_NORVOVIA }
        if (accountManager.isLoggedIn) {
            navigate(ActivityIntents.Builder(BasketV2Activity::class))
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    fun refresh() {
        // The basket count is fetched first and passed into getMyNorvoViaUseCase, so the model's
        // cartCount comes from that count. When logged out, it is 0.
        val disposable = getBasketCountSingle()
            .o { count: Int ->
                getMyNorvoViaUseCase.execute(accountManager.userId, accountManager.isLoggedIn, count)
            }
            .c(SchedulerProvider.applySchedulers())
            .k { member ->
                memberLiveData.o(member)
                // Both holders get the same model. The LiveData getters read memberLiveData, while
                // basketCount and the two visibility flows read memberFlow.
                memberFlow.value = member
                // Each adapter is cleared before items are added, so a refresh replaces the list
                // instead of appending to it. Pins are wrapped as PinProductItem and recent
                // products as CouponProductItem, each tagged with its own tab type.
                pinProductList.clear()
                pinProductList.addAll(
                    member.pinProducts.map { PinProductItem(CategoryTabType.PRD_MY_NORVOVIA_PIN, it) }
                )
                recentProductList.clear()
                recentProductList.addAll(
                    member.recentlyProducts.map { CouponProductItem(CategoryTabType.PRD_MY_NORVOVIA_RECENT, it) }
                )
            }
            .g {
                // Sends analytics by model subtype. A model that is neither Member nor User sends
                // nothing.
                when (it) {
                    is MyNorvoViaUiModel.Member -> sendMemberAnalytics(it)
                    is MyNorvoViaUiModel.User -> sendUserAnalytics(it)
                }
            }
            .A()
        a_2.a(disposable, compositeDisposable)
    }

    /**
     * Both analytics calls happen before the login check, so a logged-out tap is still counted.
     */
    fun openCoupons() {
        analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_COUPON)
        analyticsManager.logEvent(FAenums.COUPON_BOX_CLICK) { point = FAenums.POINT_VALUE_MY_NORVOVIA }
        if (accountManager.isLoggedIn) {
            navigate(ActivityIntents.Builder(MyCouponActivity::class))
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    fun openPointGuideDefault() {
        analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_POINT)
        if (accountManager.isLoggedIn) {
            val intent = ActivityIntents.Builder(PointGuideActivity::class)
            intent.putExtra("com_norlanor_norvovia_intent_scheme_page", 0)
            navigate(intent)
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    fun emitPointGuideEvent() {
        getPointGuideEvent().o(Unit)
    }

    /**
     * Needs no login check, because it opens the login screen itself.
     */
    fun openLogin() {
        analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_LOGIN_SUGGEST)
        navigate(ActivityIntents.Builder(LoginV2Activity::class))
    }

    /**
     * Same flow as openPredictionBanner, using the luck banner: it returns early when the banner
     * is missing or has no URL.
     */
    fun openBannerWeb() {
        val data = luckBanner.value ?: return
        if (data.webUrl.isNullOrEmpty()) return
        val intent = ActivityIntents.Builder(EventWebActivity::class)
        intent.putExtra("com_norlanor_norvovia_intent_url", data.webUrl)
        intent.putExtra("com_norlanor_norvovia_intent_title", data.title)
        intent.putExtra("com_norlanor_norvovia_entrance_point", entrancePoint)
        navigate(intent)
    }

    fun openEditProfile() {
        navigate(ActivityIntents.Builder(EditProfileActivity::class))
    }

    fun openReviews() {
        if (accountManager.isLoggedIn) {
            analyticsManager.logAction(FAenums.POINT_VALUE_MY_NORVOVIA, FirebaseActionEnum.MY_NORVOVIA_MY_REVIEWS)
            navigate(ActivityIntents.Builder(MyReviewsActivity::class))
        } else {
            loginRequiredEvent.o(Unit)
        }
    }

    /**
     * A null filter means POINT_VALUE_ALL for Amplitude, sort by CREATED, and no status-group
     * extra.
     */
    fun openAllOrderHistory() {
        openOrderHistory(null)
    }

    /**
     * Banners load only here. The model and badge load here and again on each resume.
     */
    override fun onScreenCreated() {
        super.onScreenCreated()
        loadBanners()
        refresh()
        loadPointToolBadge()
    }

    /**
     * Reloading the model and badge on resume updates the counts and lists after returning from
     * the screens opened here. Banners keep the values loaded at creation.
     */
    override fun onFragmentResumed() {
        super.onFragmentResumed()
        refresh()
        loadPointToolBadge()
    }
}
