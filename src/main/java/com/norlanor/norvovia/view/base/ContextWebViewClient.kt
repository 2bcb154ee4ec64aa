/*
 * Navigation client for a web view owned by any context: web and javascript: addresses load in
 * place, other schemes become external app launches with an app-store fallback, and favicon
 * requests get an empty image. From page start to finish it hides the web view and shows the
 * optional loading dialog, and in debug builds it logs the elapsed load time. No credentials are
 * injected into pages.
 */
package com.norlanor.norvovia.view.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.manager.SharedManager
import timber.log.Timber
import java.net.URISyntaxException
import java.util.Locale

open class ContextWebViewClient(
    private var context: Context,
    private var loadingDialog: LoadingDialog? = null) : WebViewClient() {

    /**
     * Wall-clock time set in onPageStarted and read in onPageFinished to log the load duration.
     */
    private var pageLoadStartTime = 0L

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        try {
            val lowerCaseUrl = url.lowercase(Locale.getDefault())
            // Case-insensitive substring test, so a URL such as /static/FAVICON.ICO?v=2 matches.
            if (lowerCaseUrl.contains("/favicon.ico")) {
                try {
                    // With null data, the web view uses this empty response instead of fetching
                    // the icon.
                    return WebResourceResponse("image/png", null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }

        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))
            return false

        var intent: Intent? = null

        try {
            // Accepts intent: and custom schemes; a parse failure returns false and leaves the
            // address to the web view.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            val dataString = intent!!.dataString ?: return false
            val uri = Uri.parse(dataString)
            // Only the data string is relaunched, under ACTION_VIEW, so the parsed intent's own
            // action and package are not used here.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return true
        } catch (e: URISyntaxException) {
            return false
        } catch (e: ActivityNotFoundException) {
            // intent is a local var, so this check lets the fallback below use it without !!.
            if (intent == null)
                return false

            try {
                // Payment schemes are tried first, then the package named in the intent, each as a
                // market: store listing; if neither applies, false sends the address back to the
                // web view.
                if (launchPaymentAppMarket(intent.scheme) == true)
                    return true

                val packageName = intent.`package`
                if (packageName != null) {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")))
                    return true
                }
            } catch (e: ActivityNotFoundException) {
                // No app store either
                return false
            }

            return false
        }

    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        try {
            // Only subresource requests whose path equals /favicon.ico, ignoring case, get the
            // stub.
            if (!request.isForMainFrame) {
                val url = request.url
                if (url.path.equals("/favicon.ico", true)) {
                    try {
                        return WebResourceResponse("image/png", null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Same flow as the string overload, reading the address from the request.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        val url = request.url.toString()
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))
            return false

        var intent: Intent? = null

        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            val dataString = intent!!.dataString ?: return false
            val uri = Uri.parse(dataString)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return true
        } catch (e: URISyntaxException) {
            return false
        } catch (e: ActivityNotFoundException) {
            if (intent == null)
                return false

            try {
                if (launchPaymentAppMarket(intent.scheme) == true)
                    return true

                val packageName = intent.`package`
                if (packageName != null) {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")))
                    return true
                }
            } catch (e: ActivityNotFoundException) {
                // No app store either
                return false
            }

            return false
        }

    }

    override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
        super.onPageStarted(view, url, icon)
        loadingDialog?.show()
        // The view stays invisible from here until onPageFinished sets it back to VISIBLE.
        view.visibility = View.INVISIBLE
        pageLoadStartTime = System.currentTimeMillis()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        loadingDialog?.dismiss()
        view.visibility = View.VISIBLE

        // The application context must be a NorvoviaApplication or the cast throws.
        if ((context.applicationContext as NorvoviaApplication).appComponent.environment.build.isDebug) {
            Timber.i("웹뷰로딩시간 : ${System.currentTimeMillis() - pageLoadStartTime}")
        }
    }

    /**
     * Returns true after opening the store listing for a recognised payment scheme, compared
     * ignoring case, with package names from SharedManager; any other scheme, including null,
     * returns false.
     */
    protected fun launchPaymentAppMarket(scheme: String?): Boolean {
        if ("ispmobile".equals(scheme, true)) {
            // 안전결제
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${SharedManager.PACKAGE_ISP}")))
            return true
        } else if ("kftc-bankpay".equals(scheme, true)) {
            // 계좌이체서비스
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${SharedManager.PACKAGE_BANKPAY}")))
            return true
        }
        return false
    }
}
