/*
 * EditProfilePresenter runs the edit-profile screen from the current member stream. onPostCreate
 * subscribes to memberFlowable to draw the email, the linked providers and the phone state, and
 * closes the view whenever emptyMemberStateFlowable emits. After the first member arrives it
 * fetches a fresh copy from the server. Link and unlink requests go through MemberApi and push any
 * returned member into currentMember, which makes the same memberFlowable subscription redraw the
 * screen. Every subscription is bound to the lifecycle through bindToLifecycle.
 */
package com.norlanor.norvovia.view_setting.presenter

import android.app.Activity
import android.view.View
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.requests.SocialAccountsBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.EditProfileContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class EditProfilePresenter(
    view: EditProfileContract.View,
    environment: Environment
) : EditProfileContract.Presenter(view, environment) {
    /**
     * Sends the server's member to refreshMember, which feeds memberFlowable and so redraws the
     * screen. There is no observeOn, so refreshMember runs on an io thread, and errors are only
     * written to the debug log.
     */
    private fun getProfile() {
        environment.apiManager.getService(MemberApi::class.java)
            .getMember()
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .subscribe(
                environment.currentMember::refreshMember,
                Timber::d
            )
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        // The base class handles the event first. Any result code other than RESULT_OK, such as a
        // cancel, then closes the screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }

    /**
     * Unlinks one provider. The lifted response transformer turns a failed response into an error,
     * so doOnNext only sees responses the transformer passes on.
     */
    override fun deleteAuthSocialAccount(provider: String) {
        environment.apiManager.getService(MemberApi::class.java)
            .unlinkSocialAccounts(SocialAccountsBody(provider = provider))
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Refreshes only when the response carries a member. If data or member is null,
                // the current state stays as it is, the chain still completes and doFinally clears
                // the loading state.
                val member: Member? = it.data?.member
                if (member != null) {
                    environment.currentMember.refreshMember(member)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setLoading(true) }
            .doFinally { view.setLoading(false) }
            .doOnError {
                // The error is logged and shown here. The empty error callback in subscribe only
                // keeps the error from reaching RxJava's global error handler.
                Timber.e(it, "deleteAuthSocialAccount: ")
                view.showErrorMessage(environment.apiManager.getErrorMessage(it))
            }
            .compose(bindToLifecycle())
            .subscribe({}, {})
    }

    /**
     * Reads a single member emission through take(1). For a linked Kakao account, hasPassword
     * chooses between showProviderDisconnected and showProviderConnected. When Kakao is not
     * linked, only hideLoading is called.
     */
    override fun onKakaoClicked() {
        environment.currentMember
            .memberFlowable
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // The provider is found by an exact string match against connectedSocialAccounts.
                if (it.connectedSocialAccounts.contains("kakao")) {
                    if (it.hasPassword)
                        view.showProviderDisconnected("kakao")
                    else
                        view.showProviderConnected("kakao")
                } else view.hideLoading()
            }
    }

    override fun onNaverClicked() {
        environment.currentMember
            .memberFlowable
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // When an account is linked, the choice depends only on hasPassword, as in
                // onKakaoClicked. When it is not linked, this offers the Naver connect dialog.
                if (it.connectedSocialAccounts.contains("naver")) {
                    if (it.hasPassword)
                        view.showProviderDisconnected("naver")
                    else
                        view.showProviderConnected("naver")
                } else view.onAccountDeleted()
            }
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Any emission closes the screen. Errors are logged, and the screen stays open.
        environment.currentMember.emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                view.finishView()
            }, Timber::e)

        environment.currentMember.memberFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ member ->

                view.showEmail(member.email ?: "")

                // Both flags are reset first, so a provider that was unlinked since the last
                // emission shows as disconnected. Only providers still in the list are set back to
                // true.
                view.setKakaoConnected(false)
                view.setNaverConnected(false)

                // Unknown names are logged and skipped. For example, ["kakao", "apple"] gives
                // Kakao true, Naver false and one debug log line.
                member.connectedSocialAccounts.forEach { p ->
                    when (p) {
                        "kakao" -> view.setKakaoConnected(true)
                        "naver" -> view.setNaverConnected(true)
                        else -> Timber.d("No matched provider found: $p")
                    }
                }

                // A null or empty phone number shows the verify entry and hides the Naver row. Any
                // other value hides the verify entry, shows the Naver row and displays the number.
                if (member.phoneNumber.isNullOrEmpty()) {
                    view.setPhoneVerifyVisibility(View.VISIBLE)
                    view.setNaverVisibility(View.GONE)
                } else {
                    view.setPhoneVerifyVisibility(View.GONE)
                    view.setNaverVisibility(View.VISIBLE)
                    view.showPhoneNumber("")
                    view.showPhoneNumber(member.phoneNumber)
                }
            }, Timber::e)

        // take(1) waits for the first member emission, so getProfile runs once per onPostCreate
        // and only after a member exists.
        environment.currentMember
            .memberFlowable
            .take(1)
            .compose(bindToLifecycle())
            .subscribe({
                getProfile()
            }, Timber::d)
    }

    /**
     * Records the click point in analytics before opening the dialog.
     */
    override fun onVerifyPhoneClicked() {
        environment.analyticsManager.setFirebaseClickPoint(
            AnalyticsEvent.POINT_VALUE_MY_INFORMATION,
            ScreenLabel.PROFILE_RE_AUTH_PHONE
        )
        view.showWithdrawConfirm()
    }

    /**
     * Links a provider using its token. It follows the same chain as deleteAuthSocialAccount:
     * transformer, io thread, member refresh, loading state and error display.
     */
    override fun reqAuthSocialAccount(provider: String, providerToken: String) {
        environment.apiManager.getService(MemberApi::class.java)
            .linkSocialAccounts(
                SocialAccountsBody(
                    provider = provider,
                    providerToken = providerToken
                )
            )
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // As in deleteAuthSocialAccount, a response without a member leaves currentMember
                // unchanged.
                val member: Member? = it.data?.member
                if (member != null) {
                    environment.currentMember.refreshMember(member)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setLoading(true) }
            .doFinally { view.setLoading(false) }
            .doOnError {
                Timber.e(it, "reqAuthSocialAccount: ")
                view.showErrorMessage(environment.apiManager.getErrorMessage(it))
            }
            .compose(bindToLifecycle())
            .subscribe({}, {})
    }
}
