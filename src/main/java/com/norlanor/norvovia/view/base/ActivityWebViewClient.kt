/*
 * Routes an activity's web view navigation: web and javascript: addresses load in place, and other
 * schemes are parsed as intents and opened in external apps, falling back to an app-store listing
 * when no app answers. On page start, first visible commit and finish, it passes the signed-in
 * type, token and device token to own pages through a setAuthToken script call. The loading dialog
 * is shown on start and dismissed on finish, and favicon requests get an empty image response.
 */
package com.norlanor.norvovia.view.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.utils.Environment
import timber.log.Timber
import java.net.URISyntaxException
import java.util.Locale

open class ActivityWebViewClient(private var activity: Activity, private var loadingDialog: LoadingDialog?) : WebViewClient() {

    /**
     * Read through the activity's app component on every access, so each callback sees the current
     * login state.
     */
    private val environment: Environment
        get() = activity.appComponent.environment

    /** The address of the page the web view last started; the page bridge reads it off the main thread. */
    @Volatile var pageUrl: String? = null
        private set

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        try {
            // Case-insensitive substring test, so any URL containing /favicon.ico gets the stub,
            // main frame or not.
            val lowerCaseUrl = url.lowercase(Locale.getDefault())
            if (lowerCaseUrl.contains("/favicon.ico")) {
                try {
                    // A response with null encoding and null data replaces the request, so the web
                    // view does not fetch the icon.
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

        // Returning false lets the web view load these itself; every other scheme is treated as an
        // app link.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))
            return false

        var intent: Intent? = null

        try {
            // URI_INTENT_SCHEME accepts intent: addresses as well as custom schemes; a malformed
            // one throws URISyntaxException and the web view keeps it.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            val dataString = intent?.dataString ?: return false
            val uri = Uri.parse(dataString)
            // Only the data string is reused, in a new ACTION_VIEW intent, so the parsed intent's
            // action, package and extras are not launched.
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return true
        } catch (e: URISyntaxException) {
            return false
        } catch (e: ActivityNotFoundException) {

        }

        // Reached only after startActivity threw ActivityNotFoundException, since every other path
        // above returns.
        if (intent == null)
            return false

        try {
            // Known payment schemes go to a fixed store listing before the intent's own package is
            // tried.
            if (launchPaymentAppMarket(intent.scheme) == true)
                return true

            val packageName = intent.`package`
            if (packageName != null) {
                // Otherwise a named package opens its store page through a market: link; with no
                // package, false hands the address back to the web view.
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")))
                return true
            }
        } catch (e: ActivityNotFoundException) {
            // No app store either
            return false
        }

        return false
    }

    /**
     * Unlike the string overload, main-frame requests pass through, and the path must equal
     * /favicon.ico exactly, ignoring case, so /a/favicon.ico is not stubbed.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        try {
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
     * Same flow as the string overload, with the store fallback placed inside the
     * ActivityNotFoundException handler.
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
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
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
                    activity.startActivity(Intent(Intent.ACTION_VIEW,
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

    /**
     * Stores the address first so the bridge sees the new page, then sends a member's login token
     * when a member is signed in, otherwise the user's auth token.
     */
    override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
        Timber.d("onPageStarted: setAuthToken")
        pageUrl = url
        val userType = if (environment.currentMember.hasMember()) "member" else "user"
        val userToken = if (environment.currentMember.hasMember()) environment.currentMember.loginToken else environment.currentUser.authToken
        val deviceId = environment.deviceManager.getDeviceToken(activity)
        if (NorvoviaUrls.isOwnPage(url)) view.loadUrl("javascript:setAuthToken('$userType','$userToken','$deviceId')")
        super.onPageStarted(view, url, icon)
        loadingDialog?.show()
    }

    /**
     * Repeats the same injection when the page first becomes visible and again in onPageFinished,
     * so an own page receives it at three points of its load.
     */
    override fun onPageCommitVisible(view: WebView, url: String) {
        Timber.d("onPageCommitVisible: setAuthToken")
        super.onPageCommitVisible(view, url)
        val userType = if (environment.currentMember.hasMember()) "member" else "user"
        val userToken = if (environment.currentMember.hasMember()) environment.currentMember.loginToken else environment.currentUser.authToken
        val deviceId = environment.deviceManager.getDeviceToken(activity)
        if (NorvoviaUrls.isOwnPage(url)) view.loadUrl("javascript:setAuthToken('$userType','$userToken','$deviceId')")
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.d("onPageFinished: setAuthToken")
        super.onPageFinished(view, url)
        // A null dialog skips both show and dismiss.
        loadingDialog?.dismiss()
        val userType = if (environment.currentMember.hasMember()) "member" else "user"
        val userToken = if (environment.currentMember.hasMember()) environment.currentMember.loginToken else environment.currentUser.authToken
        val deviceId = environment.deviceManager.getDeviceToken(activity)
        if (NorvoviaUrls.isOwnPage(url)) view.loadUrl("javascript:setAuthToken('$userType','$userToken','$deviceId')")
    }

    /**
     * Returns true only after launching a store listing for one of two schemes, compared ignoring
     * case; any other scheme, including null, returns false. The startActivity calls can throw
     * ActivityNotFoundException, which the callers catch.
     */
    protected fun launchPaymentAppMarket(scheme: String?): Boolean {
        if ("ispmobile".equals(scheme, true)) {
            // 안전결제
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=kvp.jjy.MispAndroid320")))
            return true
        } else if ("kftc-bankpay".equals(scheme, true)) {
            // 계좌이체서비스
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.kftc.bankpay.android")))
            return true
        }
        return false
    }
}
