/*
 * Bridges calls from an event web page's JavaScript into native navigation, sharing, tracking and
 * preference writes. eventPageActionHandler appends the page's path to the app's scheme and host.
 * routeUri then picks a route by the number of path segments and by the first segment. Most routes
 * hand an intent builder to the view model through startScreen instead of starting an activity
 * here. Store, product and tracking lookups run as Rx Singles whose subscriptions share one
 * CompositeDisposable, which the lifecycle observer registered at construction clears on ON_STOP
 * and disposes on ON_DESTROY.
 */
package com.norlanor.norvovia.ui.event_web

import analytics.AmplitudeManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.ui.event_web.EventWebNavigationModel
import com.norvovia.presentation.models.product_detail.ProductDetailIntentModel
import com.norvovia.usertracking.model.TrackingEvent
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.models.event.BannerEventModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.account.VerifyPhoneV2Activity
import com.norlanor.norvovia.ui.activities.CoordiDetailV2Activity
import com.norlanor.norvovia.view_setting.EditProfileActivity
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_coupon.MyCouponActivity
import com.norlanor.norvovia.ui.event.EventBannersActivity
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.ui.product_detail.ProductDetailActivity
import com.norlanor.norvovia.ui.share.ShareDialog
import com.norlanor.norvovia.view_store.StoreDetailActivity
import deeplink.DeepLinkAction
import deeplink.DeepLinkType
import di.EntryPoint as AppComponent
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import navigation.DeepLinkHandler
import navigation.ProductNavigator
import com.norlanor.norvovia.R
import ef.SchedulerProvider
import shortcut.PinShortcutRequest

/**
 * Actions sent by the event web page, for example:
 *
 * eventPageActionHandler: "/home"
 * eventPageActionHandler: "/coordi/1"
 * eventPageActionHandler: "/products/1"
 * eventPageActionHandler: "/search/product?keyword=keyword"
 * eventPageActionHandler: "/home/ranking"
 * eventPageActionHandler: "/member/coupons"
 * eventPageActionHandler: "/like/product/1"
 * eventPageActionHandler: "/stores/1"
 * eventPageActionHandler: "/pin"
 * eventPageActionHandler: "/banners?position=banner_position"
 */
class EventWebViewInterface(
        private val activity: EventWebActivity,
        private val rootView: View) : LifecycleEventObserver {

    /**
     * Shared by openStoreDetail, sendProductPageView, openProductDetail and firebaseEventHandler.
     * clear() on stop leaves it usable, but once it is disposed on destroy, any later addTo
     * disposes the new subscription at once.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Read on first use, so the activity's viewModel is not touched at construction, only when a
     * route or store lookup needs it.
     */
    private val viewModel: EventWebViewModel by lazy { activity.viewModel }
    private val context by lazy { rootView.context }
    /**
     * Hilt entry point taken from the application context. Every tracker and repository below
     * resolves through it lazily, so none is fetched until a handler first uses it.
     */
    private val appComponent: AppComponent by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, AppComponent::class.java)
    }
    private val userTracker by lazy { appComponent.analyticsManager() }
    private val eventTracker by lazy { appComponent.amplitudeManager() }
    private val bannerLogger by lazy { appComponent.userContextV2Manager() }
    private val storeRepository by lazy { appComponent.storeRepository() }
    private val productRepository by lazy { appComponent.productDetailUseCase() }
    private val preferences by lazy { appComponent.prefManager() }
    /**
     * Page paths are appended to this, so Uri can split them into segments and query parameters;
     * for example "/stores/1" becomes "<scheme>://<host>/stores/1" with segments ["stores", "1"].
     */
    private val baseUrl by lazy {
        "${activity.getString(R.string.SCHEME)}://${activity.getString(R.string.HOST)}"
    }

    /**
     * Without this registration the shared disposables would never be cleared or disposed, and
     * subscriptions could outlive the screen.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Entry point for paths such as those in the class comment; null or empty input is ignored.
     * Any exception thrown while routing, such as toLong on a non-numeric id, is caught and
     * dropped here, so a bad path simply does nothing.
     */
    @JavascriptInterface
    fun eventPageActionHandler(url: String?) {
        if (url.isNullOrEmpty()) return
        Timber.d("eventPageActionHandler: $url")
        // No separator is inserted, so the page's path is expected to begin with "/"; otherwise it
        // would run into the host part.
        val uriString = "${baseUrl}${url}"
        val uri = Uri.parse(uriString)
        Timber.d("Parsing URL $uri")
        try {
            routeUri(uri)
        } catch (e: Exception) {
        }
    }

    private fun routeUri(uri: Uri) {
        // Dispatch goes by segment count first, then by first segment, and combinations that match
        // no branch fall through silently. For example, "/search/product?keyword=shoes" has two
        // segments and reaches openSearchResults with "shoes".
        when(uri.pathSegments.size) {
                1 -> when(uri.pathSegments[0]) {
                    "home" -> {
                        // The single-segment home, pin, member and coordi routes forward the whole
                        // uri as intent data, and CLEAR_TOP with SINGLE_TOP lets an existing
                        // MainActivity receive it.
                        startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                            .setData(uri)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                    "pin" -> {
                        startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                            .setData(uri)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                    "member" -> {
                        startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                            .setData(uri)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                    "coordi" -> {
                        startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                            .setData(uri)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                    "ranking" -> {
                        // The ranking route does not forward its own uri; MainActivity receives
                        // the home URL instead.
                        startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                            .setUrl("${baseUrl}/home")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                    "mylookpin" -> {
                        // Sends the member URL and, unlike the routes above, sets only CLEAR_TOP.
                        startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                            .setUrl("${baseUrl}/member")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                    "login" -> {
                        // The login event is logged before the login screen is requested.
                        userTracker.logEvent(
                            FAenums.POINT_VALUE_IN_EVENT,
                            FirebaseActionEnum.EVENT_LOGIN
                        )
                        startScreen(ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class))
                    }
                    "profile" -> {
                        openProfileEdit()
                    }
                    "web" -> {
                        // redirect_url is required and its absence skips the route; a missing
                        // title becomes an empty string.
                        val webUrl = uri.getQueryParameter("redirect_url")
                        val title = uri.getQueryParameter("title") ?: ""
                        if (webUrl != null) {
                            openEventWeb(webUrl, title)
                        }
                    }
                    "banners" -> {
                        // A missing position is passed on as an empty string.
                        openEventBanners(uri.getQueryParameter("position") ?: "")
                    }
                    "phoneAuth" -> {
                        openPhoneVerification()
                    }
                }
                2 -> when (uri.pathSegments[0]) {
                    "stores" -> {
                        // toLong throws on a non-numeric id, and the catch in
                        // eventPageActionHandler absorbs it.
                        openStoreDetail(uri.pathSegments[1].toLong())
                    }
                    "search" -> {
                        // Only "/search/product" leads to search; the keyword comes from the query
                        // string.
                        if (uri.pathSegments[1].isNotEmpty() && uri.pathSegments[1] == "product") {
                            openSearchResults(uri.getQueryParameter("keyword"))
                        }
                    }
                    "products" -> {
                        openProductDetail(uri)
                    }
                    "coordi" -> {
                        // "search" and "categories" are reserved second segments. Any other value
                        // is parsed as a numeric coordi id, so other text throws in toLong.
                        when(uri.pathSegments[1]?.trim()) {
                            "search" -> {
                                openMultiKeywordSearch(uri)
                            }
                            "categories" -> {
                                openCoordiCategory(uri)
                            }
                            else -> {
                                openCoordiDetail(uri.pathSegments[1].toLong())
                            }
                        }

                    }
                    "member" -> {
                        // Among two-segment member paths, only "/member/coupons" is handled.
                        if (uri.pathSegments[1] == "coupons") {
                            openMyCoupons()
                        }
                    }
                    "home" -> {
                        // Two-segment home paths such as "/home/ranking" pass the full uri to
                        // MainActivity with CLEAR_TOP only.
                        if (uri.pathSegments[1].isNotEmpty()) {
                            startScreen(ActivityIntents.ActivityIntentBuilder(MainActivity::class)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                    }

                }
                // With three segments, only paths containing "/like/product" act, and the third
                // segment is the product id, e.g. "/like/product/1" gives 1.
                3 -> {
                    if (uri.path?.contains("/like/product") == true) {
                        sendProductPageView(uri)
                    }
                }
            }
    }

    /**
     * Reached only from the pin shortcut's onAdded callback. It navigates by deep link first, then
     * logs PIN_SHORT_CUT with the in-event point.
     */
    private fun openMainPinProduct() {
        DeepLinkHandler.navigate(context, DeepLinkAction(DeepLinkType.MAIN_PIN_PRODUCT))
        userTracker
                .send(FAenums.PIN_SHORT_CUT) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_IN_EVENT)
                }
    }

    /**
     * The intent is built in doOnSuccess using the id of the returned store, not the requested id.
     * Failures are only logged, and the entrance point from the view model is added only when it
     * is non-null.
     */
    private fun openStoreDetail(id: Long) {
        val disposable = storeRepository
                .getStoreDetail(id)
                .compose(SchedulerProvider.singleSchedulers())
                .doOnSuccess { store ->
                    val builder = ActivityIntents.ActivityIntentBuilder(StoreDetailActivity::class)
                    try {
                        builder.extras.putLong("com_norlanor_norvovia_intent_store_id", store.id)
                    } catch (e: Exception) {
                    }
                    val entrancePoint = viewModel.buildPointKey()
                    try {
                        entrancePoint?.let {
                            builder.extras.putString("com_norlanor_norvovia_intent_store_entrace_point", it)
                        }
                    } catch (e: Exception) {
                    }
                    startScreen(builder)
                }
                .subscribe({ }, { Timber.e(it) })
        disposable.addTo(disposables)
    }

    /**
     * Sends an ITEM_CLICK event whose point parameter carries the computed banner point string.
     */
    private fun trackItemClick(point: String) {
        eventTracker.send(FAenums.ITEM_CLICK) {
            put(FAenums.PARAM_POINT, point)
        }
    }

    /**
     * Fetches the product detail and, on success, shows the pin shortcut prompt; it sends no
     * page-view event itself. A null uri or a non-numeric third segment returns without a request.
     */
    private fun sendProductPageView(uri: Uri?) {
        if (uri == null) return
        val productId = uri.pathSegments[2].toLongOrNull() ?: return
        val disposable = productRepository.getProductDetail(productId)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess {
                showPinShortcut()
            }
            .subscribe({ }, { Timber.e(it) })
        disposable.addTo(disposables)
    }

    /**
     * Derives a point string from the event type and value query parameters. For example, a type
     * equal to BannerEventModel.eventBannerType with value "7" gives "event_banner_7", and
     * customType uses the same prefix. A missing or unknown type sends ITEM_DETAIL with NOT_SET
     * and skips the item-click and banner logs.
     */
    private fun trackBannerClick(uri: Uri, id: Long) {
        val eventType = uri.getQueryParameter(FAenums.PARAM_EVENT_TYPE.value)
        val eventValue = uri.getQueryParameter(FAenums.PARAM_EVENT_VALUE.value)
        val point = when (eventType) {
                BannerEventModel.todaySpecialPriceType -> "today_special_price_$eventValue"
                BannerEventModel.eventBannerType -> "event_banner_$eventValue"
                BannerEventModel.customType -> "event_banner_$eventValue"
                else -> ""
            }
        if (point.isNotEmpty()) {
            eventTracker.send(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, point)
            trackItemClick(point)
            // Logs the click as a product interaction, using the point string as its context
            // source.
            bannerLogger.track(analytics.TrackingParams().apply {
                putProperty("action_object_type", "product")
                putProperty("action_object_id", id)
                putProperty("event_type", "click")
                putProperty("context_source", point)
            })
        } else {
            eventTracker.send(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, FAenums.NOT_SET)
        }
    }

    /**
     * Either query parameter may be null; both are passed into the deep-link map as they are.
     */
    private fun openCoordiCategory(uri: Uri) {
        val category = uri.getQueryParameter("category")
        val subCategory = uri.getQueryParameter("sub_category")
        runOnUi {
            DeepLinkHandler.navigate(
                context,
                DeepLinkAction(
                    DeepLinkType.COORDI_CATEGORY, mapOf(
                        "com_norlanor_norvovia_intent_coordi_category" to category,
                        "com_norlanor_norvovia_intent_coordi_sub_category" to subCategory
                    )
                )
            )
        }
    }

    /**
     * The position string goes into the banner list intent unchanged.
     */
    private fun openEventBanners(position: String) {
        val builder = ActivityIntents.ActivityIntentBuilder(EventBannersActivity::class)
        try {
            builder.extras.putString("com_norlanor_norvovia_intent_banner_position", position)
        } catch (e: Exception) {
        }
        startScreen(builder)
    }

    /**
     * Opens the coordi detail screen for the numeric id taken from the path.
     */
    private fun openCoordiDetail(id: Long) {
        val builder = ActivityIntents.ActivityIntentBuilder(CoordiDetailV2Activity::class)
        try {
            builder.extras.putLong("com_norlanor_norvovia_intent_coordi_id", id)
        } catch (e: Exception) {
        }
        startScreen(builder)
    }

    /**
     * The whole URI is URL-decoded once before it is parsed again, so getQueryParameter sees text
     * that was already decoded; for example "%2C" in the page URL is already "," at that point.
     * Only UnsupportedEncodingException falls back to the original uri; other decoding exceptions
     * reach the catch in eventPageActionHandler.
     */
    private fun openMultiKeywordSearch(uri: Uri) {
        val uriSearch = try {
            val decodedUrl = URLDecoder.decode(uri.toString(), Charsets.UTF_8.toString())
            Uri.parse(decodedUrl)
        } catch (ex: UnsupportedEncodingException) {
            uri
        }
        runOnUi {
            val keywords = uriSearch.getQueryParameter("multi_keyword") ?: ""
            val ordering = uriSearch.getQueryParameter("order")
            ProductNavigator.openMultiKeywordSearch(context, keywords, ordering)
        }
    }

    private fun openProfileEdit() {
        startScreen(ActivityIntents.ActivityIntentBuilder(EditProfileActivity::class))
    }

    /**
     * When the url text lacks the event-type parameter name anywhere, customType is appended. A
     * nested event page opened from here then carries a type that trackBannerClick recognizes. The
     * check is a substring test on the whole url.
     */
    private fun openEventWeb(url: String, title: String) {
        var uri = Uri.parse(url)
        if (!url.contains(FAenums.PARAM_EVENT_TYPE.value)) {
            uri = uri.buildUpon().appendQueryParameter(FAenums.PARAM_EVENT_TYPE.value, BannerEventModel.customType).build()
        }
        Timber.d("showEventBannerWeb] url: $uri")
        val builder = ActivityIntents.ActivityIntentBuilder(EventWebActivity::class)
        try {
            builder.extras.putString("com_norlanor_norvovia_intent_url", uri.toString())
        } catch (e: Exception) {
        }
        try {
            builder.extras.putString("com_norlanor_norvovia_intent_title", title)
        } catch (e: Exception) {
        }
        startScreen(builder)
    }

    /**
     * Always opens the first tab (index 0), and REORDER_TO_FRONT brings an existing coupon screen
     * forward.
     */
    private fun openMyCoupons() {
        val builder = ActivityIntents.ActivityIntentBuilder(MyCouponActivity::class)
        try {
            builder.extras.putInt("com_norlanor_norvovia_intent_tab_position", 0)
        } catch (e: Exception) {
        }
        startScreen(builder
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    /**
     * The second component of the detail result supplies the id for both the intent model and the
     * tracking. trackBannerClick runs after startScreen, so tracking does not delay the navigation
     * request.
     */
    private fun openProductDetail(uri: Uri) {
        val productId = uri.pathSegments[1].toLongOrNull() ?: return
        val disposable = productRepository.getProductDetail(productId)
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess { (_, request) ->
                val builder = ActivityIntents.ActivityIntentBuilder(ProductDetailActivity::class)
                val model = ProductDetailIntentModel(request.id)
                try {
                    builder.extras.putParcelable("com_norlanor_norvovia_product_detail_data", model)
                } catch (e: Exception) {
                }
                startScreen(builder)
                trackBannerClick(uri, request.id)
            }
            .subscribe({ }, { Timber.e(it) })
        disposable.addTo(disposables)
    }

    /**
     * A null or empty keyword opens nothing.
     */
    private fun openSearchResults(keyword: String?) {
        if (keyword.isNullOrEmpty()) return
        val builder = ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class)
        try {
            builder.extras.putString("com_norlanor_norvovia_intent_keyword", keyword)
        } catch (e: Exception) {
        }
        startScreen(builder)
    }

    /**
     * openMainPinProduct runs only when the user actually adds the shortcut, not when the prompt
     * is shown.
     */
    private fun showPinShortcut() {
        PinShortcutRequest(rootView)
            .setRequestCode(0)
            .onAdded {
                openMainPinProduct()
            }
            .show()
    }

    /**
     * Opens phone verification without extras.
     */
    private fun openPhoneVerification() {
        startScreen(ActivityIntents.ActivityIntentBuilder(VerifyPhoneV2Activity::class))
    }

    //-----------------------------------------------------------------
    // Interface
    //-----------------------------------------------------------------

    @JavascriptInterface
    fun setAuthToken(userType: String, token: String) {
    }

    /**
     * Posted to the UI thread because JavascriptInterface methods are invoked on a WebView
     * background thread, and a fragment transaction needs the main thread.
     */
    @JavascriptInterface
    fun eventPageShareHandler(url: String?) {
        if (url.isNullOrEmpty()) return
        runOnUi {
            ShareDialog()
                    .setSharedType(ShareDialog.SharedType.EVENT)
                    .setContent(url)
                    .show(activity.supportFragmentManager)
        }
    }

    /**
     * The JSON is parsed inside the UI callback, so a Gson parse failure is swallowed by safeRun
     * and leaves the navigation bar unchanged.
     */
    @JavascriptInterface
    fun eventPageNavigationHandler(navigation: String?) {
        if (navigation.isNullOrEmpty()) return
        runOnUi {
            val navigationModel = Gson()
                    .fromJson(navigation, EventWebNavigationModel::class.java)
            activity.applyNavigationBar(navigationModel)
        }
    }

    /**
     * The argument is ignored; any call finishes the activity.
     */
    @JavascriptInterface
    fun eventPageCloseHandler(empty: String) {
        runOnUi {
            activity.finish()
        }
    }

    /**
     * Parsing runs on the io scheduler through Single.create. A parse failure arrives as onError
     * and is only logged, while a parsed event is passed to userTracker.
     */
    @JavascriptInterface
    fun firebaseEventHandler(eventString: String?) {
        if (eventString.isNullOrEmpty()) return
        val disposable = Single
            .create<TrackingEvent> {
                parseTrackingEvent(eventString, it)
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                userTracker.send(it)
            }.subscribe({ }, { Timber.e(it) })
        disposable.addTo(disposables)
    }

    /**
     * Stores the raw string without parsing, replacing any earlier value under the same key.
     */
    @JavascriptInterface
    fun eventFortuneEventHandler(data: String?) {
        if (data.isNullOrEmpty()) return
        Timber.d("eventFortuneEventHandler $data")
        preferences.putString("fortune_user_info", data)
    }

    /**
     * Reports either the parsed event or the thrown exception through the emitter, so a Gson
     * failure becomes an Rx error and is not thrown to the caller.
     */
    private fun parseTrackingEvent(json: String, emitter: SingleEmitter<TrackingEvent>) {
        try {
            val event = Gson().fromJson(json, TrackingEvent::class.java)
            emitter.onSuccess(event)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    //-----------------------------------------------------------------
    // General
    //-----------------------------------------------------------------

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Stop cancels in-flight lookups but keeps the container usable for new ones after the
        // screen returns. Destroy disposes it permanently, and the isDisposed check avoids a
        // second dispose.
        Timber.d("onStateChanged $event")
        when {
            event == Lifecycle.Event.ON_STOP -> disposables.clear()
            event == Lifecycle.Event.ON_DESTROY -> if (!disposables.isDisposed) disposables.dispose()
        }
    }

    /**
     * Needed by callers that reach UI or fragment APIs, because they are invoked from the
     * WebView's JavaScript thread.
     */
    private fun runOnUi(callback: () -> Unit) {
        activity.runOnUiThread {
            safeRun(callback)
        }
    }

    /**
     * A thrown exception is caught here, so it never propagates to the UI thread's looper.
     */
    private fun safeRun(callback: () -> Unit) {
        try {
            callback.invoke()
        } catch (e: Exception) {
        }
    }

    /**
     * Starts nothing directly; the builder is handed to viewModel.postResult, and whatever
     * consumes that result launches the screen.
     */
    private fun startScreen(builder: ActivityIntents.ActivityIntentBuilder) = viewModel.postResult(builder)

}
