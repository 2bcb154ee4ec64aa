package com.norlanor.norvovia.ui.main_closet

import common.ActionEvent

private object ThirdCoordiStateFactory : () -> ActionEvent {
    /**
     * Each call builds a new ActionEvent; instances are never shared.
     */
    override fun invoke() = ActionEvent()
}
