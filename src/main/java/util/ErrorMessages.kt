package util

import uf.errorMessage
import ye.ResourceManager

/** Same as uf.errorMessage (the spelling util.'s callers use). */
fun Throwable.toErrorMessage(resourceManager: ResourceManager? = null): String = errorMessage(resourceManager)
