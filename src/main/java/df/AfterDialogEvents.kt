package df

import bus.EventBus

/** Tells listeners that an after-dialog's data changed, through the app's event bus. */
object AfterDialogEvents {
    fun onChanged(event: Any) = EventBus.post(event)
}

/** The review after-dialog's change event. */
object ReviewAfterDialogEvent
