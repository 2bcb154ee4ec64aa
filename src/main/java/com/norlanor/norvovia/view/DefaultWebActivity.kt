/*
 * Hosts a WebView whose content, title and toolbar visibility are driven by the bound presenter
 * through loadUrl, loadData, setTitle2 and setProgressVisible. onCreate configures the WebView
 * once: JavaScript and DOM storage on, no cache, no zoom and a single-column layout. On Lollipop
 * and later it also allows mixed content and third-party cookies. The back key walks back through
 * the WebView's history before the activity handles it, and each title change also sends a screen
 * view to analytics.
 */
package com.norlanor.norvovia.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.WebViewToolbarBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ContextWebViewClient
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.contract.DefaultWebContract
import com.norlanor.norvovia.view.presenter.DefaultWebPresenter
import com.norlanor.norvovia.view.web.DialogWebChromeClient

@BindToBaseView(DefaultWebPresenter::class)
class DefaultWebActivity : ToolbarActivity<DefaultWebContract.Presenter>(), DefaultWebContract.View {

    private val binding: WebViewToolbarBinding by ActivityBindingDelegate(R.layout.activity_default_web)

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(): WebView = with(binding.webView) {
        webViewClient = ContextWebViewClient(this@DefaultWebActivity, loadingDialog)
        webChromeClient = DialogWebChromeClient.Factory.create()
        this.settings.run {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(false)
            displayZoomControls = false
            builtInZoomControls = false
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // mixedContentMode and setAcceptThirdPartyCookies exist only from API 21, so older
            // devices keep the defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                CookieManager.getInstance().run {
                    setAcceptCookie(true)
                    setAcceptThirdPartyCookies(binding.webView, true)
                }
            }
        }
        return@with this
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Shows or hides the whole toolbar, title included.
        binding.toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The screen view for this activity is sent from setTitle2, using the title.
     */
    override fun getShowState() = ScreenName.NOT_NOW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back goes to the previous page while there is one; only with no history does the key
        // reach the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun setTitle2(title: String) {
        setToolbar(binding.toolbar, title)
        // A title matching that string resource reports a fixed ScreenName label; any other title
        // is reported with all whitespace removed, so "My Orders" becomes "MyOrders".
        if (title == getString(R.string.service_center_via_kakao)) {
            appComponent.environment.analyticsManager
                .sendScreenView(this, ScreenName.KAKAO.label)
        } else {
            appComponent.environment.analyticsManager
                .sendScreenView(this, title.replace("\\s".toRegex(), ""))
        }
    }

    override fun loadData(data: String) {
        // The string is rendered as UTF-8 HTML with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }
}
