package bs

import timber.log.Timber

/**
 * The MVVM code's logging facade (written once for the made-up packages that name it): every
 * call goes to Timber.
 */
object Logger {
    val instance: Logger get() = this
    val tree: Logger get() = this

    fun tag(tag: String): Logger = also { Timber.tag(tag) }
    fun log(message: Any?) = Timber.d(message.toString())
    fun debug(message: Any?) = Timber.d(message.toString())
    fun d(message: Any?) = Timber.d(message.toString())
    fun e(message: Any?) = error(message)
    fun error(message: Any?) {
        if (message is Throwable) Timber.e(message) else Timber.e(message.toString())
    }
    fun report(throwable: Throwable) = Timber.e(throwable)
}
