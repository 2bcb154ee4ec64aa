/*
 * Shows an event web page in a WebView and connects it to the app. onCreate sets up the WebView
 * and loads the launch URL with platform, gender, version and optional A/B group parameters. It
 * then subscribes a debounced stream that runs setAuthToken scripts in the page. injectAuthToken
 * feeds that stream during setup and on every resume, and only for the app's own pages. The page
 * can call back through the "Android" JavaScript interface. Back presses walk the WebView history
 * before closing, and they ask for confirmation when the view model's page indicator flag is true.
 */
package com.norlanor.norvovia.ui.event_web

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityEventWebBinding
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import chrome.WebChromeClientProvider
import com.norvovia.model.ui.ScreenTrackModel
import com.norvovia.model.ui.event_web.EventWebNavigationModel
import core.AccountManager
import core.BuildInfo
import core.DeviceManager
import core.PrefManager
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import mf.setOnClick
import extensions.setVisible
import io.reactivex.subjects.PublishSubject
import bs.Logger
import ef.SchedulerProvider
import webview.EventWebViewClient
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventWebActivity : ViewModelActivity<EventWebViewModel, ActivityEventWebBinding>(R.layout.activity_event_web) {

    companion object {
        /**
         * Confirming the exit dialog closes the whole activity, not just the dialog.
         */
        private fun onExitConfirmed(activity: EventWebActivity, dialog: DialogInterface, which: Int) {
            activity.finish()
        }

        private fun onExitCancelled(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * These must be injected before onCreate's setup runs, because loadInitialUrl,
     * buildAbTestGroup and injectAuthToken read them, and reading an unset lateinit throws.
     */
    @Inject lateinit var build: BuildInfo
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var deviceManager: DeviceManager
    @Inject lateinit var prefManager: PrefManager

    override val viewModel: EventWebViewModel by viewModels()
    /**
     * This is created on first use in setupWebView, where binding is already being read.
     */
    private val webViewInterface by lazy {
        EventWebViewInterface(this, binding.root)
    }

    /**
     * It carries complete javascript: URLs. A PublishSubject replays nothing, so only scripts
     * emitted while the subscription is active reach the WebView.
     */
    private val loadAuthTokenScript by lazy {
        PublishSubject.create<String>()
    }

    private fun setupWebView() {

        val title = intent.getStringExtra("com_norlanor_norvovia_intent_title") ?: ""
        setHeaderTitle(title)

        binding.webView.apply {
            webViewClient = EventWebViewClient(this@EventWebActivity)
            webChromeClient = WebChromeClientProvider.create()
            settings.apply {
                // JavaScript must be on for the javascript: URLs loaded later. LOAD_NO_CACHE makes
                // every load go to the network instead of the cache.
                javaScriptEnabled = true
                cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                builtInZoomControls = true
                setSupportZoom(true)
                textZoom = 100
                displayZoomControls = false
                domStorageEnabled = true
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Third-party cookies are enabled per WebView, which is why binding.webView is passed
            // here.
            setAcceptThirdPartyCookies(binding.webView, true)
        }
        binding.webView.addJavascriptInterface(webViewInterface, "Android")
        loadInitialUrl(binding.webView)

        injectAuthToken()
    }

    private fun loadInitialUrl(webView: WebView) {

        var loadUrl = intent.getStringExtra("com_norlanor_norvovia_intent_url")
        // finish() does not stop the caller, so setupWebView carries on after this return.
        if (loadUrl.isNullOrEmpty()) {
            finish()
            return
        }
        // normalizeScheme lowercases the scheme. For a URL whose query is id=3, the query then
        // ends with id=3&platform=android&gender_id=men&app_version= followed by build.version().
        val url = Uri.parse(loadUrl)
            .normalizeScheme()
            .buildUpon()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("gender_id", "men")
            .appendQueryParameter("app_version", build.version())

        val buildAbTestGroup = buildAbTestGroup()
        if (buildAbTestGroup != null) {
            url.appendQueryParameter("norvovia_ab_test_group", buildAbTestGroup)
        }
        loadUrl = url.toString()
        loadUrl.let {
            webView.loadUrl(it)
        }
    }

    /**
     * Only one preference feeds the list, so the result is either null when that preference is
     * empty or that single value, which joinToString leaves unchanged.
     */
    private fun buildAbTestGroup(): String? {
        val abTestGroup = ArrayList<String>()
        prefManager.getString("key_crm_ab_test").let {
            if (it.isNotEmpty()) abTestGroup.add(it)
        }
        return if (abTestGroup.isEmpty()) {
            null
        } else {
            val result = abTestGroup.joinToString(",")
            result
        }
    }

    private fun setupBackButton() {
        binding.ivBack.setOnClick {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView()
        setupBackButton()
        subscribeAuthTokenInjection()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Returning true consumes the back key, so the default handling never runs and
        // handleBackPress decides alone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // This runs before super.onResume. Because shouldReinjectAuthToken returns true, every
        // resume queues a fresh script, so a token that changed while the screen was paused
        // reaches the page.
        if (shouldReinjectAuthToken()) { injectAuthToken() }
        super.onResume()
    }

    // distinctUntilChanged in subscribeAuthTokenInjection drops a token the page already has
    private fun shouldReinjectAuthToken() = true

    private fun handleBackPress() {
        when {
            // History comes first. The exit prompt appears only when the view model's flag is
            // true; otherwise the activity closes directly.
            binding.webView.canGoBack() -> {
                binding.webView.goBack()
            }
            viewModel.getPageIndicatorLiveData().value == true -> showExitDialog()
            else -> finish()
        }
    }

    fun injectAuthToken() {
        // Only the app's own pages are handed the sign-in token and device id
        if (!NorvoviaUrls.isOwnPage(binding.webView.url)) return
        // user_type is member when logged in and user otherwise. For example, a guest produces
        // setAuthToken('user', token, device id).
        val access_token = accountManager.getAccessToken()
        val device_id = deviceManager.deviceUuid()
        val user_type = if (accountManager.isLoggedIn()) "member" else "user"
        val token = "javascript:setAuthToken('${user_type}','${access_token}','${device_id}')"
        // The script is not loaded directly. The subscriber debounces for 100 ms, so calls from
        // setup and onResume in quick succession collapse to the last script.
        loadAuthTokenScript.onNext(token)
    }


    fun injectFortuneUserInfo() {
        val userInfo = prefManager.getString("fortune_user_info")
        // An empty preference sends nothing. Otherwise the value is placed inside a JavaScript
        // backtick template literal and loaded at once, without going through the debounced
        // subject.
        if (userInfo.isEmpty()) { return }
        val token = "javascript:fortuneEventHandler(`$userInfo`)"
        Logger.log("Load JavaScript $token")
        binding.webView.loadUrl(token)
    }

    private fun subscribeAuthTokenInjection() {
        // The subscription is handed to the view model's disposable container, which owns its
        // lifetime.
        viewModel.addDisposable(
        loadAuthTokenScript.debounce(100, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                // The script carries the access token, so it is not logged
                Logger.log("Load JavaScript setAuthToken")
                binding.webView.loadUrl(it)
            }
            .subscribe()
        )
    }

    private fun setHeaderTitle(title: String) {
        if (title.isEmpty()) {
            // Falls back to the fixed default title whenever the intent or the page supplies an
            // empty one.
            binding.tvTitle.text = "이벤트"
        } else {
            binding.tvTitle.text = title
        }
    }

    fun applyNavigationBar(model: EventWebNavigationModel) {
        Logger.log("setNavigationBar $model")

        // isHidden is compared with false, so a null value hides the header just as true does. A
        // null title keeps the current text.
        if (model.isHidden == false) {
            binding.clHeader.setVisible(true)
            model.title?.let { setHeaderTitle(it) }
        } else {
            binding.clHeader.setVisible(false)
        }
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.exit_event_confirm)
            .setPositiveButton(R.string.confirm, { dialog, which ->
                onExitConfirmed(this, dialog, which)
            })
            .setNegativeButton(R.string.cancel, { dialog, which ->
                onExitCancelled(dialog, which)
            })
            .show()
    }

    /**
     * Delegates so that screen tracking reads the title and event id from the view model's saved
     * state.
     */
    fun getScreenTrackModel(): ScreenTrackModel {
        return viewModel.getScreenTrackModel()
    }

}
