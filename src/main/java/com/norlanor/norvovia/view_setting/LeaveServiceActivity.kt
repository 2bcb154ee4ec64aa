/*
 * Shows the leave-service screen: a toolbar titled from a string resource and a single confirm
 * button whose taps go to the presenter bound through BindToBaseView. The presenter reports back
 * through the contract's View methods, which this activity maps to the shared loading dialog and
 * to toasts for errors. The activity holds no state of its own, so the withdrawal request and its
 * outcome are handled entirely by the presenter.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.onClick
import android.os.Bundle
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ToolbarButtonBinding
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_setting.contract.LeaveServiceContract
import com.norlanor.norvovia.view_setting.presenter.LeaveServicePresenter

@BindToBaseView(LeaveServicePresenter::class)
class LeaveServiceActivity :
    ToolbarActivity<LeaveServiceContract.Presenter>(), LeaveServiceContract.View {

    private val bindingHolder = ActivityBindingDelegate<ToolbarButtonBinding>(R.layout.activity_leave_service)
    private val binding: ToolbarButtonBinding by bindingHolder

    override fun setLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun getShowState(): ScreenName = ScreenName.LEAVE_SERVICE

    override fun showErrorMessage(message: String) {
        showToast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, getString(R.string.setting_contact_us_second_sub_first_item))

        setupWithdrawButton()
    }

    /**
     * Set up once from onCreate; each tap calls onWithdrawClicked directly, and no input from the
     * screen is passed along.
     */
    private fun setupWithdrawButton() = binding.confirmButton.onClick {
        presenter.onWithdrawClicked()
    }
}
