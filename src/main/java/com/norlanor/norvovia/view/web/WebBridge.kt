/*
 * Exposes methods that JavaScript in a web view can call and turns those calls into native work:
 * analytics events, navigation to app screens, tab switches and a share sheet.
 * firebaseEventHandler and eventPageActionHandler first check isOwnPage and return at once when it
 * is false. eventPageActionHandler maps an action path such as "/today/rank" to one private
 * helper, most of which build an Intent and start an activity from the held context. Store actions
 * first fetch the store over StoreApi and open its screen once the response arrives on the main
 * thread.
 */
package com.norlanor.norvovia.view.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.StoreApi
import com.norlanor.norvovia.customview.ShareBottomSheetDialogFragment
import com.norlanor.norvovia.events.IntegerStateSubject
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.models.EventBannerFirebase
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.EventBannerWebActivity
import com.norlanor.norvovia.view_coordi.CoordiDetailActivity
import com.norlanor.norvovia.view_coupon.MyCouponActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_login.VerifyPhoneActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_search.BannerListActivity
import com.norlanor.norvovia.view_setting.EditProfileActivity
import com.norlanor.norvovia.view_store.StoreDetailActivity
import com.norlanor.norvovia.view_today.SpecialPriceProductsActivity
import com.norlanor.norvovia.view_today.TodayTabProductListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** [isOwnPage] says whether the web view shows one of the app's own pages; other pages' calls do nothing. */
class WebBridge(private val context: Context, private val isOwnPage: () -> Boolean) {

    /**
     * Looked up again on every access; the application context must be a NorvoviaApplication, or
     * the cast throws.
     */
    val environment: Environment
        get() = (context.applicationContext as NorvoviaApplication).appComponent.environment()

    @JavascriptInterface
    fun setAuthToken(userType: String, token: String) {

    }

    @JavascriptInterface
    fun firebaseEventHandler(json: String) {
        if (!isOwnPage()) return
        // JavaScript interface calls arrive on a WebView background thread, so the analytics send
        // is moved onto the main looper.
        Handler(Looper.getMainLooper()).post {
            try {

                val gson = Gson()
                // Malformed JSON makes Gson throw, and the catch below only logs it, so a bad
                // event is dropped.
                val data = gson.fromJson(json, EventBannerFirebase::class.java)
                environment.analyticsManager.sendFromWebEvent(data)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JavascriptInterface
    fun eventPageActionHandler(url: String) {
        if (!isOwnPage()) return
        Timber.d("eventPageActionHandler: $url")
        // Only the path and query of the page's action are used
        val uri = Uri.parse("shopapp://www.shop.example$url")

        try {
            // For example, "/products/12" gives the segments ["products", "12"], and
            // "/share?type=a&content=b" gives ["share"] with the two query parameters.
            val pathSegments = uri.pathSegments
            // Only paths with one or two segments are handled; other counts, and names not listed
            // below, do nothing.
            when (pathSegments.size) {
                1 -> {
                    when (pathSegments[0]) {
                        "profile" -> {
                            openProfile()
                        }
                        "login" -> {
                            environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_IN_EVENT, ScreenLabel.EVENT_LOGIN)
                            openLogin()
                        }
                        "ranking" -> {
                            // The five tab actions emit 0 to 4 in the order ranking, coordi,
                            // today, sale, mylookpin, and then close the hosting activity.
                            IntegerStateSubject.emitInteger(0)
                            finishActivity()
                        }
                        "coordi" -> {
                            IntegerStateSubject.emitInteger(1)
                            finishActivity()
                        }
                        "today" -> {
                            IntegerStateSubject.emitInteger(2)
                            finishActivity()
                        }
                        "sale" -> {
                            IntegerStateSubject.emitInteger(3)
                            finishActivity()
                        }
                        "mylookpin" -> {
                            IntegerStateSubject.emitInteger(4)
                            finishActivity()
                        }
                        "share" -> {
                            val type = uri.getQueryParameter("type")
                            val content = uri.getQueryParameter("content")

                            // The share sheet opens only when both type and content are present in
                            // the query.
                            if (type != null && content != null) {
                                showShareSheet(type, content)
                            }
                        }
                        "phoneAuth" -> {
                            openPhoneVerify()
                        }
                        "banners" -> {
                            // A missing position is passed on as an empty string.
                            val position: String = uri.getQueryParameter("position") ?: ""
                            openBanners(position)
                        }
                        "web" -> {
                            val redirectUrl: String? = uri.getQueryParameter("redirect_url")
                            val title: String = uri.getQueryParameter("title") ?: ""

                            // A web action without redirect_url is ignored, and a missing title
                            // becomes an empty string.
                            if (redirectUrl != null) {
                                openWeb(redirectUrl, title)
                            }
                        }
                    }
                }
                2 -> {
                    when (pathSegments[0]) {
                        "products" -> {
                            // A non-numeric id such as "/products/abc" makes toLong throw, which
                            // the catch at the end turns into closing the activity.
                            openProduct(pathSegments[1].toLong())
                        }
                        "today" -> {
                            // An unknown second segment starts no screen, but the tab switch and
                            // finish below still run.
                            when (pathSegments[1]) {
                                "rank" -> {
                                    openTodayProducts(SortType.RISING.label, "today:rank")
                                }
                                "new" -> {
                                    openTodayProducts(SortType.NEWEST.label, "today:new")
                                }
                                "fast" -> {
                                    // originalValue can be null, and then an empty filter is
                                    // passed.
                                    openTodayProducts(DeliveryFilter.INCLUDE_DELIVERY_GOOD.originalValue ?: "", "today:fast")
                                }
                                "special" -> {
                                    openSpecialPrice()
                                }
                            }

                            // Every today action also selects tab 2 and closes this activity after
                            // the list screen has been started.
                            IntegerStateSubject.emitInteger(2)
                            finishActivity()
                        }
                        "coordi" -> {
                            openCoordi(pathSegments[1].toLong())
                        }
                        "member" -> {
                            // Only "coupons" is handled under member.
                            when (pathSegments[1]) {
                                "coupons" -> {
                                    openCoupons()
                                }
                            }
                        }
                        "stores" -> {
                            // Only the id parsing can fail here; network failures happen later and
                            // are just logged in loadStore.
                            loadStore(pathSegments[1].toLong())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while routing, including a bad numeric id or a failed cast in
            // showShareSheet, closes the hosting activity.
            finishActivity()
        }
    }

    /**
     * Does nothing when the held context is not an Activity.
     */
    private fun finishActivity() {
        (context as? Activity)?.finish()
    }

    /**
     * Fetches the store on the IO scheduler and delivers it on the main thread, where its detail
     * screen is opened. On error it only logs, and no screen opens.
     */
    private fun loadStore(itemId: Long) =
        (context.applicationContext as NorvoviaApplication).appComponent
            .environment()
            .apiManager
            .getService(StoreApi::class.java)
            .getStore(itemId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showStoreDetails(it)
            }, {
                Timber.e(it)
            })

    /**
     * The whole Store object is put into the Intent as an extra, so it is serialized rather than
     * fetched again by id.
     */
    private fun showStoreDetails(store: Store) {
        val intent = Intent(context, StoreDetailActivity::class.java)
        intent.putExtra("store", store)
        context.startActivity(intent)
    }

    private fun openBanners(position: String) {
        val intent = Intent(context, BannerListActivity::class.java)
        intent.putExtra("position", position)
        context.startActivity(intent)
    }

    private fun openCoordi(coordiId: Long) {
        val intent = Intent(context, CoordiDetailActivity::class.java)
        intent.putExtra("coordi_id", coordiId)
        context.startActivity(intent)
    }

    private fun openProfile() {
        val intent = Intent(context, EditProfileActivity::class.java)
        context.startActivity(intent)
    }

    private fun openWeb(url: String, title: String) {
        val intent = Intent(context, EventBannerWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    private fun openLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    private fun openCoupons() {
        val intent = Intent(context, MyCouponActivity::class.java)
        context.startActivity(intent)
    }

    private fun openProduct(productId: Long) {
        val intent = Intent(context, ProductDetailsActivity::class.java)
        intent.putExtra("product_id", productId)
        context.startActivity(intent)
        // Publishes a TickBus event right after the product screen has been started.
        TickBus.publish()
    }

    private fun showShareSheet(type: String, content: String) {
        // The context must be an AppCompatActivity for the fragment manager; otherwise the cast
        // throws.
        ShareBottomSheetDialogFragment.newInstance(Intent.ACTION_SEND, "text/plain", type, content)
            .show((context as AppCompatActivity).supportFragmentManager, ShareBottomSheetDialogFragment::class.java.simpleName)
    }

    private fun openSpecialPrice() {
        context.startActivity(Intent(context, SpecialPriceProductsActivity::class.java))
    }

    /**
     * For example, the "rank" action puts SortType.RISING.label under "order_filter_start_value",
     * while "today:fast" puts the delivery filter under "delivery_filter_start_value".
     */
    private fun openTodayProducts(filter: String, productType: String) {
        val intent = Intent(context, TodayTabProductListActivity::class.java)
        // the fast-delivery list reads its filter under its own key, as TodayTabFragment passes it
        intent.putExtra(if (productType == "today:fast") "delivery_filter_start_value" else "order_filter_start_value", filter)
        // product_type carries the "today:<kind>" tag that the caller passes in.
        intent.putExtra("product_type", productType)
        context.startActivity(intent)
    }

    private fun openPhoneVerify() {
        val intent = Intent(context, VerifyPhoneActivity::class.java)
        context.startActivity(intent)
    }
}
