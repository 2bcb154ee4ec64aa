/*
 * Writes the sub menu value fixed at construction into an AmplitudeEventBuilder under the sub menu
 * parameter, whether called as a function or as an extension.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

internal class TrackSubMenu(private val subMenu: FAenums) : (AmplitudeEventBuilder) -> Unit {
    fun AmplitudeEventBuilder.trackSubMenu() {
        putParam(FAenums.PARAM_SUB_MENU, subMenu)
    }

    override fun invoke(send: AmplitudeEventBuilder) {
        send.trackSubMenu()
    }
}
