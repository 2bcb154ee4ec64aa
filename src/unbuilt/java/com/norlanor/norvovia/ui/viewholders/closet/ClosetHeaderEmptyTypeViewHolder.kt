/*
 * Header row shown for an empty closet whose button either starts closet registration or sends the
 * user to log in. The click reads userLoginState from the binding, so nothing happens until that
 * variable is set. A logged-in user goes to ClosetFragmentViewModel.onClickAddMyCloset, while a
 * logged-out user gets LoginV2Activity plus an analytics event.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ClosetHeaderEmptyTypeBinding

class ClosetHeaderEmptyTypeViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.closet_header_empty_type) {

    init {
        (binding as ClosetHeaderEmptyTypeBinding).tvClosetHeaderEmptyBtn.setOnClick {
            (binding as ClosetHeaderEmptyTypeBinding).userLoginState?.let { userLoginState ->
                try {
                    if (userLoginState.isLoggedIn()) {
                        // Any other view model type, or null, makes a logged-in click do nothing.
                        if (viewModel is ClosetFragmentViewModel) {
                            viewModel.onClickAddMyCloset()
                        }
                    } else {
                        // Started from the clicked view's context; any failure here or in the
                        // event is swallowed by the catch below.
                        Intent(it.context, LoginV2Activity::class.java).run {
                            it.context.startActivity(this)
                        }
                        sendAddMyClosetEvent(userLoginState.isLoggedIn())
                    }
                } catch (e: Throwable) {
                    // failures are ignored
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetHeaderEmptyTypeBinding).setVariable(28, item)
    }

    /**
     * Sends the register-button click with the empty-closet point and a login status of "login"
     * when the flag is true, else "logout".
     */
    private fun sendAddMyClosetEvent(isLoggedIn: Boolean) {
        amplitudeManager.send(FAenums.CLOSET_REGISTER_BUTTON_CLICK) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_EMPTY)
            addStringParam(FAenums.PARAM_LOGIN_STATUS, if (isLoggedIn) "login" else "logout")
        }
    }

}
