package event

/** Posted on the app's event bus when a list should load again. */
object RefreshEvent
