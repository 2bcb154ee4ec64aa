package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.ui.coordi_category.CoordiCategoryActivity
import com.norlanor.norvovia.utils.DeepLinkParser
import deeplink.DeepLinkAction
import deeplink.DeepLinkType

/** Opens the screen of a deep-link action (written once for its callers). */
object DeepLinkHandler {
    /** A deep-link URL, as the program's coupon list opens it (MyCouponItemHolder). */
    fun open(context: Context, url: String) = DeepLinkParser.startDeepLink(context, DeepLinkParser.parseUri(Uri.parse(url)))

    fun navigate(context: Context, action: DeepLinkAction) {
        when (action.type) {
            // the program's own pinned-products screen
            DeepLinkType.MAIN_PIN_PRODUCT ->
                DeepLinkParser.startDeepLink(context, DeepLinkBundle(DeepLinkParser.DeepLinkType.MY_PIN))
            DeepLinkType.COORDI_CATEGORY -> context.startActivity(
                Intent(context, CoordiCategoryActivity::class.java).apply {
                    action.extras.forEach { (key, value) -> putExtra(key, value) }
                }
            )
        }
    }
}
