package com.norlanor.norvovia.base.compose

/** What a compose screen's view model asks of its activity (commandsFlow). */
sealed class ActivityCommand {
    object Close : ActivityCommand()
    data class ShowMessage(val message: String) : ActivityCommand()
}
