/*
 * Lets a member set or change their password. `loadMemberInfo` should run first: it refreshes the
 * current member and records whether a password already exists, which decides whether
 * `reqPasswordChange` sends the current password. Both requests toggle the loading indicator, are
 * bound to the lifecycle and report failures through `apiManager`'s error message.
 */
package com.norlanor.norvovia.view_login.presenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.requests.PasswordBody
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.InputValidator
import com.norlanor.norvovia.view_login.contract.PasswordChangeContract

class PasswordChangePresenter(view: PasswordChangeContract.View, environment: Environment)
        : PasswordChangeContract.Presenter(view, environment) {

    /**
     * Stays false until `loadMemberInfo` succeeds, so a change requested earlier sends no current
     * password.
     */
    private var hasPassword = false

    override fun loadMemberInfo() {
        environment.apiManager.getService(MemberApi::class.java)
                .getMember()
                .doOnNext(environment.currentMember::refreshMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({ member ->
                    hasPassword = member.hasPassword
                    view.showPasswordState(hasPassword)
                }, { t ->
                    Timber.e(t, "loadMemberInfo: ")
                    view.showMessage(environment.apiManager.getErrorMessage(t))
                })
    }

    override fun reqPasswordChange(password: String, passwordConfirmation: String, currentPassword: String) {
        // A mismatch between password and confirmation is caught locally, and no request is made.
        if (!InputValidator.isPasswordConfirmed(password, passwordConfirmation)) {
            view.showErrorRes(R.string.message_password_not_same_confirm_password)
            return
        }
        environment.apiManager.getService(MemberApi::class.java)
                .changePassword(PasswordBody(password, passwordConfirmation,
                        if (hasPassword) currentPassword else null))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoading(true) }
                .doFinally { view.showLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({ response ->
                    response.data?.let {
                        environment.currentMember.refreshMember(it.member)
                        // The success text is delivered through `showErrorRes`, followed by
                        // closing the screen.
                        view.showErrorRes(R.string.message_password_change)
                        view.finish()
                    }
                }, { t ->
                    Timber.e(t, "reqPasswordChange: ")
                    view.showMessage(environment.apiManager.getErrorMessage(t))
                })
    }
}
