/*
 * Adds the closet's point value and the current login status to an analytics event builder,
 * serving as a function that can be passed wherever a builder callback is expected.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

private class LoginStatusTrackingAction(
    private val isEmpty: Boolean,
    private val viewModel: ClosetFragmentViewModel
) : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(it: AmplitudeEventBuilder) = it.sendLoginStatusEvent()

    private fun AmplitudeEventBuilder.sendLoginStatusEvent() {
        addEnum(FAenums.PARAM_POINT, if (isEmpty) FAenums.POINT_VALUE_CLOSET_EMPTY else FAenums.POINT_VALUE_CLOSET_MAIN)
        // Login state is read each time the action is invoked, while isEmpty is fixed at
        // construction.
        addValue(FAenums.PARAM_LOGIN_STATUS, if (viewModel.accountManager.isLoggedIn()) "login" else "logout")
    }
}
