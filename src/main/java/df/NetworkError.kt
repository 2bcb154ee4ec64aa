package df

/** The network layer's error kinds that NetworkCommonErrorActivity shows; only what callers use. */
class NetworkError {
    enum class ErrorType(private val forced: Boolean) {
        CORE_RETRY_LIMIT(true),
        NEED_LOGIN(false);

        /** A forced error's dialog has no cancel button. */
        fun isForced() = forced
    }
}
