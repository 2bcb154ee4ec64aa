package webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.norlanor.norvovia.ui.event_web.EventWebActivity

/** The event page's client: once a page has loaded, it hands the page the sign-in and fortune data. */
class EventWebViewClient(private val activity: EventWebActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.injectAuthToken()
        activity.injectFortuneUserInfo()
    }
}
