/*
 * Represents account state as logged out, a plain user, or a member.
 */
package com.norvovia.model.rxbus

import com.norvovia.model.ui.AccountModel

sealed class AccountEvent {
    object LogOut : AccountEvent()

    data class User(val model: AccountModel.User) : AccountEvent()

    data class Member(val model: AccountModel.Member) : AccountEvent()

    /**
     * Only Member counts as logged in; User and LogOut both give false.
     */
    val isLogin: Boolean
        get() = this is Member
}
