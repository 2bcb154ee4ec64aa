/*
 * A WebView for product detail HTML that measures its rendered content height after expand() and
 * reports it to a ContentHeightListener. It also sends non-web links to external apps or to their
 * store pages. expand() subscribes to layout passes, debounces them and delivers the first settled
 * height once; zoom is then turned on and the layout listener is removed. collapse() cancels a
 * pending measurement and turns zoom off, and touches are swallowed while collapsed. The view
 * observes the hosting activity's lifecycle and releases its subscriptions and loaded page on
 * ON_DESTROY.
 */
package com.norvovia.view.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bs.Logger
import com.norlanor.norvovia.utils.ViewUtils
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

class ProductDetailWebView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(ctx, attrs, defStyleAttr), LifecycleEventObserver {
    private val heightScript = "javascript:ProductDetailBridge.onContentsHeight(document.body.scrollHeight)"
    /**
     * The last string given to loadHtml, which is loaded as HTML data, not fetched. Because the
     * reference is weak, get() may later return null, and the same HTML then loads again.
     */
    private var pageUrlRef: WeakReference<String>? = null

    /**
     * Scheme and package pairs that launchMarketForScheme maps to a store page; the schemes are
     * matched ignoring case.
     */
    private val ispScheme = "ispmobile"
    private val ispPackage = "kvp.jjy.MispAndroid320"
    private val bankpayScheme = "kftc-bankpay"
    private val bankpayPackage = "com.kftc.bankpay.android"
    /**
     * Kept so onContentHeightReady can unregister the listener once the first height arrives.
     */
    private var layoutListener: GlobalLayoutEmitter? = null

    /**
     * Gates touch handling. setIsExpand changes it without starting or cancelling a height
     * measurement, unlike expand and collapse.
     */
    private var expanded = false

    /**
     * clear() in collapse leaves the composite reusable. After dispose() on destroy, anything
     * added later is disposed at once.
     */
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }
    private var listener: ContentHeightListener? = null


    init {
        configureSettings()
        isFocusable = true
        isFocusableInTouchMode = true

        // isInEditMode is true in layout previews. If findActivity returns null, the view never
        // receives ON_DESTROY.
        if (!isInEditMode) {
            ViewUtils.findActivity(this)?.lifecycle?.addObserver(this)
        }
    }

    fun setIsExpand(b: Boolean) {
        expanded = b
    }

    // Opens the store page of a known payment app whose scheme could not be handled.
    private fun launchMarketForScheme(scheme: String?): Boolean {
        // True only when a store intent was started. An unknown scheme or a missing store app
        // gives false, so the caller tries the intent's own package next.
        return try {
            when {
                ispScheme.equals(scheme, ignoreCase = true) -> {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$ispPackage")))
                    true
                }

                bankpayScheme.equals(scheme, ignoreCase = true) -> {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$bankpayPackage")))
                    true
                }

                else -> false
            }
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    private fun configureSettings() {
        // Installs the client that routes non-web URLs to other apps; JavaScript and DOM storage
        // are enabled for the loaded HTML.
        webViewClient = UrlOverrideClient()
        with(settings) {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        settings.safeBrowsingEnabled = false
    }

    fun loadHtml(url: String?) {
        // Null or empty input is ignored. Content is loaded with a null base URL, which WebView
        // treats as about:blank.
        if (!url.isNullOrEmpty()) {
            pageUrlRef?.also {
                // Identical markup is skipped; e.g. two calls with the same string load once while
                // the reference still holds it.
                if (it.get() == url) {
                    Logger.log("Html Url is Same")
                    return
                } else {
                    Logger.log("HtmlUrl is Different Reload")
                    pageUrlRef = WeakReference(url)
                    loadDataWithBaseURL(null, url, "text/html; charset=utf-8", null, null)
                }
            } ?: run {
                Logger.log("HtmlUrl init Load Url")
                pageUrlRef = WeakReference(url)
                loadDataWithBaseURL(null, url, "text/html; charset=utf-8", null, null)
            }
        }
    }

    private fun onContentHeightReady(height: Int) {
        // Zoom is enabled only here, after the height is known; runCatching keeps a failing setter
        // from stopping the listener call below.
        settings.apply {
            runCatching {
                setBuiltInZoomControls(true)
                setDisplayZoomControls(false)
                setSupportZoom(true)
            }
        }
        listener?.onHeightChanged(height)
        // Removing the listener stops further layout emissions for this measurement.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Each layout pass emits the height in dp. Debounce waits for 1500 ms without a new pass, so
     * passes at 0, 400 and 900 ms emit only the 900 ms value, at 2400 ms. take(1) then completes
     * the stream, which cancels the source.
     */
    private fun subscribeContentHeight() {
        compositeDisposable.add(
            io.reactivex.Flowable.create<Int>({ emitter ->
                val globalListener = GlobalLayoutEmitter(emitter)
                // Each expand replaces this field with a new listener.
                layoutListener = globalListener
                viewTreeObserver.addOnGlobalLayoutListener(globalListener)
                // Runs on completion, error or disposal (for example collapse clearing the
                // composite), so the listener is removed with its subscription.
                emitter.setCancellable { viewTreeObserver.removeOnGlobalLayoutListener(globalListener) }
            }, io.reactivex.BackpressureStrategy.BUFFER
            )
                .debounce(1500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .take(1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { layoutHeight ->
                        Logger.log("ProductDetailWebContents $layoutHeight")
                        onContentHeightReady(layoutHeight)
                    },
                    { error ->
                        Logger.log("ERROR $error")
                        // On error, the height read at this moment is reported instead.
                        onContentHeightReady(ViewUtils.toDp(contentHeight))
                    }
                )
        )
    }


    // Emits the current content height on every layout pass.
    inner class GlobalLayoutEmitter(private val emitter: io.reactivex.FlowableEmitter<Int>) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout callbacks arrive on the main thread; debounce moves emissions to a
            // computation scheduler, hence the observeOn back to the main thread.
            emitter.onNext(ViewUtils.toDp(contentHeight))
        }
    }

    fun collapse() {
        expanded = false
        // zoomOut returns false once no further zoom-out is possible, so the loop runs until fully
        // zoomed out, calling it up to twice per pass.
        runCatching {
            while (zoomOut().also { if (it) zoomOut() });
        }
        // Cancels a pending measurement without disposing the composite, so a later expand can
        // subscribe again.
        compositeDisposable.clear()
        settings.apply {
            runCatching {
                setBuiltInZoomControls(false)
                setDisplayZoomControls(true)
                setSupportZoom(false)
            }
        }
    }

    fun expand() {
        expanded = true
        subscribeContentHeight()
    }

    fun isExpanded() = expanded

    // Non-web URLs are opened in an external app, falling back to its store page.
    inner class UrlOverrideClient : WebViewClient() {
        /**
         * Only URLs other than http, https and javascript are handled here; returning false lets
         * the WebView load the rest itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var intent: Intent? = null
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("javascript:")) {
                try {
                    // The parsed intent supplies only its data URI; the app is started with a
                    // plain VIEW intent, so the parsed package and extras are not passed on.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val uri = Uri.parse(intent.dataString)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                } catch (e: URISyntaxException) {
                    return false
                } catch (e: ActivityNotFoundException) {
                    intent ?: return false
                    if (launchMarketForScheme(intent.scheme)) {
                        return true
                    }
                    if (intent.getPackage() != null) {
                        val pkgName = intent.getPackage()
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
                        } catch (e: ActivityNotFoundException) {
                            return false
                        }
                        return true
                    }
                    return false
                }
            }
            return false
        }
        /**
         * Same flow as the String overload, with the URL taken from the request.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            var intent: Intent? = null
            val url = request?.url.toString()
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("javascript:")) {
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val uri = Uri.parse(intent.dataString)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                } catch (e: URISyntaxException) {
                    return false
                } catch (e: ActivityNotFoundException) {
                    intent ?: return false
                    if (launchMarketForScheme(intent.scheme)) {
                        return true
                    }
                    if (intent.getPackage() != null) {
                        val pkgName = intent.getPackage()
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
                        } catch (e: ActivityNotFoundException) {
                            return false
                        }
                        return true
                    }
                    return false
                }
            }
            return false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While collapsed, every touch is consumed and ignored.
        if (!expanded) {
            return true
        } else {
            // If pointer id 0 is not in the event, it is passed on without changing parent
            // interception.
            if (event.findPointerIndex(0) == -1) {
                return super.onTouchEvent(event)
            } else {
                // With two or more pointers, the parent is asked not to intercept, so a pinch
                // reaches the WebView; one pointer lets the parent scroll again.
                if (event.pointerCount >= 2) {
                    requestDisallowInterceptTouchEvent(true)
                } else {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
            return super.onTouchEvent(event)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Clears and then disposes the subscriptions, stops any load and forgets the remembered
        // HTML.
        if (event == Lifecycle.Event.ON_DESTROY) {
            Logger.log("ProductDetailInfo WebView Destroy")
            compositeDisposable.clear()
            if (!compositeDisposable.isDisposed) {
                compositeDisposable.dispose()
            }
            stopLoading()
            pageUrlRef?.clear()
            pageUrlRef = null
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: ContentHeightListener) {
        this.listener = listener
    }

    interface ContentHeightListener {
        fun onHeightChanged(height: Int)
    }
}
