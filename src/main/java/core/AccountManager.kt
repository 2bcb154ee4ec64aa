package core

import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.entity.UserEntity
import com.norvovia.model.ui.AccountModel

/** The signed-in state the MVVM view models ask (written once for its alias packages). */
interface AccountManager {
    fun isLoggedIn(): Boolean
    fun isAccountValid(): Boolean
    fun getMember(): MemberV3Entity?
    fun saveMember(member: MemberV3Entity)
    fun logout()
    fun saveUser(user: UserEntity)
    fun getAccessToken(): String
    fun getAccountModel(): AccountModel?
}
