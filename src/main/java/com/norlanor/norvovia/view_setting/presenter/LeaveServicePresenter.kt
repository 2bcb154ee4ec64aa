/*
 * LeaveServicePresenter sends the withdraw request with a loading state shown while it runs. On
 * success it logs out the current member, shows a fixed notice through showErrorMessage and closes
 * the view. A failure shows the error text from apiManager.
 */
package com.norlanor.norvovia.view_setting.presenter

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.LeaveServiceContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LeaveServicePresenter(
        view: LeaveServiceContract.View,
        environment: Environment
) : LeaveServiceContract.Presenter(view, environment) {
    override fun onWithdrawClicked() {
        environment.apiManager.getService(MemberApi::class.java)
                .withdraw()
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .compose(bindToLifecycle())
                .subscribe({
                    // A response that is not isSuccess shows nothing and leaves the view open, and
                    // doFinally still clears the loading state.
                    if (it.isSuccess) {
                        // The logout happens before the notice is shown and the view is closed.
                        environment.currentMember.logout()
                        view.showErrorMessage("회원탈퇴 신청이 완료되었습니다.ㅠㅠ\n이메일을 확인 해주세요....")
                        view.finish()
                    }
                }, {
                    Timber.e(it, "onWithdrawClicked: ")
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                })
    }
}
