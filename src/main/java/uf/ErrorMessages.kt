package uf

import com.norvovia.model.error.RetrofitException
import ye.ResourceManager

// What a failed call shows the user (written once for the alias packages callers name).

/** The server's message for a RetrofitException, else the throwable's own message. */
fun Throwable.errorMessage(resourceManager: ResourceManager? = null): String =
    (this as? RetrofitException)?.getErrorMessage()?.takeIf { it.isNotEmpty() } ?: message.orEmpty()

fun Throwable.getErrorMessage(): String = errorMessage()
