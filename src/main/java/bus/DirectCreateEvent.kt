package bus

/** Posted on the EventBus to close the photo review detail screen (written once for its callers). */
class DirectCreateEvent
