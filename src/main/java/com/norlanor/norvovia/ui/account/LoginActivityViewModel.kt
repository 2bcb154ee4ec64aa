/*
 * Holds a lazily created login event stream; triggerLogin posts Unit to it, so anything observing
 * getLoginEvents reacts once per call.
 */
package com.norlanor.norvovia.ui.account

import com.norlanor.norvovia.base.ActivityViewModel
import pe.ActionEvent

class LoginActivityViewModel : ActivityViewModel() {
    private val loginEvents = lazy { ActionEvent<Unit>() }

    fun getLoginEvents(): ActionEvent<Unit> = loginEvents.value

    fun triggerLogin() {
        getLoginEvents().value = Unit
    }
}
