package closetevent

import bus.EventBus

/** Tells the closet screens that the member's closet changed (posted on the app's event bus). */
object ClosetEvents {
    fun notifyUpdated() = EventBus.post(ClosetEvents)
}
