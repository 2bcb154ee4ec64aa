/*
 * Drives the splash screen's startup sequence: a server check, then an optional in-app update,
 * then obtaining an auth token if none is stored, then loading member or user data and
 * configuration. checkSystem starts the chain. checkAppUpdate, activityResult and
 * onUpdateDialogCancelClick each lead to the same choice between publishUserToken and
 * getConfigVars, based on whether environment.currentUser already holds an auth token. A
 * successful configuration load publishes on BackBus, and onPostCreate waits until BackBus,
 * CancelBus and DeepLinkBus have each emitted before applying any deep link to the intent and
 * calling the view. The attribution callbacks feed DeepLinkBus, publishing an empty string
 * whenever no usable link exists.
 */
package com.norlanor.norvovia.view.presenter

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.ConfigApi
import com.norlanor.norvovia.api.ConfigVarsApi
import com.norlanor.norvovia.api.NorvoviaBasicConfigApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.BackBus
import com.norlanor.norvovia.events.CancelBus
import com.norlanor.norvovia.events.DeepLinkBus
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.models.ConfigVars
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.requests.PublishUserTokenBody
import com.norlanor.norvovia.models.responses.ConfigResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.NorvoviaBasicConfigResponse
import com.norlanor.norvovia.models.responses.SubscribeSpecialPriceResponse
import com.norlanor.norvovia.models.responses.UserResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.SplashContract
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import retrofit2.Response
import timber.log.Timber

class SplashPresenter(view: SplashContract.View, environment: Environment) : SplashContract.Presenter(view, environment) {

    /**
     * Logs any error from the combined bus stream in onPostCreate and replaces it with an empty
     * Flowable, so the stream completes instead of reaching a subscriber that has no error
     * handler.
     */
    private object InitErrorHandler : Function<Throwable, Publisher<out Unit>> {
        override fun apply(t: Throwable): Publisher<out Unit> {
            Timber.e(t, "app Initiate: ")
            return Flowable.empty()
        }
    }

    /**
     * Final consumer of getConfigVars. The emitted ConfigVars is ignored; only its arrival
     * matters, because it supplies the BackBus signal that the combineLatest in onPostCreate waits
     * for.
     */
    private object ConfigVarsLoadedConsumer : Consumer<ConfigVars> {
        override fun accept(t: ConfigVars) {
            BackBus.publish()
        }
    }

    /**
     * Backing field for randomTitleImage. It is set once in onPostCreate and exposed only as
     * read-only LiveData.
     */
    private val _randomTitleImage = MutableLiveData<Int>()

    /**
     * Handles the result of the update flow that checkAppUpdate starts with request code 12311.
     * Acceptance continues startup as if no update were needed. Any other result code closes the
     * screen, including a cancelled forced update. Other request codes are left to the superclass.
     */
    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        when (activityResultEvent.requestCode) {
            // app update request code
            12311 -> {
                when (activityResultEvent.resultCode) {
                    Activity.RESULT_OK -> {
                        if (environment.currentUser.authToken.isNullOrEmpty()) {
                            publishUserToken()
                        } else {
                            getConfigVars()
                        }
                    }
                    else -> view.finish()
                }
            }
        }
    }

    /**
     * Loads the server config first. A maintenance flag stops the chain and shows the server's
     * description, or an empty message if there is none. Otherwise, and also when the request
     * fails, remote config is fetched and activated. checkAppUpdate then runs on completion
     * whether or not that fetch succeeded, so a failed config request does not block startup.
     */
    override fun checkSystem() {
        environment.apiManager.getService(ConfigApi::class.java)
            .getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<ConfigResponse> {
                override fun accept(response: ConfigResponse) {
                    val server = response.server
                    if (server != null && server.isMaintenance) {
                        view.showMessage(server.description ?: "")
                    } else {
                        environment.remoteConfig.fetchAndActivate()
                            .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                                override fun onComplete(task: Task<Boolean>) {
                                    checkAppUpdate()
                                }
                            })
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    Timber.e(t, "config: ")
                    environment.remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                            override fun onComplete(task: Task<Boolean>) {
                                checkAppUpdate()
                            }
                        })
                }
            })
    }

    /**
     * Compares the installed version code with two remote config numbers. Example: installed 120,
     * latest 125 and force threshold 122 make hasUpdate and isForceUpdate both true. A threshold
     * of 120 would leave isForceUpdate false, because the comparison is strict. The store is
     * queried only for release builds with a newer version advertised; every other case goes
     * straight to the token-or-config step.
     */
    fun checkAppUpdate() {
        val currentVersionCode = environment.build.versionCode.toLong()
        val forceUpdateVersion = environment.remoteConfig.getLong(environment.applicationContext.getString(R.string.key_force_update_version_below))
        val latestVersion = environment.remoteConfig.getLong(environment.applicationContext.getString(R.string.key_latest_app_version))
        val hasUpdate = latestVersion > currentVersionCode
        val isForceUpdate = forceUpdateVersion > currentVersionCode

        if (environment.build.isRelease && hasUpdate) {
            environment.appUpdateManager.appUpdateInfo
                .addOnCompleteListener(object : com.google.android.play.core.tasks.OnCompleteListener<AppUpdateInfo> {
                    override fun onComplete(task: com.google.android.play.core.tasks.Task<AppUpdateInfo>) {
                        if (task.isSuccessful) {
                            // When the store reports an update, a forced one starts the immediate
                            // flow and its result returns through activityResult. An optional one
                            // only shows loading, and the startup chain does not continue from
                            // here.
                            val needUpdate = task.result.updateAvailability()
                            if (needUpdate == UpdateAvailability.UPDATE_AVAILABLE) {
                                if (isForceUpdate) {
                                    // 1: immediate update, 12311: app update request code
                                    view.startUpdateFlow(environment.appUpdateManager, task.result, 1, 12311)
                                } else {
                                    view.showLoading()
                                }
                            } else if (isForceUpdate && needUpdate == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                // An update already in progress is resumed with the same immediate
                                // flow, but only when the update is forced.
                                view.startUpdateFlow(environment.appUpdateManager, task.result, 1, 12311)
                            } else {
                                // No applicable update, so startup continues with the
                                // token-or-config step.
                                if (environment.currentUser.authToken.isNullOrEmpty()) {
                                    publishUserToken()
                                } else {
                                    getConfigVars()
                                }
                            }
                        } else {
                            // If the store query fails, this branch starts neither token nor
                            // config loading.
                            if (isForceUpdate) {
                                view.showIntro()
                            } else {
                                view.showLoading()
                            }
                        }
                    }
                })
        } else {
            if (environment.currentUser.authToken.isNullOrEmpty()) {
                publishUserToken()
            } else {
                getConfigVars()
            }
        }
    }

    /**
     * Re-runs the token-or-config step, so dismissing the dialog continues startup along the same
     * path as the other callers.
     */
    override fun onUpdateDialogCancelClick() {
        if (environment.currentUser.authToken.isNullOrEmpty()) {
            publishUserToken()
        } else {
            getConfigVars()
        }
    }

    override fun publishUserToken() {
        // Reads the device token and sends it. The returned Disposable is not kept, because the
        // subscription is bound to the lifecycle.
        val deviceToken = environment.deviceManager.getDeviceToken(environment.applicationContext)
        publishUserToken(deviceToken)
    }

    override fun randomTitleImage(): LiveData<Int> {
        return _randomTitleImage
    }

    /**
     * Exchanges the device token for an auth token. The token is stored in doOnNext on the IO
     * thread, before observeOn, so it is saved before getConfigVars starts. bindUntilEvent(RESUME)
     * disposes the request when the activity next resumes, and a response arriving after that is
     * dropped. A failure shows the update dialog.
     */
    private fun publishUserToken(deviceToken: String): Disposable {
        return environment.apiManager.getService(UserApi::class.java)
            .publishUserToken(PublishUserTokenBody(deviceToken))
            .subscribeOn(Schedulers.io())
            .doOnNext(object : Consumer<String> {
                override fun accept(t: String) {
                    environment.currentUser.authToken = t
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.RESUME))
            .subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    getConfigVars()
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    Timber.e(t, "publishUserToken: ")
                    view.showUpdateDialog()
                }
            })
    }

    /**
     * Requests the special-price notification topics for the stored gender. The lift applies the
     * API manager's response transformer, as the user request does.
     */
    private fun getSpecialPriceSubscriptionTopics(): Flowable<JSendResponse<SubscribeSpecialPriceResponse>> {
        return environment
            .apiManager
            .getService(MemberApi::class.java)
            .getSpecialPriceNotificationTopics(environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    }

    private fun getMemberInfo(): Flowable<Member> {
        return environment
            .apiManager
            .getService(MemberApi::class.java)
            .getMember()
            .subscribeOn(Schedulers.io())
    }

    private fun getUserInfo(): Flowable<JSendResponse<UserResponse>> {
        return environment
            .apiManager
            .getService(UserApi::class.java)
            .getUser()
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs the data loading strictly in sequence: member or user info, then basic config, then
     * config vars. Each request is subscribed only after the previous one emits. Both branches of
     * memberInfoFlow must emit a JSendResponse whose data is a JSendData<Meta> subtype, so
     * configFlow can flatMap either one. An error at any step reaches the single error consumer,
     * which shows the update dialog.
     */
    fun getConfigVars() {
        // A known member refreshes the member and then the special-price subscription flag.
        // Otherwise only the plain user is refreshed.
        val memberInfoFlow = if (environment.currentMember.hasMember()) {
            getMemberInfo()
                .doOnNext(environment.currentMember::refreshMember)
                .flatMap(object : Function<Member, Publisher<out JSendResponse<SubscribeSpecialPriceResponse>>> {
                    override fun apply(t: Member): Publisher<out JSendResponse<SubscribeSpecialPriceResponse>> {
                        return getSpecialPriceSubscriptionTopics()
                    }
                })
                .doOnNext(object : Consumer<JSendResponse<SubscribeSpecialPriceResponse>> {
                    // A missing data or payload is stored as false.
                    override fun accept(t: JSendResponse<SubscribeSpecialPriceResponse>) {
                        environment
                            .preferencesManager
                            .putBoolean("is_special_price_subscribed", t.data?.payload?.isSubscribed ?: false)
                    }
                })
        } else {
            getUserInfo()
                .doOnNext(object : Consumer<JSendResponse<UserResponse>> {
                    override fun accept(t: JSendResponse<UserResponse>) {
                        // Only a non-null user replaces the current one; an empty response leaves
                        // it unchanged.
                        if (t.data?.user != null) {
                            environment.currentUser.refreshUser(t.data.user)
                        }
                    }
                })
        }

        // The upstream value only acts as a trigger; its contents are ignored.
        val configFlow = memberInfoFlow
            .flatMap(object : Function<JSendResponse<out JSendData<Meta>>, Publisher<out Response<JSendResponse<NorvoviaBasicConfigResponse>>>> {
                override fun apply(t: JSendResponse<out JSendData<Meta>>): Publisher<out Response<JSendResponse<NorvoviaBasicConfigResponse>>> {
                    return environment
                        .apiManager
                        .getService(NorvoviaBasicConfigApi::class.java)
                        .getNorvoviaBasicConfig()
                        .subscribeOn(Schedulers.io())
                }
            })
            .doOnNext(object : Consumer<Response<JSendResponse<NorvoviaBasicConfigResponse>>> {
                override fun accept(t: Response<JSendResponse<NorvoviaBasicConfigResponse>>) {
                    // The label comes from remote config. On every path into getConfigVars shown
                    // here, fetchAndActivate in checkSystem has completed first. A null body or
                    // payload reaches loadConfig as null.
                    NorvoviaConfigManager.setDefaultLabel(
                        environment.remoteConfig.getString("norvovia_basic_category_name")
                    )
                    NorvoviaConfigManager.loadConfig(t.body()?.data?.payload)
                }
            })
            .flatMap(object : Function<Response<JSendResponse<NorvoviaBasicConfigResponse>>, Publisher<out ConfigVars>> {
                override fun apply(t: Response<JSendResponse<NorvoviaBasicConfigResponse>>): Publisher<out ConfigVars> {
                    return environment.apiManager
                        .getService(ConfigVarsApi::class.java)
                        .getConfigVars()
                        .subscribeOn(Schedulers.io())
                }
            })

        // ReviewPointManager receives the config vars on the IO thread, before the switch to main.
        // Like publishUserToken, the subscription is disposed at the next RESUME event.
        configFlow
            .doOnNext(ReviewPointManager::setConfigVars)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.RESUME))
            .subscribe(ConfigVarsLoadedConsumer, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    Timber.e(t, "getConfigVars: ")
                    view.showUpdateDialog()
                }
            })
    }

    /**
     * Logs every attribute, then publishes deep_link_value. It falls back to link, then to an
     * empty string; a null value for a key counts as absent.
     */
    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
        for (attrKey in attributionData.keys) {
            val attrValue = attrKey + " = " + attributionData[attrKey]
            Timber.tag("DEEP_LINK").d("Deeplink attribute: $attrValue")
        }
        DeepLinkBus.publish(attributionData["deep_link_value"] ?: attributionData["link"] ?: "")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        // A failure still publishes an empty string, so DeepLinkBus emits and the combineLatest in
        // onPostCreate can fire. The empty value leaves the intent data untouched.
        Timber.tag("DEEP_LINK").d("onAttributionFailure : %s", errorMessage)
        DeepLinkBus.publish("")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        // Same as an attribution failure: an empty string lets the startup combination proceed
        // without a link.
        Timber.tag("DEEP_LINK").d("onConversionDataFail : %s", errorMessage)
        DeepLinkBus.publish("")
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>) {
        for (attrKey in conversionData.keys) {
            val attrValue = attrKey + " = " + conversionData[attrKey]
            Timber.tag("DEEP_LINK").d("AppsFlyer ConversionData: $attrValue")
        }
        // Only a non-organic first launch that carries deep_link_value is treated as a deep link.
        // toString on a missing key yields "null", which fails both comparisons. Every value, with
        // nulls as "null", is converted to a string before delegating to onAppOpenAttribution.
        if (conversionData["af_status"].toString() == "Non-organic" &&
                conversionData["is_first_launch"].toString() == "true" &&
                conversionData.containsKey("deep_link_value")
        ) {
            val attributionData = mutableMapOf<String, String>()
            for (entry in conversionData.entries) {
                attributionData.put(entry.key, entry.value.toString())
            }
            onAppOpenAttribution(attributionData)
        } else {
            // Any other conversion result publishes an empty string, so onPostCreate is not left
            // waiting on DeepLinkBus.
            DeepLinkBus.publish("")
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // combineLatest emits only after each of the three buses has emitted once, then again on
        // every later emission from any of them. A non-empty deep link replaces intentData's URI
        // before view.showMaintenance runs on the main thread.
        Flowable.combineLatest(
            BackBus.toObservable(),
            CancelBus.toObservable(),
            DeepLinkBus.toObservable(),
            Function3<Unit, Unit, String, Unit> { _, _, appsFlyerDeepLink ->
                if (appsFlyerDeepLink.isNotEmpty()) {
                    intentData.data = Uri.parse(appsFlyerDeepLink)
                }
            })
            .onErrorResumeNext(InitErrorHandler)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Unit> {
                override fun accept(t: Unit) {
                    view.showMaintenance()
                }
            })

        // The range (0..1) is inclusive, so the value is 0 or 1.
        _randomTitleImage.value = (0..1).random()
    }

}
