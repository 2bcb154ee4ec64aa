package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.ui.account.LoginV2Activity
import ye.ResourceManager

/** Helpers the MVVM view models call around a failed request (only what callers use). */
object ActivityLauncher {
    /** Opens the sign-in screen. */
    fun startLogin(activity: Activity) = activity.startActivity(Intent(activity, LoginV2Activity::class.java))
    /** The error's own message, else the generic one. */
    fun errorMessage(throwable: Throwable, resourceManager: ResourceManager): String =
        throwable.message ?: resourceManager.getString(R.string.error_msg)

    fun errorMessage(throwable: Throwable): String = throwable.message.orEmpty()

    fun showKeyboard(activity: Activity, view: View) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    fun hideKeyboard(activity: Activity) = uf.hideKeyboard(activity)

    /** Starts [intent] from the context of the holder's row. */
    fun launch(holder: RecyclerView.ViewHolder, intent: Intent) = holder.itemView.context.startActivity(intent)
}
