package com.norlanor.norvovia.view

import androidx.appcompat.app.b_2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.view.base.BaseActivity
import com.norlanor.norvovia.view.contract.NoticeContract
import com.norlanor.norvovia.view.presenter.NoticePresenter

@BindToBaseView(NoticePresenter::class)
class NoticeActivity : BaseActivity<NoticeContract.Presenter>(), NoticeContract.View {
    override fun showMessage(message: String) {
        b_2.a(this)
                .h(message)
                .d(true)
                .m(R.string.common_dialog_ok, null)
                .k { finish() }
                .r()
    }

    override fun getShowState(): ScreenName {
        return ScreenName.NOTICE
    }
}
