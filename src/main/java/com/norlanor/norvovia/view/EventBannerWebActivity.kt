/*
 * Shows an event banner page: the presenter supplies the title and URL, and this activity sets up
 * a WebView with a JavaScript bridge, a toolbar and a close menu. The page client keeps the
 * current URL, which showsOwnPage reads and which the bridge reaches through its lambda. The back
 * key walks WebView history before leaving the screen, and each resume sends a screen view named
 * from the last title set.
 */
package com.norlanor.norvovia.view

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.WebContentBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ActivityWebViewClient
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.contract.EventBannerWebContract
import com.norlanor.norvovia.view.presenter.EventBannerWebPresenter
import com.norlanor.norvovia.view.web.DialogWebChromeClient
import com.norlanor.norvovia.view.web.WebBridge
import timber.log.Timber

@BindToBaseView(EventBannerWebPresenter::class)
class EventBannerWebActivity : ToolbarActivity<EventBannerWebContract.Presenter>()
        , EventBannerWebContract.View {

    private val binding: WebContentBinding by ActivityBindingDelegate(R.layout.activity_web_event_banner)

    /**
     * Lazy, so the inherited loadingDialog is first read when setupWebView runs in onCreate.
     */
    private val pageClient by lazy { ActivityWebViewClient(this, loadingDialog) }

    /**
     * The lambda reads showsOwnPage again on every call, so it follows navigation instead of
     * keeping the first page's answer.
     */
    private val webBridge by lazy { WebBridge(this) { showsOwnPage } }

    private fun setupWebView(): WebView {
        return binding.webView.apply {
            webViewClient = pageClient
            webChromeClient = DialogWebChromeClient.Factory.create()
            settings.apply {
                javaScriptEnabled = true
                // Every load goes to the network and skips the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                builtInZoomControls = true
                setSupportZoom(true)
                // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
                displayZoomControls = false
                domStorageEnabled = true
                // Mixed content mode and setAcceptThirdPartyCookies need API 21, so older devices
                // keep their defaults for both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    CookieManager.getInstance().apply {
                        setAcceptCookie(true)
                        setAcceptThirdPartyCookies(binding.webView, true)
                    }
                }
            }
            try {
                // Page scripts see webBridge as the global object Android; a failure here is only
                // printed, and the page still loads without the bridge.
                addJavascriptInterface(webBridge, "Android")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override val deviceUUID: String
        get() = appComponent.environment.deviceManager.getDeviceToken(this)

    /**
     * Evaluated on each read, so it reflects whatever URL the page client holds at that moment.
     */
    override val showsOwnPage: Boolean
        get() = NorvoviaUrls.isOwnPage(pageClient.pageUrl)

    override fun getShowState(): ScreenName {
        return ScreenName.NOT_NOW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through page history, and only when none is left does the key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.close -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // trackingName is lateinit, so setTitle3 must have run before the first resume or this
        // read throws.
        appComponent.environment
                .analyticsManager
                .sendScreenView(this, trackingName)
    }

    private lateinit var trackingName: String

    override fun setTitle3(title: String) {
        setToolbar(binding.toolbar, title, false)
        // The screen name wraps the title in parentheses after a fixed prefix, so the title Summer
        // ends the name with (Summer).
        trackingName = "기획전($title)"
    }

    override fun loadUrl(url: String) {
        Timber.d("intent url? $url")
        binding.webView.loadUrl(url)
    }
}
