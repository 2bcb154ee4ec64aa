/*
 * Hosts a WebView screen. onCreate sets up the page client, chrome client, settings and cookies.
 * It then reports a screen view to analytics each time the view model's title changes. The back
 * key walks the page history before default handling. Each method casts the base binding to
 * DefaultWebBinding itself.
 */
package com.norlanor.norvovia.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.activity.viewModels
import analytics.AnalyticsManager
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norvovia.model.ui.ScreenTrackModel
import com.norlanor.norvovia.viewmodels.DefaultWebViewModel
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.DefaultWebBinding
import javax.inject.Inject
import web.LookpinWebViewClient
import web.WebChromeClients

class DefaultWebActivity : Hilt_DefaultWebActivity(LayoutIds.default_web) {
    override val viewModel: DefaultWebViewModel by viewModels()
    @Inject lateinit var analyticsManager: AnalyticsManager

    override fun getScreenTrack(): ScreenTrackModel = viewModel.screenTrackModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding as DefaultWebBinding
        binding.webView.apply {
            // isShippingInfo is true only when the extra equals "SHIPPING_INFO"; a missing extra
            // yields null and so false.
            webViewClient = LookpinWebViewClient(
                activity = this@DefaultWebActivity,
                urlHandler = urlHandler,
                isShippingInfo =
                intent.getStringExtra("com_norlanor_norvovia_web_view_type") == "SHIPPING_INFO"
            )
            webChromeClient = WebChromeClients.create()
            settings.apply {
                javaScriptEnabled = true
                // Every load bypasses the cache, and all zooming and zoom controls are off.
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(false)
                displayZoomControls = false
                builtInZoomControls = false
                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                // Compatibility mode lets an HTTPS page load some HTTP subresources, as the
                // WebView decides.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // CookieManager is a process-wide singleton, so setAcceptCookie affects every WebView
            // in the app; third-party cookies are enabled only for this webView.
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(binding.webView, true)
            }
        }

        viewModel.title.observe(this) { sendScreenView(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val binding = binding as DefaultWebBinding

        return when {
            // Back is consumed only while the page has history; otherwise the default key handling
            // runs.
            keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack() -> {
                binding.webView.goBack()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun sendScreenView(title: String) {
        // A title equal to the inquiry string resource is reported under a fixed name. Any other
        // title has all whitespace removed, e.g. "Order Status" becomes "OrderStatus".
        analyticsManager.trackScreen(
            className = DefaultWebActivity::class.java.simpleName,
            screenName =
            if (title == getString(StringRes.kakao_talk_inquiry)) "카카오톡문의하기"
            else title.replace("\\s".toRegex(), "")
        )
    }
}
