package com.norlanor.norvovia.view_mylookpin.presenter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.OrderStatus.OrderStatusGroup
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.analytics.UserProperty
import com.norlanor.norvovia.events.GenderBus
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.MyNorvoviaContract
import com.norlanor.norvovia.toIsoString

class MyNorvoviaPresenter(
    view: MyNorvoviaContract.View,
    environment: Environment
) : MyNorvoviaContract.Presenter(view, environment) {

    /**
     * Nothing is requested while logged out; the logout handler in onViewCreated has already
     * cleared this badge.
     */
    override fun loadBasketInfo() {
        val currentMember = environment.currentMember
        if (currentMember.isLoggedIn()) {
            environment.apiManager
                .create(MemberApi::class.java)
                .getCarts(1, 1)
                .T(environment.apiManager.responseHandler())
                .n(bindToLifecycle())
                .r0(f.b.i0.a.c())
                .Z(f.b.z.b.a.a())
                .n0({ response ->
                    val data = response.data ?: return@n0
                    // A missing meta counts as 0, both for the user property and the badge.
                    val totalCount = data.meta?.totalCount ?: 0
                    // Firebase user property values are strings, so the count is converted.
                    FirebaseAnalytics.getInstance(environment.applicationContext)
                        .setUserProperty(UserProperty.USER_CARTS.label, "$totalCount")
                    when {
                        // An empty list shows 0 with no update flag, whatever the meta count says.
                        data.cart.isEmpty() -> {
                            view.showCouponBadge(0, false)
                        }
                        else -> {
                            // Only the first returned entry is used. Its id and the total count
                            // decide whether the badge is flagged as updated.
                            val basket = data.cart[0]
                            val exist = environment.preferencesManager.isBasketUpdated(totalCount, basket.id)
                            view.showCouponBadge(totalCount, exist)
                        }
                    }
                }, m.a.a::b)
        }
    }

    /**
     * Unlike the member loaders, this runs without a login check.
     */
    override fun loadCoordiLikeInfo() {
        environment.apiManager
            .create(UserApi::class.java)
            .getCoordi(1, 1)
            .T(environment.apiManager.responseHandler())
            .r0(f.b.i0.a.c())
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0({ response ->
                val data = response.data ?: return@n0
                val totalCount = data.meta?.totalCount ?: 0
                FirebaseAnalytics.getInstance(environment.applicationContext)
                    .setUserProperty(UserProperty.USER_COORDI.label, totalCount.toString())
                when {
                    data.coordi.isEmpty() -> {
                        view.showOrderQnaBadge(0, false)
                    }
                    else -> {
                        // Only the first returned entry is used, checked against the stored state
                        // together with the total count.
                        val coordi = data.coordi[0]
                        val exist = environment.preferencesManager.isCoordiUpdated(totalCount, coordi.id)
                        view.showOrderQnaBadge(totalCount, exist)
                    }
                }
            }, m.a.a::b)
    }

    /**
     * Unlike the member loaders, this runs without a login check.
     */
    override fun loadFavoriteStoresInfo() {
        environment.apiManager
            .create(UserableApi::class.java)
            .getUserableStores(1, 1)
            .T(environment.apiManager.responseHandler())
            .n(bindToLifecycle())
            .Z(f.b.z.b.a.a())
            .r0(f.b.i0.a.c())
            .n0({ response ->
                val data = response.data ?: return@n0
                // A missing meta counts as 0.
                val storesCount = data.meta?.totalCount ?: 0
                FirebaseAnalytics.getInstance(environment.applicationContext)
                    .setUserProperty(UserProperty.USER_STORES.label, storesCount.toString())
                when {
                    data.stores.isEmpty() -> {
                        view.showProductQnaBadge(0, false)
                    }
                    else -> {
                        // Only the first returned entry is used, checked against the stored state
                        // together with the total count.
                        val store = data.stores[0]
                        val exist =
                            environment.preferencesManager.isStoreUpdated(storesCount, store.id)
                        view.showProductQnaBadge(storesCount, exist)
                    }
                }
            }, m.a.a::b)
    }

    override fun loadMyCoupon() {
        val currentMember = environment.currentMember
        if (currentMember.isLoggedIn()) {
            // The response is reduced to its total count before any other step; a missing data or
            // meta gives 0.
            environment.apiManager
                .create(MemberApi::class.java)
                .getIssuedCoupons(1, 25)
                .T(environment.apiManager.responseHandler())
                .U { result -> result.data?.meta?.totalCount ?: 0 }
                .n(bindToLifecycle())
                .r0(f.b.i0.a.c())
                .Z(f.b.z.b.a.a())
                .n0({ count ->
                    FirebaseAnalytics.getInstance(environment.applicationContext)
                        .setUserProperty(UserProperty.USER_COUPONS.label, count.toString())
                    view.showBasketCount(count)
                }, m.a.a::b)
        }
    }

    override fun loadOrderQnABadge() {
        val currentMember = environment.currentMember
        if (currentMember.isLoggedIn()) {
            environment.apiManager
                .create(MemberApi::class.java)
                .getOrderProductContactsBadge()
                .n(bindToLifecycle())
                .r0(f.b.i0.a.c())
                .Z(f.b.z.b.a.a())
                .n0({ result ->
                    view.setSummaryVisible(result.unreadCount > 0)
                }, { t ->
                    m.a.a.c(t, "loadOrderQnABadge: ")
                    // On failure the indicator is hidden rather than left showing a stale value.
                    view.setSummaryVisible(false)
                })
        }
    }

    override fun loadOrderSummary() {
        // This runs once per login emission, so every re-login fetches the summary again.
        environment.currentMember.observeLogin()
            .t0 {
                // The window bounds are computed inside the callback, so each login emission
                // requests a range ending at that moment, not at subscription time.
                val now = org.joda.time.b_2()
                val oneDayAgo = now.G(1).S()
                val apiManager = environment.apiManager
                apiManager
                    .create(MemberApi::class.java)
                    .getOrderSummary(oneDayAgo.toIsoString(), now.toIsoString())
                    .T(apiManager.responseHandler())
                    .r0(f.b.i0.a.c())
            }
            .n(bindToLifecycle())
            .Z(f.b.z.b.a.a())
            .n0({ response ->
                view.showOrderSummary(response.data?.summary)
                view.setOrderStatusGroup(
                    OrderStatusGroup.fromLabel(response.data?.summary?.latestFilterGroup)
                )
            }, m.a.a::b)

        // This is a second request with no date range. It only feeds the analytics user properties
        // below; the ranged request above drives the view.
        environment.currentMember.observeLogin()
            .t0 {
                val apiManager = environment.apiManager
                apiManager
                    .create(MemberApi::class.java)
                    .getOrderSummary()
                    .T(apiManager.responseHandler())
                    .r0(f.b.i0.a.c())
            }
            .n(bindToLifecycle())
            .n0({ response ->
                val orderSummary = response.data?.summary ?: return@n0
                val firebaseAnalytics =
                    FirebaseAnalytics.getInstance(environment.applicationContext)
                // Each order-state count is recorded as its own string user property.
                firebaseAnalytics.setUserProperty(
                    UserProperty.ORDER_PAY_COUNT.label, orderSummary.pay.toString()
                )
                firebaseAnalytics.setUserProperty(
                    UserProperty.ORDER_WAIT_COUNT.label, orderSummary.shipWait.toString()
                )
                firebaseAnalytics.setUserProperty(
                    UserProperty.ORDER_ING_COUNT.label, orderSummary.shipIng.toString()
                )
                firebaseAnalytics.setUserProperty(
                    UserProperty.ORDER_DONE_COUNT.label, orderSummary.shipDone.toString()
                )
                firebaseAnalytics.setUserProperty(
                    UserProperty.ORDER_CLAIM_COUNT.label, orderSummary.claim.toString()
                )
            }, m.a.a::b)
    }

    override fun loadPinInfo() {
        environment.apiManager
            .create(UserableApi::class.java)
            .getUserableProducts(1, MAX_DISPLAY_COUNT)
            .T(environment.apiManager.responseHandler())
            .r0(f.b.i0.a.c())
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0({ response ->
                val data = response.data
                val meta = data?.meta
                // Both data and meta must be present, otherwise the count is 0.
                val totalCount = if (data == null || meta == null) 0 else meta.totalCount
                FirebaseAnalytics.getInstance(environment.applicationContext)
                    .setUserProperty(UserProperty.USER_PINS.label, "$totalCount")
                // The product list and the total count are passed separately, so the count can
                // differ from the number of products shown.
                view.showPinProducts(response.data?.products ?: emptyList(), totalCount)
                // The order summary is shown only when there are no pins.
                view.setOrderSummaryVisible(totalCount == 0)
            }, m.a.a::b)
    }

    override fun loadProductQnABadge() {
        val currentMember = environment.currentMember
        if (currentMember.isLoggedIn()) {
            environment.apiManager
                .create(MemberApi::class.java)
                .getProductQuestionBadge()
                .T(environment.apiManager.responseHandler())
                .n(bindToLifecycle())
                .r0(f.b.i0.a.c())
                .Z(f.b.z.b.a.a())
                .n0({ response ->
                    view.setPinVisible(response.data?.unreadCount ?: 0 > 0)
                }, { t ->
                    m.a.a.c(t, "loadProductQnABadge: ")
                    // On failure the indicator is hidden rather than left showing a stale value.
                    view.setPinVisible(false)
                })
        }
    }

    override fun loadRecentlyViewProducts() {
        environment.apiManager
            .create(UserableApi::class.java)
            .getRecentProducts(1, 6)
            .T(environment.apiManager.responseHandler())
            .r0(f.b.i0.a.c())
            .Z(f.b.z.b.a.a())
            .n0({ response ->
                val products = response.data?.products ?: return@n0

                // A null product list leaves the badge untouched; an empty list hides it.
                if (products.isEmpty()) {
                    view.setProductBadgeVisibility(View.GONE)
                } else {
                    view.setProductBadgeVisibility(View.VISIBLE)
                    view.showRecentProducts(products)
                }
            }, m.a.a::b)
    }

    override fun loadSimplePointData() {
        val currentMember = environment.currentMember
        if (currentMember.isLoggedIn()) {
            environment.apiManager
                .create(MemberApi::class.java)
                .getOrderPointsSimple()
                .n(bindToLifecycle())
                .r0(f.b.i0.a.c())
                .Z(f.b.z.b.a.a())
                .n0({ response ->
                    val firebaseAnalytics = FirebaseAnalytics
                        .getInstance(environment.applicationContext)
                    firebaseAnalytics.setUserProperty(UserProperty.USER_POINTS.label, "${response.point}")
                    firebaseAnalytics.setUserProperty(UserProperty.USER_LEVEL.label, "${response.level}")

                    // parseColor throws on a color string it cannot parse. The level, level info
                    // and point updates below are then skipped, but the two user properties above
                    // are already set.
                    val bg = ColorDrawable(Color.parseColor(response.color))
                    view.setLevelBackground(bg)
                    view.showLevel("${response.level}")
                    // A second ColorDrawable is built instead of reusing bg, so the two views
                    // never share one drawable instance.
                    view.setLevelInfo(
                        ColorDrawable(Color.parseColor(response.color)),
                        "${response.levelPointRate}"
                    )
                    view.showPoint(response.point)
                }, m.a.a::b)
        }
    }

    override fun onBasketClicked() {
        environment.analyticsManager.trackEvent(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA)
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_BASKET)
        view.clearUserInfo()
    }

    override fun onCouponClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_COUPON)
        view.showLogoutState()
    }

    override fun onGenderChanged(changedGender: String) {
        FirebaseAnalytics.getInstance(environment.applicationContext)
            .setUserProperty(UserProperty.REQUEST_GENDER.label, changedGender)
        environment.oneSignalManager.setGender(changedGender)
        // The saved store filter is dropped whenever gender changes.
        environment.preferencesManager.remove("norvovia_store_filter")
        environment.preferencesManager.putString("norvovia_gender", changedGender)
        // Preferences are written before publishing, so a subscriber that reads them on this event
        // sees the new gender and no leftover store filter.
        GenderBus.publish(changedGender)
    }

    override fun onGuideViewDismiss() {
        // onResume reads this flag. Once it is true, onResume stops hiding the order summary.
        environment.preferencesManager.putBoolean("guide_gender_change", true)
    }

    override fun onLevelClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_POINT)
        view.notifyProductRemoved(0)
    }

    override fun onLoginClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_LOGIN_SUGGEST)
        view.showEmptyState()
    }

    override fun onMyReviewClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_REVIEWS)
        view.showLoginView()
    }

    override fun onOrderHistoryClicked(orderStatusGroup: OrderStatusGroup) {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_ORDERS)
        view.moveToOrderHistory(orderStatusGroup)
    }

    override fun onOrderQuestionClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_ORDER_QUESTION)
        view.showMyPage()
    }

    override fun onPointClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_POINT)
        view.notifyProductRemoved(1)
    }

    override fun onProductQnAClicked() {
        environment.analyticsManager
            .trackClick(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_PRODUCT_QUESTION)
        view.showLoginState()
    }

    override fun onResume() {
        super.onResume()
        // This flag is set only by onGuideViewDismiss in this class.
        val visibility =
            environment.preferencesManager.getBoolean("guide_gender_change")
        when {
            visibility -> {
                // do not anything
            }
            else -> {
                view.hideOrderSummary()
            }
        }
    }

    override fun onServiceCenterClicked() {
        view.hideGuideView()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        environment.currentMember
            .observeLogin()
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0({ member ->
                view.setOrderBadgeVisibility(View.GONE)
                view.setCouponVisibility(View.VISIBLE)
                view.showEmail(member.email ?: "")
            }, m.a.a::b)
        environment.currentMember
            .observeLogout()
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0({ optionalMember ->
                view.setOrderBadgeVisibility(View.VISIBLE)
                view.setCouponVisibility(View.GONE)
                view.setPinVisible(false)
                view.setSummaryVisible(false)
                view.showOrderSummary(null)
                view.setOrderStatusGroup(OrderStatusGroup.ALL)
                view.showEmptyPin()
                // "?" stands in for the level while logged out.
                view.showLevel("?")
                view.setLevelInfo(null, null)
                view.showPoint(null)
                view.showBasketCount(null)
                view.showCouponBadge(0, false)
                view.showPinProducts(emptyList(), 0)
                view.setOrderSummaryVisible(true)
            }, { t -> m.a.a.c(t, "onViewCreated: ") })

        // Each bus subscription is bound to the lifecycle and delivers the published value
        // straight to the view.
        GenderBus.subject
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0(view::setGenderValue, m.a.a::b)

        LongBus.subject
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0(view::setPinChanged, m.a.a::b)

        PingBus.subject
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0({ view.refreshView() }, m.a.a::b)
    }

    companion object {
        /**
         * This is passed as the second argument of getUserableProducts in loadPinInfo.
         */
        const val MAX_DISPLAY_COUNT = 15
    }
}
