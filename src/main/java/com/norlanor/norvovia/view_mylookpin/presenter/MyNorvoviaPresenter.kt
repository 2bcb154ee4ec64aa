/*
 * Drives a member page screen: it fetches counts, summaries and product lists from several APIs,
 * copies many of the numbers into Firebase Analytics user properties, and pushes the results into
 * the view as badges, counts and lists. Most loaders follow one path: get a service from the api
 * manager, lift it through the response transformer, bind it to the lifecycle, subscribe on the io
 * scheduler, deliver on the main thread and log failures with Timber. Several loaders return early
 * when the current member has no member, and onViewCreated switches the view between a member
 * layout and a reset layout as the member streams emit. A gender change is published on GenderBus
 * and comes back through this presenter's own subscription, while a preference flag links
 * onGuideViewDismiss to onResume.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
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
import com.norlanor.norvovia.toISOString
import org.joda.time.DateTime

/**
 * Hands the view and environment to the contract's base presenter, which supplies bindToLifecycle,
 * onResume and onViewCreated; every subscription here goes through bindToLifecycle.
 */
class MyNorvoviaPresenter(
    view: MyNorvoviaContract.View,
    environment: Environment
) : MyNorvoviaContract.Presenter(view, environment) {

    override fun loadBasketInfo() {
        val currentMember = environment.currentMember
        // Guests make no request, so the coupon badge keeps the 0/false state that the
        // empty-member handler in onViewCreated sets.
        if (currentMember.hasMember()) {
            environment.apiManager
                .getService(MemberApi::class.java)
                .getCartsWithMeta(1, 1)
                .lift(environment.apiManager.createResponseTransformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val data = response.data ?: return@subscribe
                    // A missing meta counts as zero, and the count is stored as a string user
                    // property before the view changes.
                    val totalCount = data.meta?.totalCount ?: 0
                    FirebaseAnalytics.getInstance(environment.applicationContext)
                        .setUserProperty(UserProperty.USER_CARTS.label, "$totalCount")
                    when {
                        // An empty cart list shows 0 and false whatever the meta total says.
                        data.cart.isEmpty() -> {
                            view.showCouponBadge(0, false)
                        }
                        else -> {
                            val basket = data.cart[0]
                            // Only the first cart's id and the meta total go to hasNewCart, which
                            // is why the request asks for page 1 with a single item; its answer
                            // becomes the badge's second argument.
                            val exist = environment.preferencesManager.hasNewCart(totalCount, basket.id)
                            view.showCouponBadge(totalCount, exist)
                        }
                    }
                }, Timber::e)
        }
    }

    /**
     * Unlike loadBasketInfo this runs with no member check, and the lifecycle binding comes after
     * observeOn rather than before it.
     */
    override fun loadCoordiLikeInfo() {
        environment.apiManager
            .getService(UserApi::class.java)
            .getCoordi(1, 1)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                val totalCount = data.meta?.totalCount ?: 0
                FirebaseAnalytics.getInstance(environment.applicationContext)
                    .setUserProperty(UserProperty.USER_COORDI.label, totalCount.toString())
                when {
                    data.coordi.isEmpty() -> {
                        view.showOrderQnaBadge(0, false)
                    }
                    else -> {
                        // The first coordi's id and the total decide through hasNewCoordi whether
                        // the order QnA badge is flagged.
                        val coordi = data.coordi[0]
                        val exist = environment.preferencesManager.hasNewCoordi(totalCount, coordi.id)
                        view.showOrderQnaBadge(totalCount, exist)
                    }
                }
            }, Timber::e)
    }

    /**
     * subscribeOn sits after observeOn here; in RxJava subscribeOn still moves the upstream
     * request to io wherever it appears, and results still arrive on the main thread.
     */
    override fun loadFavoriteStoresInfo() {
        environment.apiManager
            .getService(UserableApi::class.java)
            .getUserableStores(1, 1)
            .lift(environment.apiManager.createResponseTransformer())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                val storesCount = data.meta?.totalCount ?: 0
                FirebaseAnalytics.getInstance(environment.applicationContext)
                    .setUserProperty(UserProperty.USER_STORES.label, storesCount.toString())
                when {
                    data.stores.isEmpty() -> {
                        view.showProductQnaBadge(0, false)
                    }
                    else -> {
                        // Same shape as the cart and coordi loaders: page 1 of size 1, first
                        // store's id plus the meta total passed to hasNewFavorite.
                        val store = data.stores[0]
                        val exist =
                            environment.preferencesManager.hasNewFavorite(storesCount, store.id)
                        view.showProductQnaBadge(storesCount, exist)
                    }
                }
            }, Timber::e)
    }

    /**
     * Requests 25 coupons but map keeps only the meta total and drops the items; a null data or
     * meta becomes 0, so a successful call always hands the view an integer.
     */
    override fun loadMyCoupon() {
        val currentMember = environment.currentMember
        if (currentMember.hasMember()) {
            environment.apiManager
                .getService(MemberApi::class.java)
                .getIssuedCoupons(1, 25)
                .lift(environment.apiManager.createResponseTransformer())
                .map { result -> result.data?.meta?.totalCount ?: 0 }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    FirebaseAnalytics.getInstance(environment.applicationContext)
                        .setUserProperty(UserProperty.USER_COUPONS.label, count.toString())
                    view.showBasketCount(count)
                }, Timber::e)
        }
    }

    /**
     * This request is not lifted through the response transformer, so the result exposes
     * unreadCount directly.
     */
    override fun loadOrderQnABadge() {
        val currentMember = environment.currentMember
        if (currentMember.hasMember()) {
            environment.apiManager
                .getService(MemberApi::class.java)
                .getOrderProductContactsBadge()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    view.setSummaryVisible(result.unreadCount > 0)
                }, { t ->
                    Timber.e(t, "loadOrderQnABadge: ")
                    // On failure the summary is hidden, so an error also removes a summary shown
                    // by an earlier success.
                    view.setSummaryVisible(false)
                })
        }
    }

    /**
     * Two independent subscriptions on memberFlowable: each member emission starts new requests
     * through flatMap, and results from overlapping emissions are merged, not cancelled.
     */
    override fun loadOrderSummary() {
        environment.currentMember.memberFlowable
            .flatMap {
                val now = DateTime()
                // The window starts at midnight of the same calendar day one month back; a call at
                // 14:30 gives 00:00 on that day of the previous month, and Joda clamps the 31st to
                // the last day of a shorter month.
                val oneMonthAgo = now.minusMonths(1).withTimeAtStartOfDay()
                val apiManager = environment.apiManager
                apiManager
                    .getService(MemberApi::class.java)
                    .getOrderSummary(oneMonthAgo.toISOString(), now.toISOString())
                    .lift(apiManager.createResponseTransformer())
                    .subscribeOn(Schedulers.io())
            }
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.showOrderSummary(response.data?.summary)
                // A null summary or filter group still reaches OrderStatusGroup.fromLabel, so the
                // view receives whatever status that lookup gives for null.
                view.showOrderStatus(
                    OrderStatusGroup.fromLabel(response.data?.summary?.latestFilterGroup)
                )
            }, Timber::e)

        // The second request has no date range and no observeOn, so its callback runs on io; it
        // touches only analytics, never the view.
        environment.currentMember.memberFlowable
            .flatMap {
                val apiManager = environment.apiManager
                apiManager
                    .getService(MemberApi::class.java)
                    .getOrderSummary()
                    .lift(apiManager.createResponseTransformer())
                    .subscribeOn(Schedulers.io())
            }
            .compose(bindToLifecycle())
            .subscribe({ response ->
                val orderSummary = response.data?.summary ?: return@subscribe
                val firebaseAnalytics =
                    FirebaseAnalytics.getInstance(environment.applicationContext)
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
            }, Timber::e)
    }

    override fun loadPinInfo() {
        environment.apiManager
            .getService(UserableApi::class.java)
            .getPinProducts(1, MAX_DISPLAY_COUNT)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                val data = response.data
                val meta = data?.meta
                // A missing data or meta yields 0, which both the user property and the view
                // receive.
                val totalCount = if (data == null || meta == null) 0 else meta.totalCount
                FirebaseAnalytics.getInstance(environment.applicationContext)
                    .setUserProperty(UserProperty.USER_PINS.label, "$totalCount")
                view.showPinProducts(response.data?.products ?: emptyList(), totalCount)
                // The order summary is shown only when there are no pins; any positive total hides
                // it.
                view.setOrderSummaryVisible(totalCount == 0)
            }, Timber::e)
    }

    /**
     * The elvis operator binds tighter than the comparison, so a null data or count reads as 0 and
     * hides the pin; only an unread count above zero shows it.
     */
    override fun loadProductQnABadge() {
        val currentMember = environment.currentMember
        if (currentMember.hasMember()) {
            environment.apiManager
                .getService(MemberApi::class.java)
                .getProductQuestionBadge()
                .lift(environment.apiManager.createResponseTransformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.setPinVisible(response.data?.unreadCount ?: 0 > 0)
                }, { t ->
                    Timber.e(t, "loadProductQnABadge: ")
                    view.setPinVisible(false)
                })
        }
    }

    override fun loadRecentlyViewProducts() {
        // Asks for six recent products; a null product list returns without changing the badge
        // visibility.
        environment.apiManager
            .getService(UserableApi::class.java)
            .getRecentProducts(1, 6)
            .lift(environment.apiManager.createResponseTransformer())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val products = response.data?.products ?: return@subscribe

                // An empty list hides the badge and leaves the previously shown products
                // untouched.
                if (products.isEmpty()) {
                    view.setProductBadgeVisibility(View.GONE)
                } else {
                    view.setProductBadgeVisibility(View.VISIBLE)
                    view.showRecentProducts(products)
                }
            }, Timber::e)
    }

    /**
     * Like loadOrderQnABadge, this response is used without the response transformer, reading
     * point, level, color and levelPointRate straight from it.
     */
    override fun loadSimplePointData() {
        val currentMember = environment.currentMember
        if (currentMember.hasMember()) {
            environment.apiManager
                .getService(MemberApi::class.java)
                .getOrderPointsSimple()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val firebaseAnalytics = FirebaseAnalytics
                        .getInstance(environment.applicationContext)
                    firebaseAnalytics.setUserProperty(UserProperty.USER_POINTS.label, "${response.point}")
                    firebaseAnalytics.setUserProperty(UserProperty.USER_LEVEL.label, "${response.level}")

                    // Color.parseColor throws on an unparseable string; RxJava routes that
                    // exception from the onNext lambda to the Timber error handler, after both
                    // user properties have already been set.
                    val bg = ColorDrawable(Color.parseColor(response.color))
                    view.setLevelBackground(bg)
                    view.showLevel("${response.level}")
                    // A second ColorDrawable is parsed from the same color, so the level
                    // background and level info each get their own drawable instance.
                    view.setLevelInfo(
                        ColorDrawable(Color.parseColor(response.color)),
                        "${response.levelPointRate}"
                    )
                    view.showPoint(response.point)
                }, Timber::e)
        }
    }

    override fun onBasketClicked() {
        // Cart viewing is reported before the click point is recorded.
        environment.analyticsManager.sendViewCart(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA)
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_BASKET)
        // Apart from the analytics call, this handler's only effect on the view is clearUserInfo.
        view.clearUserInfo()
    }

    override fun onCouponClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_COUPON)
        view.showLogoutState()
    }

    /**
     * Steps run in order: analytics property, push gender id, drop the stored store filter, save
     * the new gender, then publish it.
     */
    override fun onGenderChanged(changedGender: String) {
        FirebaseAnalytics.getInstance(environment.applicationContext)
            .setUserProperty(UserProperty.REQUEST_GENDER.label, changedGender)
        environment.oneSignalManager.setAppGenderId(changedGender)
        environment.preferencesManager.removePreference("norvovia_store_filter")
        environment.preferencesManager.putString("norvovia_gender", changedGender)
        // The publish reaches the GenderBus subscription made in onViewCreated, which calls
        // view.showGender on the main thread.
        GenderBus.publish(changedGender)
    }

    override fun onGuideViewDismiss() {
        // Setting this flag stops onResume from calling hideOrderSummary on later resumes.
        environment.preferencesManager.putBoolean("guide_gender_change", true)
    }

    override fun onLevelClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_POINT)
        // onLevelClicked and onPointClicked record the same MY_POINT label and differ only in the
        // page index passed to openPointGuide, 0 here and 1 there.
        view.openPointGuide(0)
    }

    override fun onLoginClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_LOGIN_SUGGEST)
        view.showEmptyState()
    }

    override fun onMyReviewClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_REVIEWS)
        view.showLoginView()
    }

    /**
     * The chosen status group is forwarded unchanged to openOrderHistory.
     */
    override fun onOrderHistoryClicked(orderStatusGroup: OrderStatusGroup) {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_ORDERS)
        view.openOrderHistory(orderStatusGroup)
    }

    override fun onOrderQuestionClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_ORDER_QUESTION)
        view.showLoginState()
    }

    override fun onPointClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_POINT)
        view.openPointGuide(1)
    }

    override fun onProductQnAClicked() {
        environment.analyticsManager
            .setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_MY_NORVOVIA, ScreenLabel.MY_NORVOVIA_MY_PRODUCT_QUESTION)
        view.showMyPage()
    }

    /**
     * Reads the flag written by onGuideViewDismiss; while it reads false, every resume hides the
     * order summary.
     */
    override fun onResume() {
        super.onResume()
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

    /**
     * This is the only click handler that records no analytics click point.
     */
    override fun onServiceCenterClicked() {
        view.hideGuideView()
    }

    /**
     * Sets up five subscriptions, each observed on the main thread and bound to the lifecycle; a
     * member emission shows the member layout, an empty-member emission resets the screen, and the
     * three buses forward events to the view.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        environment.currentMember
            .memberFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ member ->
                view.setOrderBadgeVisibility(View.GONE)
                view.setCouponVisibility(View.VISIBLE)
                // A member with no email shows an empty string.
                view.showEmail(member.email ?: "")
            }, Timber::e)
        environment.currentMember
            .emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ optionalMember ->
                view.setOrderBadgeVisibility(View.VISIBLE)
                // The reset mirrors what each loader would show with no data: hidden badges, no
                // summary, ALL status, "?" level, null point and counts, empty pins, and the order
                // summary shown as in loadPinInfo's zero-pin case.
                view.setCouponVisibility(View.GONE)
                view.setPinVisible(false)
                view.setSummaryVisible(false)
                view.showOrderSummary(null)
                view.showOrderStatus(OrderStatusGroup.ALL)
                view.showEmptyPin()
                view.showLevel("?")
                view.setLevelInfo(null, null)
                view.showPoint(null)
                view.showBasketCount(null)
                view.showCouponBadge(0, false)
                view.showPinProducts(emptyList(), 0)
                view.setOrderSummaryVisible(true)
            }, { t -> Timber.e(t, "onViewCreated: ") })

        // Receives genders published by onGenderChanged or by any other GenderBus publisher.
        GenderBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::showGender, Timber::e)

        // Each value on LongBus is passed to view.removeProduct.
        LongBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::removeProduct, Timber::e)

        // The emitted value is ignored; any ping only triggers refreshView.
        PingBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.refreshView() }, Timber::e)
    }

    companion object {
        /**
         * This is passed as the second argument of getPinProducts in loadPinInfo.
         */
        const val MAX_DISPLAY_COUNT = 15
    }
}
