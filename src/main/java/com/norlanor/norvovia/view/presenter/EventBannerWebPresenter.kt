/*
 * Loads an event web page from the intent's url, with platform, gender and app version query
 * parameters added. On resume and refresh it passes the caller's credentials into the page through
 * a JavaScript call. The parsed uri is kept so a refresh can rebuild the same url. An OrderNumBus
 * emission closes the screen.
 */
package com.norlanor.norvovia.view.presenter

import android.content.Intent
import android.net.Uri
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.EventBannerWebContract
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class EventBannerWebPresenter(view: EventBannerWebContract.View,
                              environment: Environment) : EventBannerWebContract.Presenter(view, environment) {

    private var uri: Uri? = null

    private fun buildUrl(uri: Uri): String {
        val builder = uri.normalizeScheme().buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("gender_id", environment.preferencesManager.gender)
                .appendQueryParameter("app_version", environment.build.versionName)
        return builder.toString()
    }

    private fun setAuthToken() {
        // Does nothing unless the view reports that it shows its own page.
        if (!view.showsOwnPage) return
        val deviceUUID = view.deviceUUID
        val type: String
        val token: String
        // A member's login token takes precedence, becoming an empty string when it is null;
        // otherwise the user's auth token is sent. The type argument tells the page which of the
        // two it got.
        if (environment.currentMember.hasMember()) {
            token = environment.currentMember.loginToken ?: ""
            type = "member"
        } else {
            token = environment.currentUser.authToken
            type = "user"
        }
        val js = "javascript:setAuthToken('$type','$token','$deviceUUID')"
        view.loadUrl(js)
    }

    private fun setTitleText(intent: Intent) {
        var title = intent.getStringExtra("title")
        title = if (title.isNullOrEmpty()) environment.applicationContext.getString(R.string.event) else title
        view.setTitle3(title)
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        setTitleText(intent)
        val url = intent.getStringExtra("url")
        // Without a url nothing is loaded and uri stays null, so onRefresh then does nothing.
        val uri = if(url != null) Uri.parse(url) else null
        uri?.let { view.loadUrl(buildUrl(it)) }
        this.uri = uri
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // The screen finishes both on an emitted order number and on a stream error.
        OrderNumBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.finish() }, {
                Timber.e(it, "OrderCreatedEvent: ")
                view.finish()
            })
    }

    override fun onRefresh() {
        uri?.let {
            view.loadUrl(buildUrl(it))
            setAuthToken()
        }
    }

    override fun onResume() {
        super.onResume()
        setAuthToken()
    }
}
