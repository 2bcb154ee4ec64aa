package config

/** In-app Remote Config defaults of the MVVM repository: none are known, so every key reads its fallback. */
object RemoteConfigDefaults {
    val defaults: Map<String, Any> = emptyMap()
}
