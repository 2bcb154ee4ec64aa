/*
 * Runs the profile edit screen. On create it listens for account events and, if the user is logged
 * in, loads the member and renders the email, the Kakao and Naver link flags and the phone state
 * through bindMember. Linking or unlinking a social provider calls the account API and then loads
 * the member again. Each of these chains sets loading on subscribe, clears it on terminate and
 * shows errors as a toast. Every API response passes through a payload mapper and then into
 * accountManager.refresh. Click handlers read the cached member from accountManager.
 */
package com.norlanor.norvovia.presenters

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.view.View
import com.norvovia.model.base.JSendEntity
import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.enums.LoginType
import com.norvovia.model.rxbus.AccountEvent
import com.norvovia.model.ui.AccountModel
import com.norlanor.norvovia.contracts.EditProfileContract
import com.norlanor.norvovia.libs.Environment
import df.EventBus
import ef.SchedulerProvider
import fg.ActivityResultEvent
import go.b_2
import ko.k_2
import uf.ActivityLauncher

class EditProfilePresenter(
        view: EditProfileContract.View,
        environment: Environment
) : EditProfileContract.Presenter(view = view, environment = environment) {

    /**
     * Resolved from entryPoint on first use rather than at construction, then shared by the click
     * handlers, onCreate and every request chain.
     */
    private val accountManager by lazy { entryPoint.accountManager() }

    @SuppressLint("CheckResult")
    override fun activityResult(activityResultEvent: ActivityResultEvent) {
        super.activityResult(activityResultEvent)
        // Any result other than RESULT_OK closes the screen; an OK result needs nothing here
        // beyond the superclass call.
        if (activityResultEvent.resultCode != RESULT_OK) {
            view.finish()
            return
        }
    }

    @SuppressLint("CheckResult")
    override fun deleteAuthSocialAccount(provider: LoginType) {
        // The unlink response is refreshed into accountManager, then flatMap starts a second
        // request. The member it fetches is only given to accountManager.refresh in this chain,
        // not to bindMember.
        reqDeleteAuthSocialV3(provider)
                .doOnSubscribe {
                    view.setLoading(true)
                }
                .flatMap { fetchMember() } // 연동해제 후 다시 유저 정보를 패치 함.
                .toObservable()
                .compose(SchedulerProvider.applySchedulers())
                .compose(bindToLifecycle())
                .doOnNext {
                    view.setLoading(false)
                }
                .doOnTerminate {
                    view.setLoading(false)
                }
                .doOnError {
                    view.showToast(ActivityLauncher.getErrorMessage(it))
                }
                .subscribe()
    }

    override fun onCreate() {
        super.onCreate()

        // Member events rebind the whole view; any other AccountEvent only hides the loader. The
        // stream is bound to the lifecycle.
        EventBus.accountEvents()
                .observeOn(b_2.c())
                .compose(bindToLifecycle())
                .doOnNext {
                    when (it) {
                        is AccountEvent.Member -> bindMember(it.model)

                        else -> view.hideLoading()
                    }
                }
                .subscribe()

        // A logged-out user never triggers a request, so the loader is hidden directly.
        if (accountManager.isLoggedIn()) {
            getProfile()
        } else {
            view.hideLoading()
        }
    }

    override fun onKakaoClicked() {
        // With no cached member the click does nothing.
        val current = accountManager.currentMember() ?: return

        with(current) {
            // Here this is LoginType.KAKAO, passed as the provider, while isConnectedSocialAccount
            // is resolved on current through the outer with.
            with(LoginType.KAKAO) {
                if (isConnectedSocialAccount(this)) {
                    // A connected account with a password asks for password auth; a connected
                    // account without one gets the unlinked view.
                    if (current.hasPassword)
                    // 비밀번호가 활성화 되어있다면
                        view.showPasswordAuth(provider = this)
                    else
                        view.showSocialAccountUnlinked(provider = this)
                } else {
                    view.showLoginSuccess()
                }
            }
        }
    }

    override fun onNaverClicked() {
        val current = accountManager.currentMember() ?: return

        with(current) {
            // Same choice as the Kakao handler, with the provider being NAVER.
            with(LoginType.NAVER) {
                if (isConnectedSocialAccount(this)) {
                    if (current.hasPassword)
                        view.showPasswordAuth(provider = this)
                    else
                        view.showSocialAccountUnlinked(provider = this)
                } else {
                    view.showPhoneVerifyScreen()
                }
            }
        }

    }

    override fun onVerifyPhoneClicked() {
        // The analytics event is logged before the view changes.
        environment.analyticsManager.logEvent(
                FAenums.POINT_VALUE_MY_INFORMATION,
                FirebaseActionEnum.PROFILE_RE_AUTH_PHONE
        )

        view.showProfileUpdated()

    }

    @SuppressLint("CheckResult")
    override fun reqAuthSocialAccount(provider: LoginType, providerToken: String) {
        // The link response is refreshed into accountManager, then the member is fetched and
        // refreshed a second time.
        reqAuthSocialV3(provider, providerToken)
                .doOnSubscribe {
                    view.setLoading(true)
                }
                .flatMap { fetchMember() } // 업데이트 된 프로필 정보를 다시 패치함.
                .toObservable()
                .compose(SchedulerProvider.applySchedulers())
                .compose(bindToLifecycle())
                .doOnTerminate {
                    view.setLoading(false)
                }
                .doOnNext { view.setLoading(false) }
                .doOnError {
                    view.showToast(ActivityLauncher.getErrorMessage(it))
                }
                .subscribe()
    }

    /**
     * A null email is shown as an empty string. Link flags are looked up by the provider's value
     * string.
     */
    private fun bindMember(member: AccountModel.Member) {
        // email
        view.showEmail(member.email ?: "")

        // social account linked
        val socialLinkedKakao = member.isConnectedSocialAccount(LoginType.KAKAO.value)
        val socialLinkedNaver = member.isConnectedSocialAccount(LoginType.NAVER.value)
        view.setKakaoLinked(socialLinkedKakao)
        view.setNaverLinked(socialLinkedNaver)

        // A phone number that is null or empty shows the error and hides the message; otherwise
        // the reverse, so exactly one of the two is visible.
        if (member.phoneNumber.isNullOrEmpty()) {
            view.showErrorResId(View.VISIBLE)
            view.showMessageResId(View.GONE)
        } else {
            view.showErrorResId(View.GONE)
            view.showMessageResId(View.VISIBLE)

            view.showPhoneNumber("") // 초기화
            view.showPhoneNumber(member.phoneNumber ?: "")
        }
    }


    /**
     * Of the fetch chains, only this one renders its result: each fetched entity is wrapped in
     * AccountModel.Member and bound.
     */
    private fun getProfile() =
            fetchMember()
                    .doOnSubscribe { view.setLoading(true) }
                    .toObservable()
                    .compose(SchedulerProvider.applySchedulers())
                    .compose(bindToLifecycle())
                    .doOnTerminate { view.setLoading(false) }
                    .doOnNext { bindMember(AccountModel.Member(member = it)) }
                    .subscribe()

    /**
     * The map and refresh run only on success. A null payload throws inside the mapper, so refresh
     * and later steps are skipped and the error travels downstream.
     */
    private fun fetchMember() =
            environment.dataRepository.accountApi()
                    .getMember()
                    .map(FetchPayloadMapper)
                    .doOnSuccess { accountManager.refresh(it) }

    /**
     * Same pattern as fetchMember against the social auth endpoint, sending the provider as its
     * value.
     */
    private fun reqAuthSocialV3(provider: LoginType, providerToken: String) =
            environment.dataRepository.accountApi()
                    .authSocial(provider = provider.value, providerToken = providerToken)
                    .map(AuthPayloadMapper)
                    .doOnSuccess { accountManager.refresh(it) }

    private fun reqDeleteAuthSocialV3(provider: LoginType) =
            environment.dataRepository.accountApi()
                    .deleteAuthSocial(provider = provider.value)
                    .map(DeleteAuthPayloadMapper)
                    .doOnSuccess { accountManager.refresh(it) }

    /**
     * The payload is cast to a nullable MemberV3Entity. A null payload throws NullPointerException
     * "payload is Null", and a payload of any other type fails the cast instead.
     */
    private object FetchPayloadMapper : k_2<JSendEntity, MemberV3Entity> {
        override fun apply(it: JSendEntity) = (it.payload as MemberV3Entity?) ?: throw NullPointerException("payload is Null")
    }

    private object AuthPayloadMapper : k_2<JSendEntity, MemberV3Entity> {
        override fun apply(it: JSendEntity) = (it.payload as MemberV3Entity?) ?: throw NullPointerException("payload is Null")
    }

    private object DeleteAuthPayloadMapper : k_2<JSendEntity, MemberV3Entity> {
        override fun apply(it: JSendEntity) = (it.payload as MemberV3Entity?) ?: throw NullPointerException("payload is Null")
    }
}
