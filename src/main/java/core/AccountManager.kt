package core

/** The signed-in state the MVVM view models ask (written once for its alias packages). */
interface AccountManager {
    fun isLoggedIn(): Boolean
    fun isAccountValid(): Boolean
}
