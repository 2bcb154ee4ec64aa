/*
 * Runs a login screen that offers Kakao and Naver social login, email login and sign-up. Each
 * social SDK hands an access token to requestSocialAuth, which passes the provider name and token
 * to the presenter. The presenter answers through the contract methods, which open follow-up
 * screens for a result or set this screen's result and finish it. The SDK callbacks reach the
 * activity only through weak references. The Kakao callback is added to the current session in
 * onCreate and removed in onDestroy.
 */
package com.norlanor.norvovia.view_login

import timber.log.Timber
import com.norlanor.norvovia.onClick
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.LogoutResponseCallback
import com.kakao.util.exception.KakaoException
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ActivityLoginBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.LoginContract
import com.norlanor.norvovia.view_login.presenter.LoginPresenter
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import java.lang.ref.WeakReference

@BindToBaseView(LoginPresenter::class)
class LoginActivity : ToolbarActivity<LoginContract.Presenter>(), LoginContract.View {
    private val bindingDelegate = ActivityBindingDelegate<ActivityLoginBinding>(
        R.layout.activity_login
    )
    private val binding by bindingDelegate

    /**
     * Both handlers are created lazily and hold the activity weakly, so a callback arriving after
     * the screen is gone is dropped instead of touching a dead activity.
     */
    private val sessionCallback by lazy { KakaoSessionCallback(WeakReference(this)) }
    private val naverLoginHandler by lazy { NaverLoginCallback(WeakReference(this)) }
    private val naverLogin by lazy { OAuthLogin.getInstance() }

    class KakaoSessionCallback(private val activityRef: WeakReference<LoginActivity>) : ISessionCallback {
        override fun onSessionOpenFailed(e: KakaoException?) {
            Timber.e(e, "onSessionOpenFailed: ")
            // On a failed session the Kakao user is logged out without waiting for the result, and
            // the error is shown if the activity still exists.
            UserManagement.getInstance().requestLogout(object : LogoutResponseCallback() {
                override fun onCompleteLogout() {

                }
            })
            activityRef.get()?.showKakaoError(e)
        }

        override fun onSessionOpened() {
            Timber.d("onSessionOpened: ")

            // The token is read from the current session and sent as provider "kakao"; if the
            // activity is already collected, nothing happens.
            val activity = activityRef.get() ?: return
            val session = Session.getCurrentSession()
            val accessToken = session.tokenInfo.accessToken
            activity.requestSocialAuth("kakao", accessToken)
        }
    }

    private class NaverLoginCallback(private val activityRef: WeakReference<LoginActivity>) : OAuthLoginHandler() {
        /**
         * The SDK reports success as a flag, and the token is fetched only on success.
         */
        override fun run(success: Boolean) {
            activityRef.get()?.let { activity ->
                if (success) {
                    val accessToken = activity.naverLogin.getAccessToken(activity)
                    activity.requestSocialAuth("naver", accessToken)

                } else {
                    // On failure the Naver state is cleared before onLoginCancelled, which does
                    // nothing.
                    OAuthLogin.getInstance().logout(activityRef.get())
                    activity.onLoginCancelled()
                }
            }
        }
    }

    // Nothing to do when the Naver login is cancelled
    fun onLoginCancelled() {

    }

    private fun initSocialSdks() {
        // Must be matched by removeCallback in onDestroy; otherwise the session keeps this
        // callback after the screen closes.
        Session.getCurrentSession().addCallback(sessionCallback)

        // The client id, secret and name come from string resources, and the SDK must be
        // initialised before the Naver button can start a login.
        naverLogin.init(
            this,
            getString(R.string.id_naver_client),
            getString(R.string.s_id_naver_client),
            getString(R.string.name_client_naver)
        )
        binding.naverLoginButton.setOAuthLoginHandler(naverLoginHandler)
        naverLogin.setMarketLinkWorking(false)
    }

    private fun setupClickListeners() {
        binding.skipButton.onClick {
            appComponent.environment.analyticsManager.sendEmailSignUpClickEvent()
            presenter.onSignUpButtonClicked()
        }

        binding.nextButton.onClick {
            appComponent.environment.analyticsManager.sendEmailSignInClickEvent()
            openEmailLogin()
        }

        binding.kakaoIcon.onClick {
            appComponent.environment.analyticsManager.sendSocialLoginClickEvent("kakao")
            // Logging out first and clicking the Kakao login button only after logout completes
            // makes each tap start a new login rather than reuse an open session; post runs the
            // click on the button's UI thread.
            UserManagement.getInstance().requestLogout(object : LogoutResponseCallback() {
                override fun onCompleteLogout() {
                    binding.kakaoLoginButton.post { binding.kakaoLoginButton.callOnClick() }
                }
            })
        }

        binding.naverIcon.onClick {
            appComponent.environment.analyticsManager.sendSocialLoginClickEvent("naver")
            // Same pattern for Naver: clear any stored login, then start the SDK button's flow.
            OAuthLogin.getInstance().logout(this)
            binding.naverLoginButton.callOnClick()
        }
    }

    private fun requestSocialAuth(provider: String, providerToken: String) {
        presenter.reqAuthSocialAccounts(provider, providerToken)
    }

    private fun loadBackground() {
        with(Glide.with(this)) {
            // The background image goes into arrowIcon, with a black placeholder, a crossfade, the
            // source data cached on disk, and center cropping.
            load(NorvoviaUrls.authenticateFormImageUrl)
                .placeholder(R.color.background_color_black)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .centerCrop()
                .into(binding.arrowIcon)
        }
    }

    override fun requestSocialLogin(provider: String?, providerToken: String?) {
        // Request codes used here: 4096 for NoEmailLoginActivity and ExistedEmailLoginActivity,
        // 12306 for EmailLoginActivity and SignUpActivity, and 12307 for VerifyPhoneActivity.
        startActivityForResult(Intent(this, NoEmailLoginActivity::class.java).apply {
            putExtra("provider", provider)
            putExtra("provider_token", providerToken)
        }, 4096)
    }

    fun openEmailLogin() {
        startActivityForResult(Intent(this, EmailLoginActivity::class.java), 12306)
    }

    override fun navigateToHome() {
        startActivityForResult(Intent(this, ExistedEmailLoginActivity::class.java), 4096)
    }

    override fun showInputError() {
        startActivityForResult(Intent(this, SignUpActivity::class.java), 12306)
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showMessage(message: String?) {
        // A null message still shows a toast, with empty text.
        showToast(message ?: "")
    }

    override fun getShowState(): ScreenName = ScreenName.SOCIAL_LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar)
        initSocialSdks()
        setupClickListeners()
        loadBackground()
    }

    /**
     * The Kakao callback is removed after super.onDestroy, using the same lazily created instance
     * that was added.
     */
    override fun onDestroy() {
        super.onDestroy()
        Session.getCurrentSession().removeCallback(sessionCallback)
    }

    /**
     * Sets the result and closes the screen; setEmail calls it with RESULT_OK after the success
     * toast.
     */
    override fun setResult2(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    fun showKakaoError(exception: KakaoException?) {
        // Shows nothing when either the exception or its message is null.
        exception?.message?.let { showToast(it) }
    }

    override fun setEmail(email: String?) {
        showToast(getString(R.string.login_success, email))
        setResult2(Activity.RESULT_OK)
    }

    override fun showSocialAccountLink(provider: String?, providerToken: String?, email: String?) {
        // Passes the provider, token and email on so the phone-verification screen can link the
        // social account.
        startActivityForResult(Intent(this, VerifyPhoneActivity::class.java).apply {
            putExtra("provider", provider)
            putExtra("provider_token", providerToken)
            putExtra("email", email)
        }, 12307)
    }
}
