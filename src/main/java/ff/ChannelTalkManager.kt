package ff

/** The Channel.io chat tracking the MVVM view models call (only what callers use). */
interface ChannelTalkManager {
    fun trackEvent(eventName: String, properties: Map<String, Any?>)
}
