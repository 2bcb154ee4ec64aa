/*
 * Turns an incoming link URI into a DeepLinkBundle and then opens the screen that bundle
 * describes. fromIntent takes the URI from an Intent and hands it to parseUri. parseUri picks a
 * DeepLinkType from the number of path segments and their text, and copies at most two strings
 * from the path or query into the bundle. startDeepLink then reads the bundle's type, path and
 * title. The five main-tab types emit a tab index through IntegerStateSubject, and the other types
 * build an explicit Intent to the type's activityClass with flags and extras, while MAIN, the
 * fallback for any link parseUri cannot match, does nothing.
 */
package com.norlanor.norvovia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.events.IntegerStateSubject
import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.view.EventBannerWebActivity
import com.norlanor.norvovia.view_basic.NorvoviaBasicIntroActivity
import com.norlanor.norvovia.view_coordi.CoordiDetailActivity
import com.norlanor.norvovia.view_coordi.CoordiSearchActivity
import com.norlanor.norvovia.view_coupon.CouponProductsActivity
import com.norlanor.norvovia.view_coupon.MyCouponActivity
import com.norlanor.norvovia.view_main.MainActivity
import com.norlanor.norvovia.view_mylookpin.CoordiLikeActivity
import com.norlanor.norvovia.view_mylookpin.FavoriteStoresActivity
import com.norlanor.norvovia.view_mylookpin.MyProductsActivity
import com.norlanor.norvovia.view_order.OrderHistoryActivity
import com.norlanor.norvovia.view_order.PointGuideActivity
import com.norlanor.norvovia.view_pay.BasketActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_search.BannerListActivity
import com.norlanor.norvovia.view_search.SearchWithTextActivity
import com.norlanor.norvovia.view_setting.MyOrderQuestionActivity
import com.norlanor.norvovia.view_setting.MyProductQuestionActivity
import com.norlanor.norvovia.view_store.StoreDetailActivity
import com.norlanor.norvovia.view_today.SpecialPriceProductsActivity
import com.norlanor.norvovia.view_today.TodayTabProductListActivity
import timber.log.Timber

/**
 * Holds no state of its own; the DeepLinkBundle returned by parseUri or fromIntent is the only
 * data handed to startDeepLink, and all three methods log under the same DEEP_LINK tag.
 */
object DeepLinkParser {

    /**
     * Pairs each link kind with the activity startDeepLink targets for it. Several kinds share one
     * activity (six use MainActivity, four TodayTabProductListActivity, three
     * EventBannerWebActivity), so the extras startDeepLink puts, not the class, tell those screens
     * apart.
     */
    enum class DeepLinkType(val activityClass: Class<out Activity>) {
        /**
         * The MainActivity types are never launched through activityClass here: MAIN lands in
         * startDeepLink's empty else branch, and the five tab types only emit an index.
         */
        MAIN(MainActivity::class.java),

        MAIN_TODAY(MainActivity::class.java),
        MAIN_RANKING(MainActivity::class.java),
        MAIN_SALE(MainActivity::class.java),
        MAIN_COORDI(MainActivity::class.java),
        MAIN_MYPAGE(MainActivity::class.java),

        TODAY_SPECIAL(SpecialPriceProductsActivity::class.java),
        /**
         * TODAY_NEW, TODAY_RANK and TODAY_FAST differ only in the sort or delivery start value and
         * the product_type string that startDeepLink sends.
         */
        TODAY_NEW(TodayTabProductListActivity::class.java),
        TODAY_RANK(TodayTabProductListActivity::class.java),
        TODAY_FAST(TodayTabProductListActivity::class.java),

        MY_CART(BasketActivity::class.java),
        MY_ORDER(OrderHistoryActivity::class.java),
        MY_COUPON(MyCouponActivity::class.java),
        MY_PIN(MyProductsActivity::class.java),
        MY_COORDI(CoordiLikeActivity::class.java),
        MY_MALL(FavoriteStoresActivity::class.java),

        STORE(StoreDetailActivity::class.java),

        EXHIBITION(EventBannerWebActivity::class.java),
        EXHIBITION_BY_URL(EventBannerWebActivity::class.java),

        PRODUCT_DETAIL(ProductDetailsActivity::class.java),
        COORDI_DETAIL(CoordiDetailActivity::class.java),

        EVENT_WEB(EventBannerWebActivity::class.java),

        ORDER_QUESTION(MyOrderQuestionActivity::class.java),
        PRODUCT_QUESTION(MyProductQuestionActivity::class.java),

        POINTS(PointGuideActivity::class.java),

        BANNERS(BannerListActivity::class.java),

        SEARCH_PRODUCT(SearchWithTextActivity::class.java),
        SEARCH_COORDI(CoordiSearchActivity::class.java),

        COUPON_PRODUCTS(CouponProductsActivity::class.java),

        /**
         * Reuses the today list screen, told apart by product_type "ranking" and a top_category
         * extra.
         */
        PRODUCT_RANKING(TodayTabProductListActivity::class.java),

        BASIC_INTRO(NorvoviaBasicIntroActivity::class.java);
    }

    /**
     * Builds the bundle only from the decoded path segments and a few query parameters; scheme and
     * host are never read, so the same path gives the same result under any host. The segment
     * count picks the branch, then the first segment, then the second or third, and every
     * unmatched combination returns MAIN rather than failing.
     */
    fun parseUri(uri: Uri): DeepLinkBundle {
        val pathSegments = uri.pathSegments
        Timber.tag("DEEP_LINK").d("ReadDeepLink : $pathSegments")
        // Example: /products/1024 has two segments, hits "products" and yields PRODUCT_DETAIL with
        // "1024"; /products alone has one segment, matches no one-segment keyword and yields MAIN.
        return when (pathSegments.size) {
            1 -> {
                // Keyword segments are trimmed before matching, so stray spaces around a segment
                // still let it match.
                when (pathSegments[0].trim()) {
                    "coordi" -> DeepLinkBundle(type = DeepLinkType.MAIN_COORDI)
                    "member" -> DeepLinkBundle(type = DeepLinkType.MAIN_MYPAGE)
                    "ranking" -> DeepLinkBundle(type = DeepLinkType.MAIN_RANKING)
                    "today" -> DeepLinkBundle(type = DeepLinkType.MAIN_TODAY)
                    "sale" -> DeepLinkBundle(type = DeepLinkType.MAIN_SALE)
                    "basic" -> DeepLinkBundle(type = DeepLinkType.BASIC_INTRO)
                    "banners" -> {
                        // The position value passes on as text unchanged, and startDeepLink
                        // forwards it as the position extra; a missing parameter gives null.
                        val position = uri.getQueryParameter("position")
                        DeepLinkBundle(DeepLinkType.BANNERS, position)
                    }
                    "web" -> {
                        // redirect_url becomes the bundle's path and title its title, which
                        // startDeepLink sends as the url and title extras of the web screen.
                        val url = uri.getQueryParameter("redirect_url")
                        val title = uri.getQueryParameter("title")
                        // A missing or empty redirect_url leaves no page to show, so the link
                        // falls back to MAIN.
                        if (url.isNullOrEmpty()) {
                            DeepLinkBundle(type = DeepLinkType.MAIN)
                        } else {
                            DeepLinkBundle(DeepLinkType.EVENT_WEB, url, title)
                        }
                    }
                    else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                }
            }
            2 -> {
                when (pathSegments[0].trim()) {
                    "member" -> {
                        // Under member, the second segment selects a personal screen; "point"
                        // fixes the path to "1", which startDeepLink turns into scheme_page 1.
                        when (pathSegments[1].trim()) {
                            "questions" -> DeepLinkBundle(DeepLinkType.PRODUCT_QUESTION)
                            "bookmarks" -> DeepLinkBundle(DeepLinkType.MY_MALL)
                            "coordi" -> DeepLinkBundle(DeepLinkType.MY_COORDI)
                            "pins" -> DeepLinkBundle(DeepLinkType.MY_PIN)
                            "cart" -> DeepLinkBundle(DeepLinkType.MY_CART)
                            "contacts" -> DeepLinkBundle(DeepLinkType.ORDER_QUESTION)
                            "point" -> DeepLinkBundle(DeepLinkType.POINTS, 1.toString())
                            "coupons" -> {
                                // The tab value is parsed later as an Int for adapter_position:
                                // ?tab=2 gives position 2, while a missing or non-numeric tab
                                // gives 0.
                                val tab = uri.getQueryParameter("tab")
                                DeepLinkBundle(DeepLinkType.MY_COUPON, tab)
                            }
                            "orders" -> {
                                // filter_group is carried as the order status; startDeepLink sends
                                // it as status_group only when it equals one of the five order
                                // status group labels, and otherwise as product_order_num.
                                val status = uri.getQueryParameter("filter_group")
                                DeepLinkBundle(DeepLinkType.MY_ORDER, status)
                            }
                            else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                        }
                    }
                    "stores" -> DeepLinkBundle(DeepLinkType.STORE, pathSegments[1].trim())
                    "products" -> DeepLinkBundle(DeepLinkType.PRODUCT_DETAIL, pathSegments[1].trim())
                    "coordi" -> DeepLinkBundle(DeepLinkType.COORDI_DETAIL, pathSegments[1].trim())
                    "special_price" -> DeepLinkBundle(DeepLinkType.EXHIBITION, pathSegments[1].trim())
                    "search" -> {
                        // Search links take keyword and order from the query; the keyword rides in
                        // the bundle's path and the order in its title, and either may be null.
                        when (pathSegments[1].trim()) {
                            "product" -> {
                                val keyword = uri.getQueryParameter("keyword")
                                val order = uri.getQueryParameter("order")
                                DeepLinkBundle(DeepLinkType.SEARCH_PRODUCT, keyword, order)
                            }
                            "coordi" -> {
                                val keyword = uri.getQueryParameter("keyword")
                                val order = uri.getQueryParameter("order")
                                DeepLinkBundle(DeepLinkType.SEARCH_COORDI, keyword, order)
                            }
                            else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                        }
                    }
                    "today" -> {
                        // These four map to today list screens, which startDeepLink opens with
                        // different start filters.
                        when (pathSegments[1].trim()) {
                            "new" -> DeepLinkBundle(DeepLinkType.TODAY_NEW)
                            "rank" -> DeepLinkBundle(DeepLinkType.TODAY_RANK)
                            "fast" -> DeepLinkBundle(DeepLinkType.TODAY_FAST)
                            "special" -> DeepLinkBundle(DeepLinkType.TODAY_SPECIAL)
                            else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                        }
                    }
                    "ranking" -> {
                        when (pathSegments[1].trim()) {
                            "products" -> {
                                // The category name is forwarded as the top_category extra; a
                                // missing parameter yields null.
                                val category = uri.getQueryParameter("product_main_category_name")
                                DeepLinkBundle(DeepLinkType.PRODUCT_RANKING, category)
                            }
                            else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                        }
                    }
                    else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                }
            }
            // Three-segment links carry an identifier in the middle or last segment, and unlike
            // the two-segment branch these identifier segments are passed on untrimmed.
            3 -> {
                when (pathSegments[0].trim()) {
                    "member" -> {
                        // /member/orders/<value> puts the third segment in the path; startDeepLink
                        // treats it as a status group if it matches a group label, else as an
                        // order number.
                        when (pathSegments[1].trim()) {
                            "orders" -> DeepLinkBundle(DeepLinkType.MY_ORDER, pathSegments[2])
                            else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                        }
                    }
                    "coupons" -> {
                        // Here the third segment is the keyword and the second is the coupon id,
                        // e.g. /coupons/77/products yields COUPON_PRODUCTS with "77", later sent
                        // as coupon_id 77.
                        when (pathSegments[2].trim()) {
                            "products" -> DeepLinkBundle(DeepLinkType.COUPON_PRODUCTS, pathSegments[1])
                            else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                        }
                    }
                    else -> DeepLinkBundle(type = DeepLinkType.MAIN)
                }
            }
            else -> {
                // Zero segments, or four or more, always give MAIN.
                DeepLinkBundle(type = DeepLinkType.MAIN)
            }
        }
    }

    /**
     * Reads the URI from the Intent's data; an Intent with no data yields MAIN without calling
     * parseUri.
     */
    fun fromIntent(intent: Intent): DeepLinkBundle {
        Timber.tag("DEEP_LINK").d("getDeepLinkPathFromIntent: ${intent.data}")
        return if (intent.data != null) {
            val uri = intent.data!!
            parseUri(uri)
        } else DeepLinkBundle(type = DeepLinkType.MAIN)
    }

    /**
     * Tab types emit through IntegerStateSubject and start no activity. Every other handled type
     * starts type.activityClass with FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an
     * existing instance in the task, and some branches add FLAG_ACTIVITY_REORDER_TO_FRONT. Each
     * branch assigns flags rather than OR-ing them, so it sets exactly the flags shown. MAIN falls
     * into the empty else and does nothing.
     */
    fun startDeepLink(context: Context, deepLinkBundle: DeepLinkBundle) {
        Timber.tag("DEEP_LINK").d("startDeepLink : $deepLinkBundle")
        when (val type = deepLinkBundle.type) {
            // Main screen tabs are switched by emitting the tab index
            DeepLinkType.MAIN_COORDI -> IntegerStateSubject.emitInteger(1)
            // The emitted numbers give the tab order ranking 0, coordi 1, today 2, sale 3, my page
            // 4, which is not the enum's declaration order.
            DeepLinkType.MAIN_RANKING -> IntegerStateSubject.emitInteger(0)
            DeepLinkType.MAIN_TODAY -> IntegerStateSubject.emitInteger(2)
            DeepLinkType.MAIN_SALE -> IntegerStateSubject.emitInteger(3)
            DeepLinkType.MAIN_MYPAGE -> IntegerStateSubject.emitInteger(4)

            DeepLinkType.MY_COUPON -> {
                Intent(context, type.activityClass).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    // toIntOrNull keeps a bad tab from throwing: "3" gives 3, while "abc" or null
                    // gives 0.
                    putExtra("adapter_position", deepLinkBundle.path?.toIntOrNull() ?: 0)
                }.let { context.startActivity(it) }
            }

            DeepLinkType.TODAY_SPECIAL -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    .let { context.startActivity(it) }
            }
            DeepLinkType.TODAY_NEW -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // New and rank open the same list screen and differ only in the start sort
                        // label and product_type; fast sends a delivery filter start value instead
                        // of a sort.
                        putExtra("order_filter_start_value", SortType.NEWEST.label)
                        putExtra("product_type", "today:new")
                    }
                    .let { context.startActivity(it) }
            }
            DeepLinkType.TODAY_RANK -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("order_filter_start_value", SortType.RISING.label)
                        putExtra("product_type", "today:rank")
                    }
                    .let { context.startActivity(it) }
            }
            DeepLinkType.TODAY_FAST -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("delivery_filter_start_value", DeliveryFilter.INCLUDE_DELIVERY_GOOD.originalValue)
                        putExtra("product_type", "today:fast")
                    }
                    .let { context.startActivity(it) }
            }

            // Screens that need no data share one branch and are started with both flags and no
            // extras.
            DeepLinkType.MY_CART, DeepLinkType.MY_COORDI, DeepLinkType.MY_MALL, DeepLinkType.MY_PIN,
            DeepLinkType.ORDER_QUESTION, DeepLinkType.PRODUCT_QUESTION, DeepLinkType.BASIC_INTRO -> {
                Intent(context, type.activityClass)
                    .apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    .let { context.startActivity(it) }
            }

            DeepLinkType.MY_ORDER -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // A null or empty status adds no extra at all.
                    deepLinkBundle.path?.let { status ->
                        if (status.isNotEmpty()) {
                            when (status) {
                                // Matching is exact; any other value, such as a number from
                                // /member/orders/<value>, goes out as product_order_num instead.
                                OrderStatus.OrderStatusGroup.PAY.label,
                                OrderStatus.OrderStatusGroup.CLAIM.label,
                                OrderStatus.OrderStatusGroup.SHIP_WAIT.label,
                                OrderStatus.OrderStatusGroup.SHIP_ING.label,
                                OrderStatus.OrderStatusGroup.SHIP_DONE.label,
                                -> {
                                    putExtra("status_group", deepLinkBundle.path)
                                }
                                else -> {
                                    putExtra("product_order_num", deepLinkBundle.path)
                                }
                            }
                        }
                    }
                }.let { context.startActivity(it) }
            }

            DeepLinkType.POINTS -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // The path "1" set for /member/point becomes scheme_page 1, and a null
                        // path gives 0.
                        putExtra("scheme_page", deepLinkBundle.path?.toInt() ?: 0)
                    }
                    .let { context.startActivity(it) }
            }

            DeepLinkType.PRODUCT_DETAIL -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // Ids are parsed as Long, so "1024" becomes 1024L, and a non-numeric id
                        // yields null instead of throwing.
                        putExtra("product_id", deepLinkBundle.path?.toLongOrNull())
                    }
                    .let { context.startActivity(it) }
            }

            DeepLinkType.STORE -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("store_id", deepLinkBundle.path?.toLongOrNull())
                    }
                    .let { context.startActivity(it) }
            }

            DeepLinkType.COORDI_DETAIL -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("coordi_id", deepLinkBundle.path?.toLongOrNull())
                    }
                    .let { context.startActivity(it) }
            }

            DeepLinkType.EXHIBITION -> {
                Intent(context, type.activityClass)
                    .apply {
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // Builds the page URL from the event base URL and the id from
                        // /special_price/<id>, e.g. id 12 gives <eventBaseUrl>/special_price/12;
                        // parseUri gives this type no title argument, so the title extra comes
                        // from the bundle's own default.
                        putExtra("url", "${NorvoviaUrls.eventBaseUrl}/special_price/${deepLinkBundle.path}")
                        putExtra("title", deepLinkBundle.title)
                    }
                    .let { context.startActivity(it) }
            }

            DeepLinkType.EVENT_WEB -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The redirect_url from a /web link is passed through unchanged, so the web
                    // screen gets the full target URL.
                    putExtra("url", deepLinkBundle.path)
                    putExtra("title", deepLinkBundle.title)
                }.let { context.startActivity(it) }
            }

            DeepLinkType.EXHIBITION_BY_URL -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // Takes its URL straight from the bundle's path, like EVENT_WEB, rather than
                    // building it as EXHIBITION does.
                    putExtra("url", deepLinkBundle.path)
                    putExtra("title", deepLinkBundle.title)
                }.let { context.startActivity(it) }
            }

            DeepLinkType.BANNERS -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("position", deepLinkBundle.path)
                }.let { context.startActivity(it) }
            }

            DeepLinkType.SEARCH_PRODUCT -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // Product search gets its text as keyword, while coordi search gets it as
                    // coordi_search_text; both pass the order from the bundle's title.
                    putExtra("keyword", deepLinkBundle.path)
                    putExtra("order", deepLinkBundle.title)
                }.let { context.startActivity(it) }
            }
            DeepLinkType.SEARCH_COORDI -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("coordi_search_text", deepLinkBundle.path)
                    putExtra("order", deepLinkBundle.title)
                }.let { context.startActivity(it) }
            }

            DeepLinkType.COUPON_PRODUCTS -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // Parsed as Int, unlike the Long ids above; a non-numeric coupon segment
                    // yields null.
                    putExtra("coupon_id", deepLinkBundle.path?.toIntOrNull())
                }.let { context.startActivity(it) }
            }

            DeepLinkType.PRODUCT_RANKING -> {
                Intent(context, type.activityClass).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("top_category", deepLinkBundle.path)
                    // product_type "ranking" tells this use of the shared list screen apart from
                    // the today:new, today:rank and today:fast variants sent above.
                    putExtra("product_type", "ranking")
                }.let { context.startActivity(it) }
            }

            else -> {
            }
        }
    }
}
