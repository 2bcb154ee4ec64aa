/*
 * Sends app analytics to four SDKs: Firebase Analytics, the Facebook app events logger, AppsFlyer
 * and the Kakao ad tracker. Each public send method builds a Bundle or parameter map from its
 * arguments and hands it to one or more of the nested trackers. Some methods also write keys into
 * AppPreferences ("x_context_source", "firebase_analytics_entrance_point") that sendPurchaseEvent
 * reads back later. FirebaseTracker keeps the last point and action set through
 * setFirebaseClickPoint, and the phone-auth events read that pair, so it must be set first for
 * those params to be filled. The Firebase, Facebook and cart trackers are created lazily on first
 * use, while AppsFlyerTracker and KakaoTracker are stateless singletons.
 */
package com.norlanor.norvovia.manager.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.kakao.ad.common.json.AddToWishList
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.common.json.Purchase
import com.kakao.ad.common.json.Search
import com.kakao.ad.common.json.ViewCart
import com.kakao.ad.common.json.ViewContent
import com.kakao.ad.tracker.send
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.AnalyticsEvent.*
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.UserProperty
import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.EventBannerFirebase
import com.norlanor.norvovia.models.FacebookLogPurchase
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.Order
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.User
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * One instance owns the lazily built trackers, so state such as the last click point lasts as long
 * as this object. The context feeds FirebaseTracker, FacebookTracker and the direct
 * FirebaseAnalytics calls in setUserInfo and setUser. The same AppPreferences instance is shared
 * with the Firebase and cart trackers.
 */
class AnalyticsTracker(
    private val context: Context,
    private val preferencesManager: AppPreferences
) {

    /**
     * Public so callers can save the cart point directly. It is built on first access and writes
     * through the same AppPreferences as the rest of this class.
     */
    val cartTracker: CartTracker by lazy { CartTracker(preferencesManager) }
    /**
     * A single instance per AnalyticsTracker, because lastPoint and lastAction live inside it and
     * a second instance would start with both null.
     */
    private val firebaseTracker: FirebaseTracker by lazy {
        FirebaseTracker(
            context,
            preferencesManager
        )
    }
    /**
     * The AppEventsLogger inside is created once, the first time any Facebook event is sent.
     */
    private val facebookTracker: FacebookTracker by lazy { FacebookTracker(context) }

    /**
     * A null key drops the event completely, while a null value is still logged under its key. For
     * example, key "color" with value "red" sends ITEM_FILTER_APPLIED with {color: red}.
     */
    fun sendItemFilterEvent(key: String?, value: String?) {
        Timber.d("sendItemFilterEvent() key : $key || value : $value")
        if (key != null) {
            val bundle = Bundle().apply {
                putString(key, value)
            }
            firebaseTracker.logEventByName(ITEM_FILTER_APPLIED.value, bundle)
        }
    }

    /**
     * The filter count is stored as a string, so 3 is sent as "3". The query goes to Firebase as
     * both a user property and an event param, then to AppsFlyer and Kakao.
     */
    fun sendItemSearchEvent(point: String, queryString: String, filterCount: Int) {
        Timber.d("sendItemSearchEvent()")
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, point)
            putString(PARAM_SEARCH_KEYWORD.value, queryString)
            putString(PARAM_SEARCH_SETTING_COUNT.value, filterCount.toString())
        }
        firebaseTracker.apply {
            // The property is set before the event is logged, so the stored last query already
            // holds this search when ITEM_SEARCH is recorded.
            setProperty(PROPERTY_LAST_SEARCH_QUERY, queryString)
            logEvent(ITEM_SEARCH, bundle)
        }

        // true gives AppsFlyer the content type "product". sendCoordiSearchEvent passes false,
        // which gives "coordi" instead.
        AppsFlyerTracker.search(queryString, true)
        KakaoTracker.search("product", queryString)
    }

    /**
     * Both branches log the same Firebase event name. They differ only in the point value and in
     * the content type passed to AppsFlyer.
     */
    fun sendKakaoShareEvent(isProductEvent: Boolean) {
        Timber.d("sendKakaoShareEvent()")
        if (isProductEvent) {
            firebaseTracker.logEventWithParam(
                KAKAO_SHARE_NAME,
                PARAM_POINT,
                POINT_VALUE_ITEM_SHARE.value
            )
            AppsFlyerTracker.share(true)
        } else {
            firebaseTracker.logEventWithParam(
                KAKAO_SHARE_NAME,
                PARAM_POINT,
                POINT_VALUE_COORDI_SHARE.value
            )
            AppsFlyerTracker.share(false)
        }
    }

    fun sendLogOutEvent() {
        Timber.d("sendLogOutEvent")
        firebaseTracker.logEvent(LOG_OUT)
    }

    /**
     * loginType is either "social" or "email". socialType defaults to null and is then stored in
     * the bundle as a null string.
     */
    fun sendLoginEvent(isSocialLogin: Boolean, socialType: String? = null) {
        Timber.d("sendLoginEvent() isSocialLogin : $isSocialLogin || social_type : $socialType")
        val loginType = if (isSocialLogin) "social" else "email"
        // AppsFlyer receives the login type in its content-type param, not in a dedicated login
        // field.
        AppsFlyerTracker.login(loginType)
        val bundle = Bundle().apply {
            putString(PARAM_TYPE.value, loginType)
            putString(PARAM_SOCIAL_TYPE.value, socialType)
        }
        firebaseTracker.logEventByName(LOGIN.value, bundle)
    }

    fun sendMainCategoryClickEvent(categoryName: String) {
        Timber.d("sendMainCategoryClickEvent()")
        val bundle = Bundle().apply {
            putString(PARAM_NAME.value, categoryName)
        }
        firebaseTracker.apply {
            setProperty(PROPERTY_LAST_SEEN_CATEGORY, categoryName)
            logEvent(MAIN_CATEGORY_CLICK, bundle)
        }
    }

    /**
     * The count is stored as an Int under PARAM_LENGTH. sendWriteProductQuestionComplete uses the
     * same key with a string value.
     */
    fun sendPinDeleteEvent(itemCount: Int) {
        val bundle = Bundle().apply {
            putInt(PARAM_LENGTH.value, itemCount)
        }
        firebaseTracker.logEvent(PIN_DELETE, bundle)
    }

    fun sendPinFilterEvent(isSoldOutItemIncluded: Boolean, isCategoryIncluded: Boolean) {
        val bundle = Bundle().apply {
            putBoolean(PARAM_INCLUDE_SOLD_OUT.value, isSoldOutItemIncluded)
            putBoolean(PARAM_INCLUDE_CATEGORY.value, isCategoryIncluded)
        }
        firebaseTracker.logEvent(PIN_FILTER, bundle)
    }

    fun sendNotShowEventPopupClick() {
        firebaseTracker.logEventByName(
            CLICK_NOT_SHOW_EVENT_POPUP.value, null
        )
    }

    fun sendOpenPushEvent() {
        Timber.d("sendOpenPushEvent() From Push Notification")

        AppsFlyerTracker.openedFromPush()
    }

    /**
     * Logs ITEM_ORDER_APPLIED with the screen label and the sort key label. For CATEGORY_DETAIL
     * the same bundle is logged again under a second event name, so that screen yields two events
     * per call.
     */
    fun sendOrderFilterShow(screenEnum: ScreenName, sort: Sort) {
        Timber.d("sendOrderFilterShow() POINT : $screenEnum || SORT : $sort")
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, screenEnum.label)
            putString(PARAM_ORDER.value, sort.key.label)
        }
        firebaseTracker.logEventByName(ITEM_ORDER_APPLIED.value, bundle)

        if (screenEnum == ScreenName.CATEGORY_DETAIL) {
            firebaseTracker.logEventByName(ITEM_ORDER_AT_CATEGORY_DETAIL.value, bundle)
        }
    }

    /**
     * The overload without a sort records that the order picker was shown, and carries only the
     * screen label.
     */
    fun sendOrderFilterShow(screenEnum: ScreenName) {
        Timber.d("sendOrderFilterShow() POINT : $screenEnum")
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, screenEnum.label)
        }
        firebaseTracker.logEventByName(ITEM_ORDER_SHOW.value, bundle)
    }

    /**
     * Point and action come from the pair stored by setFirebaseClickPoint. If it was never called,
     * both params are null but the event is still logged.
     */
    fun sendPhoneAuthCheckValidEvent() {
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, firebaseTracker.lastPoint?.value)
            putString(PARAM_ACTION.value, firebaseTracker.lastAction?.label)
        }
        Timber.d("sendPhoneAuthCheckValidEvent : $bundle")
        firebaseTracker.logEvent(PHONE_AUTH_CHECK_VALID, bundle)
    }

    /**
     * Reads the same stored point/action pair as the other phone-auth events. Every event in one
     * auth flow therefore carries the same pair until setFirebaseClickPoint is called again.
     */
    fun sendPhoneAuthRequestCodeEvent() {
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, firebaseTracker.lastPoint?.value)
            putString(PARAM_ACTION.value, firebaseTracker.lastAction?.label)
        }
        Timber.d("sendPhoneAuthRequestCodeEvent : $bundle")
        firebaseTracker.logEvent(PHONE_AUTH_REQUEST_CODE, bundle)
    }

    fun sendPhoneAuthStartEvent() {
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, firebaseTracker.lastPoint?.value)
            putString(PARAM_ACTION.value, firebaseTracker.lastAction?.label)
        }
        Timber.d("sendPhoneAuthStartEvent : $bundle")
        firebaseTracker.logEvent(PHONE_AUTH_START, bundle)
    }

    fun sendPhoneAuthSuccessEvent() {
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, firebaseTracker.lastPoint?.value)
            putString(PARAM_ACTION.value, firebaseTracker.lastAction?.label)
        }
        Timber.d("sendPhoneAuthSuccessEvent : $bundle")
        firebaseTracker.logEvent(PHONE_AUTH_SUCCESS, bundle)
    }

    /**
     * The Firebase PIN event and the context-source write run only when point is non-null. The
     * product block runs on its own, so a product with a null point still reaches Facebook,
     * AppsFlyer, Kakao (with a null tag) and Firebase add_to_wishlist.
     */
    fun sendPinEvent(store: String, point: String?, product: Product? = null) {
        if (point != null) {
            val bundle = Bundle().apply {
                putString(PIN_STORE_KEY.value, store)
                putString(PIN_POINT_KEY.value, point)
            }

            Timber.d(
                "sendPinEvent() : EVENT NAME : ${PIN.value} || store : $store || point : $point || product : ${product?.id ?: "Product is Null"}"
            )
            firebaseTracker.logEvent(PIN, bundle)
            // Overwrites the same preference key that saveEntrancePoint writes; whichever runs
            // last wins.
            preferencesManager.putString("x_context_source", point)
        }

        // Facebook
        product?.let {
            val bundle = Bundle().apply {
                putString("fb_currency", "KRW")
                putString("fb_content_type", "product")
                putString("fb_content_id", it.id.toString())
            }
            // Each pin with a product sends two Facebook wishlist events: this generic one and the
            // one from logAddToWishlist below, with the same name, id and price.
            facebookTracker.logEvent("fb_mobile_add_to_wishlist", it.price.toDouble(), bundle)

            AppsFlyerTracker.addToWishlist(it.id.toString())
            KakaoTracker.addToWishList(point, it.id.toString())

            facebookTracker.logAddToWishlist(it.id.toString(), it.price)

            // Uses Firebase's ecommerce-style keys with quantity fixed at 1. A price of 29000 is
            // sent as 29000.0.
            val firebaseBundle = Bundle().apply {
                putString("currency", "KRW")
                putString("item_category", "product")
                putString("item_id", it.id.toString())
                putString("item_name", it.name)
                putLong("quantity", 1)
                putDouble("price", it.price.toDouble())
            }
            firebaseTracker.logEventByName("add_to_wishlist", firebaseBundle)
        }
    }

    /**
     * Does the same fan-out as sendPinEvent's product branch, but with no null check. point is
     * passed as is to Firebase, the preferences and Kakao, and every SDK call runs on each call.
     */
    fun sendPinInDetailEvent(
        store: String,
        point: String?,
        productId: Long,
        productName: String,
        productPrice: Int
    ) {

        // Firebase
        val bundle = Bundle().apply {
            putString(PIN_STORE_KEY.value, store)
            putString(PIN_POINT_KEY.value, point)
        }
        Timber.d("sendPinInDetailEvent() : EVENT NAME : ${PIN_DETAIL.value} || store : $store || point : $point || product : $productId")
        firebaseTracker.logEvent(PIN_DETAIL, bundle)
        // Unlike sendPinEvent, this write is not guarded by a null check on point.
        preferencesManager.putString("x_context_source", point)

        // Facebook
        val fbBundle = Bundle().apply {
            putString("fb_currency", "KRW")
            putString("fb_content_type", "product")
            putString("fb_content_id", productId.toString())
        }
        facebookTracker.logEvent("fb_mobile_add_to_wishlist", productPrice.toDouble(), fbBundle)

        // AppsFlyer
        AppsFlyerTracker.addToWishlist(productId.toString())

        // Kakao
        KakaoTracker.addToWishList(point, productId.toString())

        // Facebook Business Event
        facebookTracker.logAddToWishlist(productId.toString(), productPrice)

        // Firebase
        val bundle1 = Bundle().apply {
            putString("currency", "KRW")
            putString("item_category", "product")
            putString("item_id", productId.toString())
            putString("item_name", productName)
            putLong("quantity", 1)
            putDouble("price", productPrice.toDouble())
        }
        firebaseTracker.logEventByName("add_to_wishlist", bundle1)
    }

    /**
     * Firebase receives the point as given, including null, while Kakao receives "" when point is
     * null. The product id is set as a user property before the ITEM_CLICK event.
     */
    fun sendProductDetailEvent(store: String?, point: String?, productId: Long) {
        val bundle = Bundle().apply {
            putString(PARAM_STORE_NAME.value, store)
            putString(PARAM_POINT.value, point)
            putLong(PARAM_PRODUCT_ID.value, productId)
        }

        Timber.d("sendProductDetailEvent() : EVENT NAME : ${ITEM_CLICK.value} || store : $store || point : $point || productId : $productId")
        firebaseTracker.apply {
            // The property holds the id as a string, while the event bundle carries it as a Long.
            setProperty(PROPERTY_LAST_SEEN_PRODUCT, productId.toString())
            logEvent(ITEM_CLICK, bundle)
        }

        AppsFlyerTracker.contentView(productId)
        KakaoTracker.viewContent(point ?: "", productId.toString())
    }

    fun sendPurchaseEvent(
        totalPrice: String,
        usePoint: String,
        order: Order,
        productIdList: ArrayList<Long>
    ) {
        // The whole body sits in one try. A throw at any step is logged, and the SDK calls after
        // that step are skipped for this purchase.
        try {
            Timber.d("sendPurchaseEvent() totalPrice : $totalPrice || usePoint : $usePoint || orders : ${order.orderNum}")

            val bundle = Bundle().apply {
                // Reads the entrance point saved by saveEntrancePoint. Kakao's purchase tag below
                // reads the same key.
                putString(
                    PURCHASE_POINT.value,
                    preferencesManager.getString("firebase_analytics_entrance_point")
                )
                // The item count comes from preferences, not from order or productIdList.
                putInt(
                    PURCHASE_DETAIL_COUNT.value,
                    preferencesManager.getInt("user_purchase_item_count")
                )
                // totalPrice is a formatted string. It is parsed through NumberFormatter
                // separately for the total, "value", "price" and the AppsFlyer revenue, and all of
                // them get the same parsed amount.
                putInt(
                    PURCHASE_DETAIL_TOTAL.value,
                    NumberFormatter.instance.parseDigits(totalPrice)
                )
                putInt(
                    PURCHASE_DETAIL_POINT.value,
                    NumberFormatter.instance.parseDigits(usePoint)
                )
                putString(
                    PURCHASE_DETAIL_GENDER.value,
                    preferencesManager.gender
                )
                putString("currency", "KRW")
                putDouble("value", NumberFormatter.instance.parseDigits(totalPrice).toDouble())
                putDouble("price", NumberFormatter.instance.parseDigits(totalPrice).toDouble())
            }
            firebaseTracker.logEventByName("ecommerce_purchase", bundle)
            // The same bundle is logged under two names, "ecommerce_purchase" and "purchase". The
            // Facebook call after this has its own try, so a Facebook failure does not stop the
            // AppsFlyer and Kakao calls.
            firebaseTracker.logEventByName("purchase", bundle)

            // Facebook
            logFacebookPurchase(productIdList, totalPrice)

            // AppsFlyer
            AppsFlyerTracker.purchase(NumberFormatter.instance.parseDigits(totalPrice).toDouble(), order)

            // Kakao
            KakaoTracker.purchase(
                preferencesManager.getString("firebase_analytics_entrance_point"),
                order
            )
        } catch (e: Exception) {
            // The exception is only logged. Callers get no signal that some SDK calls were
            // skipped.
            Timber.e(e)
        }
    }

    fun sendPurchaseStartEvent() {
        firebaseTracker.logEvent(PURCHASE_START)
    }

    fun sendReEngageEvent() {
        Timber.d("sendReEngageEvent() From Reengagement")

        AppsFlyerTracker.reEngage()
    }

    fun sendRemoveShippingInfoEvent() {
        firebaseTracker.logEvent(REMOVE_SHIPPING_INFO)
    }

    /**
     * The AnalyticsEvent passed as type is stored by its value string. AppsFlyer receives the
     * rating and the product id as a string.
     */
    fun sendReviewEvent(rating: Double, productId: String, type: AnalyticsEvent) {
        Timber.d("sendReviewEvent()")
        val bundle = Bundle().apply {
            putString(PARAM_PRODUCT_ID.value, productId)
            putString(PARAM_TYPE.value, type.value)
            putDouble(PARAM_RATE.value, rating)
        }
        firebaseTracker.logEventByName(WRITE_REVIEW.value, bundle)

        AppsFlyerTracker.rate(rating, productId)
    }

    /**
     * Every screen view goes to Firebase. Kakao's view-cart event is added only when screenName
     * equals the BASKET label. Any exception is caught and dropped, so a failing call just ends
     * this method.
     */
    fun sendScreenView(activity: Activity, screenName: String) {
        try {
            firebaseTracker.logScreenView(activity, screenName)
            if (screenName == ScreenName.BASKET.label) {
                KakaoTracker.viewCart()
            }
            // Runs after the SDK calls, so nothing is logged here when one of them throws.
            Timber.d("sendScreenView() activity : ${activity.localClassName} || screenName : $screenName")
        } catch (e: Exception) {
        }
    }

    fun sendShareEvent(type: String, content: String, target: String) {
        Timber.d("sendShareEvent: type? $type, content? $content, target? $target")
        val bundle = Bundle().apply {
            putString(PARAM_TYPE.value, type)
            putString(PARAM_CONTENT.value, content)
            putString(PARAM_TARGET.value, target)
        }
        firebaseTracker.logEvent(SHARE, bundle)
    }

    /**
     * The same registration method string becomes Facebook's registration-method param, Firebase's
     * "type", AppsFlyer's method param and Kakao's tag.
     */
    fun sendRegEvent(regMethod: String) {
        Timber.d("sendRegEvent() regMethod : $regMethod")
        val fbBundle = Bundle().apply {
            putString("fb_registration_method", regMethod)
        }
        // valueToSum is null, so FacebookTracker takes its parameters-only logEvent branch.
        facebookTracker.logEvent("fb_mobile_complete_registration", null, fbBundle)

        val bundle = Bundle().apply {
            putString("type", regMethod)
        }
        firebaseTracker.logEventByName(SIGN_UP.value, bundle)

        AppsFlyerTracker.completeRegistration(regMethod)
        KakaoTracker.completeRegistration(regMethod)
    }

    fun sendSignUpTryEvent() {
        Timber.d("sendSignUpTryEvent")
        firebaseTracker.logEvent(SIGN_UP_TRY)
    }

    fun sendAddShippingInfoEvent() {
        firebaseTracker.logEvent(ADD_SHIPPING_INFO)
    }

    fun sendSocialLoginClickEvent(socialType: String?) {
        Timber.d("sendSocialLoginClickEvent")
        val bundle = Bundle().apply {
            putString(PARAM_SOCIAL_TYPE.value, socialType)
        }
        firebaseTracker.logEvent(SOCIAL_LOGIN_CLICK, bundle)
    }

    /**
     * Facebook and AppsFlyer get one event per unit. Firebase add_to_cart gets one event per
     * option, and CART gets one per call. For options with counts 2 and 1, that is 3 Facebook, 3
     * AppsFlyer, 2 add_to_cart and 1 CART event.
     */
    fun sendAddToCartEvent(
        point: String,
        options: List<PartnerProductWithSelectedOption.SelectedOption>,
        partnerProduct: PartnerProduct
    ) {
        // repeat runs selectedCount times. A count of 0 sends nothing to Facebook or AppsFlyer,
        // but the Firebase add_to_cart below is still logged with quantity 0.
        options.forEach { selectedOption ->
            repeat(selectedOption.selectedCount) {
                Timber.d("sendAddToCartEvent() each selected product : ${partnerProduct.id}")
                // Facebook
                val fbBundle = Bundle().apply {
                    putString("fb_content_type", "product")
                    putString("fb_content_id", partnerProduct.id.toString())
                    putString("fb_currency", "KRW")
                }
                facebookTracker.logEvent(
                    "fb_mobile_add_to_cart",
                    partnerProduct.price.toDouble(),
                    fbBundle
                )

                // AppsFlyer
                AppsFlyerTracker.addToCart(partnerProduct.id.toString(), partnerProduct.price.toDouble())
            }

            // Firebase
            val bundle = Bundle().apply {
                // quantity carries the option's full selected count, and price is the unit price,
                // not price times count.
                putString("currency", "KRW")
                putString("item_category", "product")
                putString("item_id", partnerProduct.id.toString())
                putString("item_name", partnerProduct.name)
                putLong("quantity", selectedOption.selectedCount.toLong())
                putDouble("price", partnerProduct.price.toDouble())
                putString(PARAM_CART_IN_POINT.value, point)
                putString(PARAM_CART_STORE.value, partnerProduct.store?.name)
            }
            // Logged inside the options loop, once per selected option, with the cart point and
            // store name attached.
            firebaseTracker.logEventByName("add_to_cart", bundle)
        }

        // Firebase For Point Tracking
        val bundle = Bundle().apply {
            // Carries only the point and store, and is logged once after all options, even when
            // options is empty.
            putString(PARAM_CART_IN_POINT.value, point)
            putString(PARAM_CART_STORE.value, partnerProduct.store?.name)
        }
        Timber.d("sendAddToCartEvent() for point tracking : POINT : $point || STORE : ${partnerProduct.store?.name}")
        firebaseTracker.logEvent(CART, bundle)
    }

    fun sendWriteProductQuestionStartEvent() {
        firebaseTracker.logEvent(CLICK_WRITE_PRODUCT_QUESTION_START)
    }

    /**
     * BANNER_CLICK is always logged. A second rank-top event, including the position, follows only
     * when clickPoint maps to POINT_VALUE_RANK_TOP.
     */
    fun sendBannerClickEvent(clickPoint: String, id: Int, pos: Int? = null) {
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, clickPoint)
            putString(PARAM_BANNER_ID.value, id.toString())
        }
        Timber.d("sendBannerClickEvent() = $bundle")
        firebaseTracker.logEvent(BANNER_CLICK, bundle)
        // Every other mapped value falls to the empty else branch and adds nothing.
        when (AnalyticsEvent.fromValue(clickPoint)) {
            POINT_VALUE_RANK_TOP -> {
                val b = Bundle().apply {
                    putString(PARAM_BANNER_ID.value, id.toString())
                    // A missing position is sent as -1, so a call without pos still fills the
                    // field.
                    putInt(PARAM_POSITION.value, pos ?: -1)
                }
                Timber.d("sendRankTopBannerClickEvent() = $b")
                firebaseTracker.logEvent(BANNER_RANK_TOP_CLICK, b)
            }
            else -> {
            }
        }
    }

    /**
     * The store id goes to the user property as a string and to the event bundle as a Long.
     */
    fun sendStoreClickEvent(storeId: Long, storeName: String, point: String?) {
        val bundle = Bundle().apply {
            putLong(PARAM_STORE_ID.value, storeId)
            putString(PARAM_STORE_NAME.value, storeName)
            putString(PARAM_POINT.value, point)
        }
        Timber.d("sendStoreClickEvent() store : $storeName || point : $point")
        firebaseTracker.apply {
            // The property is set before STORE_CLICK is logged, the same order used for products
            // and categories.
            setProperty(PROPERTY_LAST_SEEN_STORE, storeId.toString())
            logEvent(STORE_CLICK, bundle)
        }
    }

    fun sendStoreFavoriteEvent(point: String?, store: String?) {
        val bundle = Bundle().apply {
            putString(PARAM_FAVORITES_POINT.value, point)
            putString(PARAM_FAVORITES_STORE.value, store)
            putString(PARAM_FAVORITES_UNIQUE.value, "")
        }

        Timber.d("sendStoreFavoriteEvent() for point tracking : POINT : $point || STORE : $store")
        firebaseTracker.logEvent(FAVORITES, bundle)
    }

    fun sendBasicFitChangeApply(productId: Long) {
        val bundle = Bundle().apply {
            putLong(PARAM_PRODUCT_ID.value, productId)
        }
        firebaseTracker.logEvent(BASIC_FIT_CHANGE_APPLY, bundle)
    }

    /**
     * The point is stored as the enum's value string.
     */
    fun sendViewCart(point: AnalyticsEvent) {
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, point.value)
        }
        firebaseTracker.logEvent(VIEW_CART, bundle)
    }

    fun sendBasicFitChangeStart(productId: Long) {
        val bundle = Bundle().apply {
            putLong(PARAM_PRODUCT_ID.value, productId)
        }
        firebaseTracker.logEvent(BASIC_FIT_CHANGE_START, bundle)
    }

    fun sendViewEventPopup() {
        firebaseTracker.logEventByName(VIEW_EVENT_POPUP.value, null)
    }

    fun sendBasicModelChangeApply(productId: Long, model: String) {
        val bundle = Bundle().apply {
            putLong(PARAM_PRODUCT_ID.value, productId)
            putString(PARAM_OPTION.value, model)
        }
        firebaseTracker.logEvent(BASIC_MODEL_CHANGE_APPLY, bundle)
    }

    /**
     * Goes to AppsFlyer only. A null listViewPoint becomes "" inside listView.
     */
    fun sendViewListEvent(productType: String, listViewPoint: String? = null) {
        Timber.d("sendViewListEvent() type : $productType || listViewPoint : $listViewPoint")
        AppsFlyerTracker.listView(productType, listViewPoint)
    }

    fun sendBasicModelChangeStart(productId: Long) {
        val bundle = Bundle().apply {
            putLong(PARAM_PRODUCT_ID.value, productId)
        }
        firebaseTracker.logEvent(BASIC_MODEL_CHANGE_START, bundle)
    }

    fun sendBasicPageSwipe(pos: Int) {
        val bundle = Bundle().apply {
            putInt(PARAM_POSITION.value, pos)
        }
        firebaseTracker.logEvent(BASIC_PAGE_SWIPE, bundle)
    }

    /**
     * Goes to Facebook only. The partner product price is used as the value to sum.
     */
    fun sendFacebookViewedPartnerProductEvent(partnerProduct: PartnerProduct) {
        Timber.d("Facebook Event Viewed Partner Product : ${partnerProduct.id}")
        val fbBundle = Bundle().apply {
            putString("fb_content_type", "product")
            putString("fb_content_id", partnerProduct.id.toString())
            putString("fb_currency", "KRW")
        }
        facebookTracker.logEvent(
            "fb_mobile_content_view",
            partnerProduct.price.toDouble(),
            fbBundle
        )
    }

    fun sendBasicSizeChangeClick(productId: Long, size: String) {
        val bundle = Bundle().apply {
            putLong(PARAM_PRODUCT_ID.value, productId)
            putString(PARAM_OPTION.value, size)
        }
        firebaseTracker.logEvent(BASIC_SIZE_CHANGE_CLICK, bundle)
    }

    /**
     * Delegates to saveEntrancePoint, which ignores null and may also update "x_context_source".
     */
    fun setEntrancePoint(point: String?) {
        firebaseTracker.saveEntrancePoint(point)
    }

    /**
     * AppsFlyer receives per-option id, count and price lists, while Firebase begin_checkout is
     * logged with no params.
     */
    fun sendCheckOutEvent(partnerProductWithSelectedOptions: ArrayList<PartnerProductWithSelectedOption>) {
        Timber.d("sendCheckOutEvent()")
        AppsFlyerTracker.initiateCheckout(partnerProductWithSelectedOptions)
        firebaseTracker.logEventByName("begin_checkout", null)
    }

    /**
     * Crashlytics uses the member's email as user id, falling back to the numeric id when the
     * email is null. AppsFlyer and Firebase use the numeric id.
     */
    fun setUserInfo(member: Member) {
        // Firebase Crashlytics
        FirebaseCrashlytics.getInstance().setUserId(member.email ?: member.id.toString())

        // AppsFlyer
        AppsFlyerLib.getInstance().apply {
            setCustomerUserId(member.id.toString())
            setUserEmails(AppsFlyerProperties.EmailsCryptType.NONE, member.email)
        }

        // Analytics
        FirebaseAnalytics.getInstance(context).apply {
            setUserId(member.id.toString())
            setUserProperty(UserProperty.USER_TYPE.label, "member")
            setUserProperty(UserProperty.USER_ID.label, member.id.toString())
            // Gender falls back to the stored preference value when the member has none.
            setUserProperty(
                UserProperty.USER_GENDER.label,
                member.genderId ?: preferencesManager.gender
            )
        }
    }

    fun sendClickCouponApplicableLink(couponId: Int, couponName: String, url: String) {
        Timber.d("sendClickCouponApplicableLink() ID : $couponId, NAME : $couponName, URL : $url")
        val bundle = Bundle().apply {
            putInt(PARAM_COUPON_ID.value, couponId)
            putString(PARAM_NAME.value, couponName)
            putString(PARAM_URL.value, url)
        }
        firebaseTracker.logEventByName(CLICK_COUPON_APPLICABLE_PRODUCTS.value, bundle)
    }

    /**
     * Stores the pair that the four phone-auth events read; it stays until the next call.
     */
    fun setFirebaseClickPoint(pointEnum: AnalyticsEvent, actionEnum: ScreenLabel) {
        Timber.d("Firebase Set Click Point : ${pointEnum.value}, Action : ${actionEnum.label}")
        firebaseTracker.setPointAndAction(pointEnum, actionEnum)
    }

    fun sendShowEventListClick() {
        firebaseTracker.logEventByName(CLICK_SHOW_EVENT_LIST.value, null)
    }

    /**
     * Mirrors setUserInfo for a User, but with user type "user". Crashlytics gets the id, not an
     * email, and nothing is passed to AppsFlyer's email setter.
     */
    fun setUser(user: User) {
        FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
        AppsFlyerLib.getInstance().setCustomerUserId(user.id.toString())
        FirebaseAnalytics.getInstance(context).apply {
            setUserId(user.id.toString())
            setUserProperty(UserProperty.USER_TYPE.label, "user")
            setUserProperty(UserProperty.USER_ID.label, user.id.toString())
            setUserProperty(
                UserProperty.USER_GENDER.label,
                user.genderId ?: preferencesManager.gender
            )
        }
    }

    /**
     * All three params are stored as strings, including the numeric id and length.
     */
    fun sendWriteProductQuestionComplete(productId: Long, typeOf: String, length: Int) {
        val bundle = Bundle().apply {
            putString(PARAM_PRODUCT_ID.value, productId.toString())
            putString(PARAM_TYPE.value, typeOf)
            putString(PARAM_LENGTH.value, length.toString())
        }
        firebaseTracker.logEvent(CLICK_WRITE_PRODUCT_QUESTION_COMPLETE, bundle)
    }

    fun sendCoordiClickEvent(clickPoint: String, coordiName: String) {
        Timber.d("sendCoordiClickEvent()")
        val bundle = Bundle().apply {
            putString(PARAM_POINT.value, clickPoint)
            putString(PARAM_NAME.value, coordiName)
        }
        firebaseTracker.logEvent(COORDI_CLICK, bundle)

    }

    fun sendCoordiFilterEvent(orderValue: String) {
        Timber.d("sendCoordiFilterEvent()")
        val bundle = Bundle().apply {
            putString(PARAM_ORDER.value, orderValue)
        }
        firebaseTracker.logEvent(COORDI_FILTER, bundle)
    }

    /**
     * The keyword count is sent as a string, and the query goes under PARAM_NAME. AppsFlyer gets
     * content type "coordi", and Kakao gets tag "coordi".
     */
    fun sendCoordiSearchEvent(count: Int, query: String) {
        Timber.d("sendCoordiSearchEvent()")
        val bundle = Bundle().apply {
            putString(PARAM_KEYWORD_COUNT.value, count.toString())
            putString(PARAM_NAME.value, query)
        }
        firebaseTracker.logEvent(COORDI_SEARCH, bundle)

        AppsFlyerTracker.search(query, false)
        KakaoTracker.search("coordi", query)
    }

    fun sendCouponIssuedEvent(couponId: Int, couponName: String, issuedPoint: String) {
        Timber.d("sendCouponIssuedEvent() name : $couponName || issuedPoint : $issuedPoint")
        val bundle = Bundle().apply {
            putInt(PARAM_COUPON_ID.value, couponId)
            putString(PARAM_NAME.value, couponName)
            putString(PARAM_POINT.value, issuedPoint)
        }
        firebaseTracker.logEventByName(ISSUE_COUPON.value, bundle)
    }

    fun sendEmailSignInClickEvent() {
        Timber.d("sendEmailSignInClickEvent")
        firebaseTracker.logEvent(EMAIL_SIGN_IN_CLICK)
    }

    fun sendEmailSignUpClickEvent() {
        Timber.d("sendEmailSignUpClickEvent")
        firebaseTracker.logEvent(EMAIL_SIGN_UP_CLICK)
    }

    /**
     * Both the event name and every param come from the EventBannerFirebase object, and each value
     * is stored as a string. An empty map logs the event with an empty bundle.
     */
    fun sendFromWebEvent(eventBannerFirebase: EventBannerFirebase) {
        val bundle = Bundle()
        eventBannerFirebase.values.entries.forEach {
            bundle.putString(it.key, it.value)
        }
        Timber.d("sendFromWebEvent() = $bundle")
        firebaseTracker.logEventByName(eventBannerFirebase.type, bundle)
    }

    /**
     * Every product id becomes one content entry with quantity 1, whatever count was bought. The
     * list is serialized with Gson into the "fb_content" param. For ids [10, 20], that is two
     * entries, Content(10, 1) and Content(20, 1).
     */
    private fun logFacebookPurchase(productIdList: List<Long>, totalPrice: String) {
        try {
            val content = mutableListOf<FacebookLogPurchase.Content>()
            productIdList.forEach { content.add(FacebookLogPurchase.Content(it, 1)) }
            val bundle = Bundle().apply {
                putString("fb_content_type", "product")
                putString("fb_content", Gson().toJson(content))
            }
            // The parsed total is converted to a Long before logPurchase wraps it in a BigDecimal.
            facebookTracker.logPurchase(
                NumberFormatter.instance.parseDigits(totalPrice).toLong(),
                "KRW",
                bundle
            )
        } catch (e: Exception) {
            // Catches failures locally, so sendPurchaseEvent goes on to AppsFlyer and Kakao after
            // logging.
            Timber.e(e, "PayResultActivity-Facebook")
        }
    }

    /**
     * Holds AppsFlyer event and param names and builds their maps. Every call takes its Context
     * from FacebookSdk.getApplicationContext() instead of the tracker's context, so it depends on
     * the Facebook SDK having been initialized first.
     */
    private object AppsFlyerTracker {

        private const val PARAM_CONTENT = "af_content"
        private const val PARAM_CONTENT_ID = "af_content_id"
        private const val PARAM_CONTENT_TYPE = "af_content_type"
        private const val PARAM_CURRENCY = "af_currency"
        private const val PARAM_QUANTITY = "af_quantity"
        private const val PARAM_COUNTRY = "af_country"

        private const val EVENT_ADD_TO_CART = "af_add_to_cart"
        private const val PARAM_PRICE = "af_price"

        private const val EVENT_ADD_TO_WISHLIST = "af_add_to_wishlist"

        private const val EVENT_COMPLETE_REGISTRATION = "af_complete_registration"
        private const val PARAM_REGISTRATION_METHOD = "af_registration_method"

        private const val EVENT_CONTENT_VIEW = "af_content_view"

        private const val EVENT_INITIATED_CHECKOUT = "af_initiated_checkout"

        private const val EVENT_LIST_VIEW = "af_list_view"

        private const val EVENT_LOGIN = "af_login"

        private const val EVENT_OPENED_FROM_PUSH_NOTIFICATION = "af_opened_from_push_notification"

        private const val EVENT_PURCHASE = "af_purchase"
        private const val PARAM_RECEIPT_ID = "af_receipt_id"
        private const val PARAM_REVENUE = "af_revenue"


        private const val EVENT_RATE = "af_rate"
        private const val PARAM_RATING_VALUE = "af_rating_value"

        private const val EVENT_RE_ENGAGE = "af_re_engage"

        private const val EVENT_SEARCH = "af_search"
        private const val PARAM_SEARCH_STRING = "af_search_string"

        private const val EVENT_SHARE = "af_share"


        /**
         * Logs exactly one unit with the given price. sendAddToCartEvent calls it once per
         * selected unit.
         */
        fun addToCart(productId: String, price: Double) {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                put(PARAM_PRICE, price)
                put(PARAM_CONTENT_ID, productId)
                put(PARAM_CONTENT_TYPE, "product")
                put(PARAM_CURRENCY, "KRW")
                put(PARAM_QUANTITY, 1)
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_ADD_TO_CART, params)
        }


        fun addToWishlist(productId: String) {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                put(PARAM_CONTENT_ID, productId)
                put(PARAM_CONTENT_TYPE, "product")
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_ADD_TO_WISHLIST, params)
        }


        fun completeRegistration(type: String) {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                put(PARAM_REGISTRATION_METHOD, type)
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_COMPLETE_REGISTRATION, params)
        }


        /**
         * Builds three parallel lists with one entry per selected option, where index i in each
         * list describes the same option. A product priced 1000 with option counts 1 and 3 gives
         * ids [id, id], counts [1, 3] and prices [1000.0, 1000.0]. A missing partnerProduct gives
         * id 0L and price 0.0.
         */
        fun initiateCheckout(productWithSelectedOption: ArrayList<PartnerProductWithSelectedOption>) {
            val productIds = arrayListOf<Any>()
            val productCounts = arrayListOf<Any>()
            val productPrices = arrayListOf<Any>()
            productWithSelectedOption.forEach { product ->
                product.selectedOptions.forEach { selectedOption ->
                    productIds.add(product.partnerProduct?.id ?: 0L)
                    productCounts.add(selectedOption.selectedCount)
                    productPrices.add(product.partnerProduct?.price?.toDouble() ?: 0.0)
                    product.partnerProduct?.price ?: selectedOption.selectedCount
                }
            }

            val params: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                put(PARAM_CONTENT_TYPE, "product")
                put(PARAM_CONTENT_ID, productIds)
                put(PARAM_CURRENCY, "KRW")
                put(PARAM_QUANTITY, productCounts)
                put(PARAM_PRICE, productPrices)
                // The lists are put as values of the map, so each of these params holds a list
                // rather than a single value.
                put(PARAM_COUNTRY, "ko")
            }

            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_INITIATED_CHECKOUT, params)
        }


        fun listView(productType: String, content: String?) {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                put(PARAM_CONTENT_TYPE, productType)
                put(PARAM_CONTENT, content ?: "")
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_LIST_VIEW, params)
        }

        fun openedFromPush() {
            AppsFlyerLib.getInstance()
                .logEvent(FacebookSdk.getApplicationContext(), EVENT_OPENED_FROM_PUSH_NOTIFICATION, null)
        }

        /**
         * Builds the same parallel lists from the order lines. A null product gives id 0L and
         * price 0.0, and a null option gives count 0. Revenue is the price argument, not a sum
         * over the lists.
         */
        fun purchase(price: Double, order: Order) {
            val productIds = arrayListOf<Any>()
            val productCounts = arrayListOf<Any>()
            val productPrices = arrayListOf<Any>()

            order.orderProducts.iterator().forEach {
                val product = it.product
                productIds.add(product?.id ?: 0L)
                productCounts.add(it.option?.selectedCount ?: 0)
                productPrices.add(product?.price?.toDouble() ?: 0.0)
            }
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                // An order with no number gets "" as its receipt id.
                put(PARAM_RECEIPT_ID, order.orderNum ?: "")
                put(PARAM_REVENUE, price)
                put(PARAM_CONTENT_TYPE, "product")
                put(PARAM_CONTENT_ID, productIds)
                put(PARAM_CURRENCY, "KRW")
                put(PARAM_QUANTITY, productCounts)
                put(PARAM_PRICE, productPrices)
                put(PARAM_COUNTRY, "ko")
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_PURCHASE, params)
        }

        fun reEngage() {
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_RE_ENGAGE, null)
        }

        /**
         * The rating keeps its Double value, and the product id stays the string it was given.
         */
        fun rate(rate: Double, productId: String) {
            val params = mutableMapOf<String, Any>()
            params[PARAM_CONTENT_TYPE] = "product"
            params[PARAM_RATING_VALUE] = rate
            params[PARAM_CONTENT_ID] = productId
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_RATE, params)
        }

        /**
         * The content type is chosen by the flag: "product" for true and "coordi" for false.
         */
        fun search(query: String, isProductTab: Boolean) {
            val params = mutableMapOf<String, Any>()
            params[PARAM_SEARCH_STRING] = query
            if (isProductTab) {
                params[PARAM_CONTENT_TYPE] = "product"
            } else {
                params[PARAM_CONTENT_TYPE] = "coordi"
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_SEARCH, params)
        }

        /**
         * The login type ("social" or "email" from sendLoginEvent) is stored as the content type.
         */
        fun login(type: String) {
            val params = mutableMapOf<String, Any>()
            params[PARAM_CONTENT_TYPE] = type
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_LOGIN, params)
        }

        /**
         * The id is put as a Long, while the other AppsFlyer methods here pass ids as strings.
         */
        fun contentView(productId: Long) {
            val params = mutableMapOf<String, Any>()
            params[PARAM_CONTENT_ID] = productId
            params[PARAM_CONTENT_TYPE] = "product"

            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_CONTENT_VIEW, params)
        }

        fun share(isProductTab: Boolean) {
            val params = mutableMapOf<String, Any>()
            if (isProductTab) {
                params[PARAM_CONTENT_TYPE] = "product"
            } else {
                params[PARAM_CONTENT_TYPE] = "coordi"
            }
            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), EVENT_SHARE, params)
        }
    }

    /**
     * Builds Kakao ad event objects and sends each through the send() extension. The tag field
     * carries whatever point or label the caller passes.
     */
    private object KakaoTracker {
        fun addToWishList(tag: String?, productId: String) {
            val addToWishList = AddToWishList().apply {
                this.tag = tag
                this.content_id = productId
            }
            addToWishList.send()
        }

        fun completeRegistration(tag: String) {
            val completeRegistration = CompleteRegistration().apply {
                this.tag = tag
            }
            completeRegistration.send()
        }

        /**
         * One Kakao product per order line, where name holds the product id as a string; a null
         * product gives the string "null". total_quantity sums the quantities, and total_price
         * adds each line's unit price once. For lines priced 1000.0 x2 and 2000.0 x1, that gives
         * total_quantity 3 and total_price 3000.0.
         */
        fun purchase(tag: String, order: Order) {
            val productList = mutableListOf<com.kakao.ad.common.json.Product>()
            order.orderProducts.forEach {
                val p = it.product
                val product = com.kakao.ad.common.json.Product().apply {
                    this.name = p?.id.toString()
                    this.quantity = it.option?.selectedCount ?: 0
                    this.price = p?.price?.toDouble() ?: 0.0
                }
                productList.add(product)
            }
            val purchase = Purchase().apply {
                this.tag = tag
                this.products = productList
                // The currency is derived from Locale.KOREA, not from a code string.
                this.currency = Currency.getInstance(Locale.KOREA)
                this.total_quantity = products?.sumBy { it.quantity }
                var totalPrice = 0.0
                this.products?.forEach { totalPrice += it.price }
                this.total_price = if (this.products != null) totalPrice else null
            }
            purchase.send()
        }

        /**
         * tag is "product" or "coordi", depending on which search method called.
         */
        fun search(tag: String, query: String) {
            val search = Search().apply {
                this.tag = tag
                this.search_string = query
            }.send()
        }

        fun viewCart() {
            val viewCart = ViewCart().send()
        }

        /**
         * tag is "" when sendProductDetailEvent got a null point.
         */
        fun viewContent(tag: String, productId: String) {
            val viewContent = ViewContent().apply {
                this.tag = tag
                this.content_id = productId
            }
            viewContent.send()
        }
    }

    /**
     * Wraps one AppEventsLogger made from the given context. The calling code decides every event
     * name and param.
     */
    private class FacebookTracker {
        private val logger: AppEventsLogger

        constructor(context: Context) {
            logger = AppEventsLogger.newLogger(context)
        }

        /**
         * Picks the AppEventsLogger overload by which arguments are present: value and params,
         * value only, params only, or neither. A call with both set to null logs just the event
         * name.
         */
        fun logEvent(eventName: String, valueToSum: Double?, parameters: Bundle?) {
            if (valueToSum != null) {
                if (parameters != null) {
                    logger.logEvent(eventName, valueToSum, parameters)
                } else {
                    logger.logEvent(eventName, valueToSum)
                }
            } else if (parameters != null) {
                logger.logEvent(eventName, parameters)
            } else {
                logger.logEvent(eventName)
            }
        }

        /**
         * Always uses "fb_mobile_add_to_wishlist" with content type "product" and currency "KRW",
         * and the price is converted to a Double value to sum.
         */
        fun logAddToWishlist(productId: String, price: Int) {
            val product = Bundle().apply {
                putString("fb_content_id", productId)
                putString("fb_content_type", "product")
                putString("fb_currency", "KRW")
            }
            logger.logEvent("fb_mobile_add_to_wishlist", price.toDouble(), product)
        }

        /**
         * The currency string goes through java.util.Currency.getInstance, which throws
         * IllegalArgumentException for an unknown code. The only caller passes "KRW" and catches
         * exceptions.
         */
        fun logPurchase(amount: Long, currency: String, parameter: Bundle) {
            logger.logPurchase(
                BigDecimal.valueOf(amount),
                Currency.getInstance(currency),
                parameter
            )
        }
    }

    /**
     * Public so other classes can use the type, but this class creates it lazily from its own
     * context and preferences. logEvent and logEventByName fetch FirebaseAnalytics.getInstance on
     * every call, while logScreenView and setProperty use the cached field.
     */
    class FirebaseTracker(
        private val context: Context,
        private val preferencesManager: AppPreferences
    ) {
        /**
         * Both fields are null until setPointAndAction runs, and only that method changes them.
         */
        var lastPoint: AnalyticsEvent? = null
            private set
        var lastAction: ScreenLabel? = null
            private set

        private val analytics = FirebaseAnalytics.getInstance(context)

        fun logEvent(name: AnalyticsEvent, bundle: Bundle? = null) {
            FirebaseAnalytics.getInstance(context)
                .logEvent(name.value, bundle)
        }

        /**
         * Sends a single string param whose key is the enum's value. A null value is stored as
         * null under that key.
         */
        fun logEventWithParam(name: AnalyticsEvent, key: AnalyticsEvent, value: String?) {
            val bundle = Bundle().apply {
                putString(key.value, value)
            }
            logEventByName(name.value, bundle)
        }

        fun logEventByName(name: String, params: Bundle?) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        }

        fun setPointAndAction(point: AnalyticsEvent, action: ScreenLabel) {
            lastPoint = point
            lastAction = action
        }

        /**
         * Ignores null. The entrance point is what sendPurchaseEvent and Kakao purchase read
         * later. "x_context_source" is also set, except when the point equals POINT_VALUE_PIN's
         * value, so entering from the pin screen keeps the context source that sendPinEvent wrote.
         */
        fun saveEntrancePoint(point: String?) {
            if (point != null) {
                preferencesManager.putString("firebase_analytics_entrance_point", point)
                if (point != POINT_VALUE_PIN.value) {
                    preferencesManager.putString("x_context_source", point)
                }
            }
        }

        /**
         * Uses the standard screen_view event with the given name and the activity's local class
         * name as the screen class.
         */
        fun logScreenView(activity: Activity, name: String) {
            analytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, name)
                    param(FirebaseAnalytics.Param.SCREEN_CLASS, activity.localClassName)
                }.bundle
            )
        }

        /**
         * The enum's value is used as the user property name. Passing null clears that property in
         * Firebase Analytics.
         */
        fun setProperty(propertyName: AnalyticsEvent, value: String?) {
            analytics.setUserProperty(propertyName.value, value)
        }
    }

    /**
     * Only stores the cart point. A null point leaves the previously saved value in place.
     */
    class CartTracker(private val preferencesManager: AppPreferences) {

        fun saveCartPoint(point: String?) {
            if (point != null) {
                preferencesManager.putString("firebase_analytics_cart_point", point)
            }
        }
    }

}
