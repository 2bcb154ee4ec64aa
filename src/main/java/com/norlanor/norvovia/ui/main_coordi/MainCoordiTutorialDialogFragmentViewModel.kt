/*
 * Sends the coordi onboarding popup confirm tracking event with the entity's group as a parameter,
 * and does nothing when the entity is null.
 */
package com.norlanor.norvovia.ui.main_coordi

import com.norvovia.model.entity.config.CoordiOnboardingEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewModel

class MainCoordiTutorialDialogFragmentViewModel : BaseViewModel() {

  fun sendConfirmEvent(entity: CoordiOnboardingEntity?) {
    entity ?: return
    userTracker.send(FAenums.COORDI_ONBOARDING_POPUP_CONFIRM) {
      putValue(FAenums.PARAM_GROUP, entity.group)
    }
  }

}
