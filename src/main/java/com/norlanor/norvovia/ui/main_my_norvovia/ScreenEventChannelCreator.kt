/*
 * Creates a new ActionEvent for each caller, never reusing an instance.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import pe.ActionEvent

internal object ScreenEventChannelCreator : () -> ActionEvent<Any> by ({
    ActionEvent<Any>()
})
