package common

import com.norlanor.norvovia.R
import ye.ResourceManager

// The message the MVVM view models show for a failed request: the error's own, else the generic one.

fun Throwable.errorMessage(): String = message.orEmpty()

fun Throwable.toErrorMessage(resourceManager: ResourceManager): String =
    message ?: resourceManager.getString(R.string.error_msg)
