package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.ui.activities.CoordiBannerDetailActivity
import com.norlanor.norvovia.utils.DeepLinkParser
import com.norlanor.norvovia.ui.event.EventBannersActivity
import com.norvovia.model.enums.BannerPositionEnum
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity

/** Opens the cart or the search from a product list's toolbar (only what callers use). */
object ProductNavigator {
    fun navigateToCart(activity: Activity) = activity.startActivity(Intent(activity, BasketActivity::class.java))
    fun navigateToSearch(activity: Activity) = activity.startActivity(Intent(activity, SearchV2Activity::class.java))
    /** Opens a coordi banner's detail screen. */
    fun openBanner(context: Context, eventId: Long, title: String) = context.startActivity(
        Intent(context, CoordiBannerDetailActivity::class.java)
            .putExtra("com_norlanor_norvovia_intent_event_id", eventId)
            .putExtra("com_norlanor_norvovia_intent_title", title)
    )
    /** The search screen takes no keyword, so it opens empty. */
    fun openSearch(activity: Activity, keyword: String) = navigateToSearch(activity)
    fun onBasketClicked(activity: Activity) = navigateToCart(activity)
    fun onSearchClicked(activity: Activity) = navigateToSearch(activity)
    /** The banner list of one position, as the event web page's "banners" link opens it. */
    fun navigateToBanner(context: Context, position: BannerPositionEnum) = context.startActivity(
        Intent(context, EventBannersActivity::class.java).putExtra("com_norlanor_norvovia_intent_banner_position", position.value)
    )
    /** The program's coordi search for the keywords, as its deep link /coordi/search opens it. */
    fun openMultiKeywordSearch(context: Context, keywords: String, order: String?) =
        DeepLinkParser.startDeepLink(context, DeepLinkBundle(DeepLinkParser.DeepLinkType.SEARCH_COORDI, keywords, order))
}
