/*
 * Models a two-way choice about the onboarding popup: Skip carries no data, while Popup wraps the
 * config entity.
 */
package com.norvovia.model.ui.main

import com.norvovia.model.entity.config.CoordiOnboardingEntity

sealed interface CoordiOnboardingPopup {
    object Skip : CoordiOnboardingPopup
    data class Popup(val entity: CoordiOnboardingEntity) : CoordiOnboardingPopup
}
