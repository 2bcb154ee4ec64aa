package deeplink

/** A deep-link target and the extras its screen reads. */
class DeepLinkAction(val type: DeepLinkType, val extras: Map<String, String?> = emptyMap())
