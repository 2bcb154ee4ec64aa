package deeplink

/** The deep-link targets DeepLinkHandler opens (only the constants callers name). */
enum class DeepLinkType { MAIN_PIN_PRODUCT, COORDI_CATEGORY }
