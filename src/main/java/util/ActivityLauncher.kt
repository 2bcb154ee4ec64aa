package util

import com.norlanor.norvovia.R
import ye.ResourceManager

/** Helpers the MVVM view models call around a failed request (only what callers use). */
object ActivityLauncher {
    /** The error's own message, else the generic one. */
    fun errorMessage(throwable: Throwable, resourceManager: ResourceManager): String =
        throwable.message ?: resourceManager.getString(R.string.error_msg)

    fun errorMessage(throwable: Throwable): String = throwable.message.orEmpty()
}
