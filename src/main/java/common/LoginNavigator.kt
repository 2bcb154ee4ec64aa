package common

import android.content.Context
import android.content.Intent
import com.norlanor.norvovia.ui.account.LoginV2Activity

/** Opens the login screen (written once for its callers). */
object LoginNavigator {
    fun navigate(context: Context) = context.startActivity(Intent(context, LoginV2Activity::class.java))
}
