package com.norlanor.norvovia.view.presenter

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.q
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.ConfigApi
import com.norlanor.norvovia.api.ConfigVarsApi
import com.norlanor.norvovia.api.NorvoviaBasicConfigApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.UserApi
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
import f.b.c0.d_2
import f.b.c0.e_2
import f.b.f_2
import retrofit2.Response

class SplashPresenter(view: SplashContract.View, environment: Environment) : SplashContract.Presenter(view, environment) {

    private object InitErrorHandler : f.b.c0.f_2<Throwable, k.a.a<out Unit>> {
        override fun apply(t: Throwable): k.a.a<out Unit> {
            // Initialization errors are logged here under the "app Initiate" tag.
            m.a.a.c(t, "app Initiate: ")
            return f_2.C()
        }
    }

    /**
     * Publishing on BackBus supplies one of the three signals that onPostCreate combines before it
     * shows the maintenance screen.
     */
    private object ConfigVarsLoadedConsumer : d_2<ConfigVars> {
        override fun b(t: ConfigVars) {
            BackBus.publish()
        }
    }

    private val _randomTitleImage = q<Int>()

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        when (activityResultEvent.requestCode) {
            // app update request code
            12311 -> {
                // Any result other than RESULT_OK after the update flow closes the screen. The app
                // cannot continue without the update.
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

    override fun checkSystem() {
        environment.apiManager.getApi(ConfigApi::class.java)
            .getConfig()
            .r0(f.b.i0.a.c())
            .Z(f.b.z.b.a.a())
            .n(bindToLifecycle())
            .n0(object : d_2<ConfigResponse> {
                override fun b(response: ConfigResponse) {
                    val server = response.server
                    // A maintenance flag stops startup here: only the server message is shown, and
                    // neither remote config nor the update check runs.
                    if (server != null && server.isMaintenance) {
                        view.showMessage(server.description ?: "")
                    } else {
                        environment.remoteConfig.fetchAndActivate()
                            .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                                // onComplete fires whether the fetch succeeded or not, so the
                                // update check always runs. After a failed fetch it reads the
                                // previously activated values.
                                override fun onComplete(task: Task<Boolean>) {
                                    checkAppUpdate()
                                }
                            })
                    }
                }
            }, object : d_2<Throwable> {
                // If the config request fails, startup still continues through remote config and
                // the update check, just as it does when the server is not in maintenance.
                override fun b(t: Throwable) {
                    m.a.a.c(t, "config: ")
                    environment.remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                            override fun onComplete(task: Task<Boolean>) {
                                checkAppUpdate()
                            }
                        })
                }
            })
    }

    fun checkAppUpdate() {
        val currentVersionCode = environment.build.versionCode.toLong()
        // The key means "force update when below". For example, with versionCode 100, latest 105
        // and force 102, hasUpdate and isForceUpdate are both true. With force 100, only hasUpdate
        // is true, because the comparison is strict. A missing remote value reads as 0, which
        // turns both flags off.
        val forceUpdateVersion = environment.remoteConfig.getLong(environment.applicationContext.getString(R.string.key_force_update_version_below))
        val latestVersion = environment.remoteConfig.getLong(environment.applicationContext.getString(R.string.key_latest_app_version))
        val hasUpdate = latestVersion > currentVersionCode
        val isForceUpdate = forceUpdateVersion > currentVersionCode

        if (environment.build.isUpdateCheckEnabled && hasUpdate) {
            environment.appUpdateManager.a()
                .addOnCompleteListener(object : com.google.android.play.core.tasks.OnCompleteListener<d.c.a.f.a.a.a> {
                    override fun onComplete(task: com.google.android.play.core.tasks.Task<d.c.a.f.a.a.a>) {
                        if (task.g()) {
                            // 2: update available, 3: update already in progress
                            val needUpdate = task.result.q()
                            if (needUpdate == 2) {
                                if (isForceUpdate) {
                                    // 1: immediate update, 12311: app update request code
                                    view.startAppUpdate(environment.appUpdateManager, task.result, 1, 12311)
                                } else {
                                    // On this path neither publishUserToken nor getConfigVars is
                                    // called, so startup does not continue from here.
                                    view.showLoading()
                                }
                            } else if (isForceUpdate && needUpdate == 3) {
                                view.startAppUpdate(environment.appUpdateManager, task.result, 1, 12311)
                            } else {
                                // Every path that continues startup uses this same rule: with no
                                // auth token, publish one first, which then leads to
                                // getConfigVars. With a token, go straight to getConfigVars.
                                if (environment.currentUser.authToken.isNullOrEmpty()) {
                                    publishUserToken()
                                } else {
                                    getConfigVars()
                                }
                            }
                        } else {
                            // The update info could not be fetched. A forced update goes to the
                            // intro and a non-forced one shows loading; startup does not continue
                            // on either path.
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

    override fun onUpdateDialogCancelClick() {
        if (environment.currentUser.authToken.isNullOrEmpty()) {
            publishUserToken()
        } else {
            getConfigVars()
        }
    }

    override fun publishUserToken() {
        val deviceToken = environment.deviceManager.getDeviceToken(environment.applicationContext)
        publishUserToken(deviceToken)
    }

    override fun randomTitleImage(): LiveData<Int> {
        return _randomTitleImage
    }

    private fun publishUserToken(deviceToken: String): f.b.a0.b_2 {
        return environment.apiManager.getApi(UserApi::class.java)
            .publishUserToken(PublishUserTokenBody(deviceToken))
            .r0(f.b.i0.a.c())
            .z(object : d_2<String> {
                // The token is stored in an earlier step than the consumer that calls
                // getConfigVars. So currentUser.authToken is already set when the config requests
                // start.
                override fun b(t: String) {
                    environment.currentUser.authToken = t
                }
            })
            .Z(f.b.z.b.a.a())
            .n(bindUntilEvent(com.trello.rxlifecycle2.d.a.RESUME))
            .n0(object : d_2<String> {
                override fun b(t: String) {
                    getConfigVars()
                }
            }, object : d_2<Throwable> {
                // A failed token request leads to the same update dialog as a failed config load.
                override fun b(t: Throwable) {
                    m.a.a.c(t, "publishUserToken: ")
                    view.showUpdateDialog()
                }
            })
    }

    private fun getSpecialPriceSubscriptionTopics(): f_2<JSendResponse<SubscribeSpecialPriceResponse>> {
        return environment
            .apiManager
            .getApi(MemberApi::class.java)
            .getSpecialPriceNotificationTopics(environment.preferencesManager.gender)
            .T(environment.apiManager.scheduler)
            .r0(f.b.i0.a.c())
    }

    private fun getMemberInfo(): f_2<Member> {
        return environment
            .apiManager
            .getApi(MemberApi::class.java)
            .getMember()
            .r0(f.b.i0.a.c())
    }

    private fun getUserInfo(): f_2<JSendResponse<UserResponse>> {
        return environment
            .apiManager
            .getApi(UserApi::class.java)
            .getUser()
            .T(environment.apiManager.scheduler)
            .r0(f.b.i0.a.c())
    }

    fun getConfigVars() {
        // A member refreshes member data and then the special-price subscription state. Otherwise
        // the user data is refreshed. Either branch emits a JSend response, and the next step
        // ignores its value. The branch only fixes the order of the requests.
        val memberInfoFlow = if (environment.currentMember.hasMember()) {
            getMemberInfo()
                .z(environment.currentMember::refresh)
                .t0(object : f.b.c0.f_2<Member, k.a.a<out JSendResponse<SubscribeSpecialPriceResponse>>> {
                    override fun apply(t: Member): k.a.a<out JSendResponse<SubscribeSpecialPriceResponse>> {
                        return getSpecialPriceSubscriptionTopics()
                    }
                })
                .z(object : d_2<JSendResponse<SubscribeSpecialPriceResponse>> {
                    override fun b(t: JSendResponse<SubscribeSpecialPriceResponse>) {
                        environment
                            .preferencesManager
                            .putBoolean("is_special_price_subscribed", t.data?.payload?.isSubscribed ?: false)
                    }
                })
        } else {
            getUserInfo()
                .z(object : d_2<JSendResponse<UserResponse>> {
                    override fun b(t: JSendResponse<UserResponse>) {
                        // A response without a user leaves currentUser unchanged.
                        if (t.data?.user != null) {
                            environment.currentUser.refreshUser(t.data.user)
                        }
                    }
                })
        }

        val configFlow = memberInfoFlow
            .t0(object : f.b.c0.f_2<JSendResponse<out JSendData<Meta>>, k.a.a<out Response<JSendResponse<NorvoviaBasicConfigResponse>>>> {
                override fun apply(t: JSendResponse<out JSendData<Meta>>): k.a.a<out Response<JSendResponse<NorvoviaBasicConfigResponse>>> {
                    return environment
                        .apiManager
                        .getApi(NorvoviaBasicConfigApi::class.java)
                        .getNorvoviaBasicConfig()
                        .r0(f.b.i0.a.c())
                }
            })
            .z(object : d_2<Response<JSendResponse<NorvoviaBasicConfigResponse>>> {
                override fun b(t: Response<JSendResponse<NorvoviaBasicConfigResponse>>) {
                    NorvoviaConfigManager.setDefaultLabel(
                        environment.remoteConfig.getString("norvovia_basic_category_name")
                    )
                    // The payload is null when the response has no body or no payload. Retrofit
                    // returns no body for non-2xx responses.
                    NorvoviaConfigManager.loadConfig(t.body()?.data?.payload)
                }
            })
            .t0(object : f.b.c0.f_2<Response<JSendResponse<NorvoviaBasicConfigResponse>>, k.a.a<out ConfigVars>> {
                override fun apply(t: Response<JSendResponse<NorvoviaBasicConfigResponse>>): k.a.a<out ConfigVars> {
                    return environment.apiManager
                        .getApi(ConfigVarsApi::class.java)
                        .getConfigVars()
                        .r0(f.b.i0.a.c())
                }
            })

        configFlow
            .z(ReviewPointManager::setConfigVars)
            .Z(f.b.z.b.a.a())
            .n(bindUntilEvent(com.trello.rxlifecycle2.d.a.RESUME))
            .n0(ConfigVarsLoadedConsumer, object : d_2<Throwable> {
                // An error anywhere in the member/user, basic-config or config-vars requests ends
                // the whole chain here.
                override fun b(t: Throwable) {
                    m.a.a.c(t, "getConfigVars: ")
                    view.showUpdateDialog()
                }
            })
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
        for (attrKey in attributionData.keys) {
            val attrValue = attrKey + " = " + attributionData[attrKey]
            m.a.a.i("DEEP_LINK").a("Deeplink attribute: $attrValue")
        }
        // deep_link_value takes precedence over link. An empty string is still published so the
        // combined startup signal is not held back. onPostCreate treats an empty string as "no
        // deep link".
        DeepLinkBus.publish(attributionData["deep_link_value"] ?: attributionData["link"] ?: "")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        m.a.a.i("DEEP_LINK").a("onAttributionFailure : %s", errorMessage)
        DeepLinkBus.publish("")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        m.a.a.i("DEEP_LINK").a("onConversionDataFail : %s", errorMessage)
        DeepLinkBus.publish("")
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any?>) {
        for (attrKey in conversionData.keys) {
            val attrValue = attrKey + " = " + conversionData[attrKey]
            m.a.a.i("DEEP_LINK").a("AppsFlyer ConversionData: $attrValue")
        }
        // Only non-organic first launches that carry deep_link_value are forwarded as a deep link.
        // A missing key compares as the string "null", so it never matches.
        if (conversionData["af_status"].toString() == "Non-organic" &&
                conversionData["is_first_launch"].toString() == "true" &&
                conversionData.containsKey("deep_link_value")
        ) {
            val attributionData = mutableMapOf<String, String>()
            for (entry in conversionData.entries) {
                // Null values become the string "null".
                attributionData.put(entry.key, entry.value.toString())
            }
            onAppOpenAttribution(attributionData)
        } else {
            DeepLinkBus.publish("")
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()

        f_2.l(
            BackBus.subject,
            CancelBus.subject,
            DeepLinkBus.subject,
            e_2<Unit, Unit, String, Unit> { _, _, appsFlyerDeepLink ->
                if (appsFlyerDeepLink.isNotEmpty()) {
                    intentData.data = Uri.parse(appsFlyerDeepLink)
                }
            })
            .f0(InitErrorHandler)
            .n(bindToLifecycle())
            .Z(f.b.z.b.a.a())
            .m0(object : d_2<Unit> {
                override fun b(t: Unit) {
                    view.showMaintenance()
                }
            })

        // The range is inclusive, so this posts either 0 or 1.
        _randomTitleImage.k((0..1).random())
    }

}
