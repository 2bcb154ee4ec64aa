/*
 * Links and unlinks social login providers for the current member and shows which providers are
 * connected. The link and unlink calls send a SocialAccountsBody through the response transformer
 * on the IO scheduler, pass any returned member to currentMember.refreshMember, and keep the
 * loading indicator on from subscription until the chain ends. onPostCreate rebuilds the two
 * provider rows from connectedSocialAccounts on every member emission. The click handlers read one
 * member snapshot and choose a view call from whether the provider is connected and whether the
 * member has a password.
 */
package com.norlanor.norvovia.view_setting.presenter

import android.view.View
import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.SocialAccountSettingContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SocialAccountSettingPresenter(
        view: SocialAccountSettingContract.View, environment: Environment
) : SocialAccountSettingContract.Presenter(view, environment) {

    override fun reqAuthSocialAccount(provider: String, providerToken: String) {
        environment.apiManager.getService(MemberApi::class.java)
                .linkSocialAccounts(SocialAccountsBody(provider, providerToken))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    it.data?.member?.let {
                        environment.currentMember.refreshMember(it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.setLoading(true)
                }
                .doFinally {
                    view.setLoading(false)
                }
                .doOnError {
                    Timber.e(it, "reqAuthSocialAccount: ")
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                }
                .compose(bindToLifecycle())
                .subscribe({}, {})
    }

    override fun deleteAuthSocialAccount(provider: String) {
        // Same chain as linking; the body carries only the provider, without a token.
        environment.apiManager.getService(MemberApi::class.java)
                .unlinkSocialAccounts(SocialAccountsBody(provider))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    it.data?.member?.let {
                        environment.currentMember.refreshMember(it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .doOnError {
                    Timber.e(it, "deleteAuthSocialAccount: ")
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                }
                .compose(bindToLifecycle())
                .subscribe({}, {})
    }

    override fun onPostCreate() {
        super.onPostCreate()

        environment.currentMember.memberFlowable
                .doOnError(Timber::e)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe {
                    // Both rows are hidden first, so a provider missing from the new list
                    // disappears; each emission rebuilds the state from scratch.
                    view.setNaverVisibility(View.GONE)
                    view.setKakaoVisibility(View.GONE)

                    it.connectedSocialAccounts
                            .forEach {
                                // Provider strings other than the two known ones change nothing
                                // and are logged at debug level.
                                when (it) {
                                    "naver" -> view.setNaverVisibility(View.VISIBLE)
                                    "kakao" -> view.setKakaoVisibility(View.VISIBLE)
                                    else -> Timber.d("No matched provider found: $it")
                                }
                            }
                }
    }

    override fun onNaverClicked() {
        // take(1) reads the current member once and then completes; if the stream has not emitted,
        // the click does nothing.
        environment.currentMember.memberFlowable
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { member ->
                if (member.connectedSocialAccounts.contains("naver")) {
                    // With this provider connected, a member who has a password gets
                    // showProviderDisconnected, and one without a password gets
                    // showProviderConnected.
                    if (member.hasPassword) {
                        view.showProviderDisconnected("naver")
                    } else {
                        view.showProviderConnected("naver")
                    }
                } else {
                    // A member without this provider triggers onAccountDeleted.
                    view.onAccountDeleted()
                }
            }
    }

    override fun onKakaoClicked() {
        // Same snapshot read as the other provider's click, with the same branches on connection
        // and password.
        environment.currentMember.memberFlowable
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { member ->
                if (member.connectedSocialAccounts.contains("kakao")) {
                    if (member.hasPassword) {
                        view.showProviderDisconnected("kakao")
                    } else {
                        view.showProviderConnected("kakao")
                    }
                } else {
                    // Unlike the other provider's handler, a member without this provider only
                    // hides the loading indicator.
                    view.hideLoading()
                }
            }
    }
}
