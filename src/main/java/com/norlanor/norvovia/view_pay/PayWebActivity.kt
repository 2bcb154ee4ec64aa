/*
 * Hosts a payment page in a WebView whose URL and headers come from the presenter through loadUrl.
 * onCreate sets the toolbar and then configures the WebView. That setup adds a client that
 * persists cookies after each page, a dialog chrome client, and a JavaScript bridge exposed as
 * Android. It also enables JavaScript, DOM storage, no-cache loading and zoom. The back key walks
 * the WebView history, but closes the screen once history is at its second entry.
 */
package com.norlanor.norvovia.view_pay

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityPayWebBinding
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ContextWebViewClient
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.web.DialogWebChromeClient
import com.norlanor.norvovia.view.web.PayResultBridge
import com.norlanor.norvovia.view_pay.contract.PayWebContract
import com.norlanor.norvovia.view_pay.presenter.PayWebPresenter

@BindToBaseView(PayWebPresenter::class)
class PayWebActivity : ToolbarActivity<PayWebContract.Presenter>(), PayWebContract.View {
    private val bindingDelegate = ActivityBindingDelegate<ActivityPayWebBinding>(R.layout.activity_pay_web)
    private val binding: ActivityPayWebBinding by bindingDelegate

    /**
     * Adds a cookie flush after every finished page on top of the base client, so cookies set
     * during the payment flow are written to storage.
     */
    class PayWebViewClient(context: Context, loadingDialog: LoadingDialog, private val activity: PayWebActivity) :
            ContextWebViewClient(context, loadingDialog) {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // CookieManager.flush exists from API 21; older devices sync through
            // CookieSyncManager, which needs createInstance before sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush()
            } else {
                CookieSyncManager.createInstance(activity).sync()
            }
        }
    }

    private fun setupWebView() {
        binding.webView.run {
            webViewClient = PayWebViewClient(this@PayWebActivity, loadingDialog, this@PayWebActivity)
            webChromeClient = DialogWebChromeClient.create()
            // A failure while registering the bridge is only printed, so the page still loads
            // without it.
            try {
                addJavascriptInterface(PayResultBridge(this@PayWebActivity), "Android")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            settings.apply {
                javaScriptEnabled = true
                // LOAD_NO_CACHE makes each load go to the network instead of using a cached copy.
                cacheMode = WebSettings.LOAD_NO_CACHE
                builtInZoomControls = true
                setSupportZoom(true)
                displayZoomControls = false
                domStorageEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21 third-party cookies are set per WebView, and apps targeting that
                    // level reject them unless enabled here.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    CookieManager.getInstance().run {
                        setAcceptCookie(true)
                        setAcceptThirdPartyCookies(binding.webView, true)
                    }
                }
            }
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        binding.webView.loadUrl(url, additionalHttpHeaders)
    }

    override fun getShowState(): ScreenName {
        return ScreenName.PAY_WEB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            setToolbar(toolbar, getString(R.string.pay_buy_title))
        }

        setupWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only handled while the WebView has history; otherwise the activity's default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            val webBackForwardList = binding.webView.copyBackForwardList()

            //뒤로가기 비활성화
            if (webBackForwardList.currentIndex == 1) {
                // Index 1 means the only page behind is the first one loaded, so the screen closes
                // instead of returning to it.
                finish()
            } else {
                binding.webView.goBack()
            }

            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
