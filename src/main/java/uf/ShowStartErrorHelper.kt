package uf

/** The message a failed purchase-start request (order, point check) shows in its dialog. */
object ShowStartErrorHelper {
    fun parse(throwable: Throwable): String = throwable.errorMessage()
}
