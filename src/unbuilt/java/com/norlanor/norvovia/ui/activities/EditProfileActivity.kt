/*
 * Shows the user's email, phone number and Kakao/Naver link state, and passes taps on those rows
 * to the presenter, which answers through the View methods below. Kakao linking tries the
 * KakaoTalk app first and falls back to account login. Naver linking runs through the Naver login
 * button and its OAuth listener. Either path ends by handing an access token to
 * presenter.reqAuthSocialAccount. The three lazy dialogs are built once and reused, and each show
 * is guarded by isFinishing and isShowing.
 */
package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.norvovia.model.enums.LoginType
import com.norlanor.norvovia.contracts.EditProfileContract
import com.norlanor.norvovia.presenters.EditProfilePresenter
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.account.VerifyPhoneV2Activity
import com.norlanor.norvovia.ui.member.PasswordChangeV2Activity
import com.norlanor.norvovia.databinding.ActivityEditProfileBinding
import dialogs.Dialogs
import com.norlanor.norvovia.onClick
import extensions.toast
import extensions.toastText
import kakaologin.KakaoUserClient
import bs.Logger
import naverlogin.NaverLogin
import naveroauth.LoginCallback
import naveroauth.NaverErrorCode
import presenterfactory.WithPresenter
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.viewBinding

@WithPresenter(EditProfilePresenter::class)
class EditProfileActivity :
    Hilt_EditProfileActivity<EditProfileContract.Presenter>(),
    EditProfileContract.View {

    override val binding: ActivityEditProfileBinding by viewBinding(ActivityEditProfileBinding::inflate)

    /**
     * Result handler for Kakao account login, used both directly and as the fallback after a
     * failed KakaoTalk login. A user cancellation shows a toast, and any other error is only
     * logged. A non-null token goes to the presenter. If both arguments are null, nothing happens.
     */
    private val kakaoCallback = { token: OAuthToken?, error: Throwable? ->
        if (error != null) {
            Logger.debug("카카오계정으로 로그인 실패] $error")
            if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
                toast(R.string.kakao_login_cancelled)
            }
        } else if (token != null) {
            Logger.debug("카카오계정으로 로그인 성공")
            requestKakaoAuth(token)
        }
    }
    /**
     * Registered on the Naver login button in onCreate. onFailure delegates to onError, so both
     * outcomes are handled the same way.
     */
    private val oAuthListener = object : LoginCallback {
        override fun onFailure(errorCode: Int, message: String) {
            onError(errorCode, message)
        }

        override fun onError(errorCode: Int, message: String) {
            // The branch is chosen by NaverLogin's own last-error state, not by the errorCode and
            // message arguments.
            val lastErrorCode = NaverLogin.lastErrorCode().code
            val errorDesc = NaverLogin.lastErrorDescription()
            Logger.error("errorCode:$lastErrorCode, errorDesc:$errorDesc")

            // A missing Naver app gets its own toast. Every other code goes through
            // onNaverTokenReceived(null), which logs out and shows the last error description.
            when (lastErrorCode) {
                NaverErrorCode.NO_APP_FOR_AUTHENTICATION.code ->
                    this@EditProfileActivity.toast(R.string.naver_app_not_found)
                else -> onNaverTokenReceived(null)
            }
        }

        override fun onSuccess() {
            onNaverTokenReceived(NaverLogin.accessToken())
        }
    }

    /**
     * The same kakao_talk string fills both format arguments of the shared social-account message.
     * The positive button restarts the whole Kakao login flow.
     */
    private val kakaoDialog by lazy {
        Dialogs.kakaoAlertBuilder(
            this,
            getString(R.string.social_account_dialog_title),
            getString(
                R.string.social_account_dialog_message,
                getString(R.string.kakao_talk),
                getString(R.string.kakao_talk),
            ),
        )
            .setPositiveButton(R.string.edit_profile_change_password_dialog_allow) { _, _ ->
                startKakaoLogin()
            }
            .setNegativeButton(R.string.edit_profile_change_password_dialog_deny, null)
            .create()
    }

    private val passwordChangeDialog by lazy {
        Dialogs.alertBuilder(
            this,
            R.string.edit_profile_password_button,
            R.string.edit_profile_change_password_dialog_message,
        ).setPositiveButton(R.string.edit_profile_change_password_dialog_allow) { _, _ ->
            startActivity(Intent(this, PasswordChangeV2Activity::class.java))
        }
            .setNegativeButton(R.string.edit_profile_change_password_dialog_deny, null)
            .create()
    }

    /**
     * The positive button logs out of Naver first and then clicks the login button in code. The
     * fresh OAuth attempt reports back to oAuthListener.
     */
    private val naverDialog by lazy {
        Dialogs.naverAlertBuilder(
            this,
            getString(R.string.social_account_dialog_title),
            getString(
                R.string.social_account_dialog_message,
                getString(R.string.naver),
                getString(R.string.naver),
            ),
        )
            .setPositiveButton(R.string.edit_profile_change_password_dialog_allow) { _, _ ->
                NaverLogin.logout()
                binding.naverLoginButton.performClick()
            }
            .setNegativeButton(R.string.edit_profile_change_password_dialog_deny, null)
            .create()
    }

    /**
     * A null token means the Naver login failed: the local Naver session is cleared, and the toast
     * shows the last error description, or an empty string when there is none.
     */
    private fun onNaverTokenReceived(token: String?) {
        if (token != null) {
            presenter.reqAuthSocialAccount(LoginType.NAVER, token)
        } else {
            NaverLogin.logout()
            showToast(NaverLogin.lastErrorDescription() ?: "")
        }
    }

    private fun applyLoadingState(b: Boolean) = activityHelper.setLoading(b)

    /**
     * For Kakao, loading is turned on and the account is unlinked, and the unlink callback ignores
     * its result. For Naver, the user is only logged out locally. In both cases the presenter is
     * asked, in this same call, to delete the link for the provider.
     */
    private fun onDeleteAccountConfirmed(provider: LoginType) {
        if (provider == LoginType.KAKAO) {
            setLoading(true)
            KakaoUserClient.instance.unlink { }
        } else {
            NaverLogin.logout()
        }
        presenter.deleteAuthSocialAccount(provider)
    }

    private fun requestKakaoAuth(token: OAuthToken) =
        presenter.reqAuthSocialAccount(LoginType.KAKAO, token.accessToken)

    private fun startKakaoLogin() {
        // 카카오톡이 설치되어 있으면 카카오톡으로 로그인, 아니면 카카오계정으로 로그인
        if (KakaoUserClient.instance.isKakaoTalkAvailable(this)) {
            // On a KakaoTalk error other than cancellation, the user falls back to Kakao account
            // login, whose result goes to kakaoCallback.
            KakaoUserClient.instance.loginWithKakaoTalk(this, callback = { token, error ->
                if (error != null) {
                    Logger.debug("카카오계정으로 로그인 실패: $error")

                    if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
                        toast(R.string.kakao_login_cancelled)
                        // This returns only from the lambda, so a cancellation ends the flow
                        // without trying account login.
                        return@loginWithKakaoTalk
                    } else {
                        KakaoUserClient.instance.loginWithKakaoAccount(this, callback = kakaoCallback)
                    }
                } else if (token != null) {
                    Logger.debug("카카오계정으로 로그인 성공")
                    requestKakaoAuth(token)
                }
            })
        } else {
            KakaoUserClient.instance.loginWithKakaoAccount(this, callback = kakaoCallback)
        }
    }

    /**
     * The status text, the row's selected state and the linked icon are switched together, so all
     * three always agree.
     */
    override fun setNaverLinked(b: Boolean) {
        if (b) {
            binding.naverStatus.setText(R.string.edit_profile_naver_linked)
            binding.signInWithNaver.isSelected = true
            binding.naverLinkedIcon.visibility = View.VISIBLE
        } else {
            binding.naverStatus.setText(R.string.edit_profile_naver_unlinked)
            binding.signInWithNaver.isSelected = false
            binding.naverLinkedIcon.visibility = View.GONE
        }
    }

    /**
     * Same three-part toggle as setNaverLinked, applied to the Kakao row.
     */
    override fun setKakaoLinked(b: Boolean) {
        if (b) {
            binding.kakaoStatus.setText(R.string.edit_profile_kakao_linked)
            binding.signInWithKakao.isSelected = true
            binding.kakaoLinkedIcon.visibility = View.VISIBLE
        } else {
            binding.kakaoStatus.setText(R.string.edit_profile_kakao_unlinked)
            binding.signInWithKakao.isSelected = false
            binding.kakaoLinkedIcon.visibility = View.GONE
        }
    }

    override fun showPhoneVerifyScreen() {
        // Showing a dialog on a finishing activity can fail, and the isShowing check stops the
        // same dialog from being shown twice over itself.
        if (!isFinishing && !naverDialog.isShowing) {
            naverDialog.show()
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        binding.phone.setText(phoneNumber)
    }

    override fun showLoginSuccess() {
        // Same isFinishing/isShowing guard, applied to the Kakao dialog.
        if (!isFinishing && !kakaoDialog.isShowing) {
            kakaoDialog.show()
        }
    }

    override fun showSocialAccountUnlinked(provider: LoginType) {
        // Same guard, applied to the password-change dialog.
        if (!isFinishing && !passwordChangeDialog.isShowing) {
            passwordChangeDialog.show()
        }
    }

    /**
     * A new dialog is built on every call because its button captures the provider. Only the
     * positive button leads to onDeleteAccountConfirmed.
     */
    override fun showDeleteAccountConfirm(provider: LoginType) {
        if (isFinishing) {
            return
        }

        Dialogs.alertBuilder(
            this,
            R.string.edit_profile_password_button,
            R.string.edit_profile_delete_dialog_message,
        ).setPositiveButton(R.string.edit_profile_change_password_dialog_allow) { _, _ ->
            onDeleteAccountConfirmed(provider)
        }
            .setNegativeButton(R.string.edit_profile_change_password_dialog_deny, null)
            .show()
    }

    override fun showToast(message: String) {
        toastText(message)
    }

    override fun hideLoading() {
        val intent = Intent(this, LoginV2Activity::class.java)

        startActivityForResult(intent, 4096)
    }

    override fun setLoading(b: Boolean) {
        // Callers may be on any thread. The work is done in place on the main looper and otherwise
        // posted with runOnUiThread, because views may only be changed on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyLoadingState(b)
        } else {
            runOnUiThread {
                applyLoadingState(b)
            }
        }
    }

    fun openPasswordChange() {
        startActivity(Intent(this, PasswordChangeV2Activity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.toolbar
        // The toolbar is set up before the listeners are wired; the title is edit_profile_title.
        initToolbar(toolbar, R.string.edit_profile_title)

        binding.naverLoginButton.apply {
            // Registering the listener here lets every later click, including the one from
            // naverDialog, report to oAuthListener.
            setOAuthLogin(oAuthListener)
        }
        // The phone field is read-only and is filled only through showPhoneNumber.
        binding.phone.isEnabled = false
        binding.signInWithKakao.onClick { presenter.onKakaoClicked() }
        binding.signInWithNaver.onClick { presenter.onNaverClicked() }
        // The password row opens the change screen directly, without going through the presenter.
        binding.editPassword.onClick { openPasswordChange() }
        // Verify and reverify both trigger the same presenter action.
        binding.verify.onClick { presenter.onVerifyPhoneClicked() }
        binding.reverify.onClick { presenter.onVerifyPhoneClicked() }
    }

    override fun showProfileUpdated() {
        startActivity(Intent(this, VerifyPhoneV2Activity::class.java))
    }

    override fun showEmail(email: String) {
        binding.email.setText(email)
    }

    override fun showMessageResId(resId: Int) {
        binding.verify.visibility = resId
    }

    override fun showErrorResId(resId: Int) {
        binding.verifiedLabel.visibility = resId
    }
}
